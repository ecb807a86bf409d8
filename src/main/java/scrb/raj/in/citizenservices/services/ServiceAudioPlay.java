/*
 * Plays one local audio file from a foreground notification whose play and close buttons send
 * intents back to this service. A start intent records the file path and subject, shows the
 * notification and resets the player. Each later play intent steps a small state machine from
 * Retrieving through Preparing to Playing, then toggles between Playing and Paused. The player,
 * the notification and its remote view are shared fields, so play handling relies on a start
 * intent having run first in the same service instance. A stop intent or a null intent releases
 * the player and ends the service.
 */
package scrb.raj.in.citizenservices.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.io.File;
import java.util.Random;

public class ServiceAudioPlay extends Service implements MediaPlayer.OnCompletionListener {


    private String logTag = ServiceAudioPlay.class.getName();
    /**
     * Created lazily by initPlayer, which also attaches this service as the completion listener;
     * stopPlayback releases it.
     */
    MediaPlayer player;
    /**
     * Starts at Retrieving, meaning no source is loaded yet; the play branch of onStartCommand
     * uses it to choose between loading, pausing and resuming.
     */
    PlaybackState playbackState = PlaybackState.Retrieving;
    private String filePath;
    private String subject;
    private Notification notification;
    private NotificationManager notificationManager;
    public int notificationId = 963;
    /**
     * Set by showNotification together with notification and notificationManager. Icon changes are
     * made on this view and then shown by re-posting notification.
     */
    RemoteViews notificationView;

