package scrb.raj.in.citizenservices.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.Notification;
import scrb.raj.in.citizenservices.SosNotificationBroadcast;

/**
 * Puts up and takes down the SOS notification, whose action turns SOS on or off through
 * SosNotificationBroadcast, sounds the SOS alert, and shows pushed notices (text or picture).
 */
public class SosHelper {

    /**
     * From Android 8, a notification on a channel that was never created is not shown.
     */
    private static final String CHANNEL_ID = "himmat.app.channel";
    /**
     * A fixed id lets enable replace the earlier SOS notification and lets disable find it.
     */
    private static final int SOS_NOTIFICATION_ID = 1001;

    private static Ringtone sosTone;

    public static void enable(Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Android 12 and later
        // require an explicit mutability flag.
        PendingIntent sosIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, SosNotificationBroadcast.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_sos)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.sos_notification_text))
                .addAction(R.drawable.ic_sos, context.getString(R.string.sos_label), sosIntent)
                .setOngoing(true);
        NotificationManagerCompat.from(context).notify(SOS_NOTIFICATION_ID, builder.build());
    }

    public static void disable(Context context) {
        NotificationManagerCompat.from(context).cancel(SOS_NOTIFICATION_ID);
    }

    /**
     * Sounds the alarm tone once SOS is switched on, and keeps it for stopSosAlert.
     */
    public static void startSosAlert(Context context) {
        sosTone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        // getRingtone returns null when no tone can be loaded.
        if (sosTone != null) {
            sosTone.play();
        }
    }

    /**
     * Silences the alarm tone that startSosAlert started.
     */
    public static void stopSosAlert() {
        if (sosTone != null) {
            sosTone.stop();
            // Cleared so a second stop does nothing.
            sosTone = null;
        }
    }

    /**
     * A notice on the app's channel; a tap opens the notices inbox.
     */
    public static void showAlert(Context context, String title, String message) {
        notifyNotice(context, title, message, new NotificationCompat.BigTextStyle().bigText(message));
    }

    /**
     * A picture notice with the downloaded image at filePath.
     */
    public static void showMedia(Context context, String filePath, String title) {
        notifyNotice(context, title, null,
                new NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeFile(filePath)));
    }

    private static void notifyNotice(Context context, String title, String message, NotificationCompat.Style style) {
        // A non-activity context needs NEW_TASK to start an activity.
        Intent inbox = new Intent(context, Notification.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(style)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, inbox, PendingIntent.FLAG_UPDATE_CURRENT));
        // The id is the current time cut to an int, so notices stack instead of replacing each
        // other. Two notices in the same millisecond share an id.
        NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), builder.build());
    }
}
