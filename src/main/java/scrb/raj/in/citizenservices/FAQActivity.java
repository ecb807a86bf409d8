/*
 * Shows a list of FAQs in a RecyclerView. When online it loads them from a web service, and
 * otherwise it falls back to a locally cached copy. In onCreate, connectivity picks the path:
 * offline shows the cache plus an alert, and online calls loadFaqs. On success, loadFaqs saves the
 * list through SessionManager before displaying it, so a later offline visit has data. On failure,
 * it shows the cache and then an error message. Both paths replace the adapter with a new
 * FaqAdapter built over an ArrayList.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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

import scrb.raj.in.citizenservices.json.objects.FaQList;
import scrb.raj.in.citizenservices.json.objects.FaqResponseObject;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class FAQActivity extends BaseActivity {
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Serves as the FAQ cache. It is written on every successful load and read when offline or
     * when the request fails.
     */
    SessionManager faqCache;
    FaqAdapter adapter;
    /**
     * This holds this activity so the anonymous callback can pass it to FaqAdapter without
     * qualifying this.
     */
    FAQActivity activity;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        activity = this;

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);

        recyclerView = findViewById(R.id.faqListview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The cache is created before the connectivity branch because both branches read it.
        faqCache = new SessionManager(activity);

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When offline, cached entries are shown before the alert, so any saved list is visible
        // behind it.
        if (!AppUtils.isNetworkAvailable(activity)) {

            showCachedFaqs();
            AppUtils.showAlert(activity, getString(R.string.check_net_connection));
        } else {

            // The wait message is set only on the online path, the one path that shows the dialog.
            progressDialog.setMessage(getString(R.string.please_wait_message));
            loadFaqs();

        }
    }

    public void loadFaqs() {

        progressDialog.show();

        // Connect, read and write each get 30 seconds, after which failure() runs and the cached
        // list is shown.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://police.rajasthan.gov.in/citizen/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("FAQActivity", s);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setClient(new OkClient(client))
                .build();

        // The callback is declared with the raw Callback type, which lets it be passed to getFaq
        // without a generic check.
        Callback callback = new Callback<FaQList>() {
            @Override
            public void success(FaQList faQList, Response response) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A non-null status counts as success whatever its value, and a null status shows
                // the empty-response message instead.
                if (faQList.getStatus() != null) {

                    // FaqAdapter takes an ArrayList, so the response list is cast to ArrayList
                    // both here and when building the adapter.
                    List<FaqResponseObject> list = (ArrayList<FaqResponseObject>) faQList.getResponseObject();
                    // The fresh list is saved before display, replacing the previous cache.
                    faqCache.saveFaqList(faQList.getResponseObject());
                    adapter = new FaqAdapter((ArrayList<FaqResponseObject>) list, activity);
                    recyclerView.setAdapter(adapter);

                } else {
                    showMessage(getString(R.string.empty_response));
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Cached entries are shown first, so the error message below appears over any list
                // saved on an earlier successful load.
                showCachedFaqs();

                System.out.println("this is a error  " + error);

                String errorMessage = error.getMessage();
                Log.d("FAQActivity", "failure: " + errorMessage);
                if (errorMessage != null) {
                    Log.i("FAQActivity", errorMessage);
                    // Only a message equal to "404 Not Found", ignoring case, gets the upload
                    // error text. Any other non-null message gets the generic one, and a null
                    // message shows nothing.
                    if (errorMessage.equalsIgnoreCase("404 Not Found")) {
                        showMessage(getString(R.string.upload_data_error_message));
                    } else {
                        showMessage(getString(R.string.something_went_wrong_message));
                    }
                }
            }
        };

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        // The language code comes from a string resource, so the device locale's resource set
        // decides which language is requested.
        apiCaller.getFaq(getString(R.string.lang_Cd), callback);
    }

    public void showCachedFaqs() {
        // The cached value is cast to ArrayList because FaqAdapter requires one.
        List<FaqResponseObject> list = (ArrayList<FaqResponseObject>) faqCache.getFaqList();

        // With no cached entries, the method returns and leaves whatever adapter the RecyclerView
        // already has.
        if (list == null || list.size() == 0) {
            return;
        }

        // The same list just read is saved back, so the cache content stays the same.
        faqCache.saveFaqList(list);
        adapter = new FaqAdapter((ArrayList<FaqResponseObject>) list, activity);
        recyclerView.setAdapter(adapter);
    }
}
