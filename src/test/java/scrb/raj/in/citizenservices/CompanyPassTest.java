/*
 * Exercises company passes with a signed-in citizen. A new company registers from the online form
 * and two employees are added to its pass. A CIN the server already knows raises a dialog whose
 * positive button jumps to the employee screen, and the offline form does the same with its
 * offline employee screen. Empty required fields stop the flow with a toast. Screens are opened
 * and chained through CurfewPassTest's open, next and click helpers, and the request parameters
 * are checked through StubServer.received. Waits go through server.waitFor because the screens'
 * calls finish off the main thread.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scrb.raj.in.citizenservices.CurfewPassTest.click;
import static scrb.raj.in.citizenservices.CurfewPassTest.next;
import static scrb.raj.in.citizenservices.CurfewPassTest.open;
import static scrb.raj.in.citizenservices.CurfewPassTest.rowTitle;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * Company passes: a company registers (or is found by its CIN) and its employees join the
 * company's pass, online and against an offline pass.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPassTest {

    /**
     * NEW_CIN is one the server does not know, so typing it only triggers a lookup; REGISTERED_CIN
     * is reported as already registered and raises the dialog.
     */
    private static final String NEW_CIN = "L15200RJ2019PLC067890";
    private static final String REGISTERED_CIN = "U15400RJ2015PTC012345";

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Every test needs the signed-in profile: the form prefills the head's name from it, and the
     * SSO id is sent as the record's creator.
     */
    @Before
    public void signIn() throws Exception {
        CitizenSignIn.signIn(server);
    }

    /**
     * Sets the text on the layout's inner EditText; a layout without one would make getEditText
     * return null and throw here.
     */
    private static void type(TextInputLayout field, String text) {
        field.getEditText().setText(text);
    }

    /**
     * Typing the CIN alone starts the lookup, with no button pressed. The method waits for any
     * dialog, checks that its message says the CIN is already registered, and returns the dialog
     * so the caller can press a button.
     */
    private AlertDialog registeredDialog(TextInputLayout cin) throws Exception {
        type(cin, REGISTERED_CIN);
        server.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(REGISTERED_CIN + " is already registered by Mohan Lal"));
        return dialog;
    }

    private String addEmployee(ActivityAddCompanyPerson screen, String name) throws Exception {
        type(screen.edtPersonName, name);
        type(screen.edtPersonMobile, "9876500020");
        type(screen.edtPersonJobDesc, "Delivery");
        // Counts earlier add requests so the wait below ends only on this call's request; on the
        // second employee, before is 1 and the wait needs 2.
        int before = StubServer.received("/curfew/addCompanyPerson").size();
        click(screen.addMorePerson);
        // Also waits for the progress view to be GONE, so the toast read next belongs to this
        // reply and not an earlier one.
        server.waitFor(() -> StubServer.received("/curfew/addCompanyPerson").size() > before
                && screen.progress.getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newCompanyRegistersAndItsEmployeesShareOnePassListedWithTheCompany() throws Exception {
        ActivityCerfewCompanyForm form = open(ActivityCerfewCompanyForm.class, null);
        // The head's name comes prefilled from the signed-in profile.
        assertEquals("Asha Sharma", form.edtHeadName.getEditText().getText().toString());
        type(form.edtCINNumber, NEW_CIN);
        // Waits until exactly one CIN lookup has been sent before the remaining fields are typed.
        server.waitFor(() -> StubServer.received("/curfew/companyDetails").size() == 1);
        type(form.edtCompanyName, "Marudhar Dairy");
        type(form.edtCompanyAddress, "5 Bani Park");
        // Picks district and police station through the shared helper; the chosen district reaches
        // the server as districtCd, checked below.
        CurfewPassRequestTest.pickDistrictAndThana(server, form.spCompanyDistrict, form.spCompanyThana);
        type(form.edtTotalEmployees, "20");
        type(form.edtNoOfPassReqd, "3");
        click(form.btnAddCompanyPerson);
        // Peeks rather than takes, so the started intent stays queued for next(form) after the
        // request checks.
        server.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        // Parameters of the first registerCompany request; the creator is the signed-in SSO id.
        Map<String, String> company = StubServer.received("/curfew/registerCompany").get(0).params;
        assertEquals("Marudhar Dairy", company.get("companyName"));
        assertEquals("2701", company.get("districtCd"));
        assertEquals(CitizenSignIn.SSO_ID, company.get("RECORD_CREATED_BY"));
        Intent addPerson = next(form);
        assertEquals(ActivityAddCompanyPerson.class.getName(), addPerson.getComponent().getClassName());

        ActivityAddCompanyPerson screen = open(ActivityAddCompanyPerson.class, addPerson);
        assertEquals("Marudhar Dairy", screen.companyName.getText().toString());
        // The server answers both adds with the same created id, so both employees join one pass.
        assertEquals("Created ID =1004", addEmployee(screen, "Sunil Jat"));
        assertEquals(NEW_CIN, StubServer.received("/curfew/addCompanyPerson").get(0).params.get("companyCinNo"));
        // A successful add empties the name field, ready for the next employee.
        assertEquals("", screen.edtPersonName.getEditText().getText().toString());
        assertEquals("Created ID =1004", addEmployee(screen, "Meera Jat"));

        ActivityCurfewPass passes = open(ActivityCurfewPass.class, null);
        RecyclerView list = passes.findViewById(R.id.rvCerfewRequest);
        server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The user's pass list shows one row titled with that pass number.
        assertEquals("Pass No. 1004", rowTitle(list, 0));

        CurfewPassTest.row(list, 0).performClick();
        ActivityCerfewPassDetails details = open(ActivityCerfewPassDetails.class, next(passes));
        // Company info becomes visible only once the details reply arrives; by then the user list
        // holds both employees in the order added.
        server.waitFor(() -> details.containerCompanyInfo.getVisibility() == View.VISIBLE);
        assertEquals("Marudhar Dairy", details.companyName.getText().toString());
        assertEquals(2, details.rvUserList.getAdapter().getItemCount());
        assertEquals("Sunil Jat", rowTitle(details.rvUserList, 0));
    }

    @Test
    public void registeredCinShowsTheDialogAndYesOpensItsEmployeeScreen() throws Exception {
        ActivityCerfewCompanyForm form = open(ActivityCerfewCompanyForm.class, null);
        // Pressing the positive button and idling runs its handler, which starts the employee
        // screen and finishes the form.
        registeredDialog(form.edtCINNumber).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent addPerson = next(form);
        assertEquals(ActivityAddCompanyPerson.class.getName(), addPerson.getComponent().getClassName());
        // The CIN travels under an empty-string extra key and the company name under cname; the
        // empty-fields test builds the same two extras by hand.
        assertEquals(REGISTERED_CIN, addPerson.getStringExtra(""));
        assertEquals("Shakti Foods Pvt Ltd", addPerson.getStringExtra("cname"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void offlineFormJoinsTheRegisteredCompanyWithTheOldPassIssuer() throws Exception {
        ActivityCerfewCompanyOfflineForm form = open(ActivityCerfewCompanyOfflineForm.class, null);
        registeredDialog(form.edtCINNumber).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent addPerson = next(form);
        assertEquals(ActivityAddCompanyPersonOffline.class.getName(), addPerson.getComponent().getClassName());

        ActivityAddCompanyPersonOffline screen = open(ActivityAddCompanyPersonOffline.class, addPerson);
        assertEquals("Created ID =1004", addEmployee(screen, "Gopal Saini"));
        Map<String, String> person = StubServer.received("/curfew/addCompanyPerson").get(0).params;
        assertEquals(REGISTERED_CIN, person.get("companyCinNo"));
        // The offline add request also carries the department that issued the old pass.
        assertEquals("District Collector", person.get("OLD_ISSUE_DEPARTMENT"));
    }

    @Test
    public void requiredFieldsLeftEmptyShowTheirMessageAndSendNothing() throws Exception {
        ActivityCerfewCompanyForm form = open(ActivityCerfewCompanyForm.class, null);
        type(form.edtCINNumber, NEW_CIN);
        server.waitFor(() -> StubServer.received("/curfew/companyDetails").size() == 1);
        // With the CIN looked up but no company name, the button only shows a toast.
        click(form.btnAddCompanyPerson);
        assertEquals("Enter Company Name", ShadowToast.getTextOfLatestToast());

        // Opened with hand-built extras, as the dialog's positive button would start it, so no
        // lookup is needed.
        ActivityAddCompanyPerson screen = open(ActivityAddCompanyPerson.class,
                new Intent().putExtra("", REGISTERED_CIN).putExtra("cname", "Shakti Foods Pvt Ltd"));
        type(screen.edtPersonName, "Sunil Jat");
        click(screen.addMorePerson);
        assertEquals("Enter Mobile", ShadowToast.getTextOfLatestToast());
        // Idles so any request queued by the clicks would have been sent; both counts must still
        // be zero.
        ShadowLooper.idleMainLooper();
        assertEquals(0, StubServer.received("/curfew/registerCompany").size());
        assertEquals(0, StubServer.received("/curfew/addCompanyPerson").size());
    }
}
