/*
 * Exercises the vehicle search screen against StubServer. A listed number must come back with its
 * owner record in the result text and reach the searchVehicle path exactly as typed. An unlisted
 * number must show "No record found". A number containing hyphens must raise a dialog and send
 * nothing. Answers arrive asynchronously after the click, so each search waits through the rule.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listedNumberShowsItsRecordAndUnlistedOneNotFound() throws Exception {
        SearchVehicleAndPersonActivity activity = Robolectric.buildActivity(SearchVehicleAndPersonActivity.class)
                .setup().visible().get();
        TextView number = activity.findViewById(R.id.editTextVehicleNumber);
        TextView result = activity.findViewById(R.id.textView_search_result);

        // Lower case and spaces are left in, because the assertion below expects the number to
        // arrive exactly as typed.
        number.setText("rj 14 ca 1234");
        activity.findViewById(R.id.button_search).performClick();
        ShadowLooper.idleMainLooper();
        // Waits for any text at all. The owner check follows, and the message passed to assertTrue
        // prints the actual text if it fails.
        server.waitFor(() -> result.getText().length() > 0);
        assertTrue(result.getText().toString(), result.getText().toString().contains("OWNER: RAMESH KUMAR"));
        assertEquals("rj 14 ca 1234",
                StubServer.received("/app/live/SecuredAppServices/searchVehicle").get(0).params.get("vehicleNo"));

        number.setText("RJ01XY0001");
        activity.findViewById(R.id.button_search).performClick();
        ShadowLooper.idleMainLooper();
        // No assertion follows; the test relies on waitFor seeing text that starts with this
        // message.
        server.waitFor(() -> result.getText().toString().startsWith("No record found"));
    }

    @Test
    public void numberWithSpecialCharactersIsRefusedWithoutSearching() {
        SearchVehicleAndPersonActivity activity = Robolectric.buildActivity(SearchVehicleAndPersonActivity.class)
                .setup().visible().get();
        ((TextView) activity.findViewById(R.id.editTextVehicleNumber)).setText("RJ-14-CA-1234");
        activity.findViewById(R.id.button_search).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An empty record for the path shows the check happened before sending.
        assertTrue(StubServer.received("/app/live/SecuredAppServices/searchVehicle").isEmpty());
    }
}
