/*
 * Signs a citizen in through two requests to the web service, then opens the dashboard. A login
 * attempt starts either from the login button via authenticateUser, which checks the network and
 * both fields, or from onCreate when the shared AppSession already holds a username and password.
 * Either way, requestSedition asks for a sedition value. onSeditionResponse stores that value in
 * the session and calls performLogin, which sends the credentials together with it. On status 200
 * the decoded login details go into session.loginDetails and the activity gives way to
 * DashboardActivity, with the single progressDialog shown and dismissed along the way.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPLoginConnect;
import scrb.raj.in.citizenservices.services_params.WSPReqSedition;
import scrb.raj.in.citizenservices.utils.ActivityHelper;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ComplaintLoginActivity extends AppCompatActivity {

    /**
     * Shared by both requests: requestSedition and performLogin each show it. Every callback path
     * dismisses it only while it is still showing, so a repeated dismiss does nothing.
     */
    public ProgressDialog progressDialog;
    private TextInputLayout usernameLayout;
    private AppCompatEditText usernameField;
    private TextInputLayout passwordLayout;
    private AppCompatEditText passwordField;

    Context context;
    /**
     * Singleton shared with other screens. This activity reads saved credentials from it, writes
     * username, password and sedition into it, and fills loginDetails, which the complaint form
     * later reads.
     */
    AppSession session = AppSession.getInstance();
    /**
     * Used in both directions: ENCODE turns each outgoing JSON payload into the seed string, and
     * DECODE turns the seed of a successful login reply back into JSON.
     */
    MCoCoRy cipher = new MCoCoRy();

    /**
     * Takes a View, so it fits a click handler. When offline it sends nothing and only shows a
     * long toast.
     */
    public void authenticateUser(View view) {

        // check network connection
        Boolean isInternetPresent = AppUtils.isNetworkAvailable(this);

        if(isInternetPresent)
        { // validate and request to authenticate user
            validateAndRequest();
        } else {
            // show toast about net issue
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        }
    }

    /**
     * Opens the forgot-password page in whatever app handles ACTION_VIEW, normally a browser, and
     * leaves the login screen underneath.
     */
    public void forgotPassword(View view)
    {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://portal.example/ForgotPassword.aspx")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_login);

        context = this;
        SessionManager sessionManager = new SessionManager(this);
        // Keeps the soft keyboard closed when the screen opens, so it does not cover the form
        // before the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Built once here because both requests show it. It is indeterminate since neither call
        // reports progress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));


        setupToolbar();
        // Must run before the auto-login block below, which writes into usernameField and
        // passwordField.
        bindFields();

        ActivityHelper activityHelper = new ActivityHelper(this);

        // for auto-login for saved data
        if(!session.username.isEmpty() && !session.password.isEmpty()) {

            // Auto-login: when the session already holds both credentials, they are shown in the
            // fields and the request chain starts at once. This path skips the network check and
            // the blank-field validation of authenticateUser. session.username and
            // session.password must be non-null here, because isEmpty is called on them.
            usernameField.setText(session.username);
            passwordField.setText(session.password);

            // requestSedition only queues an asynchronous call, so this catch covers just its
            // synchronous setup. Network errors come back through its failure callback instead.
            try {
                // call to authenticate user
                requestSedition();
            } catch (Exception e) {
                AppUtils.log("Exception " + e.getMessage());
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Applied on every start, so the animation style holds each time the activity comes back
        // into view.
        getWindow().getAttributes().windowAnimations = R.style.WindowAnimationTransition;
    }

    /**
     * Opens the portal's sign-up page in a browser; the Mode query value is passed through as it
     * stands.
     */
    public void signUpUser(View view) {

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://portal.example/SignUp.aspx?Mode=Q3JlYXRl")));
    }

    public void performLogin()
    {
        // Shown again here because onSeditionResponse dismissed it just before calling this
        // method.
        progressDialog.show();

        // save the username and password in session
        session.username = usernameField.getText().toString().trim();
        // Saved before the request is sent, so a later onCreate finds these values and logs in
        // automatically even if this attempt fails.
        session.password = passwordField.getText().toString().trim();

        String seed = "";

        try{
            // prepare JSON object of request params
            Map<String, String> postParams = new HashMap<>();

            // Trimmed, so "user " and "user" send the same name, matching the trimmed session copy
            // above.
            postParams.put("username", usernameField.getText().toString().trim());
            postParams.put("password", passwordField.getText().toString().trim());
            // Set by onSeditionResponse from the preceding mReqSedition reply. This method must
            // run after that reply, or it sends whatever sedition the session held before.
            postParams.put("sedition", session.sedition);
            postParams.put("m_service", "mGetCitizenLoginDetailsConnect");

            Gson gson = new Gson();
            String requestParams = gson.toJson(postParams);

            // get new SEED value
            seed = cipher.crypt(getApplicationContext(), requestParams, "ENCODE");
        }catch (Exception e){
            // If encoding throws, seed stays empty and the login request is still sent with it;
            // the server's reply or the failure callback then decides what the user sees.
            e.printStackTrace();
        }

        // create the Rest adapter
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        // put the encoded seed in a map
        Map<String, String> hashMap = new HashMap<>();
        // The whole credential payload travels only inside this encoded seed; the outer map holds
        // nothing else.
        hashMap.put("seed", seed);

        AppUtils.log("post params " + hashMap);

        JSONPostParams payloadParams = new JSONPostParams("LOGIN", hashMap);

        ApiCaller caller = restAdapter.create(ApiCaller.class);
        // Asynchronous: the call returns at once and the result arrives in success or failure.
        // Retrofit 1 runs these callbacks on the Android main thread, which lets them touch views
        // and start activities.
        caller.mGetCitizenLoginDetailsConnect(payloadParams, new Callback<WSPLoginConnect>() {

            @Override
            public void success(WSPLoginConnect wsplRetrieve, Response response) {
                AppUtils.log("RESULT status " + wsplRetrieve.getSTATUS_CODE());

                // toString lets this match a numeric or string status alike. Any other code, such
                // as 401, goes to the else branch and shows the server's MESSAGE.
                if(wsplRetrieve.getSTATUS_CODE().toString().equals("200")) {

                    AppUtils.log("RESULT VJ getting offices");
                    try {
                        Gson gson = new Gson();
                        // The reply's seed is decoded and parsed as another WSPLoginConnect. Its
                        // fields, such as USER_LOGIN_ID and AGE, later feed the complaint request.
                        String seed = cipher.crypt(getApplicationContext(), wsplRetrieve.seed, "DECODE");
                        session.loginDetails = gson.fromJson(seed, WSPLoginConnect.class);


                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Intent dashActivity = new Intent(ComplaintLoginActivity.this, DashboardActivity.class);
                        startActivity(dashActivity);
                        // finish removes the login screen, so Back from the dashboard does not
                        // return here.
                        finish();

                    } catch (Exception e) {
                        // A decode or parse failure leaves session.loginDetails unchanged, keeps
                        // the user on this screen and shows a generic message.
                        e.printStackTrace();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                    }

                } else {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    AppUtils.showToast(getApplicationContext(), wsplRetrieve.MESSAGE, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // Reached for network errors, non-2xx HTTP replies and unreadable bodies. The
                // dialog is dismissed so the form is usable again.
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    // Requesting sedition
    public void requestSedition()
    {
        // First of the two requests: it carries only the service name and no credentials. Its
        // reply supplies the sedition that performLogin sends.
        progressDialog.show();
        String seed = "";

        try{
            // prepare JSON object of request params
            Map<String, String> postParams = new HashMap<>();

            postParams.put("m_service", "mReqSedition");

            Gson gson = new Gson();
            String requestParams = gson.toJson(postParams);

            // get new SEED value
            seed = cipher.crypt(getApplicationContext(), requestParams, "ENCODE");

        }catch (Exception e){
            // As in performLogin, a failed encode leaves the seed empty and the call still
            // proceeds.
            e.printStackTrace();
        }

        // create the Rest adapter
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        // put the encoded seed in a map
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("seed", seed);

        AppUtils.log("post params " + hashMap);

        JSONPostParams payloadParams = new JSONPostParams("LOGIN", hashMap);

        ApiCaller caller = restAdapter.create(ApiCaller.class);
        caller.mReqSedition(payloadParams, new Callback<WSPReqSedition>() {
            @Override
            public void success(WSPReqSedition seditionResponse, Response response) {
                // Success handling is delegated, so the status check and the chaining into
                // performLogin live in one method.
                onSeditionResponse(seditionResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {

                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Each watcher clears its layout's error once the field holds any text; only
     * validateAndRequest sets these errors. A field holding only spaces clears the error here, yet
     * validateAndRequest trims it and flags it again.
     */
    public void bindFields()
    {
        usernameField = findViewById(R.id.et_username);
        usernameLayout = findViewById(R.id.til_username);
        usernameField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(usernameField.getText().length() > 0)
                {
                    usernameLayout.setError(null);
                    usernameLayout.setErrorEnabled(false);
                }
            }
        });

        passwordField = findViewById(R.id.et_password);
        passwordLayout = findViewById(R.id.til_password);
        passwordField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(passwordField.getText().length() > 0)
                {
                    passwordLayout.setError(null);
                    passwordLayout.setErrorEnabled(false);
                }
            }
        });

    }

    public void setupToolbar()
    {
        // The layout must contain a Toolbar with this id, which then stands in for the action bar.
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
    }

    // Validating and calling service to read basic details of citizen
    public void validateAndRequest()
    {
        // required validation usernameField or passwordField left blank
        if(usernameField.getText().toString().trim().equals(""))
        {
            // Only one error shows per attempt. The password is checked only after the username is
            // non-blank, and the request starts only when both are.
            usernameLayout.setError(getString(R.string.cannot_left_empty_msg));
        } else if(passwordField.getText().toString().trim().equals("")){
            passwordLayout.setError(getString(R.string.cannot_left_empty_msg));
        } else {
            try {
                // call to authenticate user
                requestSedition();
            } catch (Exception e) {
                AppUtils.log("Exception " + e.getMessage());
            }
        }
    }

    // Submits citizen login details
    public void onSeditionResponse(WSPReqSedition seditionResponse, Response response)
    {
        // Dismissed first because performLogin shows it again right after. On any status other
        // than 200 the user stays on the form and sees the server's MESSAGE.
        if(progressDialog !=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        AppUtils.log("RESULT status " + seditionResponse.getSTATUS_CODE());

        if(seditionResponse.getSTATUS_CODE().toString().equals("200")) {

            AppUtils.log("RESULT for seditionResponse");
            try {
                // Stored before performLogin runs, because performLogin reads session.sedition to
                // build its payload.
                session.sedition = seditionResponse.SEDITION;
                performLogin();
            } catch (Exception e) {
                e.printStackTrace();
                // Reached if performLogin throws during its synchronous setup; the toast then
                // shows the sedition reply's MESSAGE.
                AppUtils.showToast(getApplicationContext(), seditionResponse.MESSAGE, Toast.LENGTH_SHORT);
            }

        } else {
            AppUtils.showToast(getApplicationContext(), seditionResponse.MESSAGE, Toast.LENGTH_SHORT);
        }

    }
}
