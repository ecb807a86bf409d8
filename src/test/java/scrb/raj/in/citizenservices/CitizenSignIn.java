package scrb.raj.in.citizenservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;

import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * Signs a citizen in as a user does: the login chooser, the SSO login of a user of
 * stubs/data/sso_users.csv, then the profile with a photo and its address step's submit.
 */
public final class CitizenSignIn {

    /**
     * Other tests compare request fields such as RECORD_CREATED_BY and login_cd with this id. It
     * must stay a user of stubs/data/sso_users.csv.
     */
    public static final String SSO_ID = "asha.sharma";

    private CitizenSignIn() {
    }

    static Intent started(StubServerRule server, Activity activity) throws InterruptedException {
        // A lambda cannot assign a local, so the found intent is kept in a one-slot array.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The first non-null one is kept and
        // the wait stops.
        server.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Picasso takes its context from its content provider, which Robolectric does not create.
     */
    static void startPicasso() {
        // Without this, Picasso has no context and the profile photo never loads.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs the paused clock until Picasso has handed the picture to the profile's image view.
     */
    static void waitForPhoto(StubServerRule server, Activity profile) throws InterruptedException {
        server.waitFor(() -> {
            // Each poll moves the paused main-looper clock on by 100 ms, so delayed main-thread
            // work such as Picasso's delivery can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) profile.findViewById(R.id.iv_profile_picture)).getDrawable() != null;
        });
    }

    static ProfileActivity openProfile(StubServerRule server) throws Exception {
        return openProfile(server, SSO_ID, "Asha@2020");
    }

    /**
     * The chooser, then the SSO login of the user: the profile screen it opens, its id types loaded.
     */
    static ProfileActivity openProfile(StubServerRule server, String ssoId, String password) throws Exception {
        startPicasso();
        ChooseLoginTypeActivity chooser = Robolectric.buildActivity(ChooseLoginTypeActivity.class).setup().get();
        CurfewPassTest.click(chooser.findViewById(R.id.btn_sso_id));
        SsoLoginActivity login = Robolectric.buildActivity(SsoLoginActivity.class, started(server, chooser)).setup().get();
        type(login, R.id.et_sso_id, ssoId);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started(server, login)).setup().visible().get();
        // The profile counts as ready only once the dropdown request has been sent and the
        // progress group is hidden again.
        server.waitFor(() -> !StubServer.received("/citizen/getDropDownList.htm").isEmpty()
                && profile.findViewById(R.id.progress_group).getVisibility() == View.GONE);
        return profile;
    }

    /**
     * Picks a photo, gives the age and submits the address step as the profile filled it: the home
     * grid's intent that the submit starts.
     */
    static Intent submitProfile(StubServerRule server, ProfileActivity profile) throws Exception {
        profile.findViewById(R.id.iv_profile_picture).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivity();
        // The picker's result carries the picture as the "data" extra. An 8x8 bitmap is enough to
        // give the image view a drawable.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitForPhoto(server, profile);
        // The age is the one field the profile does not fill from the SSO user.
        type(profile, R.id.et_years, "36");
        profile.findViewById(R.id.btn_next).performClick();

        // the address step, filled from the profile; the police station's name comes from the server
        server.waitFor(() -> profile.findViewById(R.id.tv_police_station) != null
                && "VAISHALI NAGAR".equals(((TextView) profile.findViewById(R.id.tv_police_station)).getText().toString()));
        // This second Next submits the address step, which starts the home grid.
        profile.findViewById(R.id.btn_next).performClick();
        return started(server, profile);
    }

    /**
     * The whole sign-in; the home grid's intent.
     */
    public static Intent signIn(StubServerRule server) throws Exception {
        return submitProfile(server, openProfile(server));
    }
}
