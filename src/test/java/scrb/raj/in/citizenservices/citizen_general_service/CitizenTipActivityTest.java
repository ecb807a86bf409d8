/*
 * Covers submitting a citizen tip. tipAtMansarovar opens CitizenTipActivity, waits for the
 * district spinner to be filled from StubServer, then picks JAIPUR and then MANSAROVAR through
 * ComplaintFollowUpTest.select. One test submits a description and checks the fields posted to
 * mSaveCitizenTip, the reference shown in the dialog, and the return home. The other leaves the
 * description blank and checks that validation stops the request.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scrb.raj.in.citizenservices.ComplaintFollowUpTest.select;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import scrb.raj.in.citizenservices.FrontGridViewImageTextActivity;
import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CitizenTipActivityTest {

    /**
     * This is the path under which StubServer records the save request; both tests read it.
     */
    private static final String SAVE_TIP = "/citizen/mWebService/mSaveCitizenTip";

    @Rule
    public StubServerRule server = new StubServerRule();


    /**
     * The tip screen with the district list loaded, JAIPUR and its police station MANSAROVAR chosen.
     */
    private CitizenTipActivity tipAtMansarovar() throws Exception {
        final CitizenTipActivity activity = Robolectric.buildActivity(CitizenTipActivity.class).setup().visible().get();
        final Spinner districts = activity.findViewById(R.id.spinner_district);
        // A null adapter means the district list has not loaded yet, and selecting before it is
        // set would find no JAIPUR.
        server.waitFor(() -> districts.getAdapter() != null);
        select(districts, "JAIPUR");
        // The police station is picked after the district, in that order.
        select(activity.findViewById(R.id.spinner_police_station), "MANSAROVAR");
        return activity;
    }

    @Test
    public void tipWithDistrictAndPoliceStationIsKeptAndOkGoesHome() throws Exception {
        CitizenTipActivity activity = tipAtMansarovar();
        ((EditText) activity.findViewById(R.id.et_complainant_desc)).setText("Liquor sold near the school");
        activity.findViewById(R.id.citizen_tip_submit).performClick();
        // the registration's dialog, not the "Please wait" one
        server.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        // Only the first recorded save is read; the test sends a single tip.
        Map<String, String> tip = StubServer.received(SAVE_TIP).get(0).params;
        assertEquals("Liquor sold near the school", tip.get("INFORMATION_DESC"));
        // The codes of the chosen entries are sent, not their names: 2701 for JAIPUR and 270101
        // for MANSAROVAR.
        assertEquals("2701", tip.get("ASSIGNED_DISTRICT_CD"));
        assertEquals("270101", tip.get("ASSIGNED_PS_CD"));
        // Y, because a police station was picked.
        assertEquals("Y", tip.get("IS_PS_KNOWN"));
        // StubServer marks the request as having come over the secure connection.
        assertTrue(StubServer.received(SAVE_TIP).get(0).secure);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Thank you. Your tip is registered as TIP/"));
        // The reference number must appear in the dialog and nowhere in the log output.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("TIP/")));

        // On this dialog, the negative button is the one that leads home.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrontGridViewImageTextActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP must be set so activities above the home screen are cleared instead of another
        // home screen being stacked.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void tipWithoutDescriptionShowsItsMessageAndIsNotSent() throws Exception {
        CitizenTipActivity activity = tipAtMansarovar();
        // Same setup but with no description, so the click should stop at validation.
        activity.findViewById(R.id.citizen_tip_submit).performClick();
        ShadowLooper.idleMainLooper();
        // Both a toast and the field's error text are expected.
        assertEquals(activity.getString(R.string.tip_empty_message), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.cannot_left_empty_msg),
                ((TextInputLayout) activity.findViewById(R.id.til_complainant_desc)).getError().toString());
        assertTrue(StubServer.received(SAVE_TIP).isEmpty());
    }
}
