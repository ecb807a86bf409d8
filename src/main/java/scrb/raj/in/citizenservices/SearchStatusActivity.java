/*
 * Lets a logged-in user look up the status of a filed service request. Two spinners, one for
 * service type and one for year, are rebuilt on every start, and their listeners copy the chosen
 * ids into selectedServiceType and selectedYear. The search button runs onSearchClicked, which
 * validates the inputs and then calls searchRecordStatus. That method merges the form values with
 * session and common parameters and encrypts the JSON through webServiceCipher. It posts the
 * result as a single seed value with Retrofit and writes either the record status or the server
 * message into the result panel.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.KeyValueObject;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPSearchRecordConnect;
import scrb.raj.in.citizenservices.utils.ActivityHelper2;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;

public class SearchStatusActivity extends AppCompatActivity
{

    /**
     * Singleton session whose loginDetails supplies the login id and applicant number sent with
     * every search, so it must be filled before this screen searches.
     */
    AppSession session = AppSession.getInstance();

    private AppCompatEditText nameEditText;
    private TextInputLayout nameInputLayout;

    private AppCompatEditText complaintNoEditText;
    private TextInputLayout complaintNoInputLayout;

    private ArrayAdapter<KeyValueObject> yearAdapter;
    private Spinner yearSpinner;

    private LinearLayout resultLayout;
    private TextView recordStatusText;

    /**
     * Ids of the current spinner choices, set only by the spinner listeners; they stay null until
     * a selection event has fired.
     */
    String selectedYear;
    String selectedServiceType;

    private ArrayAdapter<KeyValueObject> serviceAdapter;
    private Spinner serviceSpinner;

    /**
     * Sent unchanged as m_lang_cd in each request.
     */
    String languageCode = "99";

    /**
     * Created once in onCreate and shown while a request is in flight; both Retrofit callbacks
     * dismiss it.
     */
    public ProgressDialog progressDialog;

    MCoCoRy webServiceCipher = new MCoCoRy();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_status);

        // Keeps the soft keyboard closed when the screen opens; the success callback repeats this
        // after a result arrives.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));

        resultLayout = findViewById(R.id.linelay_search_status);
        // The result panel stays hidden until the first decoded server response.
        resultLayout.setVisibility(View.GONE);

        recordStatusText = findViewById(R.id.txt_record_status);

        setupToolbar();
        new ActivityHelper2(this);
        setupInputs();

        com.rey.material.widget.FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSearchClicked();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getAttributes().windowAnimations = R.style.WindowAnimationTransition;
        // Both spinners are rebuilt on every start, so returning to the screen replaces both
        // adapters and their selection listeners.
        loadServiceTypes();
        loadYears();
    }


    public void searchRecordStatus() {

        // The dialog is shown before the request is built; each callback path of the Retrofit call
        // dismisses it.
        progressDialog.show();
        String seed = "";
        try {

            // Plain request fields; they are never sent as they are, but are serialized and
            // encrypted below.
            Map<String, String> params = new HashMap<>();
            params.put("m_login_id", session.loginDetails.USER_LOGIN_ID);
            params.put("m_lang_cd", languageCode);
            params.put("o_year", selectedYear);
            params.put("m_service_id_no", complaintNoEditText.getText().toString().trim());
            params.put("m_service_type_cd", selectedServiceType);
            params.put("m_first_name", nameEditText.getText().toString().trim());
            params.put("m_service", "mGetServiceStatus");

            // Shared fields are merged into the same map before the applicant number is added.
            AppUtils.addCommonParams(SearchStatusActivity.this, params);

            // Put after addCommonParams, so this value wins if the common parameters use the same
            // key, because HashMap.put replaces an existing entry.
            params.put("u_applicant_num", session.loginDetails.USER_APPLICANT_NUM);
            Gson gsonLogin = new Gson();
            // Gson turns the flat map into one JSON object, such as
            // {"m_service":"mGetServiceStatus", ...}, and HashMap gives no fixed key order.
            String jsonString = gsonLogin.toJson(params);
            Log.d("SearchStatusActivity", "GetSearchRecordSWebService");

            // The request parameters are sent encrypted as a single "seed" value.
            seed = webServiceCipher.crypt(getApplicationContext(), jsonString, "ENCODE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A Retrofit 1 adapter is built on each call; with LogLevel.NONE the custom logger below
        // receives nothing.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiCaller api = restAdapter.create(ApiCaller.class);

        // The outer body carries only the encrypted seed, so the individual fields travel only
        // inside it.
        Map<String, String> params = new HashMap<>();
        params.put("seed", seed);
        AppUtils.log("post params " + params);

        // Retrofit 1 delivers Callback methods on the Android main thread, so the views can be
        // updated directly in them.
        api.mGetServiceStatus(new JSONPostParams("mGetServiceStatus", params),
                new Callback<WSPSearchRecordConnect>() {
            @Override
            public void success(WSPSearchRecordConnect wspSearchRecordConnect, Response response) {

                SearchStatusActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                if (progressDialog != null && progressDialog.isShowing()) {
                    // hide dialog
                    progressDialog.dismiss();
                }
                System.out.println("RESULT status " + wspSearchRecordConnect.getSTATUS_CODE());

                // The panel becomes visible for any decoded response, success or not, so the user
                // sees either the status or the server's explanation.
                resultLayout.setVisibility(View.VISIBLE);
                // Only the exact string "200" counts as success; a null code or any other value,
                // such as "500", falls through to the message branch.
                if (wspSearchRecordConnect.getSTATUS_CODE() != null
                        && wspSearchRecordConnect.getSTATUS_CODE().equals("200")) {
                    System.out.println("RESULT VJ success");
                    recordStatusText.setText(wspSearchRecordConnect.RECORD_STATUS);

                } else {

                    recordStatusText.setText(wspSearchRecordConnect.MESSAGE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On transport or conversion errors the panel keeps whatever it showed before, and
                // only a toast reports the failure.
                AppUtils
                        .showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                System.out.println("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    // hide dialog
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Looks up the two text fields and attaches watchers that clear a validation error as soon as
     * the field holds at least one character; errors are set only by onSearchClicked.
     */
    public void setupInputs()
    {

        nameEditText = findViewById(R.id.et_complainant_name);
        nameInputLayout = findViewById(R.id.til_complainant_name);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This only removes errors; emptying the field again does not restore one until
                // the next search attempt.
                if (nameEditText.getText().length() > 0) {
                    nameInputLayout.setError(null);
                    nameInputLayout.setErrorEnabled(false);
                }
            }
        });


        complaintNoEditText = findViewById(R.id.et_complaint_no);
        complaintNoInputLayout = findViewById(R.id.til_complaint_no);
        complaintNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (complaintNoEditText.getText().length() > 0) {
                    complaintNoInputLayout.setError(null);
                    complaintNoInputLayout.setErrorEnabled(false);
                }
            }
        });

    }


    /**
     * A fixed list with a placeholder at index 0 and one real type; the non-empty check always
     * passes because two entries were just added.
     */
    public void loadServiceTypes() {
        ArrayList<KeyValueObject> list = new ArrayList<>();
        list.add(new KeyValueObject("0", getString(R.string.select_message)));
        list.add(new KeyValueObject("14", "Complaint"));


        if (!list.isEmpty()) {
            // we got service types. Setup the spinner.
            setupServiceSpinner(list);
        }
    }


    /**
     * A placeholder at index 0 with id "0", followed by every year from 2011 through the current
     * calendar year, each using the year as both id and label; when the current year is three past
     * 2011, the spinner holds five entries.
     */
    public void loadYears() {
        ArrayList<KeyValueObject> list = new ArrayList<>();
        list.add(new KeyValueObject("0", getString(R.string.select_message)));

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        for (int year = 2011; year <= currentYear; year++) {
            list.add(new KeyValueObject("" + year, "" + year));
        }

        if (!list.isEmpty()) {
            setupYearSpinner(list);
        }
    }

    /**
     * Makes the toolbar the action bar and routes its up arrow to onBackPressed, so it behaves
     * like the system back button.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.search_status_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, service type, empty
     * name, name over 255 characters, then empty complaint number.
     */
    public void onSearchClicked() {
        boolean isNetAvailable = AppUtils.isNetworkAvailable(SearchStatusActivity.this);

        if (isNetAvailable != true) {
            AppUtils.showMessage(SearchStatusActivity.this, getString(R.string.check_net_connection));
        } else {


            // Treats the placeholder row as no choice by comparing the selected item's string form
            // with the select label.
            if (serviceSpinner.getSelectedItem().toString().equals("") || serviceSpinner.getSelectedItem().toString().equals(getString(R.string.select_message))) {
                AppUtils.showMessage(SearchStatusActivity.this, getString(R.string.select_type_service));

            } else {


                if (nameEditText.getText().toString().trim().equals("")) {
                    nameInputLayout.setError(getString(R.string.cannot_left_empty_msg));
                } else if (nameEditText.getText().toString().trim().length() > 255) {
                    // Length is measured after trimming, so a name of 255 characters padded with
                    // surrounding spaces still passes.
                    nameInputLayout.setError(getString(R.string.number_of_chars));
                } else if (complaintNoEditText.getText().toString().trim().equals("")) {
                    complaintNoInputLayout.setError(getString(R.string.cannot_left_empty_msg));
                } else {
                    // Exceptions thrown synchronously by searchRecordStatus are logged here;
                    // network failures arrive later in its failure callback instead.
                    try {
                        searchRecordStatus();
                    } catch (Exception e) {
                        AppUtils.log("Exception while calling get search record web service");
                    }

                }
            }
        }

        // Runs after every path, including validation failures and the offline message.
        AppUtils.hideKeyboard(SearchStatusActivity.this);
    }


    /**
     * Binds the service-type list and records the id of each selected row in selectedServiceType,
     * which searchRecordStatus sends as m_service_type_cd.
     */
    public void setupServiceSpinner(ArrayList<KeyValueObject> serviceTypes) {
        serviceSpinner = findViewById(R.id.spinner_type_of_service);
        serviceAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_lay, serviceTypes);
        serviceAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        serviceSpinner.setAdapter(serviceAdapter);


        serviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is cast back to KeyValueObject because the adapter holds only
                // those.
                KeyValueObject selectServiceType = (KeyValueObject) parent.getSelectedItem();
                selectedServiceType = selectServiceType.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Binds the year list and records the id of each selected row in selectedYear, which is sent
     * as o_year; the placeholder row gives "0".
     */
    public void setupYearSpinner(ArrayList<KeyValueObject> yearList) {
        yearSpinner = findViewById(R.id.spinner_year);
        yearAdapter = new ArrayAdapter<>(SearchStatusActivity.this, R.layout.simple_spinner_lay, yearList);
        yearAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        yearSpinner.setAdapter(yearAdapter);

        yearSpinner.setSelection(AppUtils.getSpinnerIndex(yearSpinner, "INDIA"));

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                KeyValueObject selectedYearItem = (KeyValueObject) parent.getSelectedItem();
                selectedYear = selectedYearItem.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
