/*
 * Runs the complaint login and the four-screen complaint wizard with the server answering each
 * step. One test checks that a wrong password shows the server's message and that a correct one
 * fills the session's login details. Another runs the whole wizard and checks the final
 * registration request field by field. A third checks that empty required fields keep a step from
 * advancing. next chains the screens: it waits for the screen to start another, asserts its class
 * and builds it from the real intent. What the login and earlier steps put in AppSession is what
 * the last step sends.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import scrb.raj.in.citizenservices.utils.AppSession;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * The complaint login and the four-step complaint wizard against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintWizardTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * AppSession is a singleton that outlives one test in the sandbox: each test starts without it.
     */
    @Before
    @After
    public void forgetSession() throws Exception {
        Field instance = AppSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Opens the screen that activity started last, waiting for it as long as a web call may take.
     */
    static <T extends Activity> T next(StubServerRule server, Activity activity, Class<T> screen) throws Exception {
        // Peeks inside the wait so the intent stays queued; taking it there would leave nothing
        // for the get below.
        server.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A wrong next screen fails here, before it is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    static DashboardActivity logIn(StubServerRule server, String username, String password) throws Exception {
        ComplaintLoginActivity login = Robolectric.buildActivity(ComplaintLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Calls the login handler directly with a null view, as the button's onClick would call
        // it.
        login.authenticateUser(null);
        return next(server, login, DashboardActivity.class);
    }


    /**
     * Opens the date dialog, sets and confirms it, then idles so the time dialog follows, and sets
     * and confirms the time. Calendar months are 0-based like DatePickerDialog's, so the month
     * passes through unchanged.
     */
    private static void pickDateTime(Activity activity, int buttonId, Calendar when) {
        activity.findViewById(buttonId).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog appears only after the date's confirm handler runs on the looper.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listedUserLogsInAndWrongPasswordShowsServersMessage() throws Exception {
        ComplaintLoginActivity login = Robolectric.buildActivity(ComplaintLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("asha.meena");
        ((EditText) login.findViewById(R.id.et_password)).setText("asha");
        login.authenticateUser(null);
        // The toast carries the server's message, and no screen starts on a failed login.
        server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        logIn(server, "asha.meena", "Asha@2024");
        // A successful login stores the server's login details in the session.
        assertEquals("ASHA MEENA", AppSession.getInstance().loginDetails.FIRST_NAME);
    }

    @Test
    public void wizardRegistersComplaintAndShowsItsNumber() throws Exception {
        DashboardActivity dashboard = logIn(server, "asha.meena", "Asha@2024");
        // Waits for the session's stateConnect, filled after login, before starting the wizard.
        server.waitFor(() -> AppSession.getInstance().stateConnect != null);
        dashboard.CreateComplaint(null);

        ComplaintSrcFirstActivity where = next(server, dashboard, ComplaintSrcFirstActivity.class);
        // Waits for the police station list to load before any spinner is selected.
        server.waitFor(() -> ((Spinner) where.findViewById(R.id.spinner_police_station)).getCount() > 1);
        ComplaintFollowUpTest.select(where.findViewById(R.id.spinner_district), "JAIPUR");
        ComplaintFollowUpTest.select(where.findViewById(R.id.spinner_police_station), "VAISHALI NAGAR");
        ((EditText) where.findViewById(R.id.et_place_of_occurace)).setText("NEAR CITY PARK");
        ((EditText) where.findViewById(R.id.et_nationality_code)).setText("INDIAN");
        ((EditText) where.findViewById(R.id.et_mobile_number)).setText("9829012345");
        where.findViewById(R.id.fab).performClick();

        ComplaintSrcSecondActivity what = next(server, where, ComplaintSrcSecondActivity.class);
        server.waitFor(() -> ((Spinner) what.findViewById(R.id.spinner_nature_of_complaint)).getCount() > 1);
        ComplaintFollowUpTest.select(what.findViewById(R.id.spinner_nature_of_complaint), "THEFT");
        // The incident runs from two days back at 21:00 to one day later at 21:00, so the whole
        // period lies before now.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -2);
        from.set(Calendar.HOUR_OF_DAY, 21);
        pickDateTime(what, R.id.btn_incident_from, from);
        from.add(Calendar.DAY_OF_MONTH, 1);
        pickDateTime(what, R.id.btn_incident_to, from);
        what.findViewById(R.id.fab).performClick();

        ComplaintAddressActivity address = next(server, what, ComplaintAddressActivity.class);
        server.waitFor(() -> ((Spinner) address.findViewById(R.id.spinner_police_station)).getCount() > 1
                && ((Spinner) address.findViewById(R.id.spinner_nationality)).getCount() > 1);
        // The address step is submitted as prefilled; the address line and police station sent
        // below come from that prefill, not from typing.
        address.findViewById(R.id.fab).performClick();

        ComplaintSrcFourthActivity describe = next(server, address, ComplaintSrcFourthActivity.class);
        ((EditText) describe.findViewById(R.id.et_complainant_desc)).setText("My bicycle was stolen");
        ((EditText) describe.findViewById(R.id.et_complainant_remark)).setText("Blue, with a basket");
        describe.findViewById(R.id.fab).performClick();

        SuccessScreenActivity success = next(server, describe, SuccessScreenActivity.class);
        // Parameters of the first registration request: place, district, station and nature come
        // from the first two steps, while address and name come from the login data.
        Map<String, String> kept = StubServer.received("/citizen/mWebService/mRegisterComplaintConnect").get(0).params;
        assertEquals("My bicycle was stolen", kept.get("complDesc"));
        assertTrue(StubServer.received("/citizen/mWebService/mGetCitizenLoginDetailsConnect").get(0).secure);
        assertTrue(StubServer.received("/citizen/mWebService/mRegisterComplaintConnect").get(0).secure);
        assertEquals("2701", kept.get("submitDistrictCd"));
        assertEquals("270102", kept.get("submitPsCd"));
        assertEquals("1", kept.get("complaintNatureCd"));
        assertEquals("NEAR CITY PARK", kept.get("incidentPlc"));
        assertEquals("12 SHANTI KUNJ", kept.get("addressline1"));
        assertEquals("270101", kept.get("addPsCd"));
        assertEquals("ASHA MEENA", kept.get("firstName"));
        // The success screen shows the number the server assigned.
        assertEquals("100001", ((TextView) success.findViewById(R.id.tv_registration_number)).getText().toString());
    }

    @Test
    public void emptyRequiredFieldKeepsTheStepWithItsMessage() {
        // Only create runs, yet the button still validates and toasts the missing complaint
        // nature.
        ComplaintSrcSecondActivity what = Robolectric.buildActivity(ComplaintSrcSecondActivity.class).create().get();
        what.findViewById(R.id.fab).performClick();
        assertEquals(what.getString(R.string.select_nature_complaint), ShadowToast.getTextOfLatestToast());

        ComplaintSrcFourthActivity describe = Robolectric.buildActivity(ComplaintSrcFourthActivity.class).setup().get();
        ((EditText) describe.findViewById(R.id.et_complainant_remark)).setText("Blue, with a basket");
        describe.findViewById(R.id.fab).performClick();
        // An empty description sets the error on its TextInputLayout rather than a toast, and no
        // next screen starts.
        assertEquals(describe.getString(R.string.cannot_left_empty_msg),
                ((TextInputLayout) describe.findViewById(R.id.til_complainant_desc)).getError().toString());
        assertNull(shadowOf(describe).getNextStartedActivity());
    }
}
