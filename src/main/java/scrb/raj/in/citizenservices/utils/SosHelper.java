package scrb.raj.in.citizenservices.utils;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;

/**
 * Puts up and takes down the SOS notification.
 */
public class SosHelper {

    private static final String CHANNEL_ID = "himmat.app.channel";
    private static final int SOS_NOTIFICATION_ID = 1001;

    public static void enable(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true);
        NotificationManagerCompat.from(context).notify(SOS_NOTIFICATION_ID, builder.build());
    }

    public static void disable(Context context) {
        NotificationManagerCompat.from(context).cancel(SOS_NOTIFICATION_ID);
    }
}
