/*
 * Collects the complainant's address for a complaint flow. It uses six text fields, filled from
 * the logged-in user's details or from values saved in the shared AppSession, plus linked State,
 * District and Police Station spinners and a Nationality spinner. onStart requests the country
 * list from the web service and fills the state spinner from session.stateConnect. Choosing a
 * state calls the district service, whose reply is cached in session.districtResponse; choosing a
 * district then builds the police-station list from that cache without another request. Each
 * spinner selection is written back to AppSession, and the typed text is copied there on back
 * press or on a valid submit, so reopening the screen restores it.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.DistrictKV;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.Nationality;
import scrb.raj.in.citizenservices.json.objects.PoliceStationKV;
import scrb.raj.in.citizenservices.json.objects.StateKV;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPCountryConnect;
import scrb.raj.in.citizenservices.services_params.WSPStateConnect;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;
import scrb.raj.in.citizenservices.utils.ActivityHelper;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;

/**
 * Each list spinner is paired with an ArrayAdapter whose first entry carries id "0" and the
 * selectHint label, so an untouched spinner shows the prompt instead of a real code.
 */
public class ComplaintAddressActivity extends BaseActivity {
    private TextInputLayout tilVillage;
    private AppCompatEditText etTehsil;
    private TextInputLayout tilTehsil;
    private AppCompatEditText etPincode;
    private TextInputLayout tilPincode;
    /**
     * Shared singleton that carries the selected codes, the cached service replies and the temp
     * text values between this screen and the others in the flow.
     */
    AppSession session = AppSession.getInstance();
    /**
     * Created in onCreate as an indeterminate, non-cancelable dialog; the load methods show it and
     * it closes only when a callback or the police-station listener dismisses it.
     */
    public ProgressDialog progressDialog;


    /**
     * Stays null until the country request succeeds, because only setNationalities looks it up;
     * submitAddress checks for that case.
     */
    private Spinner spinnerNationality;
    private ArrayAdapter<Nationality> nationalityAdapter;

    private Spinner spinnerDistrict;
    private ArrayAdapter<DistrictKV> districtAdapter;

    private Spinner spinnerPoliceStation;
    private ArrayAdapter<PoliceStationKV> policeStationAdapter;

    private Spinner spinnerState;
    private ArrayAdapter<StateKV> stateAdapter;

    private AppCompatEditText etHouse;
    private TextInputLayout tilHouse;
    private AppCompatEditText etStreet;
    private TextInputLayout tilStreet;
    private AppCompatEditText etColony;
    private TextInputLayout tilColony;

    private AppCompatEditText etVillage;
    /**
     * Label of the "0" entry at the head of every spinner list, read from R.string.select_message
     * in onCreate and compared against in submitAddress.
     */
    String selectHint = "";
    /**
     * Passes the JSON request parameters through crypt in "ENCODE" mode; the result is sent as the
     * "seed" value.
     */
    MCoCoRy encoder = new MCoCoRy();

