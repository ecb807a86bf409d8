/*
 * The SSO id and password are checked locally and sent with ssoLogin through Retrofit's callback
 * form. A reply whose status is "true" and that carries a profile is handed to openProfile. That
 * step saves the profile in the session, converts it with toFormData, and opens ProfileActivity
 * with the form data, id and password as extras. The progress bar shown before the call is hidden
 * again in both callbacks.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.datainfosys.rajasthanpolice.publicapp.R;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.services.LoginApi;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.AppUtils;

/**
 * Citizen login with the SSO id and password (ssoauth.htm). On success the profile is kept in the
 * session and the profile form opens, filled from it.
 */
public class SsoLoginActivity extends BaseActivity {

    private EditText ssoIdEditText;
    private EditText passwordEditText;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso_login);
        setTitle(R.string.citizen_login_title);
        ssoIdEditText = findViewById(R.id.et_sso_id);
        passwordEditText = findViewById(R.id.et_password);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    /**
     * Validation stops at the first problem and shows one message, in this order: empty id, empty
     * password, no network. The id is trimmed but the password is sent exactly as typed, so
     * leading or trailing spaces count.
     */
    private void login() {
        final String ssoId = ssoIdEditText.getText().toString().trim();
        final String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(ssoId)) {
            showMessageRes(R.string.sso_empty_message);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessageRes(R.string.password_empty_message);
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.device_offline_message);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The request carries the password, so it is not logged
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example/api/")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // Retrofit 1 runs these callbacks on the main thread, so the progress bar and messages can
        // be touched directly in success and failure.
        restAdapter.create(LoginApi.class).ssoLogin(ssoId, password, new Callback<SsoLoginResponse>() {
            @Override
            public void success(SsoLoginResponse loginResponse, Response response) {
                progressBar.setVisibility(View.GONE);
                // Any status other than the exact string "true", or a reply with no profile
                // object, is reported as wrong login details rather than as an error.
                if (loginResponse != null && "true".equals(loginResponse.getStatus())
                        && loginResponse.getResponseObject() != null) {
                    openProfile(loginResponse.getResponseObject(), ssoId, password);
                } else {
                    showMessageRes(R.string.login_details_incorrect_message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or parsing failures end here with a generic message, kept apart from a
                // rejected login.
                progressBar.setVisibility(View.GONE);
                showMessageRes(R.string.something_went_wrong_message);
            }
        });
    }

    private void openProfile(SsoLoginResponse.SsoProfile profile, String ssoId, String password) {
        // The profile is written to the session together with the id before the profile screen is
        // started.
        AppUtils.saveSsoProfile(this, profile, ssoId);
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("sso_login_response", toFormData(profile));
        intent.putExtra("sso_id", ssoId);
        intent.putExtra("password", password);
        startActivity(intent);
        // Finishing after startActivity takes the login screen off the back stack, so Back from
        // the profile does not return here.
        finish();
    }

    /**
     * The personal details of the profile form, as the SSO profile gives them.
     */
    private static ProfileFormData toFormData(SsoLoginResponse.SsoProfile profile) {
        ProfileFormData.PersonalDetails details = new ProfileFormData.PersonalDetails();
        details.setFirstName(profile.getFirstName());
        details.setMiddleName(profile.getMiddleName());
        details.setLastName(profile.getLastName());
        details.setGender(profile.getGender());
        // The profile's UID number fills the Aadhaar field.
        details.setAadharNumber(profile.getUidNum());
        details.setMobileNumber(profile.getMobile1());
        // telephone2 is used as the city code and telephone as the number itself.
        details.setLandlineNumberCityCode(profile.getTelephone2());
        details.setLandlineNumber(profile.getTelephone());
        details.setEmailId(profile.getEmail());
        details.setDob(profile.getDob());
        SsoLoginResponse.SsoProfile.ComplaintComplainantBean complainant = profile.getComplaintComplainant();
        // The age fields are set only when the profile carries a complainant part; otherwise they
        // keep whatever a new PersonalDetails holds.
        if (complainant != null) {
            details.setAgeYear(complainant.getCommonPanelAgeYear());
            details.setAgeMonth(complainant.getCommonPanelAgeMonth());
        }
        details.setIdTypeList(profile.getIdType());
        ProfileFormData formData = new ProfileFormData();
        // The API token is placed on the form data itself, beside the personal details rather than
        // inside them.
        formData.setApiToken(profile.getApiToken());
        formData.setPersonalDetails(details);
        return formData;
    }
}
