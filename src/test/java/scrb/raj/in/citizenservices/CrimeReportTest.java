/*
 * Drives the crime-report screen under Robolectric against a stub server rule. Setup grants
 * location and phone-state permissions, builds the visible activity and waits for the district
 * spinner to fill from the server. Two helpers support the tests: one picks spinner items by their
 * text, and the other hands the screen a location through its private location callback, read by
 * reflection. One test files a full report with a camera photo and checks the posted parameters
 * and the success toast once the screen finishes. The other saves with no photo or video and
 * checks that only a warning appears.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CrimeReportTest {

    /**
     * Upload path under which the stub server records requests; both tests read what arrived
     * there.
     */
    private static final String PATH = "/services/UploadCRData.aspx";

    @Rule
    public StubServerRule server = new StubServerRule();

    private CrimeReportActivity activity;

    @Before
    public void openScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(CrimeReportActivity.class).setup().visible().get();
        Spinner districts = activity.findViewById(R.id.sp_police_district);
        // The district list arrives from the server off the main thread, and a count above one
        // shows it has filled the spinner. Tests need that before they can choose a district by
        // name.
        server.waitFor(() -> districts.getCount() > 1);
    }

    /**
     * The location provider's answer, as the screen's location callback receives it.
     */
    private void locate(double latitude, double longitude) throws Exception {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Reads the screen's private locationCallback field by reflection, so renaming that field
        // makes getDeclaredField throw NoSuchFieldException here.
        Field callback = CrimeReportActivity.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(activity))
                .onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    private void choose(int spinner, String item) {
        Spinner view = activity.findViewById(spinner);
        // Compares each item's String.valueOf text with the wanted name. With no match the
        // selection stays where it was, and the test only fails later on what was posted.
        for (int i = 0; i < view.getCount(); i++) {
            if (String.valueOf(view.getItemAtPosition(i)).equals(item)) {
                view.setSelection(i);
            }
        }
    }

    @Test
    public void reportWithPhotoIsKeptWithItsStationAndPoint() throws Exception {
        choose(R.id.sp_crime_type, "Theft");
        choose(R.id.sp_police_district, "JODHPUR");
        Spinner stations = activity.findViewById(R.id.sp_police_station);
        // Choosing the district makes the screen fetch its stations from the server; a count of
        // three shows that list has arrived.
        server.waitFor(() -> stations.getCount() == 3);
        // A station list still on its way may come in after the first one; let it land before the pick.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        server.waitFor(() -> stations.getCount() == 3);
        choose(R.id.sp_police_station, "SARDARPURA");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_camera).performClick();
        ShadowLooper.idleMainLooper();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        ((TextView) activity.findViewById(R.id.et_remark)).setText("Phone snatched near the market");
        ((TextView) activity.findViewById(R.id.et_mobile_number)).setText("9876543210");
        // The point fed here must come back in the report as la and lo, compared below as these
        // decimal strings.
        locate(26.2389, 73.0243);
        // a current Android gives the device's ids only to privileged apps
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        activity.findViewById(R.id.btn_save).performClick();

        ShadowLooper.idleMainLooper();
        // Waits for the screen to finish before reading the recorded upload. If nothing had been
        // received by then, get(0) would throw.
        server.waitFor(activity::isFinishing);
        Map<String, String> report = StubServer.received(PATH).get(0).params;
        assertEquals("2702", report.get("city"));
        assertEquals("270202", report.get("thana"));
        assertEquals("26.2389", report.get("la"));
        assertEquals("73.0243", report.get("lo"));
        assertEquals("image", report.get("fileType"));
        assertEquals(activity.getString(R.string.crime_report_success_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWithoutPhotoOrVideoShowsWarningAndSendsNothing() throws Exception {
        choose(R.id.sp_crime_type, "Theft");
        locate(26.2389, 73.0243);
        activity.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.image_video_warning), ShadowToast.getTextOfLatestToast());
        // An empty record under the upload path proves the warning stopped the save before any
        // request went out.
        assertTrue(StubServer.received(PATH).isEmpty());
    }
}