    /**
     * Guards loadCountries with a connectivity check; without a network only a toast appears and
     * the nationality spinner stays unset, which later blocks submitAddress.
     */
    private void checkNetAndRefreshCountries() {
        try {
            if(!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
            } else {
                loadCountries();
            }
        } catch (Exception e) {
            // Any exception from the check or from starting the request ends in a generic input
            // toast instead of escaping into onStart.
            AppUtils.showToast(getApplicationContext(),getString(R.string.incorrect_input_message), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onBackPressed() {
        // Copies every text field into AppSession before leaving, so bindAddressFields can restore
        // what was typed when the screen is opened again; the toolbar arrow also routes here.
        session.tempHouse = etHouse.getText().toString();
        session.tempStreet = etStreet.getText().toString();
        session.tempColony = etColony.getText().toString();
        session.tempVillage = etVillage.getText().toString();
        session.tempTehsil = etTehsil.getText().toString();
        session.tempPincode = etPincode.getText().toString();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_address);
        selectHint = getString(R.string.select_message);
        // Keeps the soft keyboard closed on entry even though the layout opens with editable
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // Non-cancelable, so the user cannot dismiss it while a request is in flight; every path
        // that shows it must also dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait_message));
        setupToolbar();
        // Text fields are bound and filled here, while the spinners only receive data later in
        // onStart.
        bindAddressFields();

        com.rey.material.widget.FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
        // setStates uses this field directly without its own findViewById, so the state spinner
        // must be found here before onStart runs.
        spinnerState = findViewById(R.id.spinner_state);
        spinnerPoliceStation = findViewById(R.id.spinner_police_station);
        spinnerDistrict = findViewById(R.id.spinner_district);
        new ActivityHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getAttributes().windowAnimations = R.style.WindowAnimationTransition;
        try {
            // Runs on every start, so returning to this screen requests the country list again and
            // rebuilds the state spinner, which in turn starts the district and police-station
            // loads again through the selection listeners.
            checkNetAndRefreshCountries();
            ArrayList<StateKV> states = new ArrayList<>();
            // Position 0 holds id "0" and the hint label, so this list is never empty and the
            // isEmpty check below is always true.
            states.add(new StateKV("0",selectHint)); // Default
            // session.stateConnect must already be filled when this screen starts; if it is null,
            // the exception is caught below and only a toast appears.
            for(WSPStateConnect.StateLists  data : session.stateConnect.getStates() ) {
                states.add(new StateKV(data.STATE_CD.toString(),data.STATE.toString()));
            }
            if(!states.isEmpty()) {
                setStates(states);
            }
        }    catch (Exception e) {
            AppUtils.showToast(getApplicationContext(),getString(R.string.incorrect_input_message), Toast.LENGTH_LONG);
        }
    }

    /**
     * Load Nationality
     */
    public void loadCountries() {
        // If building or encoding the parameters throws, the trace is printed and data stays
        // empty, yet the request below is still sent with that value.
        String data = "";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("country","");
            // The service name goes inside the encoded payload here and is given again in the
            // JSONPostParams wrapper of the outer request.
            params.put("m_service","mCountryConnect");
            // addCommonParams adds its entries to this same map, so it has to run before the map
            // is turned into JSON.
            AppUtils.addCommonParams(this,params);
            Gson gson = new Gson();
            String json = gson.toJson(params);
            data = encoder.crypt(getApplicationContext(),json,"ENCODE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new RestAdapter is built on each call with FULL logging, so each request and reply is
        // written to logcat under the "Res Complaint -" tag.
        ApiCaller client = new RestAdapter.Builder()
                .setEndpoint("http://portal.example/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(ApiCaller.class);
        // Shown before the asynchronous call; both callback branches below close it.
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("seed",data);
        AppUtils.log("post params "+params);
        // Retrofit 1 delivers these callbacks on the Android main thread, so the spinner can be
        // updated directly from success.
        client.mCountryConnect(new JSONPostParams("mCountryConnect",params), new Callback<WSPCountryConnect>() {
            @Override
            public void success(WSPCountryConnect wspCountryConnect, Response response) {
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only a STATUS_CODE of "200" fills the spinner; any other code just closes the
                // dialog with no message, leaving the nationality spinner unset.
                if(wspCountryConnect.getSTATUS_CODE().toString().equals("200")) {
                    ArrayList<Nationality> nationalities = new ArrayList<>();
                    nationalities.add(new Nationality("0",selectHint));
                    for(WSPCountryConnect.Country C : wspCountryConnect.getCountry() ) {
                        nationalities.add(new Nationality(C.COUNTRY_CD.toString(),C.COUNTRY.toString()));
                    }
                    if(!nationalities.isEmpty()) {
                        setNationalities(nationalities);
                    }
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // A transport failure also closes the dialog without telling the user, so the
                // nationality spinner stays empty until the next onStart.
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }


    /**
     * Load Districts
     */

    public void loadDistricts() {
        AppUtils.log("calling ... "+"GetDistrictCumPSWebService");
        // Unlike loadCountries, success does not close this dialog: it stays up through
        // setDistricts and the district selection and is dismissed when the police-station spinner
        // reports its selection.
        progressDialog.show();
        String data = "";
        try {
            Map<String, String> params = new HashMap<>();
            // session.stateCd is written by the state spinner listener just before it calls this
            // method, so the request carries the state that was just chosen.
            params.put("state_cd", session.stateCd);
            params.put("m_service","mDistrictConnect");
            AppUtils.addCommonParams(this,params);
            Gson gson = new Gson();
            String json = gson.toJson(params);
            data = encoder.crypt(getApplicationContext(),json,"ENCODE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiCaller client = new RestAdapter.Builder()
                .setEndpoint("http://portal.example/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(ApiCaller.class);

        Map<String, String> params = new HashMap<>();
        params.put("seed",data);
        AppUtils.log("post params "+params);
        client.mDistrictConnect(new JSONPostParams("mDistrictConnect",params), new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect result, Response response) {
                try {
                    AppUtils.log("RESULT status "+result.getSTATUS_CODE());
                    if(result.getSTATUS_CODE().toString().equals("200")) {
                        AppUtils.log("RESULT success "+"mDistrictConnect ");
                        // The whole reply, including each district's nested police stations, is
                        // cached so loadPoliceStations can build its list without a further
                        // request.
                        session.districtResponse = result;
                        ArrayList<DistrictKV> districts = new ArrayList<DistrictKV>();
                        // The hint entry is placed first so position 0 acts as the prompt and
                        // selectDistrict's indices count from it.
                        districts.add(new DistrictKV("0",selectHint)); // Default
                        for (wspDistrictConnect.DistrictLists item : result.getDistrictLists()) {
                            districts.add(new DistrictKV(item.DISTRICT_CD.toString(),item.DISTRICT.toString()));
                        }
                        if(!districts.isEmpty())
                            setDistricts(districts);
                    }
                    else {
                        // A non-200 status closes the dialog and shows a generic error toast; the
                        // district spinner keeps whatever it held before.
                        if(progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        AppUtils.showToast(getApplicationContext(),getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a missing list, is handled
                    // the same way as a non-200 status.
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showToast(getApplicationContext(),getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A transport failure shows a connection toast and closes the dialog; the district
                // and police-station lists are left unchanged.
                AppUtils.showToast(getApplicationContext(),getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                if(progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }



    /**
     * Each field is first filled from session.loginDetails, then overwritten by the matching
     * session temp value when that check passes, so text saved by onBackPressed or submitAddress
     * takes over from the profile value. Each TextWatcher clears its TextInputLayout error once
     * the field holds text.
     */
    public void bindAddressFields() {
        // House
        etHouse = findViewById(R.id.et_house);
        etHouse.setText(session.loginDetails.ADDRESS_LINE_1);
        String savedHouse = session.tempHouse;
        if(savedHouse != null && savedHouse != "") { // Temp Storage
            etHouse.setText(savedHouse);
        }
        tilHouse = findViewById(R.id.til_house);
        etHouse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checked after each edit; clearing the field again does not bring the error back
                // until the next submit.
                if (etHouse.getText().length() > 0) {
                    tilHouse.setError(null);
                    tilHouse.setErrorEnabled(false);
                }
            }
        });


        // Street
        etStreet = findViewById(R.id.et_street);
        etStreet.setText(session.loginDetails.ADDRESS_LINE_2);
        String savedStreet = session.tempStreet;
        if(savedStreet != null && savedStreet != "") { // Temp Storage
            etStreet.setText(savedStreet);
        }
        tilStreet = findViewById(R.id.til_street);
        etStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etStreet.getText().length() > 0) {
                    tilStreet.setError(null);
                    tilStreet.setErrorEnabled(false);
                }
            }
        });


        // Colony


        etColony = findViewById(R.id.et_colony);
        etColony.setText(session.loginDetails.ADDRESS_LINE_3);
        String savedColony = session.tempColony;
        if(savedColony != null && savedColony != "") { // Temp Storage
            etColony.setText(savedColony);
        }
        tilColony = findViewById(R.id.til_colony);
        etColony.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etColony.getText().length() > 0) {
                    tilColony.setError(null);
                    tilColony.setErrorEnabled(false);
                }
            }
        });



        // Village
        etVillage = findViewById(R.id.et_village);
        etVillage.setText(session.loginDetails.VILLAGE);
        String savedVillage = session.tempVillage;
        if(savedVillage != null && savedVillage != "") { // Temp Storage
            etVillage.setText(savedVillage);
        }
        tilVillage = findViewById(R.id.til_village);
        etVillage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etVillage.getText().length() > 0) {
                    tilVillage.setError(null);
                    tilVillage.setErrorEnabled(false);
                }
            }
        });


        // Tehsil
        etTehsil = findViewById(R.id.et_tehsil);
        etTehsil.setText(session.loginDetails.TEHSIL);
        String savedTehsil = session.tempTehsil;
        if(savedTehsil != null && savedTehsil != "") { // Temp Storage
            etTehsil.setText(savedTehsil);
        }
        tilTehsil = findViewById(R.id.til_tehsil);
        etTehsil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etTehsil.getText().length() > 0) {
                    tilTehsil.setError(null);
                    tilTehsil.setErrorEnabled(false);
                }
            }
        });



        // Pincode
        etPincode = findViewById(R.id.et_pincode);
        // Pincode alone has an explicit emptiness check through AppUtils.isNotEmpty; when that
        // fails the field is set to an empty string rather than to the login value.
        if(AppUtils.isNotEmpty(session.loginDetails.PINCODE)) {
            etPincode.setText(session.loginDetails.PINCODE);
        } else {
            etPincode.setText("");
        }
        String savedPincode = session.tempPincode;
        if(savedPincode != null && savedPincode != "") { // Temp Storage
            etPincode.setText(savedPincode);
        }
        tilPincode = findViewById(R.id.til_pincode);
        etPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etPincode.getText().length() > 0) {
                    tilPincode.setError(null);
                    tilPincode.setErrorEnabled(false);
                }
            }
        });

    }

    public void setupToolbar() {
        Toolbar mToolbar= findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The title is set on the support action bar that was installed on the line above.
        getSupportActionBar().setTitle(R.string.title_activity_complaint_src_third);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The navigation arrow calls onBackPressed instead of finishing directly, so the text
        // fields are saved to the session on this path too.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Submit Form
     */
    public void submitAddress() {
        // Validation runs as one else-if chain after the network check: the first failing check
        // sets its message and stops, so at most one error is shown per tap.
        boolean status = true;
        if(!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
            status = false;
        } else {
            // Of the text fields, only village and pincode are required; house, street, colony and
            // tehsil may be left blank.
            if (etVillage.getText().toString().trim().equals("")) {
                tilVillage.setError(getString(R.string.cannot_left_empty_msg));
                status = false;
            } else if (etPincode.getText().toString().trim().equals("")) {
                // The pincode error is set on the edit text itself, not on tilPincode as the
                // village error is.
                etPincode.setError(getString(R.string.cannot_left_empty_msg));
                status = false;
            } else if (spinnerState.getSelectedItem() == null) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_state_message), Toast.LENGTH_LONG);
                status = false;
            } else if (spinnerState.getSelectedItem().toString() == "" || spinnerState.getSelectedItem().toString() == selectHint) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_state_message), Toast.LENGTH_LONG);
                status = false;
            } else if (spinnerDistrict.getSelectedItem() == null) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.district_select_message), Toast.LENGTH_LONG);
                status = false;
            } else if (spinnerDistrict.getSelectedItem().toString() == "" || spinnerDistrict.getSelectedItem().toString() == selectHint) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.district_select_message), Toast.LENGTH_LONG);
                status = false;
            } else if (spinnerPoliceStation.getSelectedItem() == null) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_police_station_message), Toast.LENGTH_LONG);
                status = false;
            } else if (spinnerPoliceStation.getSelectedItem().toString() == "" || spinnerPoliceStation.getSelectedItem().toString() == selectHint) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_police_station_message), Toast.LENGTH_LONG);
                status = false;
            } else if (spinnerNationality == null || spinnerNationality.getSelectedItem() == null) {
                // The country list may not have loaded yet
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_country_message), Toast.LENGTH_LONG);
                status = false;
            } else if (spinnerNationality.getSelectedItem().toString() == "" || spinnerNationality.getSelectedItem().toString() == selectHint) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_country_message), Toast.LENGTH_LONG);
                status = false;
            }
        }

        // Continue
        if(status == true) {

                // Store For Back Press
                session.tempHouse = etHouse.getText().toString();
                session.tempStreet = etStreet.getText().toString();
                session.tempColony = etColony.getText().toString();
                session.tempVillage = etVillage.getText().toString();
                session.tempTehsil = etTehsil.getText().toString();
                session.tempPincode = etPincode.getText().toString();

            
                startActivity(new Intent(ComplaintAddressActivity.this, ComplaintSrcFourthActivity.class));
        }
    }

    /**
     * Set Selected District
     * @param districts
     */
    public void selectDistrict(ArrayList<DistrictKV> districts ) {
        // Walks the list with a running index and selects each position whose id matches the saved
        // district code, or the login district code when none is saved. The last match wins, and
        // with no match the spinner keeps its position. For example, with ids ["0", "101", "102"]
        // and session.districtCd "102", setSelection(2) is called.
        int nposition = 0;
        for (DistrictKV item : districts) {
            String savedDistrictCd = session.districtCd;
            if(savedDistrictCd != null && savedDistrictCd != "") {
                if(savedDistrictCd.toString().equals(item.getId().toString())) {
                    spinnerDistrict.setSelection(nposition);
                }
            }
            else {
                // Falls back to the profile's district so a first visit opens on the user's own
                // district.
                if(session.loginDetails.DISTRICT_CD.toString().equals(item.getId().toString())) {
                    spinnerDistrict.setSelection(nposition);
                }
            }
            nposition++;
        }
    }

    /**
     * Set Selected Police Station
     * @param policestations
     */
    public void selectPoliceStation(ArrayList<PoliceStationKV> policestations ) {
        // Same matching as selectDistrict, using session.policeStationCd first and the login PS_CD
        // when no code is saved.
        int nposition = 0;
        for (PoliceStationKV item : policestations) {
            String savedPoliceStationCd = session.policeStationCd;
            if(savedPoliceStationCd != null && savedPoliceStationCd != "") {
                if(savedPoliceStationCd.toString().equals(item.getId().toString())) {
                    spinnerPoliceStation.setSelection(nposition);
                }
            }
            else {
                if(session.loginDetails.PS_CD.toString().equals(item.getId().toString())) {
                    spinnerPoliceStation.setSelection(nposition);
                }
            }
            nposition++;
        }
    }

    /**
     * Set Selected State
     * @param states
     */
    public void selectState(ArrayList<StateKV> states) {
        // Same matching as selectDistrict, using session.stateCd first and the login STATE_CD
        // otherwise; the chosen position then reaches the listener set in setStates.
        int nposition = 0;
        for (StateKV item : states) {
            String savedStateCd = session.stateCd;
            if(savedStateCd != null && savedStateCd != "") {
                if(savedStateCd.toString().equals(item.getId().toString())) {
                    spinnerState.setSelection(nposition);
                }
            }
            else {
                if(session.loginDetails.STATE_CD.toString().equals(item.getId().toString())) {
                    spinnerState.setSelection(nposition);
                }
            }
            nposition++;
        }
    }

    /**
     * Set Districts
     * @param districts
     */
    public void setDistricts(ArrayList<DistrictKV> districts) {
        spinnerDistrict = findViewById(R.id.spinner_district);
        // A fresh adapter replaces the old list each time a state's districts are loaded.
        districtAdapter = new ArrayAdapter<DistrictKV>(this, R.layout.simple_spinner_lay,districts);
        districtAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        spinnerDistrict.setAdapter(districtAdapter);
        // The listener is attached before selectDistrict runs, so the chosen position reaches it
        // and leads on to loadPoliceStations.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    DistrictKV selDistrict = (DistrictKV) adapterView.getSelectedItem();
                    // The code is stored before the stations are built so selectDistrict can find
                    // it on later visits; choosing the hint entry stores "0".
                    session.districtCd = selDistrict.getId();
                    String districtCd = selDistrict.getId();
                    loadPoliceStations(districtCd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        selectDistrict(districts);
    }

    /**
     * Set Nationalities
     * @param nationalities
     */
    public void setNationalities(ArrayList<Nationality> nationalities) {
        // The spinner is looked up here on first use, which is why the field stays null until the
        // country request succeeds.
        spinnerNationality = findViewById(R.id.spinner_nationality);
        nationalityAdapter = new ArrayAdapter<Nationality>(this, R.layout.simple_spinner_lay,nationalities);
        nationalityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        spinnerNationality.setAdapter(nationalityAdapter);
        // Preselects the position that AppUtils.getSpinnerIndex returns for "INDIA"; the listener
        // below then records whichever entry is reported as selected in session.countryCd.
        spinnerNationality.setSelection(AppUtils.getSpinnerIndex(spinnerNationality, "INDIA"));
        spinnerNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Nationality selNationality = (Nationality) adapterView.getSelectedItem();
                session.countryCd = selNationality.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Set Police Stations
     * @param policestations
     */
    public void setPoliceStations(ArrayList<PoliceStationKV> policestations) {
        spinnerPoliceStation = findViewById(R.id.spinner_police_station);
        policeStationAdapter = new ArrayAdapter<PoliceStationKV>(this, R.layout.simple_spinner_lay,policestations);
        policeStationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        spinnerPoliceStation.setAdapter(policeStationAdapter);
        spinnerPoliceStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The police-station list is the last step of the chain started by
                    // loadDistricts, so its selection closes the dialog that loadDistricts opened.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    PoliceStationKV selPoliceStation = (PoliceStationKV) adapterView.getSelectedItem();
                    session.policeStationCd = selPoliceStation.getId();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        selectPoliceStation(policestations);
    }

    /**
     * Set States
     * @param states
     */
    public void setStates(ArrayList<StateKV> states) {
        // Relies on the spinnerState field bound in onCreate rather than looking the view up
        // again.
        stateAdapter = new ArrayAdapter<StateKV>(this, R.layout.simple_spinner_lay,states);
        stateAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        spinnerState.setAdapter(stateAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    StateKV selState = (StateKV) adapterView.getSelectedItem();
                    // Each state selection, including the hint entry with id "0", stores its code
                    // and requests that state's districts, which replaces the district and
                    // police-station lists.
                    session.stateCd = selState.getId();
                    if(!AppUtils.isNetworkAvailable(ComplaintAddressActivity.this)) {
                        AppUtils.showToast(ComplaintAddressActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
                    } else {
                        loadDistricts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        selectState(states);
    }


    /**
     * Load Police Stations of the given district
     */
    public void loadPoliceStations(String districtCd) {
        // Builds the list from the reply cached by loadDistricts, so no request is made;
        // session.districtResponse must already be set, and an exception thrown when it is not is
        // caught in the district listener.
        ArrayList<PoliceStationKV> policestations = new ArrayList<PoliceStationKV>();
        policestations.add(new PoliceStationKV("0",selectHint)); // Default
        for (wspDistrictConnect.DistrictLists item : session.districtResponse.getDistrictLists()) {
            // Only entries whose DISTRICT_CD equals districtCd add their stations; when no entry
            // matches, the list holds only the hint entry.
            if(districtCd.toString().equals(item.DISTRICT_CD)) {
                for (wspDistrictConnect.PoliceStationLists pitem : item.policeStationsDataSet.getPoliceStationLists()) {
                    policestations.add(new PoliceStationKV(pitem.PS_CD.toString(), pitem.PS.toString()));
                }
            }
        }
        if(!policestations.isEmpty()) {
            setPoliceStations(policestations);
        }

    }


}
