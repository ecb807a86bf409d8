package scrb.raj.in.citizenservices;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SosHelper;

public class HimmatApp extends b.p.b_2 {

    public void setupNotificationSettings(SessionManager sessionManager) {
        if (!sessionManager.isNotificationConfigured()) {
            sessionManager.setNotificationTone("default");
            sessionManager.setNotificationConfigured(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel2();
        }

        c.b.b.c_2.a(this);

        SessionManager session = new SessionManager(this);

        if (session.isSosEnabled()) {
            SosHelper.enable(this);
        } else {
            SosHelper.disable(this);
        }

        setupNotificationSettings(session);

        f.a.a.a.a_2.a(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel2() {
        CharSequence name = getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel("himmat.app.channel", name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

}
