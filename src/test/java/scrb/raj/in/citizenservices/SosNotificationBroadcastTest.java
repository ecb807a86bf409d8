/*
 * Drives the SOS toggle through the first action of the first posted notification. The first send
 * should mark SOS active in SessionManager, leave an alarm MediaPlayer playing, and start
 * SosService with tracking on. The second send should open SosReasonActivity instead; its stop
 * button turns all of that off and finishes the screen. The test assumes a notification is already
 * posted when the application starts, because it reads notification 0 before doing anything else.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import scrb.raj.in.citizenservices.utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SosNotificationBroadcastTest {

    @Test
    public void theStartsNotificationActionTurnsSosOnAndASecondTapStopsItThroughTheReasonScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        // the device's alarm tone, its ringer volume up, and the players that play it
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Registers media for the default alarm tone URI, 60000 ms long with no preparation delay,
        // so a player given that source can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so the test can ask whether any of them
        // is playing without reaching into the app.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The same PendingIntent is sent twice to exercise both branches of the toggle.
        PendingIntent sos = shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0).actions[0].actionIntent;

        sos.send();
        // Runs the broadcast and anything it posts before the state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(session.isSosActive());
        assertTrue(players.stream().anyMatch(MediaPlayer::isPlaying));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SosService.class.getName(), service.getComponent().getClassName());
        // The true extra marks this start as turning tracking on.
        assertTrue(service.getBooleanExtra("sos_tracking_status", false));

        // This is the same intent, sent while SOS is active, so this time the reason screen is
        // expected rather than another start.
        sos.send();
        ShadowLooper.idleMainLooper();
        Intent reason = shadowOf(app).getNextStartedActivity();
        assertEquals(SosReasonActivity.class.getName(), reason.getComponent().getClassName());
        // Robolectric only records the started activity, so it is built here from the captured
        // intent.
        SosReasonActivity activity = Robolectric.buildActivity(SosReasonActivity.class, reason).setup().get();
        activity.findViewById(R.id.btn_stop_sos).performClick();
        assertFalse(session.isSosActive());
        assertFalse(players.stream().anyMatch(MediaPlayer::isPlaying));
        // The stop button must also stop SosService, which appears as the next stopped-service
        // intent.
        assertEquals(SosService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
