/*
 * Replaces FusedLocationProviderClient under Robolectric. Constructing the client does nothing.
 * Each update request reads the GPS provider's last known location from the shadowed
 * LocationManager and posts a single callback carrying it onto the caller's looper. Tests
 * therefore set that location through the LocationManager shadow before the code under test asks
 * for updates.
 */
package scrb.raj.in.citizenservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of Play services' fused location client (there is no Play services process under
 * Robolectric): an update request is answered once with the GPS provider's last known location.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationClient {

    /**
     * The body is empty, so creating the client needs no service connection, and the context is
     * ignored.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The location is read when the request is made, not when the callback runs. If no
        // location was set, the result list holds null.
        final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The callback is posted, not called, so it runs only after the request has returned and
        // the test idles that looper. It fires once and never repeats at the request's interval.
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(last)));
            }
        });
        // The task is already complete, so any success listener the caller attaches runs without
        // waiting.
        return Tasks.forResult(null);
    }

    /**
     * No repeating updates were ever scheduled, so there is nothing to cancel.
     */
    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }
}
