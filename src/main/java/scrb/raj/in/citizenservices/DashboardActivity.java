/*
 * Shows a dashboard with entry points to complaint creation, complaint status search and FIR
 * detail, and fetches a state list each time the screen starts. loadStates serialises a parameter
 * map to JSON and encrypts it with cryptoHelper in "ENCODE" mode. It posts the result as a single
 * "seed" field through a Retrofit interface. When the response status is "200", the result is
 * stored on the AppSession singleton. progressDialog is shared between loadStates and its
 * callbacks. onCreate must build it before onStart calls loadStates, and the Android lifecycle
 * always runs onCreate first.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.citizen_general_service.FirInputs;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPStateConnect;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;

public class DashboardActivity extends BaseActivity {

    /**
     * This is the process-wide session object, so a state list stored here stays available after
     * this activity finishes.
     */
    AppSession session = AppSession.getInstance();
    /**
     * Created in onCreate, shown by loadStates and dismissed by whichever Retrofit callback runs.
     */
    public ProgressDialog progressDialog;
    MCoCoRy cryptoHelper = new MCoCoRy();

    /**
     * getSupportActionBar can return null when no action bar is attached, so the up-arrow setup is
     * skipped in that case.
     */
    private void setupActionBar() {
        // Setup the toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }
    }

    /**
     * The View parameter is unused. The method only checks connectivity before opening the status
     * screen, so an offline tap shows a toast and stays here.
     */
    public void ComplaintSearchStatus(View v) {

        AppUtils.log("search status");

        if (AppUtils.isNetworkAvailable(this)) {
            Intent complaint = new Intent(this, ComplaintStatusActivity.class);
            startActivity(complaint);
        } else {
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        }
    }

    public void CreateComplaint(View v) {


        AppUtils.log("create complaint");

        if (AppUtils.isNetworkAvailable(this)) {
            Intent complaint = new Intent(this, ComplaintSrcFirstActivity.class);
            startActivity(complaint);
        } else {
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        }

    }

    /**
     * Home here means going back, so the result depends on what sits beneath this activity in the
     * back stack.
     */
    public void GoToHome(View v) {
        onBackPressed();
    }

    /**
     * Unlike the two complaint actions, this opens FirInputs without any network check.
     */
    public void GoToViewFIRDetail(View v) {
        AppUtils.log("clicked GoToViewFIRDetail");
        Intent intent = new Intent(this, FirInputs.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_screen);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just attached the toolbar, so getSupportActionBar is non-null at
        // this point.
        getSupportActionBar().setTitle(R.string.title_activity_complaint);
        setTitle(R.string.title_activity_complaint);

        setupActionBar();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs every time the activity becomes visible, so the state list is fetched again
        // after each return to this screen.
        try {
            boolean isNetConnection = AppUtils.isNetworkAvailable(this);
            if (!isNetConnection) {
                AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
            } else {

                // fetch states from server
                loadStates();
            }
        } catch (Exception e) {
            // Any exception from the connectivity check or from loadStates is logged and
            // swallowed, so the screen stays open without a state list.
            AppUtils.log("Exception " + e.getMessage());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void loadStates() {

        // The dialog is shown before the request is built, so every path afterwards must end in
        // one of the callbacks, which dismiss it.
        progressDialog.show();


        // Connect and read timeouts of 60 seconds each bound how long the dialog can stay up
        // before failure() runs.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60L, TimeUnit.SECONDS);


        String seed;
        try {
            Map<String, String> stateParams = new HashMap<>();

            stateParams.put("state", "27");
            stateParams.put("m_service", "mStateConnect");

            // The common parameters are added before serialisation, so whatever AppUtils adds to
            // the map is encrypted along with "state" and "m_service".
            AppUtils.addCommonParams(this, stateParams);

            String jsonData = new Gson().toJson(stateParams);

            seed = cryptoHelper.crypt(getApplicationContext(), jsonData, "ENCODE");

        } catch (Exception e) {
            e.printStackTrace();
            seed = "";
        }

        // LogLevel.FULL sends request and response lines, headers and bodies to logcat under the
        // given tag.
        RestAdapter adapter = new RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint("https://police.rajasthan.gov.in/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {

                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        // The request only carries the encrypted parameters
        Map<String, String> postParam = new HashMap<>();
        postParam.put("seed", seed);
        AppUtils.log("post params " + postParam);

        // The encrypted map is wrapped in JSONPostParams with the label "LOGIN" to form the
        // request body passed to mStateConnect.
        JSONPostParams postParams = new JSONPostParams("LOGIN", postParam);
        AppUtils.log("state " + 27);

        // Call the API and get the response
        ApiCaller apiCaller = adapter.create(ApiCaller.class);
        // Retrofit 1 on Android delivers these callbacks on the main thread, so they can update
        // the dialog and show toasts directly.
        apiCaller.mStateConnect(postParams, new Callback<WSPStateConnect>() {

            @Override
            public void success(WSPStateConnect wspStateConnect, Response retrofitResponse) {
                try {

                    // The guarded dismiss keeps an exception on a dialog that is no longer showing
                    // from blocking the status handling below.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppUtils.log("RESULT status " + wspStateConnect.getSTATUS_CODE());

                // Success is decided by the text "200" in the body's status code, not by the HTTP
                // status. Any other value shows the not-available toast.
                if (wspStateConnect.getSTATUS_CODE().equals("200")) {

                    AppUtils.log("RESULT states list");

                    try {

                        // On success the whole response object replaces any state list stored on
                        // the session earlier.
                        session.stateConnect = wspStateConnect;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    AppUtils.showToast(getApplicationContext(), getString(R.string.state_list_not_avail), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP error, the user sees a generic server message, the error is
                // logged and the dialog is closed.
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
