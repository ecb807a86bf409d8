/*
 * Collects a citizen's tip, made up of a free-text description and the place it should be sent,
 * and posts it to a remote web service. onCreate sets up the radio pairs and the description
 * field. If the network is up, it then fetches districts. Choosing a district either fills the
 * police-station spinner from the cached district response or requests an office list, depending
 * on the location radio. Each selection is written into the shared AppSession singleton, and
 * buildTipParams reads those fields back at submit time. Every request serialises its parameters
 * with Gson, encodes them with encoder.crypt, and sends them under a single "seed" key; a
 * successful save shows a dialog that returns to the home grid.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.squareup.okhttp.OkHttpClient;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.FrontGridViewImageTextActivity;
import scrb.raj.in.citizenservices.json.objects.DistrictCumStateOfficeKV;
import scrb.raj.in.citizenservices.json.objects.DistrictKV;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.PoliceStationKV;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPDistrictOfficeConnect;
import scrb.raj.in.citizenservices.services_params.WSPSaveCitizenTip;
import scrb.raj.in.citizenservices.services_params.WSPStateOfficeConnect;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;

/**
 * Screen state is split between fields here and the session singleton. The spinner and adapter
 * fields are assigned only inside the populate methods, so code that touches them depends on the
 * matching load having succeeded first.
 */
public class CitizenTipActivity extends AppCompatActivity {

    // Variable Declaration Section Starts
    public ProgressDialog progressDialog;
    /**
     * Process-wide session object. This screen reads earlier values from it (tipDescription,
     * selectedDistrict, userName) and writes the current selections and routing flags into it.
     */
    AppSession session = AppSession.getInstance();


    /**
     * Text of the placeholder entry placed at index 0 of every spinner list. It is loaded from
     * resources in onCreate before any list is built, and validateForm compares selections against
     * it to detect that nothing real was picked.
     */
    String defaultOptionText = "";
    /**
     * Container of the district spinner; when it is VISIBLE, validateForm demands a district.
     */
    private LinearLayout districtSpinnerLayout;

    private Spinner districtSpinner;
    private ArrayAdapter<DistrictKV> districtAdapter;

    private Spinner policeStationSpinner;
    private ArrayAdapter<PoliceStationKV> policeStationAdapter;

    private Spinner officeSpinner;
    private ArrayAdapter<DistrictCumStateOfficeKV> officeAdapter;
    /**
     * Two radio pairs, each kept mutually exclusive by a listener in setupRadioButtons. The
     * location pair chooses police-station routing or office routing. The district pair chooses
     * whether offices are requested per district or per state.
     */
    private RadioButton locationYesButton;
    private RadioButton locationNoButton;
    private RadioButton districtYesButton;
    private RadioButton districtNoButton;

    /**
     * Visibility of these containers doubles as form state, because validateForm checks only the
     * spinners whose container is VISIBLE.
     */
    private LinearLayout policeStationLayout;
    private LinearLayout districtLayout;
    private LinearLayout officeSpinnerLayout;

    /**
     * Encodes every request payload before it is placed under the seed key.
     */
    MCoCoRy encoder = new MCoCoRy();
    private TextInputLayout descriptionLayout;
    private AppCompatEditText descriptionField;

    // Variable Declaration Section Ends

