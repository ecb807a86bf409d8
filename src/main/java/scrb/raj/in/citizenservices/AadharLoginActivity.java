/*
 * Runs a two-step login. sendOtp checks the typed number on the device and asks the server for an
 * OTP. When the reply has status 1, it keeps the number and transaction id and reveals the OTP
 * input and verify button. verifyOtp sends that kept number and transaction id back with the typed
 * OTP. A verified status of 1 leads to openProfile, which stores a session profile and hands off
 * to ProfileActivity. The fields aadharNumber and transactionId are the state the steps share, so
 * verification relies on an earlier successful send.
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
import scrb.raj.in.citizenservices.services_params.AadharOtpResponse;
import scrb.raj.in.citizenservices.services_params.AadharVerifyOtpResponse;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.AppUtils;

/**
 * Citizen login with the Aadhaar number: an OTP is sent (aadharotp.htm) and checked by the server
 * (vaadharotp.htm) against its transaction; then the profile form opens with the number.
 */
public class AadharLoginActivity extends BaseActivity {

    private EditText aadharEditText;
    private EditText otpEditText;
    private View progressBar;
    /**
     * Set only after a successful OTP request, so later edits to the number field are not sent
     * with verification; verifyOtp and openProfile both use this copy.
     */
    private String aadharNumber;
    /**
     * Transaction id from the OTP reply; verification must send it back together with the OTP.
     */
    private String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar_login);
        setTitle(R.string.citizen_login_title);
        aadharEditText = findViewById(R.id.et_aadhar_number);
        otpEditText = findViewById(R.id.et_otp);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.btn_send_otp).setOnClickListener(v -> sendOtp());
        findViewById(R.id.btn_verify_otp).setOnClickListener(v -> verifyOtp());
    }

    /**
     * Builds a fresh Retrofit adapter on each call, with Retrofit's own request logging turned
     * off.
     */
    private LoginApi loginApi() {
        return new RestAdapter.Builder()
                .setEndpoint("https://portal.example/api/")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(LoginApi.class);
    }

    private void sendOtp() {
        final String number = aadharEditText.getText().toString().trim();
        // Accepts exactly 12 digits after trimming: " 123456789012 " passes, while "1234 5678
        // 9012" has 14 characters and fails the length test.
        if (number.length() != 12 || !TextUtils.isDigitsOnly(number)) {
            showMessageRes(R.string.aadhar_number_invalid_message);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        loginApi().aadharSendOtp(number, new Callback<AadharOtpResponse>() {
            // Retrofit 1 delivers this callback on the Android main thread, so views are changed
            // directly.
            @Override
            public void success(AadharOtpResponse otpResponse, Response response) {
                progressBar.setVisibility(View.GONE);
                AadharOtpResponse.AuthresponseBean auth = otpResponse == null ? null : otpResponse.getAuthresponse();
                // Success needs a non-null reply, a status of exactly 1 and an auth block; any
                // other status, a null body or a missing auth block is reported as a failed send.
                if (auth != null && auth.getStatus() == 1 && auth.getAuth() != null) {
                    aadharNumber = number;
                    transactionId = auth.getAuth().getTxn();
                    // Only now does the OTP step appear; a second successful send replaces both
                    // the stored number and the transaction id.
                    findViewById(R.id.til_otp).setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_verify_otp).setVisibility(View.VISIBLE);
                } else {
                    showMessageRes(R.string.aadhar_otp_failed_message);
                }
            }

            // Network and HTTP errors arrive here; every path in both callbacks hides the progress
            // bar so it does not stay visible.
            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
                showMessageRes(R.string.something_went_wrong_message);
            }
        });
    }

    private void verifyOtp() {
        String otp = otpEditText.getText().toString().trim();
        // Only emptiness is checked here; the OTP's length and format are left to the server.
        if (TextUtils.isEmpty(otp)) {
            showMessageRes(R.string.otp_empty_message);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Sends the number and transaction stored by the last successful sendOtp, not whatever the
        // number field holds now.
        loginApi().aadharOtpVerify(aadharNumber, transactionId, otp, new Callback<AadharVerifyOtpResponse>() {
            @Override
            public void success(AadharVerifyOtpResponse verifyResponse, Response response) {
                progressBar.setVisibility(View.GONE);
                AadharVerifyOtpResponse.AuthresponseBean auth =
                        verifyResponse == null ? null : verifyResponse.getAuthresponse();
                // Only status 1 counts as verified; a null reply, a missing auth block or any
                // other status shows the invalid OTP message and leaves the user here to retry.
                if (auth != null && auth.getStatus() == 1) {
                    openProfile();
                } else {
                    showMessageRes(R.string.otp_invalid_message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
                showMessageRes(R.string.something_went_wrong_message);
            }
        });
    }

    /**
     * The Aadhaar login gives no SSO profile: the session keeps one holding the number.
     */
    private void openProfile() {
        SsoLoginResponse.SsoProfile profile = new SsoLoginResponse.SsoProfile();
        profile.setUidNum(aadharNumber);
        // The number is passed to the session store twice, inside the profile as uidNum and as the
        // separate third argument.
        AppUtils.saveSsoProfile(this, profile, aadharNumber);
        ProfileFormData.PersonalDetails details = new ProfileFormData.PersonalDetails();
        details.setAadharNumber(aadharNumber);
        ProfileFormData formData = new ProfileFormData();
        formData.setPersonalDetails(details);
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("sso_login_response", formData);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the profile does not
        // return to the OTP step.
        finish();
    }
}
