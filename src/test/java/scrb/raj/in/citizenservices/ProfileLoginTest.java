package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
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
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.server.CitizenProfileService;
import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProfileLoginTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Robolectric creates no content provider by itself; Picasso takes its context from this one.
     */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        server.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View root, int tilId) {
        return ((TextInputLayout) root.findViewById(tilId)).getEditText().getText().toString();
    }

    /**
     * The chooser, then the SSO login with a listed user: the profile screen it opens.
     */
    private ProfileActivity loginToProfile() throws InterruptedException {
        ChooseLoginTypeActivity chooser = Robolectric.buildActivity(ChooseLoginTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btn_sso_id).performClick();
        SsoLoginActivity login = Robolectric.buildActivity(SsoLoginActivity.class, started(chooser)).setup().get();
        type(login, R.id.et_sso_id, "asha.sharma");
        type(login, R.id.et_password, "Asha@2020");
        login.findViewById(R.id.btn_login).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started(login)).setup().visible().get();
        waitForIdTypes(profile);
        return profile;
    }

    private void waitForIdTypes(ProfileActivity profile) throws InterruptedException {
        server.waitFor(() -> !StubServer.received("/citizen/getDropDownList.htm").isEmpty()
                && profile.findViewById(R.id.progress_group).getVisibility() == View.GONE);
    }

    private DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        DialogFragment[] dialog = new DialogFragment[1];
        server.waitFor(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null);
        return dialog[0];
    }

    @Test
    public void ssoLoginOpensTheProfileFilledWithTheUsersDetails() throws Exception {
        ProfileActivity profile = loginToProfile();
        assertEquals("Asha", text(profile.getWindow().getDecorView(), R.id.til_first_name));
        assertEquals("Sharma", text(profile.getWindow().getDecorView(), R.id.til_last_name));
        assertEquals("9829012345", text(profile.getWindow().getDecorView(), R.id.til_mobile_number));
        assertEquals("********0123", text(profile.getWindow().getDecorView(), R.id.til_aadhar_number));
        assertEquals("Female", ((TextView) profile.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("asha.sharma", StubServer.received("/api/ssoauth.htm").get(0).params.get("username"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() throws Exception {
        SsoLoginActivity login = Robolectric.buildActivity(SsoLoginActivity.class).setup().get();
        type(login, R.id.et_sso_id, "asha.sharma");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.login_details_incorrect_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aadharLoginWithTheOtpTheServerSentOpensTheProfile() throws Exception {
        ChooseLoginTypeActivity chooser = Robolectric.buildActivity(ChooseLoginTypeActivity.class).setup().get();
        chooser.findViewById(R.id.btn_aadhar_number).performClick();
        AadharLoginActivity login = Robolectric.buildActivity(AadharLoginActivity.class, started(chooser)).setup().get();
        type(login, R.id.et_aadhar_number, "345678901234");
        login.findViewById(R.id.btn_send_otp).performClick();
        server.waitFor(() -> login.findViewById(R.id.btn_verify_otp).getVisibility() == View.VISIBLE);

        type(login, R.id.et_otp, "000000".equals(CitizenProfileService.lastMessageTo("345678901234")) ? "111111" : "000000");
        login.findViewById(R.id.btn_verify_otp).performClick();
        server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.otp_invalid_message), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_otp, CitizenProfileService.lastMessageTo("345678901234"));
        login.findViewById(R.id.btn_verify_otp).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started(login)).setup().get();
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
        assertNull(CitizenProfileService.lastMessageTo("999999999999"));
    }

    @Test
    public void anAddedNationalIdShowsInTheSavedList() throws Exception {
        ProfileActivity profile = loginToProfile();
        profile.findViewById(R.id.tv_add_new_id).performClick();
        View dialog = dialog(profile, "dialog").getView();
        Spinner types = dialog.findViewById(R.id.sp_id_type);
        types.setSelection(1);
        assertEquals("PAN CARD", types.getSelectedItem());
        ((EditText) dialog.findViewById(R.id.et_id_number)).setText("ABCDE1234F");
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        server.waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("dialog") == null);

        RecyclerView saved = profile.findViewById(R.id.rv_saved_ids);
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 1000);
        assertEquals(1, saved.getAdapter().getItemCount());
        View row = saved.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PAN CARD", ((TextView) row.findViewById(R.id.tv_id_name)).getText().toString());
        assertEquals("ABCDE1234F", ((TextView) row.findViewById(R.id.tv_id_number)).getText().toString());
    }

    @Test
    public void theMobileOtpFlowFillsTheMobileNumber() throws Exception {
        ProfileActivity profile = loginToProfile();
        profile.findViewById(R.id.tv_mobile_verify).performClick();
        View numberDialog = dialog(profile, "enter_mobile_dialog").getView();
        ((EditText) numberDialog.findViewById(R.id.et_dialog_input)).setText("9876543210");
        numberDialog.findViewById(R.id.btn_dialog_ok).performClick();

        View otpDialog = dialog(profile, "mobile_otp_verify").getView();
        String otp = CitizenProfileService.lastMessageTo("9876543210");
        ((EditText) otpDialog.findViewById(R.id.et_dialog_input)).setText(otp);
        otpDialog.findViewById(R.id.btn_dialog_ok).performClick();
        server.waitFor(() -> "9876543210".equals(text(profile.getWindow().getDecorView(), R.id.til_mobile_number)));
        assertEquals(otp, StubServer.received("/citizen/mobileverify.htm").get(0).params.get("mobileOtp"));
    }

    @Test
    public void theDetailsStepWithNoPhotoAsksForOne() throws Exception {
        ProfileActivity profile = loginToProfile();
        profile.findViewById(R.id.btn_next).performClick();
        assertEquals(profile.getString(R.string.please_select_profile_image),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotNull(profile.findViewById(R.id.til_first_name));
    }

    @Test
    public void theAddressStepSubmitsTheProfileAndLandsOnTheHomeGrid() throws Exception {
        ProfileActivity profile = loginToProfile();
        profile.findViewById(R.id.iv_profile_picture).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Picasso hands the picture over in batches after a delay of the (paused) clock
        server.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) profile.findViewById(R.id.iv_profile_picture)).getDrawable() != null;
        });
        type(profile, R.id.et_years, "36");
        profile.findViewById(R.id.btn_next).performClick();

        // the address step, filled from the profile; the police station's name comes from the server
        server.waitFor(() -> profile.findViewById(R.id.tv_police_station) != null
                && "VAISHALI NAGAR".equals(((TextView) profile.findViewById(R.id.tv_police_station)).getText().toString()));
        assertEquals("Jaipur", ((TextView) profile.findViewById(R.id.tv_district)).getText().toString());
        profile.findViewById(R.id.btn_next).performClick();

        Intent home = started(profile);
        assertEquals(FrontGridViewImageTextActivity.class.getName(), home.getComponent().getClassName());
        Map<String, String> sent = StubServer.received("/api/updateCitizenProfile.htm").get(0).params;
        assertEquals("asha.sharma", sent.get("ssoId"));
        assertEquals("Asha", sent.get("fname"));
        assertEquals("270102", sent.get("policestation"));
        assertEquals("36", sent.get("AgeYear"));
        assertNotNull(sent.get("uploadedFile"));
        // the server now holds the profile: the login after the update found it complete
        assertEquals(2, StubServer.received("/api/ssoauth.htm").size());
        assertEquals("asha.sharma", new scrb.raj.in.citizenservices.utils.SessionManager(profile).getSsoId());
    }
}
