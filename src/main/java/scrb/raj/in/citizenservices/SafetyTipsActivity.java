/*
 * Loads safety tips for the app's language and shows them in an expandable list, switching to an
 * empty-state layout when there is nothing to show. onCreate checks the connection and calls
 * loadSafetyTips. Its Retrofit callback either fills a SafetyTipsAdapter or reveals the empty
 * layout. The progress dialog opened for the request is closed by the callback, or by onDestroy if
 * the activity goes first.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.SafetyTips;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.utils.AppUtils;

public class SafetyTipsActivity extends BaseActivity {
    /**
     * This activity, kept so the anonymous callback can pass it to the adapter constructor.
     */
    SafetyTipsActivity activity;
    ExpandableListView tipsList;
    SafetyTipsAdapter tipsAdapter;
    public ProgressDialog progressDialog;
    RelativeLayout emptyLayout;
    ImageView backBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_tips);
        activity = this;
        // Indeterminate and left cancelable; its message is set only when a request will be made.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        tipsList = findViewById(R.id.lvExp);
        backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new
                                           View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   finish();
                                               }
                                           });
        emptyLayout = findViewById(R.id.relative_empty);
        if (AppUtils.isNetworkAvailable(this)) {
            progressDialog.setMessage(getString(R.string.please_wait_message));
            loadSafetyTips();
        } else {
            // When offline, only an alert is shown: the empty layout is hidden and no request is
            // made.
            AppUtils.showAlert(this, getString(R.string.check_net_connection));
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses a dialog that is still showing when the activity is destroyed, since Android
     * reports a leaked window otherwise.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Requests the tips with 30-second connect, read and write timeouts, sending the lang_Cd
     * string resource as the language code.
     */
    public void loadSafetyTips() {
        progressDialog.show();
        final OkHttpClient clientConfig = new OkHttpClient();
        clientConfig.setConnectTimeout(30L,TimeUnit.SECONDS);
        clientConfig.setReadTimeout(30L,TimeUnit.SECONDS);
        clientConfig.setWriteTimeout(30L,TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://police.rajasthan.gov.in/citizen/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("SafetyTipsActivity", message);
                    }
                }).setLogLevel(RestAdapter.LogLevel.FULL)
                .setClient(new OkClient(clientConfig))
                .build();

        Callback<SafetyTips> indexCallBack = new Callback<SafetyTips>() {
            @Override
            public void success(SafetyTips indexResponse, Response response) {
                System.out.println("this is a response  " + indexResponse);

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A non-null status marks a usable reply; an empty list then shows the empty
                // layout, and a non-empty one gets a new adapter.
                if (indexResponse.getStatus() != null) {

                    List<SafetyTips.SafetyTipsResponseObject> safetyTips = indexResponse.getResponseObject();
                    if (safetyTips.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        tipsAdapter = new SafetyTipsAdapter(activity, safetyTips);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    tipsList.setAdapter(tipsAdapter);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    showMessage(getString(R.string.empty_response));
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Skipped once the activity is finishing or destroyed, so no view or dialog of a
                // closed screen is touched.
                if (!isFinishing() && !isDestroyed()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    String msg = error.getMessage();
                    Log.d("SafetyTipsActivity", "failure: " + msg);

                    // A 404 message gets the upload-data error text and any other message gets the
                    // generic one; a null message shows nothing.
                    if (msg != null) {
                        Log.i("SafetyTipsActivity", msg);
                        if (msg.equalsIgnoreCase("404 Not Found")) {
                            showMessage(getString(R.string.upload_data_error_message));
                        } else {
                            showMessage(getString(R.string.something_went_wrong_message));
                        }
                    }
                }
            }
        };


        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.safetytip(getString(R.string.lang_Cd), indexCallBack);
    }
}