    /**
     * Does nothing if a player already exists, so repeated calls keep the current player and its
     * loaded file.
     */
    private void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
        }
    }

    /**
     * Exceptions from stopping or releasing the player are printed, not rethrown, so
     * stopForeground(true), which also removes the notification, and stopSelf still run.
     */
    private void stopPlayback() {
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Back to the play icon, re-posted at once; the next play tap starts the track again.
        playbackState = PlaybackState.Paused;
        notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_play);
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Actions are matched by exact string; a matching pause action, or any other unrecognised
        // non-empty action, leaves all state unchanged.
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) &&
                intent.getAction().equals(
                        "com.marothiatechs.customnotification.action.startforeground")) {
            // The id (0..499) replaces the field's 963 and is what the notification and its
            // intents use.
            Random random = new Random();
            notificationId = random.nextInt(500);
            filePath = intent.getStringExtra("localFilePath");
            subject = intent.getStringExtra("subject");
            // With an empty path nothing is shown and the player is untouched, and a later play
            // tap finds no file and only logs.
            if (!TextUtils.isEmpty(filePath)) {
                showNotification(notificationId);
                // A file loaded or playing before is dropped, so the next play tap loads this one.
                if (player != null) player.reset();
                playbackState = PlaybackState.Retrieving;
                initPlayer();
            }
        } else if (intent != null && !TextUtils.isEmpty(intent.getAction()) &&
                intent.getAction().equals(
                        "com.marothiatechs.customnotification.action.play")) {
            // The file is checked on every tap, so a file deleted after the notification appeared
            // only produces a log line.
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                if (playbackState == PlaybackState.Retrieving) {
                    try {
                        initPlayer();
                        // setDataSource is valid only on an idle player. That holds here because
                        // Retrieving is reached only with a new player or right after reset in the
                        // start branch.
                        player.setDataSource(filePath);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                playbackState = PlaybackState.Playing;
                            }
                        });
                        // prepareAsync returns at once; playback and the Playing state begin in
                        // onPrepared, and a play tap before then is ignored.
                        player.prepareAsync();
                    } catch (Exception e) {
                        // After a failure stopPlayback ends the service, and nothing more is
                        // shown.
                        stopPlayback();
                        return START_NOT_STICKY;
                    }

                    // Set after prepareAsync returns. onPrepared is delivered on this same main
                    // thread once onStartCommand finishes, so it cannot run before this line and
                    // it moves the state on to Playing.
                    playbackState = PlaybackState.Preparing;
                    if (notificationView != null)
                        notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_pause);
                    else
                        stopPlayback();
                    if (notification != null) {
                        // Clearing defaults means re-posting this notification plays no default
                        // sound, vibration or light.
                        notification.defaults = 0;
                        // Uses the id carried in the tapped intent, falling back to the current
                        // notificationId; showNotification puts that same id into the play intent.
                        notificationManager.notify(intent.getIntExtra("notficationid",
                                notificationId), notification);
                    }
                } else if (playbackState == PlaybackState.Playing) {
                    initPlayer();
                    playbackState = PlaybackState.Paused;
                    // Pausing keeps the prepared source, so the Paused branch resumes from the
                    // same position with start.
                    player.pause();
                    notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_play);
                    if (notification != null) {
                        notification.defaults = 0;
                        notificationManager.notify(intent.getIntExtra("notficationid", notificationId), notification);
                    }
                } else if (playbackState == PlaybackState.Paused) {
                    initPlayer();
                    player.start();
                    playbackState = PlaybackState.Playing;
                    notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_pause);
                    if (notification != null) {
                        notification.defaults = 0;
                        notificationManager.notify(intent.getIntExtra("notficationid", notificationId), notification);
                    }
                }
            } else
                Log.d(logTag, "onStartCommand: Source file has been deleted from SDCard");
        } else if (intent != null && intent.getAction().equals(
                "com.marothiatechs.customnotification.action.pause")) {

        } else if (intent != null && !TextUtils.isEmpty(intent.getAction()) &&
                intent.getAction().equals(
                        "com.marothiatechs.customnotification.action.stopforeground")) {
            stopPlayback();
        } else if (intent == null) {
            stopPlayback();
        }
        return START_NOT_STICKY;
    }


    /**
     * Preparing covers the gap between prepareAsync and onPrepared, during which play taps match
     * no branch.
     */
    enum PlaybackState {
        Retrieving,
        Stopped,
        Preparing,
        Playing,
        Paused
    }

    /**
     * Rebuilds the remote view and the notification on every call and starts the service in the
     * foreground under the given id. The play icon is always shown first, whatever the player is
     * doing.
     */
    @SuppressLint("NewApi")
    private void showNotification(int notificationId) {
        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationView = new
                RemoteViews(getPackageName(), R.layout.custom_notification);
        Intent mainIntent = new Intent(this, ServiceReceiver.class);
        mainIntent.setAction("com.marothiatechs.customnotification.action.main");
        // Tapping the body of the notification broadcasts the main action to ServiceReceiver
        // instead of reaching this service.
        PendingIntent mainPendIntent = PendingIntent.getBroadcast(this, 0,
                mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent playIntent = new Intent(this, ServiceAudioPlay.class);
        playIntent.setAction("com.marothiatechs.customnotification.action.play");
        playIntent.putExtra("audioFilePath", filePath);
        playIntent.putExtra("notficationid", notificationId);

        // Request code 0 with FLAG_UPDATE_CURRENT means a later showNotification reuses the same
        // PendingIntent and replaces its extras, so the button carries the newest notficationid.
        PendingIntent playPendIntent = PendingIntent.getService(this, 0,
                playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent closeIntent = new Intent(this, ServiceAudioPlay.class);
        closeIntent.putExtra("notficationid", notificationId);
        closeIntent.setAction(
                "com.marothiatechs.customnotification.action.stopforeground");

        PendingIntent closePendingIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);

        notificationView.setOnClickPendingIntent(R.id.status_bar_play,
                playPendIntent);

        notificationView.setOnClickPendingIntent(R.id.status_bar_collapse,
                closePendingIntent);
        notificationView.setImageViewResource(R.id.status_bar_play,
                R.drawable.ic_play);
        notificationView
                .setImageViewResource(R.id.status_bar_collapse,
                        R.drawable.ic_close);
        notificationView.setTextViewText(R.id.status_bar_track_name, subject);

        // From Android 8.0 a notification needs a channel, so the builder gets the
        // himmat.app.channel id there; older versions use the constructor without one.
        NotificationCompat.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                new NotificationCompat.Builder(this, "himmat.app.channel") :
                new NotificationCompat.Builder(this);
        builder.setContent(notificationView);
        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(mainPendIntent);
        notification = builder.build();
        startForeground(notificationId, notification);
    }
}
