/*
 * Shows the signed-in user's complaints in a list and lets the user filter it by registration
 * number. onCreate reads the user id from SessionManager, sets up the RecyclerView and search box,
 * and, when a network is present, creates the progress dialog and calls fetchComplaints. The
 * success callback keeps the returned list in a field, and each change to the search text filters
 * that field and swaps in a new ComplaintAdapter. The back icon just finishes the activity.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.ComplaintResponse;
import scrb.raj.in.citizenservices.json.objects.ComplaintResponse.ResponseObject;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ComplaintStatusActivity extends BaseActivity implements
        SearchView.OnQueryTextListener {

    ImageView backButton;
    TextView recordTitle;
    RecyclerView lstCompainStatus;
    ComplaintStatusActivity activity;
    LinearLayoutManager mLayoutManager;
    String userId;
    SearchView searchView;
    ComplaintAdapter complaintAdapter;
    public ProgressDialog progressDialog;
    /**
     * Stays null until a successful response, so searching before then gives an empty result.
     */
    ArrayList<ResponseObject> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_status);
        activity = this;

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recordTitle = findViewById(R.id.txtRecordTitle);
        SessionManager session = new SessionManager(this);
        // The stored user id is the second argument of the complaint request in fetchComplaints.
        userId = session.getUserId();

        lstCompainStatus = findViewById(R.id.recycler_Complaint_status);
        searchView = findViewById(R.id.searchView);
        lstCompainStatus.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        lstCompainStatus.setLayoutManager(mLayoutManager);

        searchView.setOnQueryTextListener(this);

        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(this, getString(R.string.check_net_connection));
        } else {
            // The dialog is created only on this branch, and fetchComplaints shows it without a
            // null check, so fetchComplaints must run only after this.
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.please_wait_message));
            fetchComplaints();
        }

    }

    /**
     * A null list gives an empty result, an empty query the full list. Matching is a
     * case-insensitive substring test on the registration number.
     */
    private static List<ResponseObject> filterComplaints(List<ResponseObject> responseObjects, String searchQuery) {
        List<ResponseObject> filterResponseObjects = new ArrayList<ResponseObject>();
        if (searchQuery != null && responseObjects != null) {
            // The query and each registration number are both lowercased with the default locale,
            // so "ab" matches "AB12".
            searchQuery = searchQuery.toLowerCase();
            for (ResponseObject responseObject : responseObjects) {
// filter by complaint registration number
                if (responseObject.getComplRegNum().toLowerCase().contains(searchQuery)) {
                    filterResponseObjects.add(responseObject);
                }
            }
        }
        return filterResponseObjects;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already runs
        // on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<ResponseObject> filterResponseObjects = filterComplaints(list, newText);

        // With no matches the list is emptied and the title changes.
        // Clearing the search box shows the full list again.
        complaintAdapter = new ComplaintAdapter(filterResponseObjects, activity);
        lstCompainStatus.setAdapter(complaintAdapter);
        if (filterResponseObjects.size() == 0) {
            recordTitle.setText(getString(R.string.no_record_found));
        } else {
            complaintAdapter.notifyDataSetChanged();
            recordTitle.setText(getString(R.string.your_complaints));
        }
        return true;
    }

    public void fetchComplaints() {
        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        // Connect, read and write each wait at most 30 seconds.
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        client.setCache(null);

        // With the log level set to NONE, the log callback below receives nothing.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://police.rajasthan.gov.in/citizen/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("ComplaintStatusActivity", s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(client))
                .build();

        ApiCaller apiService = restAdapter.create(ApiCaller.class);


        Callback<ComplaintResponse> callback = new Callback<ComplaintResponse>() {
            @Override
            public void success(ComplaintResponse responseApp, Response response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any non-null status counts as success, whatever its value; the response list is
                // cast to ArrayList and kept for later filtering.
                if (responseApp.getStatus() != null) {
                    list = (ArrayList<ResponseObject>) responseApp.getResponseObject();
                    complaintAdapter = new ComplaintAdapter(list, activity);
                    lstCompainStatus.setAdapter(complaintAdapter);
                    // An empty list hides the search box, because there is nothing to filter.
                    if (list.size() == 0) {
                        searchView.setVisibility(View.GONE);
                        recordTitle.setText(getString(R.string.no_record_found));
                    } else {
                        searchView.setVisibility(View.VISIBLE);
                        recordTitle.setText(getString(R.string.your_complaints));
                    }
                } else {
                    showMessage(getString(R.string.empty_response));

                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("this is a error  " + error);
                String message = error.getMessage();
                Log.d("ComplaintStatusActivity", "failure: " + message);
                // A null message shows the general error.
                if (message == null) {
                    showMessage(getString(R.string.something_went_wrong_message));
                } else {
                    Log.i("ComplaintStatusActivity", message);
                    // Only a message equal to "404 Not Found", ignoring case, shows the upload
                    // error; any other text gets the general message.
                    if (message.equalsIgnoreCase("404 Not Found")) {
                        showMessage(getString(R.string.upload_data_error_message));
                    } else {
                        showMessage(getString(R.string.something_went_wrong_message));
                    }
                }
            }
        };

        // A fixed value passed as the first argument of the complaint request, together with the
        // user id.
        String str_language = "6";

        apiService.complaint(str_language, userId, callback);
    }
}
