/*
 * A foreground service with a notification runs while SOS tracking is on and logs each GPS fix it
 * receives. Each start command is decided by its "sos_tracking_status" extra: true starts or keeps
 * tracking, while false or a null intent stops the service. Location updates are registered at
 * most once per instance, only when fine location permission is granted, and are removed in
 * onDestroy.
 */
package scrb.raj.in.citizenservices;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.utils.AppUtils;

/**
 * Follows the device location while SOS is active ("sos_tracking_status" true) and stops when it
 * is turned off.
 */
public class SosService extends Service implements LocationListener {

    /**
     * Id passed to startForeground; a later start with the same id replaces the same notification
     * rather than adding one.
     */
    private static final int SOS_TRACKING_NOTIFICATION_ID = 1002;

    /**
     * Null until a start finds the permission granted; its being non-null also marks that updates
     * are already registered.
     */
    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like a stop request, so the service never keeps running without
        // the flag set true.
        if (intent == null || !intent.getBooleanExtra("sos_tracking_status", false)) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        startForeground(SOS_TRACKING_NOTIFICATION_ID, new NotificationCompat.Builder(this, "himmat.app.channel")
                .setSmallIcon(R.drawable.ic_sos)
                .setContentTitle(getString(R.string.sos_active_message))
                .build());
        // Without the permission no updates are asked for, yet the service stays in the
        // foreground; a later start checks again because locationManager is still null.
        if (locationManager == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // GPS provider only, with at least 10000 ms and 10 metres between updates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
        }
        // Asks the system to restart the service with this same intent if its process is killed,
        // so tracking resumes with the flag still true.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onLocationChanged(Location location) {
        AppUtils.log("SOS location " + location.getLatitude() + "," + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
