/*
 * Checks how a citizen follows a complaint up. The tests cover the complaint list with its search
 * filter and the service-status search by type, year, name and number without a complaint login.
 * They also cover the FIR status lookup by district, police station, year and number. register
 * fills AppSession by hand and submits only the wizard's last step, then reads the assigned number
 * back from the session. AppSession's singleton is cleared by reflection before and after each
 * test, and once mid-test to act as a fresh app start.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;

import scrb.raj.in.citizenservices.citizen_general_service.FirInputs;
import scrb.raj.in.citizenservices.utils.AppSession;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * Following a complaint up: the user's complaint list, the service status search and the FIR status.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintFollowUpTest {

    /**
     * Current year, as the status search's year spinner and its unknown-record message use it;
     * read once when the class loads.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Nulls the private static instance so the next getInstance builds a new session; also called
     * directly mid-test.
     */
    @Before
    @After
    public void forgetSession() throws Exception {
        Field instance = AppSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Registers a complaint through the wizard's last step, after the complaint login; its number.
     */
    private String register(String description) throws Exception {
        // Sets by hand the session fields the earlier wizard steps and the complaint login would
        // have filled.
        AppSession session = AppSession.getInstance();
        session.districtCode = "2701";
        session.policeStationCode = "270101";
        session.locationKnown = true;
        session.complaintNatureCd = "1";
        session.complainantName = "ASHA MEENA";
        ComplaintSrcFourthActivity describe = Robolectric.buildActivity(ComplaintSrcFourthActivity.class).setup().get();
        ((EditText) describe.findViewById(R.id.et_complainant_desc)).setText(description);
        ((EditText) describe.findViewById(R.id.et_complainant_remark)).setText("none");
        // The success screen opens only after the registration reply, by which time the session
        // holds the assigned number.
        describe.findViewById(R.id.fab).performClick();
        ComplaintWizardTest.next(server, describe, SuccessScreenActivity.class);
        return session.registrationNumber;
    }

    /**
     * Selects the first entry whose toString equals item exactly, then idles so the spinner's
     * selection listener runs before the next step; an item not in the list fails the test.
     */
    public static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(item + " is not in the list");
    }

    @Test
    public void listShowsRegisteredComplaintsAndSearchNarrowsToOne() throws Exception {
        // Both logins are needed; the list request must carry the SSO id as login_cd, not the
        // complaint login's name.
        CitizenSignIn.signIn(server);
        ComplaintWizardTest.logIn(server, "asha.meena", "Asha@2024");
        String first = register("My bicycle was stolen");
        register("My phone was stolen");

        ComplaintStatusActivity list = Robolectric.buildActivity(ComplaintStatusActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recycler_Complaint_status);
        // The adapter is set only once the list reply arrives.
        server.waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(CitizenSignIn.SSO_ID, StubServer.received("/citizen/getComplaintList.htm").get(0).params.get("login_cd"));
        // No log line under this screen's tag may contain a complaint's description.
        assertTrue(ShadowLog.getLogsForTag("ComplaintStatusActivity").stream().noneMatch(log -> log.msg.contains("My phone was stolen")));

        SearchView search = list.findViewById(R.id.searchView);
        // Submit is false, so the filter follows the query text alone.
        search.setQuery(first, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getAdapter().getItemCount());
        // Measures and lays out by hand so getChildAt(0) has a bound row to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("My bicycle was stolen", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp_desc)).getText().toString());

        // a cleared search box shows the whole list again
        search.setQuery("", false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void statusSearchWithoutComplaintLoginFindsComplaintByNumberAndYearAndShowsMessageForUnknownOne() throws Exception {
        ComplaintWizardTest.logIn(server, "asha.meena", "Asha@2024");
        String number = register("My bicycle was stolen");
        // the app opened again: the Service status tile, with no complaint login
        forgetSession();
        SearchStatusActivity search = Robolectric.buildActivity(SearchStatusActivity.class).setup().visible().get();
        select(search.findViewById(R.id.spinner_type_of_service), "Complaint");
        // The year must be one the spinner offers; select fails otherwise.
        select(search.findViewById(R.id.spinner_year), YEAR);
        ((EditText) search.findViewById(R.id.et_complainant_name)).setText("ASHA MEENA");
        TextView status = search.findViewById(R.id.txt_record_status);

        ((EditText) search.findViewById(R.id.et_complaint_no)).setText(number);
        search.findViewById(R.id.fab).performClick();
        // The status view starts empty, so any text means the reply has arrived.
        server.waitFor(() -> status.getText().length() > 0);
        assertEquals("REGISTERED", status.getText().toString());
        // The status request must be marked secure, and the status itself must not appear in that
        // tag's logs.
        assertTrue(StubServer.received("/citizen/mWebService/mGetServiceStatus").get(0).secure);
        assertTrue(ShadowLog.getLogsForTag("Res Complaint -").stream().noneMatch(log -> log.msg.contains("REGISTERED")));

        // Emptied so the next wait ends only on the new reply's text.
        status.setText("");
        ((EditText) search.findViewById(R.id.et_complaint_no)).setText("999");
        search.findViewById(R.id.fab).performClick();
        server.waitFor(() -> status.getText().length() > 0);
        // For an unknown number the message names both the number and the selected year.
        assertEquals("No record found for number 999 of " + YEAR, status.getText().toString());
    }

    @Test
    public void firScreenShowsStatusOfListedFirAndMessageForUnknownOne() throws Exception {
        FirInputs fir = Robolectric.buildActivity(FirInputs.class).setup().visible().get();
        Spinner districts = fir.findViewById(R.id.spinner_district);
        // Districts arrive from the server; waits until the spinner has more than one entry before
        // selecting.
        server.waitFor(() -> districts.getCount() > 1);
        select(districts, "JAIPUR");
        select(fir.findViewById(R.id.spinner_police_station), "MANSAROVAR");
        select(fir.findViewById(R.id.spinner_year), "2024");
        TextView status = fir.findViewById(R.id.txt_fir_status);

        ((EditText) fir.findViewById(R.id.et_fir_number)).setText("118");
        fir.findViewById(R.id.btn_search_fir).performClick();
        server.waitFor(() -> status.getText().length() > 0);
        assertEquals("UNDER INVESTIGATION", status.getText().toString());

        status.setText("");
        ((EditText) fir.findViewById(R.id.et_fir_number)).setText("119");
        fir.findViewById(R.id.btn_search_fir).performClick();
        server.waitFor(() -> status.getText().length() > 0);
        assertEquals("No FIR 119 of 2024 at this police station", status.getText().toString());
    }
}
