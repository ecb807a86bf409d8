package scrb.raj.in.citizenservices.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import scrb.raj.in.citizenservices.Notification;

/**
 * Takes the tap on the audio player's notification and opens the notices inbox.
 */
public class ServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver's context is not an activity, so starting one without
        // FLAG_ACTIVITY_NEW_TASK makes Android throw.
        context.startActivity(new Intent(context, Notification.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
