/*
 * Follows the find-police-station flow. Fine location is granted and a GPS fix is set on the
 * shadowed LocationManager. The list screen shows the stations that have coordinates, and a tap
 * opens the detail screen from the recorded intent. The detail screen shows the station's address
 * and its distance from the fix, and builds a maps directions link from both points. Its call
 * button is then checked without the phone permission.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMapFindPSActivityTest {

    @Test
    public void stationFromListShowsDistanceAndDirections() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The GPS provider is enabled so the app can use it; the fix below becomes its last known
        // location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.2090);
        // This fix feeds both the distance shown and the saddr of the directions link.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        LoadMapFindPSActivity list = Robolectric.buildActivity(LoadMapFindPSActivity.class).setup().get();
        ListView stations = list.findViewById(R.id.lv_police_stations);
        assertEquals(4, stations.getAdapter().getCount()); // the station without coordinates is left out
        // Position 0 is the station whose address and coordinates the detail checks expect.
        shadowOf(stations).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();

        LoadMapDetailFindPSActivity detail = Robolectric.buildActivity(LoadMapDetailFindPSActivity.class, open)
                .setup().get();
        assertEquals("Connaught Place , New Delhi , Delhi",
                ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        // From the fix to the station is about 1.96 km north and 0.75 km east, which gives 2.10 km
        // in a straight line, shown with two decimals and a KM suffix.
        assertEquals("2.10 KM", ((TextView) detail.findViewById(R.id.tv_distance)).getText().toString());
        detail.findViewById(R.id.view_direction_btn).performClick();
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // saddr is the fix and daddr is the station. 77.2090 appears as 77.209 because the double
        // prints without trailing zeros.
        assertEquals("https://maps.google.com/maps?saddr=28.6139,77.209&daddr=28.6315,77.2167",
                directions.getDataString());

        // without the call permission a tap asks for it and calls nobody
        detail.findViewById(R.id.call_ps_btn).performClick();
        // An activity is started for the permission request, but it is not a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
    }
}
