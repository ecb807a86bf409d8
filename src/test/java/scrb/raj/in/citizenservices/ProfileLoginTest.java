/*
 * Exercises citizen sign-in and the profile screen against the stub server. It covers login by SSO
 * id and password or by Aadhaar number plus OTP, the profile those logins open, adding ids and
 * verifying a mobile number through dialogs, and the two-step profile form (details, then address)
 * that sends the profile update. CitizenSignIn holds the shared sign-in steps. The stub server
 * records each request, so tests can check the parameters sent and the secure flag. Answers arrive
 * off the main thread, so tests wait through server.waitFor instead of asserting right after a
 * click.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scrb.raj.in.citizenservices.CitizenSignIn.type;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.utils.SessionManager;
import standin.server.CitizenProfileService;
import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProfileLoginTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void startPicasso() {
        CitizenSignIn.startPicasso();
    }

    /**
     * Reads the EditText inside the TextInputLayout with the given id. It throws if the id is not
     * such a layout or has no edit text.
     */
    private static String text(View root, int tilId) {
        return ((TextInputLayout) root.findViewById(tilId)).getEditText().getText().toString();
    }

    /**
     * Waits until a fragment with this tag is added and has built its view, since callers look
     * fields up in that view at once. The one-element array lets the lambda pass the found
     * fragment out.
     */
    private DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        DialogFragment[] dialog = new DialogFragment[1];
        server.waitFor(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null);
        return dialog[0];
    }

    /**
     * Gives the details step a photo and an age and goes on to the address step, whose police
     * station request is then still on its way.
     */
    private static void toAddressStep(ProfileActivity profile) {
        ((ImageView) profile.findViewById(R.id.iv_profile_picture)).setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The age field has to be filled, along with the photo above, for Next to leave the
        // details step.
        type(profile, R.id.et_years, "36");
        profile.findViewById(R.id.btn_next).performClick();
        // Runs the pending fragment transaction now, so the address step's views exist when this
        // returns.
        profile.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Runs the main looper for about a second, so that answers still on their way come in.
     */
    private void idleAWhile() throws InterruptedException {
        // The condition becomes true only on the 51st poll, so the wait lasts a fixed number of
        // polls whatever the server sends.
        int[] turns = {0};
        server.waitFor(() -> ++turns[0] > 50);
    }

    @Test
    public void ssoLoginOpensTheProfileFilledWithTheUsersDetails() throws Exception {
        ProfileActivity profile = CitizenSignIn.openProfile(server);
        assertEquals("Asha", text(profile.getWindow().getDecorView(), R.id.til_first_name));
        assertEquals("Sharma", text(profile.getWindow().getDecorView(), R.id.til_last_name));
        assertEquals("9829012345", text(profile.getWindow().getDecorView(), R.id.til_mobile_number));
        // The Aadhaar number is shown masked, with only its last four digits visible.
        assertEquals("********0123", text(profile.getWindow().getDecorView(), R.id.til_aadhar_number));
        assertEquals("Female", ((TextView) profile.findViewById(R.id.tv_gender)).getText().toString());
        // The login request must carry the typed SSO id as username.
        assertEquals("asha.sharma", StubServer.received("/api/ssoauth.htm").get(0).params.get("username"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() throws Exception {
        SsoLoginActivity login = Robolectric.buildActivity(SsoLoginActivity.class).setup().get();
        type(login, R.id.et_sso_id, "asha.sharma");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal arrives later as a toast, and no next activity may have been started.
        server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.login_details_incorrect_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aadharLoginWithTheOtpTheServerSentOpensTheProfile() throws Exception {
        ChooseLoginTypeActivity chooser = Robolectric.buildActivity(ChooseLoginTypeActivity.class).setup().get();
        // Tapping the Aadhaar option starts the Aadhaar login, and the intent obtained through
        // CitizenSignIn.started is used to build that screen.
        chooser.findViewById(R.id.btn_aadhar_number).performClick();
        AadharLoginActivity login = Robolectric.buildActivity(AadharLoginActivity.class, CitizenSignIn.started(server, chooser)).setup().get();
        type(login, R.id.et_aadhar_number, "345678901234");
        login.findViewById(R.id.btn_send_otp).performClick();
        // The verify button becomes visible only after the server has accepted the number and sent
        // an OTP.
        server.waitFor(() -> login.findViewById(R.id.btn_verify_otp).getVisibility() == View.VISIBLE);

        // Types a code that is sure to be wrong: if the sent code is 000000, 111111 is typed,
        // otherwise 000000. The first verify must therefore fail with the invalid-OTP toast.
        type(login, R.id.et_otp, "000000".equals(CitizenProfileService.lastMessageTo("345678901234")) ? "111111" : "000000");
        login.findViewById(R.id.btn_verify_otp).performClick();
        server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.otp_invalid_message), ShadowToast.getTextOfLatestToast());

        // Now types the code the server actually sent to this number.
        type(login, R.id.et_otp, CitizenProfileService.lastMessageTo("345678901234"));
        login.findViewById(R.id.btn_verify_otp).performClick();
        // A correct code starts the profile screen, built here from the intent that login started.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, CitizenSignIn.started(server, login)).setup().get();
        assertEquals("********1234", text(profile.getWindow().getDecorView(), R.id.til_aadhar_number));
    }

    @Test
    public void unlistedAadharNumberGetsNoOtp() throws Exception {
        AadharLoginActivity login = Robolectric.buildActivity(AadharLoginActivity.class).setup().get();
        type(login, R.id.et_aadhar_number, "999999999999");
        login.findViewById(R.id.btn_send_otp).performClick();
        server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.aadhar_otp_failed_message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.btn_verify_otp).getVisibility());
        // The server does not know this number, so no OTP message is recorded for it.
        assertNull(CitizenProfileService.lastMessageTo("999999999999"));
    }

    @Test
    public void anAddedNationalIdShowsInTheSavedList() throws Exception {
        ProfileActivity profile = CitizenSignIn.openProfile(server);
        profile.findViewById(R.id.tv_add_new_id).performClick();
        View dialog = dialog(profile, "dialog").getView();
        Spinner types = dialog.findViewById(R.id.sp_id_type);
        // Index 1 of the id type spinner is expected to be PAN CARD, and the assertion guards that
        // position.
        types.setSelection(1);
        assertEquals("PAN CARD", types.getSelectedItem());
        ((EditText) dialog.findViewById(R.id.et_id_number)).setText("ABCDE1234F");
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // The dialog removes itself once the id is saved.
        server.waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("dialog") == null);

        RecyclerView saved = profile.findViewById(R.id.rv_saved_ids);
        // A RecyclerView creates no rows until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these calls.
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 1000);
        assertEquals(1, saved.getAdapter().getItemCount());
        View row = saved.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PAN CARD", ((TextView) row.findViewById(R.id.tv_id_name)).getText().toString());
        assertEquals("ABCDE1234F", ((TextView) row.findViewById(R.id.tv_id_number)).getText().toString());
    }

    @Test
    public void theMobileOtpFlowFillsTheMobileNumber() throws Exception {
        ProfileActivity profile = CitizenSignIn.openProfile(server);
        profile.findViewById(R.id.tv_mobile_verify).performClick();
        View numberDialog = dialog(profile, "enter_mobile_dialog").getView();
        ((EditText) numberDialog.findViewById(R.id.et_dialog_input)).setText("9876543210");
        numberDialog.findViewById(R.id.btn_dialog_ok).performClick();

        // Submitting the number opens the OTP dialog. The code the server sent to that number is
        // read back and typed in.
        View otpDialog = dialog(profile, "mobile_otp_verify").getView();
        String otp = CitizenProfileService.lastMessageTo("9876543210");
        ((EditText) otpDialog.findViewById(R.id.et_dialog_input)).setText(otp);
        otpDialog.findViewById(R.id.btn_dialog_ok).performClick();
        // The verified number reaches the mobile field only after the server answers.
        server.waitFor(() -> "9876543210".equals(text(profile.getWindow().getDecorView(), R.id.til_mobile_number)));
        assertEquals(otp, StubServer.received("/citizen/mobileverify.htm").get(0).params.get("mobileOtp"));
        // The verify request must be sent over a secure connection.
        assertTrue(StubServer.received("/citizen/mobileverify.htm").get(0).secure);
    }

    @Test
    public void anotherUsersSignInShowsNothingOfThePreviousUserAndAsksForAPhoto() throws Exception {
        CitizenSignIn.signIn(server);
        // A second user signs in after the first one has completed a profile.
        ProfileActivity profile = CitizenSignIn.openProfile(server, "ravi.meena", "Ravi@2020");
        assertEquals("Ravi", text(profile.getWindow().getDecorView(), R.id.til_first_name));
        // The first user's saved photo file and saved form data must be gone, so Next on the
        // details step asks for a photo and stays.
        assertFalse(profile.getFileStreamPath("profile_image.jpg").exists());
        assertNull(new SessionManager(profile).getProfileFormData());
        profile.findViewById(R.id.btn_next).performClick();
        assertEquals(profile.getString(R.string.please_select_profile_image),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotNull(profile.findViewById(R.id.til_first_name));
    }

    @Test
    public void theAddressStepSubmitsTheProfileAndTheNextLoginShowsItsPhoto() throws Exception {
        // signIn runs the whole flow, address step included, and returns the intent of the screen
        // it ends on.
        Intent home = CitizenSignIn.signIn(server);
        assertEquals(FrontGridViewImageTextActivity.class.getName(), home.getComponent().getClassName());
        Map<String, String> sent = StubServer.received("/api/updateCitizenProfile.htm").get(0).params;
        assertEquals("asha.sharma", sent.get("ssoId"));
        assertEquals("Asha", sent.get("fname"));
        assertEquals("270102", sent.get("policestation"));
        assertEquals("36", sent.get("AgeYear"));
        // the Aadhaar number shown masked and left as it was is sent whole, and not logged
        assertEquals("234567890123", sent.get("identificationno"));
        assertTrue(ShadowLog.getLogsForTag("ProfilePersonalAddressF").stream().noneMatch(log -> log.msg.contains("9829012345")));
        assertNotNull(sent.get("uploadedFile"));
        // the server now holds the profile: the login after the update found it complete
        assertEquals(2, StubServer.received("/api/ssoauth.htm").size());
        // The session keeps the signed-in id and the police station from the submitted address.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals("asha.sharma", session.getUserId());
        assertEquals("270102", session.getProfileFormData().getCurrentAddress().getPoliceStation());

        // signing in again: the photo sent is shown, so the details step goes on to the address
        ProfileActivity again = CitizenSignIn.openProfile(server);
        CitizenSignIn.waitForPhoto(server, again);
        again.findViewById(R.id.btn_next).performClick();
        server.waitFor(() -> again.findViewById(R.id.tv_police_station) != null);

        // submitting that kept photo again leaves it whole for the third sign-in
        again.findViewById(R.id.btn_next).performClick();
        // Waits through started for the screen the submit opens, before the saved photo file is
        // checked.
        CitizenSignIn.started(server, again);
        // The photo file must still hold bytes after being sent a second time.
        assertTrue(again.getFileStreamPath("profile_image.jpg").length() > 0);
        CitizenSignIn.waitForPhoto(server, CitizenSignIn.openProfile(server));
    }

    @Test
    public void turningTheDeviceOnTheAddressStepKeepsIt() throws Exception {
        ProfileActivity first = CitizenSignIn.openProfile(server);
        // Builds a second screen from the same intent and waits until the drop-down request has
        // been recorded twice and its progress view is hidden, so the details step is ready.
        ActivityController<ProfileActivity> turned = Robolectric.buildActivity(ProfileActivity.class, first.getIntent()).setup().visible();
        server.waitFor(() -> StubServer.received("/citizen/getDropDownList.htm").size() == 2
                && turned.get().findViewById(R.id.progress_group).getVisibility() == View.GONE);
        toAddressStep(turned.get());
        // recreate destroys and rebuilds the activity as a rotation does, and the address step
        // must still be on screen afterwards.
        turned.recreate();
        assertNotNull(turned.get().findViewById(R.id.tv_police_station));
    }

    @Test
    public void leavingTheAddressStepBeforeItsAnswersComeBackToTheDetails() throws Exception {
        ProfileActivity profile = CitizenSignIn.openProfile(server);
        toAddressStep(profile);
        // Goes back while the police-station request is still under way, so its answer arrives
        // after the address step is gone.
        profile.getOnBackPressedDispatcher().onBackPressed();
        server.waitFor(() -> !StubServer.received("/api/getpolicestationsByName.htm").isEmpty());
        idleAWhile();

        // This time the step waits until the station name is filled. Next then sends the update,
        // and back is pressed before the update's answer comes.
        toAddressStep(profile);
        server.waitFor(() -> "VAISHALI NAGAR".equals(((TextView) profile.findViewById(R.id.tv_police_station)).getText().toString()));
        profile.findViewById(R.id.btn_next).performClick();
        profile.getOnBackPressedDispatcher().onBackPressed();
        server.waitFor(() -> !StubServer.received("/api/updateCitizenProfile.htm").isEmpty());
        idleAWhile();
        // After both late answers, the details step is still shown.
        assertNotNull(profile.findViewById(R.id.til_first_name));
    }

    @Test
    public void idTypesComingAfterTheDetailsStepIsLeftOrForAProfileWithoutDetailsAreTakenQuietly() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("sso_login_response", new ProfileFormData());
        // the stand-in notes each request under this lock before it answers: held, the answer comes after the leave
        synchronized (StubServer.class) {
            // This first activity is fully torn down while the lock is held, so its drop-down
            // answers reach an activity that has already been left.
            Robolectric.buildActivity(ProfileActivity.class, intent).setup().pause().stop().destroy();
        }
        // A second activity with the same empty profile must take its own answers without failing
        // and hide its progress view.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        server.waitFor(() -> StubServer.received("/citizen/getDropDownList.htm").size() == 2);
        idleAWhile();
        assertEquals(View.GONE, profile.findViewById(R.id.progress_group).getVisibility());
    }
}
