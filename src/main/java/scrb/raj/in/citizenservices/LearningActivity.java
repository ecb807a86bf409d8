/*
 * Shows a list of learning videos, fetched from a web service, in a RecyclerView. onCreate wires
 * up the views and, when the network is available, calls loadLearningVideos. That method shows a
 * progress dialog, builds a Retrofit 1 client with 30-second timeouts and requests the list
 * asynchronously. The callback dismisses the dialog, then either sets a new LearningAdapter or
 * shows the empty image with a message. With no network, the empty image appears at once and
 * nothing is requested.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.okhttp.OkHttpClient;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.LearningResponse;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.utils.AppUtils;

public class LearningActivity extends BaseActivity {
    LearningAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ImageView emptyImage;
    public ProgressDialog progressDialog;
    /**
     * Held so the anonymous callback can hand the activity to the adapter.
     */
    LearningActivity activity;
    ImageView backButton;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);

        recyclerView = findViewById(R.id.recycler_learningVideo);
        backButton = findViewById(R.id.iv_back);
        emptyImage = findViewById(R.id.imgEmptyImage);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(LearningActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        progressDialog = new ProgressDialog(LearningActivity.this);
        progressDialog.setIndeterminate(true);

        activity = LearningActivity.this;

        // Without network only the empty image and a message appear; the progress message is set
        // only on the loading path.
        if (!AppUtils.isNetworkAvailable(this)) {
            emptyImage.setVisibility(View.VISIBLE);
            AppUtils.showMessage(LearningActivity.this, getString(R.string.check_net_connection));
        } else {
            progressDialog.setMessage(getString(R.string.please_wait_message));

            loadLearningVideos();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearningActivity.this.finish();
            }
        });

    }

    /**
     * Must run after onCreate has created progressDialog and found the views, because the callback
     * uses all of them.
     */
    public void loadLearningVideos() {
        progressDialog.show();
        OkHttpClient clientConfig = new OkHttpClient();
        clientConfig.setConnectTimeout(30, TimeUnit.SECONDS);
        clientConfig.setReadTimeout(30, TimeUnit.SECONDS);
        clientConfig.setWriteTimeout(30, TimeUnit.SECONDS);
        // FULL log level sends request and response headers and bodies to the Log callback below
        // at info level.
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://portal.example/citizen/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i(LearningActivity.class.getSimpleName(), message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setClient(new OkClient(clientConfig)).build();

        Callback<LearningResponse> responseCallback = new Callback<LearningResponse>() {
            @Override
            public void success(LearningResponse learningResponse, Response response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // A null status counts as an empty response. Otherwise the list is shown even when
                // it is empty, and its size toggles the empty image.
                if (learningResponse.getStatus() != null) {
                    adapter = new LearningAdapter(learningResponse.getResponseObject(),activity);
                    recyclerView.setAdapter(adapter);

                    if (learningResponse.getResponseObject().size() == 0) {
                        emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        emptyImage.setVisibility(View.GONE);

                    }
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                    showMessage(getString(R.string.empty_response));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                String errorMessage = error.getMessage();
                Log.d(LearningActivity.class.getSimpleName(), "failure: " + errorMessage);
                // With a null error message, the dialog is dismissed and the screen is otherwise
                // left unchanged. Otherwise the empty image shows, and exactly "404 Not Found" (in
                // any case) gets its own message.
                if (errorMessage != null) {
                    Log.i(LearningActivity.class.getSimpleName(), errorMessage);
                    emptyImage.setVisibility(View.VISIBLE);
                    if (errorMessage.equalsIgnoreCase("404 Not Found")) {
                        showMessage(getString(R.string.upload_data_error_message));
                    } else {
                        showMessage(getString(R.string.something_went_wrong_message));
                    }
                }
            }
        };
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);

        // Returns right after queuing the request; the callback runs later on the main thread.
        apiCaller.learningVideo("99", responseCallback);

    }
}
