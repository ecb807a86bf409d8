/*
 * Collects a crime report (a crime type, one photo or video, a remark, a mobile number, a police
 * district and a station) and uploads it as a multipart request together with the device's latest
 * location. District and station lists come from a local police-station database through two
 * background tasks, and the station list reloads whenever a district is chosen. A fused location
 * callback keeps only the newest fix in a field while the activity is resumed, and submission
 * refuses to run without a fix. The image picker callback, the video capture flow and
 * onActivityResult share media state through the mediaPath and captureType fields, which the
 * submit path then reads.
 */
package scrb.raj.in.citizenservices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import scrb.raj.in.citizenservices.db.PoliceStationDb;
import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.services.CrimeReportApi;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.ImagePicker;
import scrb.raj.in.citizenservices.utils.MediaCallbacks;
import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.StringConverter;

/**
 * Implements the spinner listener for district changes and the media listener through which the
 * image picker reports a chosen photo.
 */
public class CrimeReportActivity extends BaseActivity implements
    AdapterView.OnItemSelectedListener, MediaCallbacks.MediaListener {

  /**
   * Request code for the external video recorder; onActivityResult matches on it to decide whether
   * mediaPath now holds a recorded video.
   */
  private static final int CAPTURE_VIDEO_REQUEST = 10025;

  @BindView(R.id.sp_crime_type) Spinner crimeTypeSpinner;
  @BindView(R.id.mediaPathTextView) TextView mediaPathTextView;
  @BindView(R.id.et_mobile_number) EditText mobileNumberEditText;
  @BindView(R.id.sp_police_district) Spinner policeDistrictSpinner;
  @BindView(R.id.sp_police_station) Spinner policeStationSpinner;
  @BindView(R.id.progress_group) Group progressView;
  @BindView(R.id.et_remark) EditText remarkEditText;

  private ImagePicker imagePicker;
  private FusedLocationProviderClient fusedClient;
  private LocationCallback locationCallback;

  /**
   * Absolute path of the current attachment. onMediaSelected sets it for photos, and captureVideo
   * sets it before the recorder starts. A cancelled recording clears it.
   */
  private String mediaPath = null;
  /**
   * Kind of media that mediaPath holds; it stays NONE until a photo or video succeeds, and
   * submission is rejected while it is NONE.
   */
  private WomanSafetyActivity.MediaType captureType = WomanSafetyActivity.MediaType.NONE;
  /**
   * Newest fix from the location callback; it stays null until the first update arrives, and a
   * null value blocks submission.
   */
  private Location lastLocation = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crime_report);
    ButterKnife.bind(this);

    initViews();

    // The station spinner starts with only its hint, so it is never empty while the district list
    // loads.
    resetPoliceStationSpinner();

    // The dialog only explains and requests the permission; location updates start later, in
    // onResume or after the settings check once the permission is granted.
    if (PermissionActivity.isLocationPermissionDenied(this)) {
      showLocationPermissionDialog();
    }

    prefillMobileNumber();
  }

  /**
   * Sets up the picker, the crime-type list and the district query. The district listener is
   * registered here so that later selections reach onItemSelected.
   */
  private void initViews() {
    imagePicker = new ImagePicker(this);
    imagePicker.setMediaListener(this);

    // Entry 0 of this array serves as the 'nothing chosen' value that submitCrimeReport compares
    // the selection against.
    String[] crimeTypesArray = getResources().getStringArray(R.array.arr_capture_types);
    ArrayAdapter<String> captureTypeAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, crimeTypesArray);
    crimeTypeSpinner.setAdapter(captureTypeAdapter);

    policeDistrictSpinner.setOnItemSelectedListener(this);
    new DistrictLoadTask().execute();

    fusedClient = new FusedLocationProviderClient(getApplicationContext());
    // Only the last fix of each delivered batch is kept; earlier fixes are discarded, and nothing
    // reacts to availability changes.
    locationCallback = new LocationCallback() {
      @Override public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        lastLocation = locationResult.getLastLocation();
      }

      @Override public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
      }
    };

    // The Done key on the remark field closes the keyboard; returning true consumes that action,
    // and any other action falls through to default handling.
    remarkEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          AppUtils.hideKeyboard(CrimeReportActivity.this);
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Installs a one-item adapter holding only the hint; it runs at start and whenever the district
   * selection returns to its hint.
   */
  private void resetPoliceStationSpinner() {
    String defaultStationName = getString(R.string.select_police_station_hint);
    String[] stations = { defaultStationName };
    ArrayAdapter<String> stationArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, stations);
    policeStationSpinner.setAdapter(stationArrayAdapter);
  }

  /**
   * Copies the stored profile's mobile number into the field; with no saved profile the field is
   * left as it is.
   */
  private void prefillMobileNumber() {
    SessionManager manager = new SessionManager(this);
    ProfileFormData formData = manager.getProfileFormData();
    if (formData != null) {
      String mobileNumber = formData.getPersonalDetails().getMobileNumber();
      mobileNumberEditText.setText(mobileNumber);
    }
  }

  /**
   * Updates run only while the activity is in the foreground and only if the permission is held;
   * onPause stops them using the same callback.
   */
  @SuppressLint("MissingPermission")
  @Override protected void onResume() {
    super.onResume();
    if (! PermissionActivity.isLocationPermissionDenied(this)) {
      fusedClient.requestLocationUpdates(createLocationRequest(), locationCallback,
          Looper.myLooper());
    }
  }

  /**
   * The callback passed to removeLocationUpdates must be the one that was registered, otherwise
   * updates keep arriving after the activity leaves the foreground.
   */
  @Override protected void onPause() {
    super.onPause();
    if (locationCallback != null && !PermissionActivity.isLocationPermissionDenied(this)) {
      fusedClient.removeLocationUpdates(locationCallback);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 100 is the one used in showLocationPermissionDialog; only the first permission in the
    // result is read because exactly one is requested there. An interrupted request has none.
    if (requestCode == 100 && grantResults.length > 0) {
      //Check if permission granted
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        checkLocationSettings();
      } else {
        // Before Android M there is no rationale API, so a plain toast is the only response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Should we show an explanation?
          if (! shouldShowRequestPermissionRationale(permissions[0])) {
            AppUtils.showPermissionSettingsDialog(this);
          } else {
            Toast.makeText(this, R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(this, R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  @OnClick public void onSaveClick(View view) {
    submitCrimeReport();
  }

  /**
   * The picker was given this activity as its listener in initViews, so a chosen photo arrives in
   * onMediaSelected.
   */
  @OnClick public void onCamera(View view) {
    imagePicker.openCamera(this);
  }

  /**
   * A photo replaces any earlier video because mediaPath and captureType are overwritten together.
   * Only the file name is shown; for example, a path ending in /Pictures/abc.jpg displays abc.jpg.
   */
  @Override public void onMediaSelected(String mediaPath) {
    this.mediaPath = mediaPath;
    captureType = WomanSafetyActivity.MediaType.IMAGE;
    String fileName = new File(this.mediaPath).getName();
    mediaPathTextView.setText(fileName);
  }

  @OnClick public void onVideo(View view) {
    captureVideo();
  }

  /**
   * Cancelling a photo leaves any earlier attachment and its captureType in place.
   */
  @Override public void onMediaCaptureCancelled() {

  }

  /**
   * Only the district spinner is registered with this listener. Position 0 is the hint entry, so
   * choosing it clears the stations instead of querying with the hint text as a code.
   */
  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
    Spinner districtSpinner = policeDistrictSpinner;
    if (adapterView == districtSpinner) {
      if (position == 0) {
        resetPoliceStationSpinner();
        return;
      }
      Object selectedItem = districtSpinner.getSelectedItem();
      if (selectedItem != null && (selectedItem instanceof SpinnerOption)) {
        SpinnerOption option = (SpinnerOption) selectedItem;
        // The station query is keyed by the district code, not the displayed name; the task
        // replaces the station adapter when it finishes.
        new StationLoadTask().execute(option.getCode());
      }
    }
  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) { }

  @OnClick public void onSafetyMessageClick() {
    // Opens the dialer with the fixed number filled in; ACTION_DIAL lets the user confirm the
    // call, so no call permission is needed.
    dialNumber("112");
  }

  @OnClick void onMediaPathClick(View view) {
    // Tapping the file name opens the attachment only once one exists.
    if (mediaPath != null) {
      openMedia(mediaPath);}
  }

  /**
   * Validates the form in a fixed order and stops at the first problem with a toast. It then
   * builds a multipart upload and sends it asynchronously, and the outcome arrives in the callback
   * on the main thread.
   */
  @SuppressLint("MissingPermission")
  private void submitCrimeReport() {
    // Showing the dialog does not end the method; the checks below still run, and the lastLocation
    // check stops submission if no fix has arrived.
    if (PermissionActivity.isLocationPermissionDenied(this)) {
      showLocationPermissionDialog();
    }

    String crimeCategory;
    Object selectedItem = crimeTypeSpinner.getSelectedItem();
    if (selectedItem != null && (selectedItem instanceof String)) {
      crimeCategory = (String) selectedItem;
    } else {
      crimeCategory = null;
    }

    SpinnerOption dist;
    selectedItem = policeDistrictSpinner.getSelectedItem();
    if (selectedItem != null && (selectedItem instanceof SpinnerOption)) {
      dist = (SpinnerOption) selectedItem;
    } else {
      dist = null;
    }

    SpinnerOption station;
    selectedItem = policeStationSpinner.getSelectedItem();
    if (selectedItem != null && (selectedItem instanceof SpinnerOption)) {
      station = (SpinnerOption) selectedItem;
    } else {
      station = null;
    }

    //Check if category is selected
    String[] defCrimeCategories = getResources().getStringArray(R.array.arr_capture_types);
    if (defCrimeCategories.length == 0) {
      Log.e("CrimeReportActivity", "submitCrimeReport: Please make sure about this");
      return;
    }
    String defCrime = defCrimeCategories[0];

    // A selection equal to entry 0 of the capture-type array counts as no choice.
    if (crimeCategory == null || crimeCategory.equals(defCrime)) {
      showToast(getString(R.string.select_crime_type_warning));
      return;
    }

    //Check if media is selected.
    if (captureType == WomanSafetyActivity.MediaType.NONE) {
      showToast(getString(R.string.image_video_warning));
      return;
    }

    //Check if remark is entered
    String remark = remarkEditText.getText().toString();
    if (remark.trim().isEmpty()) {
      showToast(getString(R.string.remark_warning));
      return;
    }

    String mobileNumber = mobileNumberEditText.getText().toString();
    if (mobileNumber.trim().isEmpty()) {
      showToast(getString(R.string.mobile_number_empty_message));
      return;
    } else if (! AppUtils.isValidMobileNumber(mobileNumber)) {
      showToast(getString(R.string.mobile_number_invalid_message));
      return;
    }

    //Check if police district is selected
    String placeholder = getString(R.string.select_police_district_hint);
    // The hint entry carries its own text as its name, so comparing the name with the hint string
    // identifies it.
    if (dist == null || dist.name.equals(placeholder)) {
      showToast(getString(R.string.select_police_district_warning));
      return;
    }

    //Check if police station is selected
    placeholder = getString(R.string.select_police_station_hint);
    // The station can be null for two reasons: the one-item list from resetPoliceStationSpinner
    // holds plain strings, and nothing is selected. Both cases warn, just as choosing the hint
    // entry does.
    if (station == null || station.name.equals(placeholder)) {
      showToast(getString(R.string.select_police_station_warning));
      return;
    }

    //Check if a location fix is available.
    if (lastLocation == null) {
      showToast(getString(R.string.check_gps_setting));
      return;
    }

    //Check if network available
    if (! AppUtils.isNetworkAvailable(this)) {
      showToast(getString(R.string.device_offline_message));
      return;
    }

    //Prepare request parameters.
    File file = new File(mediaPath);
    FileInputStream fis = null;
    String checkSum = null;
    try {
      fis = new FileInputStream(file);
      checkSum = AppUtils.computeChecksum(fis);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    String attachmentName = null;
    String mimeType = null;
    TypedFile typedFile = null;

    // NONE cannot reach this switch because the media check above returns first. The MIME type
    // falls back by kind: a video whose type can't be resolved goes as video/mp4. The fileType
    // value names the attachment kind.
    switch (captureType) {
      case NONE:
        throw new IllegalArgumentException("Something is wrong");

      case IMAGE:
        mimeType = AppUtils.getMimeType(file);
        if (mimeType == null) {
          mimeType = "image/jpeg";
        }
        typedFile = new TypedFile(mimeType, file);
        attachmentName = "image";
        break;

      case VIDEO:
        mimeType = AppUtils.getMimeType(file);
        if (mimeType == null) {
          mimeType = "video/mp4";
        }
        typedFile = new TypedFile(mimeType, file);
        attachmentName = "video";
        break;
    }

    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

    // getSubscriberId may return null and is replaced by an empty string so the request field is
    // never null; getImei is used from Android O onward, getDeviceId before that. Without
    // privileged phone-state access (Android 10 on) both throw, and both are sent empty.
    String simId = null;
    String imei = "";
    try {
      simId = telephonyManager.getSubscriberId();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        imei = telephonyManager.getImei();
      } else {
        imei = telephonyManager.getDeviceId();
      }
    } catch (SecurityException e) {
      e.printStackTrace();
    }
    if (simId == null) {
      simId = "";
    }

    // Coordinates are sent as the decimal text of the double, so 26.9124 becomes "26.9124".
    String longitude = String.valueOf(lastLocation.getLongitude());
    String latitude = String.valueOf(lastLocation.getLatitude());
    String address = "";
    String location = "";

    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;

    // Time of submission rather than capture, formatted with the English locale so the digits stay
    // ASCII whatever the device language.
    String captureTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.ENGLISH).format(new Date());
    String thana = station.getCode();

    String version = "3.21";
    String name = "";

    Log.d("CrimeReportActivity", "submitCrimeReport: " + thana);

    // The thanaid and thana fields both carry the station code, and city carries the district
    // code.
    String thanaId = station.getCode();
    String cityCategory = dist.getCode();

    SessionManager sessionManager = new SessionManager(this);
    // Read before the request and made final so the success callback can pass it to the report
    // notification.
    final String policePhone = sessionManager.getPolicePhone();

    OkHttpClient clientConfig = new OkHttpClient();
    // Each phase is allowed 300 seconds, so a large video upload has up to five minutes to
    // connect, write or read before failing.
    clientConfig.setConnectTimeout(300L, TimeUnit.SECONDS);
    clientConfig.setReadTimeout(300L, TimeUnit.SECONDS);
    clientConfig.setWriteTimeout(300L, TimeUnit.SECONDS);

    RestAdapter adapter = new RestAdapter.Builder()
        .setEndpoint("https://portal.example/services/")
        .setClient(new OkClient(clientConfig))
        .setConverter(new StringConverter())
        .build();
    // The progress group stays visible until one of the callbacks hides it; both callbacks hide it
    // first.
    progressView.setVisibility(View.VISIBLE);

    Callback<String> callBack = new Callback<String>() {
      @Override
      public void success(String s, Response response) {
        progressView.setVisibility(View.GONE);
        try {
          JSONObject jo = new JSONObject(s);
          if (jo.has("Result")) {
            boolean result = jo.getBoolean("Result");
            if (result) {
              String message = getString(R.string.crime_report_success_message);
              AppUtils.notifyReportSubmitted(CrimeReportActivity.this, policePhone);
              Toast.makeText(CrimeReportActivity.this, message, Toast.LENGTH_SHORT).show();
              onBackPressed();
            } else {
              showToast(getString(R.string.error_message));
            }
          }
        } catch (JSONException ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        progressView.setVisibility(View.GONE);
        String errorMessage = retrofitError.getMessage();
        if (errorMessage != null) {
          if (errorMessage.equalsIgnoreCase("404 Not Found")) {
            showToast(getString(R.string.upload_data_error_message));
          } else {
            showToast(getString(R.string.something_went_wrong_message));
          }
        }
      }
    };

    Map<String, String> requestParams = new HashMap<>();
    requestParams.put("name", name);
    requestParams.put("address", address);
    requestParams.put("thanaid", thanaId);
    requestParams.put("captureTime", captureTime);
    requestParams.put("simId", simId);
    requestParams.put("remark", remark);
    requestParams.put("lo", longitude);
    requestParams.put("la", latitude);
    requestParams.put("location", location);
    requestParams.put("city", cityCategory);
    requestParams.put("thana", thana);
    requestParams.put("imei", imei);
    requestParams.put("fileType", attachmentName);
    requestParams.put("manu", manufacturer);
    requestParams.put("model", model);
    requestParams.put("category", crimeCategory);
    requestParams.put("checkSum", checkSum);
    requestParams.put("version", version);

    CrimeReportApi api = adapter.create(CrimeReportApi.class);

    // Arguments are positional and follow the parameter order of the CrimeReportApi method. The
    // location argument is sent as an empty string, and the file goes as the typed multipart part.
    api.crimeReport(name,
        address,
        thanaId,
        captureTime,
        simId,
        remark,
        longitude,
        latitude,
        "",
        cityCategory,
        thana,
        imei,
        attachmentName,
        manufacturer,
        model,
        crimeCategory,
        checkSum,
        version,
        mobileNumber,
        typedFile,
        callBack
    );
  }

  /**
   * An empty number is ignored. If no dialer can handle the intent a toast is shown, because
   * startActivity would otherwise throw.
   */
  private void dialNumber(String number) {
    if (TextUtils.isEmpty(number)) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_DIAL, null);
    intent.setData(Uri.fromParts("tel", number, null));
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
    } else {
      showToast(getString(R.string.intent_app_not_available_message));
    }
  }

  /**
   * Shares the file through the FileProvider authority named after the package and grants the
   * viewer access to that URI; nothing happens if no app can view the type.
   */
  private void openMedia(String mediaPath) {
    Uri photoURI = FileProvider.getUriForFile(this,
        getPackageName(),
        new File(mediaPath)
    );

    // Open File in Default Media Viewer
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

    String mimeType = AppUtils.getMimeType(new File(mediaPath));
    intent.setDataAndType(photoURI, mimeType);
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
    }
  }

  private void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @OnClick public void onBackButtonClick(View view) {
    finish();
  }

  public void onWomanSafetyClick(View view) {
    startActivity(new Intent(this, WomanSafetyActivity.class));
  }

  /**
   * Every result goes to the picker first, then the video and location-settings codes are handled
   * here. A successful recording keeps the mediaPath set in captureVideo; a cancelled one clears
   * both fields, which also drops any earlier photo.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    imagePicker.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CAPTURE_VIDEO_REQUEST) {
      if (resultCode == Activity.RESULT_OK) {
        captureType = WomanSafetyActivity.MediaType.VIDEO;
        String name = new File(mediaPath).getName();
        mediaPathTextView.setText(name);
      } else {
        mediaPath = null;
        captureType = WomanSafetyActivity.MediaType.NONE;
        mediaPathTextView.setText("");
      }
    } else if (requestCode == 24) {
      if (resultCode == Activity.RESULT_OK) {
        Toast.makeText(this, R.string.location_enabled_message, Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(this, R.string.location_disable_message, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Uses a 30-second interval at high accuracy. The same request drives both the settings check
   * and the updates, so the check tests exactly what is later requested.
   */
  private LocationRequest createLocationRequest() {
    LocationRequest mLocationRequest = LocationRequest.create();

    mLocationRequest.setInterval(TimeUnit.SECONDS.toMillis(30));
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    return mLocationRequest;
  }

  /**
   * Runs after the permission is granted. If device settings already meet the request, updates
   * start at once. If the user can fix the settings, the system dialog is shown with code 24, and
   * any other failure status is ignored.
   */
  private void checkLocationSettings() {
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.addLocationRequest(createLocationRequest());

    LocationServices.getSettingsClient(this)
        .checkLocationSettings(builder.build())
        .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
          @SuppressLint("MissingPermission")
          @Override
          public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
            fusedClient
                .requestLocationUpdates(createLocationRequest(), locationCallback, Looper.myLooper());
          }
        })
        .addOnFailureListener(this, new OnFailureListener() {
          @Override
          public void onFailure(Exception e) {
            int statusCode = ((ApiException) e).getStatusCode();
            switch (statusCode) {
              case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                  ResolvableApiException resolvable = (ResolvableApiException) e;
                  resolvable.startResolutionForResult(CrimeReportActivity.this,
                      24);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
            }
          }
        });
  }

  /**
   * Show location permission dialog if permission denied
   */
  private void showLocationPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.info_message_label);
    builder.setMessage(R.string.location_permission_required_feature_message);
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(CrimeReportActivity.this,
            new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 100);
      }
    });
    // Cancel leaves the permission ungranted, so no fix arrives and submission stays blocked at
    // the location check.
    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  /**
   * Launches the system recorder with a one-minute cap and an output file chosen here. mediaPath
   * is set beforehand because onActivityResult reads the path from that field, not from the result
   * intent.
   */
  private void captureVideo() {
    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    int MAX_VIDEO_LENGTH = 60; //1 minute
    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_VIDEO_LENGTH);
    int VIDEO_QUALITY = 50;
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, VIDEO_QUALITY);

    File mediaStorageDir = getExternalFilesDir(null);

    // A fixed name means each recording overwrites the previous one in the app's external files
    // directory.
    String fileName = "crime_report.mp4";

    File mediaFile = new File(mediaStorageDir, fileName);
    mediaPath = mediaFile.getAbsolutePath();

    // The recorder receives a content URI from the FileProvider rather than a raw file path.
    Uri photoURI = FileProvider.getUriForFile(this,
        "com.datainfosys.rajasthanpolice.publicapp",
        mediaFile);

    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(intent, CAPTURE_VIDEO_REQUEST);
    } else {
      showToast(getString(R.string.intent_app_not_available_message));
    }
  }

  /**
   * toString returns the name because ArrayAdapter displays each item's toString; the code is what
   * queries and the upload use. Hint entries store the hint text in both fields.
   */
  private static class SpinnerOption {
    private String name;
    private String code;

    public SpinnerOption(String name, String code) {
      this.name = name;
      this.code = code;
    }

    @Override public String toString() {
      return name;
    }

    public String getCode() {
      return code;
    }
  }

  /**
   * Runs the district query off the main thread and installs the adapter on it; the hint sits at
   * index 0, so position 0 in onItemSelected always means no district.
   */
  private class DistrictLoadTask extends AsyncTask<Void, Void, List<SpinnerOption>> {

    @Override protected List<SpinnerOption> doInBackground(Void... voids) {
      List<SpinnerOption> list = new ArrayList<>();

      String defaultHint = getString(R.string.select_police_district_hint);
      list.add(0, new SpinnerOption(defaultHint, defaultHint));

      PoliceStationDb stationDb = new PoliceStationDb(CrimeReportActivity.this);
      Cursor cursor = stationDb.getDistricts("8");

      // Each row becomes one option in cursor order, after the hint.
      while (cursor.moveToNext()) {
        int nameIdx = cursor.getColumnIndex("POL_DIST_NAME");
        int codeIdx = cursor.getColumnIndex("POL_DIST_CODE");

        String districtName = cursor.getString(nameIdx);
        String districtCode = cursor.getString(codeIdx);

        list.add(new SpinnerOption(districtName, districtCode));
      }

      cursor.close();
      stationDb.close();
      return list;
    }

    @Override protected void onPostExecute(List<SpinnerOption> list) {
      if (list == null) {
        return;
      }
      ArrayAdapter<SpinnerOption> arrayAdapter = new ArrayAdapter<>(CrimeReportActivity.this,
          android.R.layout.simple_spinner_item, list);
      policeDistrictSpinner.setAdapter(arrayAdapter);
    }
  }

  /**
   * Takes the district code as its only argument; when none is given it returns null, and
   * onPostExecute leaves the station spinner unchanged.
   */
  private class StationLoadTask extends AsyncTask<String, Void, List<SpinnerOption>> {
    @Override protected List<SpinnerOption> doInBackground(String... districts) {
      if (districts.length == 0) {
        return null;
      }
      String districtCode = districts[0];

      List<SpinnerOption> list = new ArrayList<>();
      String defaultHint = getString(R.string.select_police_station_hint);
      list.add(0, new SpinnerOption(defaultHint, defaultHint));

      PoliceStationDb db = new PoliceStationDb(CrimeReportActivity.this);

      Cursor cursor = db.getPoliceStations(districtCode);
      while (cursor.moveToNext()) {
        int nameIdx = cursor.getColumnIndex("POL_STN_NAME");
        int codeIdx = cursor.getColumnIndex("POL_STN_CODE");
        String name = cursor.getString(nameIdx);
        String code = cursor.getString(codeIdx);

        list.add(new SpinnerOption(name, code));
      }

      cursor.close();
      db.close();

      return list;
    }

    @Override protected void onPostExecute(List<SpinnerOption> list) {
      if (list == null) {
        return;
      }
      ArrayAdapter<SpinnerOption> stationAdapter = new ArrayAdapter<>(CrimeReportActivity.this, android.R.layout.simple_spinner_item, list);
      // Replacing the adapter discards the previous district's stations, so a station picked under
      // another district cannot stay selected.
      policeStationSpinner.setAdapter(stationAdapter);
    }
  }
}
