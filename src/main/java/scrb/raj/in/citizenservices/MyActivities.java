/*
 * Lists the signed-in user's activities, fetched from a web service, in a RecyclerView with
 * spacing taken from a dimension resource. onCreate sets up the list and, when the network is
 * available, calls loadActivities. That method shows a progress dialog, builds a Retrofit 1 client
 * with 30-second timeouts and requests the activities for the user id stored in SessionManager.
 * The callback dismisses the dialog and sets an adapter only for a non-empty list. A missing
 * status or a request failure shows a message instead.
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.MyActivitiesResponse;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SpacingItemDecoration;

public class MyActivities extends BaseActivity {
    MyActivitiesAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    public ProgressDialog progressDialog;
    /**
     * Held so the anonymous callback can pass the activity to the adapter.
     */
    MyActivities activity;
    ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activities);

        activity = this;

        recyclerView = findViewById(R.id.recycler_myActivities);
        backButton = findViewById(R.id.iv_back);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(MyActivities.this);
        recyclerView.setLayoutManager(layoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.val_8dp);
        // Spacing uses the dimension converted to whole pixels by getDimensionPixelSize, which
        // rounds and never gives zero for a non-zero size.
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, spacingInPixels));

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);

        // Without network only a message appears and the list stays empty; the progress message is
        // set only on the loading path.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(MyActivities.this, getString(R.string.check_net_connection));
        } else {
            progressDialog.setMessage(getString(R.string.please_wait_message));
            loadActivities();
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivities.this.finish();
            }
        });

    }

    /**
     * Depends on onCreate having created progressDialog and the list, because the callback
     * dismisses the one and fills the other.
     */
    public void loadActivities() {
        progressDialog.show();
        OkHttpClient clientConfig = new OkHttpClient();
        clientConfig.setConnectTimeout(30, TimeUnit.SECONDS);
        clientConfig.setReadTimeout(30, TimeUnit.SECONDS);
        clientConfig.setWriteTimeout(30, TimeUnit.SECONDS);
        // With log level NONE the Log callback receives nothing; it only takes effect if the level
        // is raised.
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example/citizen/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i(MyActivities.class.getSimpleName(), message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(clientConfig)).build();

        Callback<MyActivitiesResponse> responseCallback = new Callback<MyActivitiesResponse>() {
            @Override
            public void success(MyActivitiesResponse myActivitiesResponse, Response response) {
            	System.out.println("this is a response  "+myActivitiesResponse);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (myActivitiesResponse.getStatus() != null) {
                    List<MyActivitiesResponse.MyActivitiesResponseObject> myActivitiesResponseObjects = myActivitiesResponse.getResponseObject();

                    // An empty list creates no adapter, so setAdapter gets the earlier adapter,
                    // which is null on the first load, and the list shows nothing.
                    if (myActivitiesResponseObjects.size() > 0) {
                        adapter = new MyActivitiesAdapter(myActivitiesResponseObjects, activity);
                    }
                    recyclerView.setAdapter(adapter);
                } else {

                    showMessage(getString(R.string.empty_response));
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("this is a error  "+ error);
                String errorMessage = error.getMessage();
                Log.d(MyActivities.class.getSimpleName(), "failure: " + errorMessage);
                // With a null error message, only the dialog is dismissed. Otherwise exactly "404
                // Not Found" (in any case) picks its own message, and anything else gets the
                // generic one.
                if (errorMessage != null) {
                    Log.i(MyActivities.class.getSimpleName(), errorMessage);

                    if (errorMessage.equalsIgnoreCase("404 Not Found")) {
                        showMessage(getString(R.string.upload_data_error_message));
                    } else {
                        showMessage(getString(R.string.something_went_wrong_message));
                    }
                }
            }
        };
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        // The user id is read from the saved session at call time and sent along with the request.
        SessionManager session = new SessionManager(MyActivities.this);
        String userId = session.getUserId();

        apiCaller.myAcivities("99",userId,responseCallback);

    }
}
