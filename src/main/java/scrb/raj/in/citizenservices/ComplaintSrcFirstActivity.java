/*
 * Collects the first page of a complaint: where the incident happened (a district and police
 * station, or a district or state office), the place, a nationality code and a mobile number. It
 * moves on to ComplaintSrcSecondActivity once validateForm passes. One web call supplies the
 * districts together with their police stations, so later station lists need no further request.
 * Offices come from a district-office or state-office call, chosen by the radio answers. Ticking
 * the current-location box checks location settings, takes one fix, rounds it and asks a boundary
 * service through PoliceDistrictLookupTask for the covering district and station, which then drive
 * the spinners. Selections and accepted field values are written into the shared AppSession
 * singleton.
 */
package scrb.raj.in.citizenservices;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.RadioButton;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.DistrictCumStateOfficeKV;
import scrb.raj.in.citizenservices.json.objects.DistrictKV;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.PoliceStationKV;
import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services.SecuredServiceClient;
import scrb.raj.in.citizenservices.services_params.CurrentPoliceStationResponse;
import scrb.raj.in.citizenservices.services_params.WSPDistrictOfficeConnect;
import scrb.raj.in.citizenservices.services_params.WSPLoginConnect;
import scrb.raj.in.citizenservices.services_params.WSPStateOfficeConnect;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import scrb.raj.in.citizenservices.utils.NetworkUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * Text fields, radio buttons and layouts are looked up in onCreate and its setup methods, so those
 * fields are null until then; the three spinners are found only when their lists first arrive.
 */
public class ComplaintSrcFirstActivity extends BaseActivity {

    /**
     * Found only in populateDistrictSpinner, after the district request returns, so code that can
     * run earlier, such as resetDistrictSelection, has to cope with it being null.
     */
    private Spinner districtSpinner;
    private ArrayAdapter<DistrictKV> districtAdapter;
    /**
     * Found in populatePoliceStationSpinner, which first runs when loadPoliceStations builds a
     * list for a district.
     */
    private Spinner policeStationSpinner;
    private ArrayAdapter<PoliceStationKV> policeStationAdapter;
    /**
     * Found when an office response arrives; validateForm reads it only while its layout is
     * visible.
     */
    private Spinner officeSpinner;
    private ArrayAdapter<DistrictCumStateOfficeKV> officeAdapter;
    private AppCompatEditText placeEditText;
    private TextInputLayout placeLayout;
    private AppCompatEditText nationalityEditText;
    private TextInputLayout nationalityLayout;
    private AppCompatEditText mobileEditText;
    private TextInputLayout mobileLayout;
    private CheckBox currentLocationCheckBox;
    /**
     * Kept in a field so it can be detached and reattached around setChecked calls made by the
     * code, which would otherwise run it again.
     */
    private CompoundButton.OnCheckedChangeListener currentLocationListener;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Newest fix from locationCallback; fetchPoliceStationForLocation reads it and is only called
     * once it has been set to a non-null value.
     */
    private Location lastLocation;
    /**
     * Kept so a new lookup can cancel the previous one and only the latest coordinates reach
     * onPostExecute.
     */
    private PoliceDistrictLookupTask locationTask;
    /**
     * Backing lists for the three spinners; each is rebuilt with a select entry whose id is "0" at
     * index 0, followed by the real items.
     */
    private ArrayList<DistrictCumStateOfficeKV> officeList;
    private ArrayList<PoliceStationKV> policeStationList;
    private ArrayList<DistrictKV> districtList;
    /**
     * Station id or name to preselect: copied from session.policeStationCode in
     * selectDistrictInList, cleared in onPreExecute and set again by a successful location lookup;
     * findSelectedPoliceStationIndex matches against it.
     */
    private String selectedPoliceStationCode;

    /**
     * Shared singleton this screen reads login details and the district response from, and writes
     * district, station and office codes, office responses and the form values into.
     */
    AppSession session = AppSession.getInstance();

    private RadioButton locationKnownYes;
    private RadioButton locationKnownNo;
    private RadioButton districtKnownYes;
    private RadioButton districtKnownNo;
    private LinearLayout districtLayout;
    private LinearLayout districtSpinnerLayout, policeStationSpinnerLayout, officeSpinnerLayout;
    /**
     * Label of the placeholder entry at index 0 of every list; set in onCreate before any list is
     * built, and it is the text validateForm compares each selected item against.
     */
    String selectLabel = "";
    /**
     * Turns each request's JSON into the seed value that is sent to the server.
     */
    MCoCoRy encryptor = new MCoCoRy();
    /**
     * One non-cancelable dialog shared by the district, office and location requests; each request
     * shows it and its callbacks dismiss it.
     */
    public ProgressDialog progressDialog;

