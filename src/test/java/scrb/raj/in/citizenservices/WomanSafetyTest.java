/*
 * Follows the woman safety link from the crime report screen into WomanSafetyActivity. The test
 * fills source, destination, vehicle number and the first contact, then sends the journey report.
 * It waits for the activity to finish, then reads the fields StubServer recorded at the
 * womensafety path and checks the confirmation toast.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class WomanSafetyTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void crimeReportLinkOpensWomanSafetyReportWhichIsKept() throws Exception {
        CrimeReportActivity crimeReport = Robolectric.buildActivity(CrimeReportActivity.class).setup().visible().get();
        crimeReport.findViewById(R.id.tv_woman_safety).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric only records the started intent, so the next screen is built from it by
        // hand, carrying whatever extras the link set.
        Intent opened = shadowOf(crimeReport).getNextStartedActivity();
        WomanSafetyActivity activity = Robolectric.buildActivity(WomanSafetyActivity.class, opened).setup().visible().get();
        ((TextView) activity.findViewById(R.id.et_source)).setText("Jaipur Junction");
        ((TextView) activity.findViewById(R.id.et_destination)).setText("Malviya Nagar");
        ((TextView) activity.findViewById(R.id.et_vehicle_number)).setText("RJ14TA5678");
        ((TextView) activity.findViewById(R.id.et_contact1)).setText("9812345678");

        activity.findViewById(R.id.btn_send).performClick();

        ShadowLooper.idleMainLooper();
        // Finishing is taken as the sign that the reply has been handled; the recorded request and
        // the toast are read only after it.
        server.waitFor(activity::isFinishing);
        Map<String, String> report = StubServer.received("/citizen/womensafety.htm").get(0).params;
        assertEquals("Jaipur Junction", report.get("source"));
        // The form's vehicle number is sent under the key vnum.
        assertEquals("RJ14TA5678", report.get("vnum"));
        assertEquals("9812345678", report.get("contact1"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Journey report received"));
    }
}
