/*
 * Toggles SOS from a broadcast. When SOS is off, it records SOS as active, starts SosService in
 * the foreground with tracking set to true, starts the alert if that is enabled, and notifies
 * in-app listeners. When SOS is already on, it opens SosReasonActivity instead.
 */
package scrb.raj.in.citizenservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SosHelper;

public class SosNotificationBroadcast extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    SessionManager sessionManager = new SessionManager(context);
    Intent serviceIntent = new Intent(context, SosService.class);
    if (!sessionManager.isSosActive()) {
      sessionManager.setSosActive(true);
      serviceIntent.putExtra("sos_tracking_status", true);
      // startForegroundService lets the service start from a receiver on newer Android versions,
      // where the service must then call startForeground promptly.
      ContextCompat.startForegroundService(context, serviceIntent);
      if (sessionManager.isSosAlertEnabled()) {
        SosHelper.startSosAlert(context);
      }

      Intent sosStatusChangeIntent = new Intent("sos.status.change");
      LocalBroadcastManager.getInstance(context).sendBroadcast(sosStatusChangeIntent);
    } else {
      Intent sosReasonIntent = new Intent(context, SosReasonActivity.class);
      // A receiver's context is not an activity, so NEW_TASK is required to launch one from here.
      sosReasonIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(sosReasonIntent);
    }
  }
}
