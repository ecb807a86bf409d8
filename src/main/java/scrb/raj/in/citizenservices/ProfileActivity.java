/*
 * Hosts a two-step profile form in frame_container. onCreate reads the ProfileFormData extra and,
 * on a fresh start, shows the personal-details fragment built from it. showAddressForm then
 * replaces that fragment with the address fragment, passing the saved sign-on profile along with
 * the collected details, image path and ID JSON. Both steps are skipped when no profile data
 * arrived.
 */
package scrb.raj.in.citizenservices;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.fragments.ProfilePersonalAddressFragment;
import scrb.raj.in.citizenservices.fragments.ProfilePersonalDetailsFragment;
import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ProfileActivity extends BaseActivity {

    private ProfileFormData profileData;

    /**
     * Replaces the fragment without adding to the back stack, so Back from this step leaves the
     * activity.
     */
    private void showPersonalDetails() {

        if (profileData == null)
            return;

        String fragmentTag = ProfilePersonalDetailsFragment.class.getSimpleName();
        ProfilePersonalDetailsFragment personalDetailsFragment = ProfilePersonalDetailsFragment.newInstance(profileData);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, personalDetailsFragment, fragmentTag);
        transaction.commit();
    }

    /**
     * Added to the back stack, unlike the first step, so Back returns from the address form to the
     * personal details.
     */
    public void showAddressForm(ProfileFormData.PersonalDetails personalDetails, String profileImagePath, String nationalIdsJson) {

        if (profileData == null)
            return;

        String fragmentTag = ProfilePersonalAddressFragment.class.getSimpleName();
        SessionManager sessionManager = new SessionManager(ProfileActivity.this);
        ProfilePersonalAddressFragment addressFragment = ProfilePersonalAddressFragment.newInstance(sessionManager.getSsoProfile(), personalDetails, profileImagePath, nationalIdsJson);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, addressFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both steps need this extra; without it the container stays empty.
        if (getIntent().hasExtra("sso_login_response"))
            profileData = (ProfileFormData) getIntent().getSerializableExtra("sso_login_response");

        if (getIntent().hasExtra("sso_id")) {
            getIntent().getStringExtra("sso_id");
        }
        setContentView(R.layout.activity_profile);
        // A recreated activity gets back the step it showed from its saved state.
        if (savedInstanceState == null)
            showPersonalDetails();
    }
}
