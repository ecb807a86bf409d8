package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SosHelper;

@RunWith(RobolectricTestRunner.class)
public class SosNotificationBroadcastTest {

    @Test
    public void notificationActionTurnsSosOnAndASecondTapStopsItThroughTheReasonScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        SosHelper.enable(app);
        PendingIntent sos = shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0).actions[0].actionIntent;

        sos.send();
        ShadowLooper.idleMainLooper();
        assertTrue(session.isSosActive());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SosService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("sos_tracking_status", false));

        sos.send();
        ShadowLooper.idleMainLooper();
        Intent reason = shadowOf(app).getNextStartedActivity();
        assertEquals(SosReasonActivity.class.getName(), reason.getComponent().getClassName());
        SosReasonActivity activity = Robolectric.buildActivity(SosReasonActivity.class, reason).setup().get();
        activity.findViewById(R.id.btn_stop_sos).performClick();
        assertFalse(session.isSosActive());
        assertEquals(SosService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