    private void checkNetworkAndLoad() {
        // Districts are fetched only when a network is available; otherwise a long toast is shown.
        // Nothing in this class calls this method again, so the spinners stay empty on this screen
        // instance.
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
            } else {
                loadDistricts();
            }
        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }
    }

    /**
     * Order matters here. The layout containers must be looked up before setupRadioButtons hides
     * two of them, and the progress dialog must exist before checkNetworkAndLoad shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_tip);
        // Must be set before loadDistricts, whose callback uses it for the placeholder entry.
        defaultOptionText = getString(R.string.select_message);
        getSupportActionBar().hide();
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));
        districtLayout = findViewById(R.id.lineLay_district);
        districtSpinnerLayout = findViewById(R.id.view_district_spinner);
        policeStationLayout = findViewById(R.id.view_ps_spinner);
        officeSpinnerLayout = findViewById(R.id.view_office_spinner);
        setupRadioButtons();
        setupDescriptionWatcher();
        FloatingActionButton mBtnSubmit = findViewById(R.id.citizen_tip_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Submission runs only when validateForm returns true. That call also stores
                    // psKnown and districtKnown in the session for buildTipParams to read.
                    if (validateForm()) {
                        submitTip();
                    }

                } catch (Exception e) {
                    AppUtils.log("Exception " + e.getMessage());
                }
            }
        });
        checkNetworkAndLoad();

    }

    /**
     * Reacts only when the tapped button is now checked. For example, tapping location_known_no
     * shows the district and office containers, hides the police-station container, forces
     * district yes and puts the district spinner back on its placeholder.
     */
    public void onRadioClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // Not knowing the district hides the district spinner and requests offices at once.
            // The pair listener has already unchecked districtYesButton, so loadDistrictOffices
            // sends the state-office request.
            case R.id.district_known_no:
                if (checked) {
                    AppUtils.log("district know no");
                    districtSpinnerLayout.setVisibility(View.GONE);
                    try {
                        loadDistrictOffices();
                    } catch (Exception e) {
                        AppUtils.log("Exception " + e.getMessage());
                    }

                }
                break;
            case R.id.district_known_yes:
                if (checked) {
                    AppUtils.log("district know yes");
                    districtSpinnerLayout.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.location_known_no:
                if (checked) {
                    AppUtils.log("location know no");
                    districtLayout.setVisibility(View.VISIBLE);
                    policeStationLayout.setVisibility(View.GONE);
                    officeSpinnerLayout.setVisibility(View.VISIBLE);
                    // Forcing district yes makes the next office request go to the district-office
                    // service.
                    districtYesButton.setChecked(true);
                    // Returns to the placeholder so the user has to choose the district again
                    // under the new routing.
                    resetDistrictSelection();

                }
                break;
            case R.id.location_known_yes:
                if (checked) {
                    AppUtils.log("location know yes");
                    // Police-station routing: the district spinner and police-station spinner are
                    // shown, and the district radio row and office spinner are hidden, so
                    // validateForm ignores the office.
                    districtLayout.setVisibility(View.GONE);
                    officeSpinnerLayout.setVisibility(View.GONE);
                    districtSpinnerLayout.setVisibility(View.VISIBLE);
                    policeStationLayout.setVisibility(View.VISIBLE);
                    resetDistrictSelection();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Fetches the district list, where each district carries its own police stations. The whole
     * response is cached in session.districtConnect, so loadPoliceStations can later build its
     * list without a request.
     */
    public void loadDistricts() {
        progressDialog.show();
        // Only this request uses an OkHttp client with 60-second read and connect timeouts; the
        // other requests use the RestAdapter's default client.
        OkHttpClient okClient = new OkHttpClient();
        okClient.setReadTimeout(60, TimeUnit.SECONDS);
        okClient.setConnectTimeout(60, TimeUnit.SECONDS);

        String dataRequest = "";
        try {
            // The plain map is serialised to a JSON object and then encoded. If either step
            // throws, an empty seed is sent instead of dropping the request.
            Map<String, String> params = new HashMap<String, String>();
            params.put("state_cd", "27");
            params.put("m_service", "mDistrictConnect");
            dataRequest = new Gson().toJson(params);
            dataRequest = encoder.crypt(getApplicationContext(), dataRequest, "ENCODE");
        } catch (Exception ex) {
            ex.printStackTrace();
            dataRequest = "";
        }

        // A log callback is installed, but LogLevel.NONE keeps Retrofit from writing anything
        // through it.
        RestAdapter restAdapterOFAuth = new RestAdapter.Builder().setClient(new OkClient(okClient))
                .setEndpoint("https://tips-server.example/citizen/mWebService/").setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE).build();
        Map<String, String> postParamsSeed = new HashMap<String, String>();
        postParamsSeed.put("seed", dataRequest);
        AppUtils.log("post params " + postParamsSeed);
        // The seed map is wrapped in JSONPostParams, the body type the ApiCaller methods take.
        JSONPostParams post = new JSONPostParams("mStateConnect", postParamsSeed);
        AppUtils.log("mDistrictConnect json post params " + post.toString());
        ApiCaller apiCaller = restAdapterOFAuth.create(ApiCaller.class);
        // Retrofit 1 delivers this Callback on the Android main thread, so the spinner can be
        // filled directly from it.
        apiCaller.mDistrictConnect(post, new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect response, Response rawResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only STATUS_CODE "200" counts as success. Any other code shows a generic toast
                // and leaves the district spinner unfilled.
                if (response.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT mDistrictConnect success");
                    session.districtConnect = response;
                    ArrayList<DistrictKV> districtsList = new ArrayList<DistrictKV>();
                    // The placeholder with id "0" always occupies index 0, so N districts from the
                    // server become N+1 spinner entries.
                    districtsList.add(new DistrictKV("0", defaultOptionText));
                    for (wspDistrictConnect.DistrictLists dist : response.getDistrictLists()) {
                        districtsList.add(new DistrictKV(dist.DISTRICT_CD.toString(), dist.DISTRICT.toString()));
                    }
                    if (!districtsList.isEmpty()) {
                        populateDistrictSpinner(districtsList);
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                }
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
     * Requests offices for session.districtCode, the code stored when a district was selected. The
     * district radio decides both the m_service name inside the encoded payload and which
     * ApiCaller method is called, and these two checks must stay in step.
     */
    public void loadDistrictOffices() {
        progressDialog.show();
        // Built without a custom client, so the default timeouts apply.
        RestAdapter restAdapterOFAuth = new RestAdapter.Builder()
                .setEndpoint("https://tips-server.example/citizen/mWebService/").setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE).build();
        Map<String, String> postParamsSeed = new HashMap<String, String>();
        String dataRequest = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("district_cd", session.districtCode);
            params.put("state_cd", "27");

            if (districtYesButton.isChecked()) {
                params.put("m_service", "mDistrictOfficeConnect");
            } else {
                params.put("m_service", "mStateOfficeConnect");
            }

            // If serialising or encoding throws, the empty seed is still posted below.
            dataRequest = new Gson().toJson(params);
            dataRequest = encoder.crypt(getApplicationContext(), dataRequest, "ENCODE");
        } catch (Exception ex) {
            ex.printStackTrace();
            dataRequest = "";
        }
        postParamsSeed.put("seed", dataRequest);
        AppUtils.log("post params " + postParamsSeed);
        JSONPostParams post = new JSONPostParams("mDistrictOfficeConnect", postParamsSeed);
        AppUtils.log("district for office "+session.districtCode);
        // District yes goes to the district-office service and district no goes to the
        // state-office service; both fill the same office spinner.
        if (districtYesButton.isChecked()) {
            requestDistrictOffices(restAdapterOFAuth, post);
        } else {
            requestStateOffices(restAdapterOFAuth, post);
        }
    }

    /**
     * Builds the tip parameters, encodes them into the seed and posts them to the save service. If
     * encoding throws, hashForSSE stays empty and an empty seed is still sent.
     */
    public void submitTip() {
        progressDialog.show();
        RestAdapter restAdapterOFAuth = new RestAdapter.Builder()
                .setEndpoint("https://tips-server.example/citizen/mWebService/").setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res VISA -", msg);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE).build();
        Map<String, String> params = new HashMap<String, String>();
        // Fills params in place; the return value is not needed here.
        buildTipParams(params);
        String dataRequest = new Gson().toJson(params);
        String hashForSSE = "";
        try {
            hashForSSE = encoder.crypt(getApplicationContext(), dataRequest, "ENCODE");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Map<String, String> postParamsSeed = new HashMap<String, String>();
        postParamsSeed.put("seed", hashForSSE);
        AppUtils.log("postParamsSeed " + postParamsSeed);
        JSONPostParams post = new JSONPostParams("mSaveCitizenTip", postParamsSeed);
        ApiCaller apiCaller = restAdapterOFAuth.create(ApiCaller.class);
        apiCaller.mSaveCitizenTip(post, new Callback<WSPSaveCitizenTip>() {
            @Override
            public void success(WSPSaveCitizenTip response, Response rawResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On "200", the server's MESSAGE is kept in the session and shown in a
                // non-cancelable dialog that leads back to the home grid. Any other code shows
                // MESSAGE as a short toast and keeps the form open for another attempt.
                if (response.getSTATUS_CODE().toString().equals("200")) {
                    session.responseMessage = response.MESSAGE;
                    showMessageAndExit(CitizenTipActivity.this, session.responseMessage);
                } else {
                    AppUtils.showToast(getApplicationContext(), response.MESSAGE, Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A transport or parse failure shows the connection toast and leaves the form as
                // it was.
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        });
    }

    /**
     * Prefills the description from session.tipDescription, then attaches a watcher that clears
     * the error validateForm sets on an empty description.
     */
    public void setupDescriptionWatcher() {
        descriptionField = findViewById(R.id.et_complainant_desc);
        String tipMessage = session.tipDescription;
        if (tipMessage != "" || tipMessage != null) {
            descriptionField.setText(session.tipDescription);
        }
        descriptionLayout = findViewById(R.id.til_complainant_desc);
        descriptionField.addTextChangedListener(new TextWatcher() {
            // Only clears the error. An emptied field gets its error back on the next
            // validateForm.
            public void afterTextChanged(Editable s) {
                if (descriptionField.getText().length() > 0) {
                    descriptionLayout.setError(null);
                    descriptionLayout.setErrorEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public void resetDistrictSelection() {
        // the district spinner only exists once the district list has loaded
        if (districtSpinner != null) {
            districtSpinner.setSelection(0);
        }
    }

    /**
     * Each radio pair shares one listener that keeps exactly one button checked. For example,
     * checking locationNoButton leads to setChecked(false) on locationYesButton and
     * setChecked(true) on locationNoButton. Any callback caused by the unchecking does nothing,
     * because the listener acts only when isChecked is true.
     */
    public void setupRadioButtons() {
        locationYesButton = findViewById(R.id.location_known_yes);
        locationNoButton = findViewById(R.id.location_known_no);

        districtYesButton = findViewById(R.id.district_known_yes);
        districtNoButton = findViewById(R.id.district_known_no);

        CompoundButton.OnCheckedChangeListener locationListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    locationYesButton.setChecked(locationYesButton == buttonView);
                    locationNoButton.setChecked(locationNoButton == buttonView);
                }
            }
        };

        locationYesButton.setOnCheckedChangeListener(locationListener);
        locationNoButton.setOnCheckedChangeListener(locationListener);

        CompoundButton.OnCheckedChangeListener districtListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    districtYesButton.setChecked(districtYesButton == buttonView);
                    districtNoButton.setChecked(districtNoButton == buttonView);
                }
            }
        };
        districtYesButton.setOnCheckedChangeListener(districtListener);
        districtNoButton.setOnCheckedChangeListener(districtListener);

        // Initial state is police station known and district known, matching the containers hidden
        // just below.
        locationYesButton.setChecked(true);
        locationNoButton.setChecked(false);
        districtYesButton.setChecked(true);
        districtNoButton.setChecked(false);


        // Starts in police-station routing, with the district radio row and office spinner hidden.
        districtLayout.setVisibility(View.GONE);
        officeSpinnerLayout.setVisibility(View.GONE);

    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false. A
     * spinner is checked only when its container is visible, and it fails when its selected text
     * is empty or the placeholder text. For example, under location yes the district and police
     * station must both be chosen while the hidden office spinner is skipped.
     */
    public boolean validateForm() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        } else if (districtSpinnerLayout.getVisibility() == View.VISIBLE
                && (districtSpinner.getSelectedItem().toString() == "" || districtSpinner.getSelectedItem().toString() == defaultOptionText)) {
            AppUtils.showToast(this, getString(R.string.select_district_message), Toast.LENGTH_LONG);
        } else if (policeStationLayout.getVisibility() == View.VISIBLE && (policeStationSpinner.getSelectedItem().toString() == "" || policeStationSpinner.getSelectedItem().toString() == defaultOptionText)) {
            AppUtils.showToast(this, getString(R.string.select_police_station_message), Toast.LENGTH_LONG);
        } else if (officeSpinnerLayout.getVisibility() == View.VISIBLE && (officeSpinner.getSelectedItem().toString() == "" || officeSpinner.getSelectedItem().toString() == defaultOptionText)) {
            AppUtils.showToast(this, getString(R.string.select_office_name), Toast.LENGTH_LONG);
        } else if (descriptionField.getText().toString().trim().equals("")) {
            AppUtils.showToast(this, getString(R.string.tip_empty_message), Toast.LENGTH_LONG);
            descriptionLayout.setError(getString(R.string.cannot_left_empty_msg));
        } else {
            // The routing flags are stored only when the form passes; a failed check leaves
            // earlier session values in place.
            session.psKnown = locationYesButton.isChecked();
            session.districtKnown = districtYesButton.isChecked();
            return true;
        }
        return false;
    }

    /**
     * Restores a district chosen earlier in the session by matching DISTRICT_CD against each
     * entry's id. The index counts the placeholder, so a match at list position 3 selects spinner
     * item 3. If nothing matches, the spinner stays on the placeholder. The loop does not stop at
     * a match, so the last matching entry wins.
     */
    public void selectSavedDistrict(ArrayList<DistrictKV> dList) {
        if (session.selectedDistrict != null) {
            int district_index = 0;
            for (DistrictKV dkv : dList) {
                String previousSelectedDistrict = session.selectedDistrict.DISTRICT_CD.toString();
                String curSelectedDistCode = dkv.getId().toString();
                if (previousSelectedDistrict.equals(curSelectedDistCode)) {
                    districtSpinner.setSelection(district_index);
                }
                district_index++;
            }
        }
    }

    /**
     * Builds the police-station list from the cached session.districtConnect rather than a
     * request, so loadDistricts must have succeeded first. The placeholder comes first, followed
     * by the stations of every district whose DISTRICT_CD equals the given code. Choosing the
     * placeholder, id "0", yields only the placeholder unless some district has that code.
     */
    public void loadPoliceStations(String districtCode) {
        ArrayList<PoliceStationKV> psList = new ArrayList<PoliceStationKV>();
        psList.add(new PoliceStationKV("0", defaultOptionText));
        for (wspDistrictConnect.DistrictLists dist : session.districtConnect.getDistrictLists()) {
            if (districtCode.toString().equals(dist.DISTRICT_CD)) {
                for (wspDistrictConnect.PoliceStationLists ps : dist.policeStationsDataSet.getPoliceStationLists()) {
                    psList.add(new PoliceStationKV(ps.PS_CD.toString(), ps.PS.toString()));
                }
            }
        }
        if (!psList.isEmpty()) {
            populatePoliceStationSpinner(psList);
        }
    }

    /**
     * Assigns districtSpinner, so resetDistrictSelection calls made before this point do nothing.
     * Selecting an item stores its id in session.districtCode. It then requests offices when
     * location no is checked, or builds police stations from the cache otherwise.
     */
    public void populateDistrictSpinner(ArrayList<DistrictKV> dList) {
        districtSpinner = findViewById(R.id.spinner_district);
        districtAdapter = new ArrayAdapter<DistrictKV>(this, R.layout.simple_spinner_lay, dList);
        districtAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        districtSpinner.setAdapter(districtAdapter);
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    DistrictKV dkv = (DistrictKV) parent.getSelectedItem();
                    session.districtCode = dkv.getId();

                    if (locationNoButton.isChecked()) {
                        loadDistrictOffices();
                    } else {
                        loadPoliceStations(dkv.getId());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs after the listener is attached, so a restored district goes through the same
        // selection handler.
        selectSavedDistrict(dList);
    }

    /**
     * Rebuilt with a fresh adapter on every district change, so any earlier station choice is
     * dropped from the spinner. Each selection writes its id to session.policeStationCode.
     */
    public void populatePoliceStationSpinner(ArrayList<PoliceStationKV> psList) {
        policeStationSpinner = findViewById(R.id.spinner_police_station);
        policeStationAdapter = new ArrayAdapter<PoliceStationKV>(this, R.layout.simple_spinner_lay, psList);
        policeStationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        policeStationSpinner.setAdapter(policeStationAdapter);
        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    PoliceStationKV psKey = (PoliceStationKV) parent.getSelectedItem();
                    session.policeStationCode = psKey.getId();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Fills the office spinner from the district-office response. The list follows the same shape
     * as the district list: the placeholder at index 0, then one entry per office code and name.
     */
    public void requestDistrictOffices(RestAdapter restAdapderOAuth, JSONPostParams post) {
        ApiCaller apiCaller = restAdapderOAuth.create(ApiCaller.class);
        apiCaller.mDistrictOfficeConnect(post, new Callback<WSPDistrictOfficeConnect>() {
            @Override
            public void success(WSPDistrictOfficeConnect response, Response rawResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AppUtils.log("RESULT status "+response.getSTATUS_CODE());
                // A non-"200" status shows the generic toast and leaves any earlier office list in
                // the spinner.
                if (response.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT XY getting offices");
                    ArrayList<DistrictCumStateOfficeKV> officeList = new ArrayList<DistrictCumStateOfficeKV>();
                    officeList.add(new DistrictCumStateOfficeKV("0", defaultOptionText));
                    for (WSPDistrictOfficeConnect.DistrictOffices dOffice : response.getDistrictOffices()) {
                        officeList.add(new DistrictCumStateOfficeKV(dOffice.OFFICE_CD.toString(), dOffice.OFFICE_NAME.toString()));
                    }
                    if (!officeList.isEmpty()) {
                        populateOfficeSpinner(officeList);
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                }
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
     * Static, so it needs only a Context. The dialog cannot be dismissed by back or outside
     * touches. Its OK button starts the home grid with FLAG_ACTIVITY_CLEAR_TOP, which clears the
     * activities above that screen when it is already in the task.
     */
    public static void showMessageAndExit(final Context context, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        Intent i = new Intent(context, FrontGridViewImageTextActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same flow as requestDistrictOffices but reads StateOffices. Both responses feed the single
     * office spinner, so the response handled last decides its contents.
     */
    public void requestStateOffices(RestAdapter restAdapterOFAuth, JSONPostParams post) {
        ApiCaller apiCaller = restAdapterOFAuth.create(ApiCaller.class);
        apiCaller.mStateOfficeConnect(post, new Callback<WSPStateOfficeConnect>() {
            @Override
            public void success(WSPStateOfficeConnect result, Response rawResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                AppUtils.log("RESULT status "+result.getSTATUS_CODE());
                if (result.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT XY getting offices");
                    ArrayList<DistrictCumStateOfficeKV> officeList = new ArrayList<DistrictCumStateOfficeKV>();
                    officeList.add(new DistrictCumStateOfficeKV("0", defaultOptionText));
                    for (WSPStateOfficeConnect.StateOffices states : result.getStateOffices()) {
                        officeList.add(new DistrictCumStateOfficeKV(states.OFFICE_CD.toString(), states.OFFICE_NAME.toString()));
                    }
                    if (!officeList.isEmpty()) {
                        populateOfficeSpinner(officeList);
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                }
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
     * Each selection writes its office id to session.officeCode; buildTipParams sends that code
     * only when the police station is not known.
     */
    public void populateOfficeSpinner(ArrayList<DistrictCumStateOfficeKV> officeList) {
        officeSpinner = findViewById(R.id.spinner_office_name);
        officeAdapter = new ArrayAdapter<DistrictCumStateOfficeKV>(this, R.layout.simple_spinner_lay, officeList);
        officeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        officeSpinner.setAdapter(officeAdapter);
        officeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {

                    DistrictCumStateOfficeKV dso = (DistrictCumStateOfficeKV) parent.getSelectedItem();
                    session.officeCode = dso.getId();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the given map in place and returns it. Today's date is sent as yyyy-MM-dd and as a
     * four-digit year, both using the device's default time zone. Routing fields follow the
     * session flags stored by validateForm.
     */
    public Map buildTipParams(Map parameters) {
        Date todaysDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        String formattedDate = dateFormat.format(todaysDate);
        String formattedYear = yearFormat.format(todaysDate);

        parameters.put("CITIZEN_TIP_SRNO", "");
        parameters.put("LANG_CD", "99");
        parameters.put("TIP_YEAR", formattedYear);
        parameters.put("TIP_SRNO", "");
        parameters.put("TIP_DT", formattedDate);
        parameters.put("ASSIGNED_STATE_CD", "27");
        // For example, psKnown false, districtKnown true, districtCode "5" and officeCode "12"
        // give ASSIGNED_DISTRICT_CD "5", ASSIGNED_PS_CD "0" and ASSIGNED_OFFICE_CD "12". With
        // psKnown true, the station code is sent and the office becomes "0".
        parameters.put("ASSIGNED_DISTRICT_CD", (session.districtKnown ? session.districtCode : "0"));
        parameters.put("ASSIGNED_PS_CD", (session.psKnown ? session.policeStationCode : "0"));
        parameters.put("ASSIGNED_OFFICE_CD", (!session.psKnown ? session.officeCode : "0"));

        parameters.put("INFORMATION_NATURE", "");
        // The untrimmed field text is sent, although validateForm tested the trimmed text.
        parameters.put("INFORMATION_DESC", descriptionField.getText().toString());
        parameters.put("INFORMATION_MODE_CD", "");
        // This screen sends no documents, so the flag is fixed at N.
        parameters.put("ANY_DOC_UPLOADED", "N");
        // Y/N forms of the same flags that select the codes above; the server receives both.
        parameters.put("IS_PS_KNOWN", (session.psKnown ? "Y" : "N"));
        parameters.put("IS_DISTRICT_KNOWN", (session.districtKnown ? "Y" : "N"));
        parameters.put("RECORD_STATUS", "C");

        parameters.put("RECORD_CREATED_ON", formattedDate);
        // The session user name is used as creator, updater and informer name alike.
        parameters.put("RECORD_CREATED_BY", session.userName);
        parameters.put("RECORD_UPDATED_ON", formattedDate);
        parameters.put("RECORD_UPDATED_BY", session.userName);
        parameters.put("RECORD_SYNC_FROM", "");
        parameters.put("RECORD_SYNC_TO", "");
        parameters.put("RECORD_SYNC_ON", formattedDate);
        parameters.put("RECORD_UPDATED_FROM", "");
        parameters.put("DUMMY_COLUMN_1", "");
        parameters.put("DUMMY_COLUMN_2", "");
        parameters.put("ORIGINAL_RECORD", "");
        parameters.put("INFORMER_FULL_NAME", session.userName);
        parameters.put("SUSPECT_FULL_NAME", "");

        parameters.put("IS_FIRST_SYNC_DONE", "");
        parameters.put("INFORMER_PERSON_CD", "");
        parameters.put("SUSPECT_PERSON_CD", "");
        // m_service inside the encoded payload names the save service, matching the wrapper built
        // in submitTip.
        parameters.put("m_service", "mSaveCitizenTip");

        return parameters;
    }

}
