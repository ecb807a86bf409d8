/*
 * Runs process-wide setup when the application is created. It registers a notification channel on
 * Android 8.0 and later and initializes Firebase and Joda-Time. It also switches the SOS feature
 * on or off from the saved session flag, and sets a default notification tone on first run.
 */
package scrb.raj.in.citizenservices;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SosHelper;

public class HimmatApp extends androidx.multidex.MultiDexApplication {

    /**
     * Sets the tone to "default" only when the tone is not yet configured, so a tone chosen later
     * is kept across restarts.
     */
    public void setupNotificationSettings(SessionManager sessionManager) {
        if (!sessionManager.isNotificationConfigured()) {
            sessionManager.setNotificationTone("default");
            sessionManager.setNotificationConfigured(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        com.google.firebase.FirebaseApp.initializeApp(this);

        SessionManager session = new SessionManager(this);

        if (session.isSosEnabled()) {
            SosHelper.enable(this);
        } else {
            SosHelper.disable(this);
        }

        setupNotificationSettings(session);

        net.danlew.android.joda.JodaTimeAndroid.init(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        CharSequence name = getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // The channel id is fixed, and re-creating an existing channel does not change its
        // importance, so running onCreate again has no further effect.
        NotificationChannel channel = new NotificationChannel("himmat.app.channel", name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

}