    /**
     * Checks the current Location Settings of the device to see
     * if the location is enabled or not.
     * It enables the location if it is disabled and also try to determine
     * if proper network based location is available
     */
    private void checkLocationSettings() {
        // The settings check is built from the same kind of request (30 s interval, high accuracy)
        // that the location updates later use.
        LocationSettingsRequest.Builder aBuilder = new LocationSettingsRequest.Builder();
        LocationRequest mLocationRequest = createLocationRequest();
        aBuilder.addLocationRequest(mLocationRequest);

        Task<LocationSettingsResponse> locationSettingsResponseTask =
                LocationServices.getSettingsClient(this).checkLocationSettings(aBuilder.build());
        locationSettingsResponseTask.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            @SuppressLint("MissingPermission")
            public void onSuccess(LocationSettingsResponse response) {
                // All location settings are satisfied. The client can initialize
                // location requests here.

                currentLocationCheckBox.setOnCheckedChangeListener(null);
                // With the listener detached on the line above, ticking the box here does not run
                // currentLocationListener again and start a second settings check.
                currentLocationCheckBox.setChecked(true);
                currentLocationCheckBox.setOnCheckedChangeListener(currentLocationListener);

                // Updates arrive on the calling thread's looper, here the main thread;
                // locationCallback removes them after the first non-null fix, so one fix drives
                // one lookup.
                fusedLocationClient.requestLocationUpdates(createLocationRequest(),
                        locationCallback,
                        Looper.myLooper());
            }
        });
        locationSettingsResponseTask.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The settings client reports its failures as ApiException; only
                // RESOLUTION_REQUIRED leads to a system dialog, and any other status leaves the
                // box unticked without a message.
                int locationSettingsStatusCode = ((ApiException) e).getStatusCode();
                if (locationSettingsStatusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // Show the dialog by calling startResolutionForResult()
                        ResolvableApiException rae = (ResolvableApiException) e;
                        // The user's answer comes back through the activity-result callback under
                        // request code 24; if the intent cannot be sent, the exception is dropped
                        // and nothing else happens.
                        rae.startResolutionForResult(ComplaintSrcFirstActivity.this, 24);
                    } catch (IntentSender.SendIntentException sie) {
                    }
                }
            }
        });
    }


    /**
     * Cancels any running lookup, then starts a new one with lastLocation rounded to two decimals;
     * callers must have set lastLocation first.
     */
    private void fetchPoliceStationForLocation() {
        if (locationTask != null) {
            // cancel(true) may interrupt the running request, and a cancelled AsyncTask skips
            // onPostExecute, so an older result can no longer move the spinners.
            locationTask.cancel(true);
        }

        // "#.##" rounds to at most two decimals, so 26.912345 becomes "26.91", a cell of roughly a
        // kilometre. A point near a boundary may therefore resolve to the neighbouring station.
        DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // Locale.ENGLISH symbols keep a dot as the decimal separator, so a device locale that
        // writes decimals with a comma cannot turn 26.91 into "26,91" and break the
        // comma-separated geometry in the query.
        String latitude = formatter.format(lastLocation.getLatitude());
        String longitude = formatter.format(lastLocation.getLongitude());
        locationTask = new PoliceDistrictLookupTask(latitude, longitude);
        locationTask.execute();
    }

    /**
     * Creates the LocationRequest object for obtaining the location.
     *
     * @return LocationRequest
     */
    private LocationRequest createLocationRequest() {
        // The 30 s interval only matters while no usable fix has arrived, because the updates are
        // removed after the first one.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(30));

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * Turns selectedPoliceStationCode into a position in policeStationList that can be passed
     * straight to setSelection.
     */
    private int findSelectedPoliceStationIndex() {
        int selectedPoliceStationIndex = 0;
        // Returns 0, the select entry, when the list or code is empty or nothing matches. Matching ignores case and
        // compares against both the id and the name, because the code may hold either.
        if (policeStationList != null && policeStationList.size() > 0) {
            if (!TextUtils.isEmpty(selectedPoliceStationCode)) {

                for (PoliceStationKV policeStation :
                        policeStationList) {
                    // Example: for a list [("0", select), ("12", "North"), ("15", "South")] and
                    // code "south", the id test fails, the name test matches and the result is 2.
                    if (policeStation.getId().equalsIgnoreCase(selectedPoliceStationCode) ||
                            policeStation.getName().equalsIgnoreCase(selectedPoliceStationCode)) {
                        selectedPoliceStationIndex = policeStationList.indexOf(policeStation);
                        break;
                    }
                }
            }
        }

        return selectedPoliceStationIndex;
    }

    /**
     * Explains why location is needed before asking for it; OK closes the dialog and requests fine
     * location with request code 100, Cancel only closes it and the box stays unticked.
     */
    private void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintSrcFirstActivity.this);

        builder.setTitle(R.string.info_message_label);
        builder.setMessage(R.string.location_permission_required_feature_message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityCompat.requestPermissions(ComplaintSrcFirstActivity.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Order matters here: the layouts used by setupRadioButtons are found before it runs, the
     * district request starts next, and the box listener is attached last, after
     * fusedLocationClient and locationCallback exist, so no location work can start without them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submission);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.title_activity_complaint_src_one);

        selectLabel = getString(R.string.select_message);

        // Not cancelable, so back presses do not close it and it stays until a request callback
        // dismisses it.
        progressDialog = new ProgressDialog(ComplaintSrcFirstActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait_message));
        currentLocationCheckBox = findViewById(R.id.userMyCurrentLocation);
        districtLayout = findViewById(R.id.lineLay_district);

        districtSpinnerLayout = findViewById(R.id.view_district_spinner);
        policeStationSpinnerLayout = findViewById(R.id.view_ps_spinner);
        officeSpinnerLayout = findViewById(R.id.view_office_spinner);


        // Keeps the soft keyboard hidden when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (isDestroyed() && isFinishing()) {
            return;
        }


        setupRadioButtons();

        setupTextFields();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen opens only after validateForm has accepted the form and copied
                // its values into session.
                boolean validForm = validateForm();
                if (validForm) {
                    Intent intent = new Intent(ComplaintSrcFirstActivity.this, ComplaintSrcSecondActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Station and station-path district lists depend on this response: loadPoliceStations
        // reads session.districtConnect, which only the district request's success callback sets.
        checkNetworkAndLoadDistricts();

        // Sets the toolbar again and adds the up arrow, which behaves like the back button.
        setupToolbar();


        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation gives the newest fix in the batch and may be null; updates are
                // stopped only once a usable fix exists.
                lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    // Removing the updates before the lookup means later fixes cannot start more
                    // lookups until the box is ticked again.
                    fusedLocationClient.removeLocationUpdates(locationCallback);

                    fetchPoliceStationForLocation();
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }
        };

        fusedLocationClient = new FusedLocationProviderClient(getApplicationContext());
        // Ticking the box forces the "location known" answer, locks both location radio buttons
        // and shows the district and station spinners that the lookup will fill, hiding the office
        // path.
        currentLocationListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    locationKnownYes.setChecked(true);
                    locationKnownNo.setChecked(false);
                    locationKnownNo.setEnabled(false);
                    locationKnownYes.setEnabled(false);
                    districtLayout.setVisibility(View.GONE);
                    officeSpinnerLayout.setVisibility(View.GONE);
                    districtSpinnerLayout.setVisibility(View.VISIBLE);

                    policeStationSpinnerLayout.setVisibility(View.VISIBLE);

                    // The box is unticked silently here; it shows as ticked only once
                    // checkLocationSettings succeeds, so a missing permission or a failed settings
                    // check leaves it clear.
                    currentLocationCheckBox.setOnCheckedChangeListener(null);
                    currentLocationCheckBox.setChecked(false);
                    currentLocationCheckBox.setOnCheckedChangeListener(currentLocationListener);

                    // Without the permission only the explanatory dialog appears; with it, the
                    // settings check leads on to the location request and then the lookup.
                    if (PermissionActivity.isLocationPermissionDenied(ComplaintSrcFirstActivity.this)) {
                        showLocationPermissionDialog();
                    } else {
                        checkLocationSettings();
                    }
                } else {
                    // Unticking re-enables both location radio buttons and moves the district
                    // spinner back to its select entry.
                    locationKnownNo.setEnabled(true);
                    locationKnownYes.setEnabled(true);
                    resetDistrictSelection();
                }
            }
        };
        currentLocationCheckBox.setOnCheckedChangeListener(currentLocationListener);
    }

    /**
     * Stops pending location updates so locationCallback cannot run after the activity is gone;
     * the removal is skipped when location permission is denied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationCallback != null) {
            if (!PermissionActivity.isLocationPermissionDenied(this)) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }

    /**
     * Branches on the clicked view's id and, only for a button that is now checked, switches
     * between the station path (district then police station) and the office path (district-known
     * question then office).
     */
    public void onRadioClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked

        switch (view.getId()) {

            case R.id.location_known_yes:

                if (checked) {
                    AppUtils.log("location know yes");

                    // The "location known" path hides the office spinner and the district-known
                    // question, shows district and station spinners, and resets the district so an
                    // earlier choice does not carry over.
                    districtLayout.setVisibility(View.GONE);
                    officeSpinnerLayout.setVisibility(View.GONE);

                    districtSpinnerLayout.setVisibility(View.VISIBLE);

                    policeStationSpinnerLayout.setVisibility(View.VISIBLE);
                    resetDistrictSelection();

                }
                break;
            case R.id.location_known_no:
                if (checked) {
                    AppUtils.log("location know no");


                    // The office path shows the district-known question with Yes forced, hides the
                    // station spinner and shows the office spinner; offices then load from the
                    // district spinner's listener once a district is picked.
                    districtLayout.setVisibility(View.VISIBLE);


                    policeStationSpinnerLayout.setVisibility(View.GONE);

                    officeSpinnerLayout.setVisibility(View.VISIBLE);
                    districtKnownYes.setChecked(true);
                    resetDistrictSelection();

                }
                break;
            case R.id.district_known_yes:
                if (checked) {
                    AppUtils.log("district know yes");
                    // Only shows the district spinner again; offices for the chosen district load
                    // from the district spinner's listener.
                    districtSpinnerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.district_known_no:
                if (checked) {
                    AppUtils.log("district know no");

                    // With district-known Yes now unchecked, loadDistrictOffices picks the state
                    // office service and fetchStateOffices, so the office list no longer depends
                    // on a district.
                    districtSpinnerLayout.setVisibility(View.GONE);
                    try {
                        // Failures while building or sending the request are only logged.
                        loadDistrictOffices();
                    } catch (Exception e) {
                        AppUtils.log("Exception " + e.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Offline, only a toast is shown and no district request is made, so the district spinner is
     * never filled on this screen.
     */
    private void checkNetworkAndLoadDistricts() {
        try {
            boolean isNetConnected = AppUtils.isNetworkAvailable(ComplaintSrcFirstActivity.this);
            if (!isNetConnected) {
                AppUtils.showToast(ComplaintSrcFirstActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
            } else {
                loadDistricts();
            }
        } catch (Exception e) {
            AppUtils.log("Exception " + e.getMessage());
        }

    }

    /**
     * This method select appropriate district from spinner based on the district code
     *
     * @param districtCode code of the district to be selected.
     */
    private void selectDistrict(String districtCode) {
        // Used after the location lookup; a null or unknown code matches no entry, because
        // equalsIgnoreCase returns false for both, and the current selection stays.
        Log.d("ComplaintSrcFirstActivi", "setSpinnerSelectionDistrict: districtCode:- " + districtCode);
        Log.d("ComplaintSrcFirstActivi", "setSpinnerSelectionDistrict: districtKV:- " + districtList);

        if (districtList != null && districtList.size() > 0) {
            for (DistrictKV districtKV :
                    districtList) {
                if (districtKV.getId().equalsIgnoreCase(districtCode)) {
                    Log.d("ComplaintSrcFirstActivi", "setSpinnerSelectionDistrict: districtKV:- " + districtList.indexOf(districtKV));
                    // Selecting a new position fires the district spinner's listener, which
                    // rebuilds the station list for this district.
                    districtSpinner.setSelection(districtList.indexOf(districtKV));
                    break;
                }
            }
        }

    }

    /**
     * Short toast with the activity as context; the lookup calls it from a runnable posted to the
     * UI thread.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the station list for one district from the district response already held in
     * session.districtConnect, without a network call, so selectDistrictInList can use it
     * synchronously.
     */
    public void loadPoliceStations(String districtCD) {
        policeStationList = new ArrayList<PoliceStationKV>();
        policeStationList.add(new PoliceStationKV("0", selectLabel));
        SessionManager sessionManager = new SessionManager(this);
        // Stores the full district list, with its stations, through SessionManager each time this
        // method runs.
        sessionManager.saveDistrictLists(session.districtConnect.getDistrictLists());

        for (wspDistrictConnect.DistrictLists list : session.districtConnect.getDistrictLists()) {
            // A code that matches no district leaves the list with only the select entry.
            if (districtCD.toString().equals(list.DISTRICT_CD)) {
                for (wspDistrictConnect.PoliceStationLists station : list.policeStationsDataSet.getPoliceStationLists()) {
                    policeStationList.add(new PoliceStationKV(station.PS_CD.toString(), station.PS.toString()));
                }
            }
        }
        // The select entry keeps the list non-empty, so the station spinner is repopulated on
        // every call.
        if (!policeStationList.isEmpty()) {
            populatePoliceStationSpinner(policeStationList);
        }

    }

    /**
     * Requests the districts with their police stations; on status "200" the response goes into
     * session, the profile's station becomes the default, and the district spinner is filled and
     * preselects the login district.
     */
    public void loadDistricts() {
        // This client only lengthens both timeouts to 60 s; loadDistrictOffices sets no client, so
        // these timeouts do not apply there.
        OkHttpClient okHttpClient = new OkHttpClient();
        //set connect time out
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        //set read time out
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        String encodedString = "";
        try {
            Map<String, String> kv = new HashMap<>();
            // state_cd and m_service go into the inner map, AppUtils.addCommonParams adds to it,
            // and the whole map is serialised with Gson and passed through encryptor.crypt in
            // ENCODE mode.
            kv.put("state_cd", "27");
            kv.put("m_service", "mDistrictConnect");
            AppUtils.addCommonParams(this, kv);
            Gson gson = new Gson();
            String json = gson.toJson(kv);
            encodedString = encryptor.crypt(getApplicationContext(), json, "ENCODE");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // FULL log level writes request and response lines to logcat under the "Res Complaint -"
        // tag.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient((okHttpClient)))
                .setEndpoint("https://police.rajasthan.gov.in/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -",
                                message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        // Shown before the call; both the success and the failure callback dismiss it.
        progressDialog.show();

        // The outer body carries only the encoded seed; everything else travels inside it.
        Map<String, String> kv = new HashMap<>();
        kv.put("seed", encodedString);
        AppUtils.log("post params " + kv);
        JSONPostParams jsonPostParams = new JSONPostParams("mStateConnect", kv);
        AppUtils.log("mDistrictConnect json post params " + jsonPostParams.toString());

        restAdapter.create(ApiCaller.class).mDistrictConnect(jsonPostParams, new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect mDistrictConnect, Response response) {

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                // A null body, a status other than "200" and a transport failure each end with a
                // different toast.
                if (mDistrictConnect != null) {

                    if (mDistrictConnect.getSTATUS_CODE() != null && mDistrictConnect.getSTATUS_CODE().equals("200")) {
                        AppUtils.log("RESULT VJ success");
                        // loadPoliceStations reads this response later, so stations can only be
                        // listed after this point.
                        session.districtConnect = mDistrictConnect;
                        SessionManager sessionManager = new SessionManager(ComplaintSrcFirstActivity.this);
                        ProfileFormData profile = sessionManager.getProfileFormData();
                        // The police station of the saved profile's current address, if there is
                        // one, becomes the default station code.
                        if (profile != null && profile.getCurrentAddress() != null) {
                            session.policeStationCode = profile.getCurrentAddress().getPoliceStation();
                        }

                        // Index 0 is the select entry with id "0"; real districts follow in
                        // response order.
                        districtList = new ArrayList<>();
                        districtList.add(new DistrictKV("0", selectLabel));
                        for (wspDistrictConnect.DistrictLists list :
                                mDistrictConnect.getDistrictLists()) {
                            districtList.add(new DistrictKV(list.DISTRICT_CD.toString(), list.DISTRICT.toString()));
                        }

                        if (!districtList.isEmpty()) {
                            // populateDistrictSpinner ends in selectDistrictInList, which reads
                            // session.policeStationCode, so the profile's code above must be
                            // stored before this call.
                            populateDistrictSpinner(districtList);
                        }

                    } else {
                        // On a non-200 status the spinner still gets a list holding only the
                        // select entry, so districtSpinner exists and shows the placeholder.
                        ArrayList<DistrictKV> districtList = new ArrayList<DistrictKV>();
                        districtList.add(new DistrictKV("0", selectLabel));
                        if (!districtList.isEmpty()) {
                            populateDistrictSpinner(districtList);
                        }
                        AppUtils.showToast(getApplicationContext(), getString(R.string.district_list_not_avail), Toast.LENGTH_SHORT);
                    }
                } else {
                    Toast.makeText(ComplaintSrcFirstActivity.this, R.string.something_went_wrong_message, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Requests either the offices of session.districtCode or the state offices, choosing by
     * districtKnownYes both for the service name inside the seed and for the fetch method, so the
     * two always agree.
     */
    public void loadDistrictOffices() {

        progressDialog.show();

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://police.rajasthan.gov.in/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -",
                                message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL).build();

        String encodedString = "";
        try {
            Map<String, String> kv = new HashMap<>();
            // session.districtCode is the id the district spinner last reported, "0" when the
            // select entry is shown.
            kv.put("district_cd", session.districtCode);
            kv.put("state_cd", "27");
            AppUtils.addCommonParams(this, kv);

            if (districtKnownYes.isChecked()) {
                kv.put("m_service", "mDistrictOfficeConnect");
            } else {
                kv.put("m_service", "mStateOfficeConnect");
            }
            Gson gson = new Gson();
            String json = gson.toJson(kv);

            encodedString = encryptor.crypt(getApplicationContext(), json, "ENCODE");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Map<String, String> kv = new HashMap<>();
        kv.put("seed", encodedString);
        AppUtils.log("post params " + kv);
        JSONPostParams jsonPostParams = new JSONPostParams("mDistrictOfficeConnect", kv);

        AppUtils.log("district for office " + session.districtCode);
        if (districtKnownYes.isChecked()) {
            fetchDistrictOffices(restAdapter, jsonPostParams);
        } else {
            fetchStateOffices(restAdapter, jsonPostParams);
        }

    }

    /**
     * Finds the three text fields, prefills the two number fields from the login details when
     * present, and adds watchers that clear a field's error as soon as it holds text.
     */
    public void setupTextFields() {

        placeEditText = findViewById(R.id.et_place_of_occurace);
        placeLayout = findViewById(R.id.til_place_of_occurance);
        placeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!isDestroyed() || !isFinishing()) {
                    if (placeEditText.getText().toString().length() > 0) {
                        // Errors are only cleared here; emptying the field again does not set one,
                        // validateForm does that on the next submit.
                        placeLayout.setError(null);
                        placeLayout.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        mobileEditText = findViewById(R.id.et_mobile_number);
        if (session != null) {
            WSPLoginConnect wspLoginConnect = session.loginDetails;
            if (wspLoginConnect != null) {
                // The mobile field takes MOBILE_2 from the login details; a null value leaves it
                // empty.
                String mobile = wspLoginConnect.MOBILE_2;
                if (mobile != null) {
                    mobileEditText.setText(mobile);
                }
            }
        }

        mobileLayout = findViewById(R.id.til_mobile_number);
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mobileEditText.getText().toString().length() > 0) {
                    mobileLayout.setError(null);
                    mobileLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        nationalityEditText = findViewById(R.id.et_nationality_code);
        if (session != null) {
            WSPLoginConnect wspLoginConnect = session.loginDetails;
            if (wspLoginConnect != null) {
                // The nationality field is prefilled from MOBILE_1 of the login details when that
                // value is not null.
                String mobile = wspLoginConnect.MOBILE_1;
                if (mobile != null) {
                    nationalityEditText.setText(mobile);
                }
            }
        }
        nationalityLayout = findViewById(R.id.til_nationality_code);
        nationalityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (nationalityEditText.getText().toString().length() > 0) {
                    nationalityLayout.setError(null);
                    nationalityLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

    }

    /**
     * districtSpinner is null until the district response has been shown, so a radio change before
     * then throws here and the NullPointerException is only printed.
     */
    public void resetDistrictSelection() {
        try {

            // Index 0 is the placeholder; when the spinner is already there, no selection event
            // follows and nothing reloads.
            districtSpinner.setSelection(0);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls setSupportActionBar a second time with the same toolbar, this time enabling the up
     * arrow; tapping it calls onBackPressed.
     */
    public void setupToolbar() {

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplaintSrcFirstActivity.this.onBackPressed();
            }
        });
    }


    /**
     * Each pair of radio buttons gets a listener that keeps exactly one of them checked; then the
     * defaults Yes/Yes are applied and the office path is hidden.
     */
    public void setupRadioButtons() {

        locationKnownYes = findViewById(R.id.location_known_yes);
        locationKnownNo = findViewById(R.id.location_known_no);
        districtKnownYes = findViewById(R.id.district_known_yes);
        districtKnownNo = findViewById(R.id.district_known_no);


        CompoundButton.OnCheckedChangeListener locationRadioListener =
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Only the checked event acts: it sets the partner to false, whose own
                            // event has isChecked false and is ignored, so there is no loop.
                            // Example: checking No sets Yes to false and No to true, which is
                            // already true and fires nothing.
                            locationKnownYes.setChecked(locationKnownYes == buttonView);
                            locationKnownNo.setChecked(locationKnownNo == buttonView);
                        }
                    }
                };

        locationKnownYes.setOnCheckedChangeListener(locationRadioListener);
        locationKnownNo.setOnCheckedChangeListener(locationRadioListener);

        CompoundButton.OnCheckedChangeListener districtRadioListener =
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            districtKnownYes.setChecked(districtKnownYes == buttonView);
                            districtKnownNo.setChecked(districtKnownNo == buttonView);
                        }
                    }
                };

        districtKnownYes.setOnCheckedChangeListener(districtRadioListener);
        districtKnownNo.setOnCheckedChangeListener(districtRadioListener);

        // These defaults run through the listeners above, and the lines below need districtLayout
        // and officeSpinnerLayout, which onCreate finds before calling this method.
        locationKnownYes.setChecked(true);
        locationKnownNo.setChecked(false);

        districtKnownYes.setChecked(true);
        districtKnownNo.setChecked(false);

        districtLayout.setVisibility(View.GONE);


        officeSpinnerLayout.setVisibility(View.GONE);
    }


    /**
     * Checks, in order, the network, each visible spinner, then place, nationality, mobile and
     * mobile format; the first failure shows a toast or a field error and returns false. Only a
     * full pass copies the fields and both radio answers into session and returns true.
     */
    public boolean validateForm() {
        boolean isNetConnected = AppUtils.isNetworkAvailable(ComplaintSrcFirstActivity.this);
        if (!isNetConnected) {
            AppUtils.showToast(ComplaintSrcFirstActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        } else {

            // Hidden spinners are skipped, so the office path never needs a police station and the
            // station path never needs an office.
            if (districtSpinnerLayout.getVisibility() == View.VISIBLE) {
                if (districtSpinner.getSelectedItem().toString() == "" || districtSpinner.getSelectedItem().toString() == selectLabel) {
                    AppUtils.showToast(ComplaintSrcFirstActivity.this, getString(R.string.select_district_message), Toast.LENGTH_LONG);
                    return false;
                }
            }

            if (policeStationSpinnerLayout.getVisibility() == View.VISIBLE) {
                if (policeStationSpinner.getSelectedItem().toString() == "" || policeStationSpinner.getSelectedItem().toString() == selectLabel) {
                    AppUtils.showToast(ComplaintSrcFirstActivity.this, getString(R.string.select_police_station_message), Toast.LENGTH_LONG);
                    return false;
                }
            }

            if (officeSpinnerLayout.getVisibility() == View.VISIBLE) {
                if (officeSpinner.getSelectedItem().toString() == "" || officeSpinner.getSelectedItem().toString() == selectLabel) {
                    AppUtils.showToast(ComplaintSrcFirstActivity.this, getString(R.string.select_office_name), Toast.LENGTH_LONG);
                    return false;
                }
            }

            // Example: place filled and nationality blank gives nationalityLayout the error and
            // returns false; mobile is not looked at, even if it is empty too.
            if (placeEditText.getText().toString().trim().equals("")) {
                placeLayout.setError(getString(R.string.cannot_left_empty_msg));
                return false;
            } else if (nationalityEditText.getText().toString().trim().equals("")) {
                nationalityLayout.setError(getString(R.string.cannot_left_empty_msg));
                return false;
            } else if (mobileEditText.getText().toString().trim().equals("")) {
                mobileLayout.setError(getString(R.string.cannot_left_empty_msg));
                return false;
            } else if (!AppUtils.isValidMobileNumber(mobileEditText.getText().toString().trim())) {
                mobileLayout.setError(getString(R.string.validate_mobile_number));
                return false;
            } else {
                // Values are stored as typed, without the trimming used in the checks above.
                session.placeOfOccurrence = placeEditText.getText().toString();
                session.nationalityCode = nationalityEditText.getText().toString();
                session.mobileNumber = mobileEditText.getText().toString();
                session.locationKnown = locationKnownYes.isChecked();
                session.districtKnown = districtKnownYes.isChecked();

                return true;
            }


        }

        // Reached only when the network check failed.
        return false;
    }

    /**
     * Finds the spinner, binds the list, and adds a listener that records the district id and
     * loads offices or stations depending on the location answer; then preselects the login
     * district.
     */
    public void populateDistrictSpinner(ArrayList<DistrictKV> districtList) {


        districtSpinner = findViewById(R.id.spinner_district);
        districtAdapter = new ArrayAdapter<>(ComplaintSrcFirstActivity.this, R.layout.simple_spinner_lay, districtList);
        // Specify the layout to use when the list of choices appears
        districtAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);

        // Apply the adapter to the spinner
        districtSpinner.setAdapter(districtAdapter);
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                try {
                    // The listener also fires for setSelection calls from selectDistrict and
                    // selectDistrictInList, so those reload the dependent list too.
                    DistrictKV dataset = ((DistrictKV) parent.getSelectedItem());

                    session.districtCode = dataset.getId();
                    // On the office path a district change reloads the offices; otherwise the
                    // station list for that id is rebuilt from the stored district response.
                    if (locationKnownNo.isChecked()) {
                        loadDistrictOffices();
                    } else {
                        loadPoliceStations(dataset.getId());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        selectDistrictInList(districtList);

    }

    /**
     * Handles the state office response: on "200" it stores the response, marks the offices as
     * state offices and fills the office spinner; any other status only shows a toast.
     */
    public void fetchStateOffices(RestAdapter restAdapter, JSONPostParams jsonPostParams) {
        restAdapter.create(ApiCaller.class).mStateOfficeConnect(jsonPostParams, new Callback<WSPStateOfficeConnect>() {
            @Override
            public void success(WSPStateOfficeConnect wspStateOfficeConnect, Response response) {


                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                AppUtils.log("RESULT status " + wspStateOfficeConnect.getSTATUS_CODE());
                if (wspStateOfficeConnect.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT VJ getting offices");
                    session.stateOfficeConnect = wspStateOfficeConnect;
                    // isDistrictOffice set to false records that the listed offices came from the
                    // state office call.
                    session.isDistrictOffice = false;
                    officeList = new ArrayList<>();
                    officeList.add(new DistrictCumStateOfficeKV("0", selectLabel));
                    for (WSPStateOfficeConnect.StateOffices offices :
                            wspStateOfficeConnect.getStateOffices()) {
                        officeList.add(new DistrictCumStateOfficeKV(offices.OFFICE_CD.toString(), offices.OFFICE_NAME.toString()));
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
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Walks the list with its own counter i because setSelection takes a position rather than an
     * item.
     */
    public void selectDistrictInList(ArrayList<DistrictKV> districtList) {

        if (districtList != null && !districtList.isEmpty()) {
            int i = 0;
            for (DistrictKV list :
                    districtList) {
                // The login district is preselected, and its stations are loaded synchronously so
                // the saved police station can be selected at once. This needs
                // session.loginDetails to be set. Any later matching entry would select again.
                if (session.loginDetails.DISTRICT_CD.toString().equals(list.getId().toString())) {

                    districtSpinner.setSelection(i);
                    loadPoliceStations(list.getId());
                    // Copies the saved station so that findSelectedPoliceStationIndex here, and
                    // the later repopulation from the district listener, both match against it.
                    selectedPoliceStationCode = session.policeStationCode;
                    int policeStationIndex = findSelectedPoliceStationIndex();
                    // findSelectedPoliceStationIndex returns 0, the select entry, when the saved code is absent.
                    policeStationSpinner.setSelection(policeStationIndex);
                }
                i++;
            }
        }


    }

    /**
     * Binds the office list and records the selected office id in session.officeCode, "0" for the
     * select entry; no selection is set, so the first entry shows.
     */
    public void populateOfficeSpinner(ArrayList<DistrictCumStateOfficeKV> officeList) {

        officeSpinner = findViewById(R.id.spinner_office_name);
        officeAdapter = new ArrayAdapter<>(ComplaintSrcFirstActivity.this, R.layout.simple_spinner_lay, officeList);
        // Specify the layout to use when the list of choices appears
        officeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        // Apply the adapter to the spinner
        officeSpinner.setAdapter(officeAdapter);
        officeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                try {
                    DistrictCumStateOfficeKV dataset = (DistrictCumStateOfficeKV) parent.getSelectedItem();
                    session.officeCode = dataset.getId();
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
     * Same flow as fetchStateOffices for the district office call, except that the response is
     * stored as districtOfficeConnect and isDistrictOffice is set to true.
     */
    public void fetchDistrictOffices(RestAdapter restAdapter, JSONPostParams jsonPostParams) {
        restAdapter.create(ApiCaller.class).mDistrictOfficeConnect(jsonPostParams, new Callback<WSPDistrictOfficeConnect>() {
            @Override
            public void success(WSPDistrictOfficeConnect wspDistrictOfficeConnect, Response response) {

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                AppUtils.log("RESULT status " + wspDistrictOfficeConnect.getSTATUS_CODE());
                if (wspDistrictOfficeConnect.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT VJ getting offices");

                    session.districtOfficeConnect = wspDistrictOfficeConnect;
                    session.isDistrictOffice = true;

                    officeList = new ArrayList<>();
                    officeList.add(new DistrictCumStateOfficeKV("0", selectLabel));
                    for (WSPDistrictOfficeConnect.DistrictOffices offices :
                            wspDistrictOfficeConnect.getDistrictOffices()) {
                        officeList.add(new DistrictCumStateOfficeKV(offices.OFFICE_CD.toString(), offices.OFFICE_NAME.toString()));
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
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Called with a freshly built list each time the district changes; the listener records the
     * station id in session.policeStationCode.
     */
    public void populatePoliceStationSpinner(ArrayList<PoliceStationKV> policeStationList) {

        policeStationSpinner = findViewById(R.id.spinner_police_station);


        policeStationAdapter = new ArrayAdapter<>(ComplaintSrcFirstActivity.this, R.layout.simple_spinner_lay, policeStationList);
        // Specify the layout to use when the list of choices appears
        policeStationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        // Apply the adapter to the spinner
        policeStationSpinner.setAdapter(policeStationAdapter);
        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                try {
                    PoliceStationKV dataset = ((PoliceStationKV) parent.getSelectedItem());

                    session.policeStationCode = dataset.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Puts the spinner on the station matching selectedPoliceStationCode, or on the select
        // entry; this is where a station found by the location lookup gets selected once the new
        // district's list exists.
        policeStationSpinner.setSelection(findSelectedPoliceStationIndex());
    }

    /**
     * Looks up the police station and police district that cover the given coordinates.
     */
    class PoliceDistrictLookupTask extends AsyncTask<Void, Void, String> {

        /**
         * Already rounded to at most two decimals by fetchPoliceStationForLocation.
         */
        private String latitude;
        private String longitude;

        public PoliceDistrictLookupTask(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;

            // Points both URLs of the shared SecuredServiceClient instance at the same address
            // each time a task is created.
            SecuredServiceClient.getInstance().setUrls("https://Police.rajasthan.gov.in/services/securedappservices.asmx", "https://Police.rajasthan.gov.in/services/securedappservices.asmx");
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The point geometry is given as x,y, so longitude goes before latitude; inSR 4326
            // marks them as plain latitude/longitude degrees. Only code and name fields are
            // requested, without geometry.
            String url = String.format(Locale.ENGLISH, "https://gistest1.rajasthan.gov.in/proxy/proxy.ashx?https://gistest1.rajasthan.gov.in/rajasthan/rest/services/Common/PoliceBndy/MapServer/0/query?geometry=%s,%s&geometryType=esriGeometryPoint&inSR=4326&spatialRel=esriSpatialRelIntersects&outFields=POLICE_CODE,NAME,POLICE_DISTRICT_CODE,POLICE_DISTRICT_NAME,POLICE_CIRCLE_NAME,POLICE_CIRCLE_CODE,POLICE_RANGE_NAME,POLICE_RANGE_CODE&returnGeometry=false&f=json", longitude, latitude);
            Log.d("ComplaintSrcFirstActivi", "doInBackground: " + url);
            try {
                // NetworkUtils.fetchUrl returns a Pair whose first element is read as the response
                // body text.
                Pair result = NetworkUtils.fetchUrl(new URL(url));
                Log.d("ComplaintSrcFirstActivi", "doInBackground: result " + (String) result.first);

                if (result != null) {
                    String policeStationResponse = (String) result.first;
                    Log.d("ComplaintSrcFirstActivi", "doInBackground: " + policeStationResponse);
                    // Any body that contains the text "error" anywhere counts as a failure: a
                    // toast on the UI thread and a null result.
                    if (!TextUtils.isEmpty(policeStationResponse) && policeStationResponse.contains("error")) {
                        // Toasts must be shown from the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.something_went_wrong_message));
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        CurrentPoliceStationResponse stationResponse = gson.fromJson(policeStationResponse, CurrentPoliceStationResponse.class);
                        Log.d("ComplaintSrcFirstActivi", "doInBackground: stationResponse " + (stationResponse == null ? null : stationResponse.getFeatures()));

                        if (stationResponse != null && stationResponse.getFeatures() != null && !stationResponse.getFeatures().isEmpty()) {
                            Log.d("ComplaintSrcFirstActivi", "doInBackground: getFeatures " + stationResponse.getFeatures());
                            Log.d("ComplaintSrcFirstActivi", "doInBackground: getFeatures " + stationResponse.getFeatures().get(0).getAttributes());
                            // Only the first feature is used: its POLICE_CODE is stored for
                            // findSelectedPoliceStationIndex and its district code becomes the
                            // task result; AsyncTask makes this write visible to onPostExecute on
                            // the UI thread.
                            selectedPoliceStationCode = stationResponse.getFeatures().get(0).getAttributes().getPOLICE_CODE();
                            String policeDistrictCode = stationResponse.getFeatures().get(0).getAttributes().getPOLICE_DISTRICT_CODE();
                            Log.d("ComplaintSrcFirstActivi", "doInBackground: policeDistrictCode " + policeDistrictCode);
                            return policeDistrictCode;
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null when the URL or fetch throws, the body is an error, or no feature covers the
            // point.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared first so a failed lookup selects the station placeholder rather than an
            // older code.
            selectedPoliceStationCode = "";
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String policeDistrictCode) {
            super.onPostExecute(policeDistrictCode);
            Log.d("ComplaintSrcFirstActivi", "onPostExecute: policeDistrictCode:-" + policeDistrictCode);
            // Skipped when the activity is closing, in which case the dialog is left as it is.
            if (!isFinishing() && !isDestroyed()) {
                // Selecting the district fires its listener, which rebuilds the station list and
                // selects the looked-up station; the next line applies the code to the list that
                // is current right now.
                selectDistrict(policeDistrictCode);
                policeStationSpinner.setSelection(findSelectedPoliceStationIndex());
                // The dialog is dismissed whether or not a district was found.
                progressDialog.dismiss();
            }
        }
    }
}
