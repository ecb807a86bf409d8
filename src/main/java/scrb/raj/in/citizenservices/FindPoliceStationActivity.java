/*
 * Obtains one location fix from the fused location provider and posts it to a police station web
 * page shown in the embedded WebView. The post also carries an id taken from the screen's start
 * time. onCreate builds the location callback and then either starts updates at once or asks for
 * fine-location permission; onRequestPermissionsResult starts updates once permission is granted.
 * The first location result removes the updates, formats the coordinates into the latitude and
 * longitude fields, and calls submitFirForm, which configures the WebView and posts the form. Page
 * start, finish and error callbacks share one progress dialog, and each finished page is followed
 * by an info dialog.
 */
package scrb.raj.in.citizenservices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class FindPoliceStationActivity extends BaseActivity {
    ProgressDialog progressDialog;
    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult; results
     * that carry any other code are ignored there.
     */
    public static int permissionRequestCode = 1;
    /**
     * Set in onCreate to the creation time in milliseconds and sent as the FIR_ID form field, so
     * each opening of the screen posts a different id.
     */
    long startTime = 0;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private HashMap<String, String> officeDetails = new HashMap<>();
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    /**
     * Coordinates as text, filled from the first location fix; they stay empty until then and are
     * concatenated as they are into the form body.
     */
    String latitude = "";
    String longitude = "";
    private Location currentLocation = null;
    /**
     * Keeps at most six decimal places and drops trailing zeros, e.g. 26.9124336 becomes 26.912434
     * while 75.8 stays 75.8.
     */
    DecimalFormat decimalFormat =  new DecimalFormat("#.######");
    /**
     * Shows the back arrow and title only when an action bar exists; tapping the arrow reaches
     * onSupportNavigateUp.
     */
    private void setupActionBar() {
        ActionBar ac = this.getSupportActionBar();
        if (ac != null) {
            ac.setDisplayHomeAsUpEnabled(true);
            ac.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
            ac.setTitle(getString(R.string.find_police_station));
        }
    }

    /**
     * The result code and data are ignored: any return carrying request code 1 simply repeats the
     * permission request.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            requestLocationPermission();
        }
    }
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_police_station);
        ButterKnife.bind(this);
        startTime = System.currentTimeMillis();
        fusedLocationClient = new FusedLocationProviderClient(this.getApplicationContext());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // a single fix is enough, stop further updates
                fusedLocationClient.removeLocationUpdates(locationCallback);
                // getLastLocation returns the newest fix in the batch; the form is posted only
                // when it is non-null.
                currentLocation = locationResult.getLastLocation();
                if (currentLocation != null) {

                    latitude = decimalFormat.format(currentLocation.getLatitude());
                    longitude = decimalFormat.format(currentLocation.getLongitude());
                    try {
                        // The argument is ignored, because submitFirForm rebuilds postData itself
                        // from startTime and the two coordinate fields.
                        submitFirForm("");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                }
            }
        };
        // When permission is not reported as denied, updates start at once on this thread's
        // looper; otherwise the runtime request is made, and updates start later from
        // onRequestPermissionsResult.
        if (!PermissionActivity.isLocationPermissionDenied(this)) {
            fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, Looper.myLooper());
        } else {
            requestLocationPermission();
        }
        setupActionBar();
    }

    /**
     * Stops any page load and dismisses the progress dialog so it does not outlive the window. It
     * also removes location updates when permission was not denied, since they may still be
     * active.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.stopLoading();
        if (progressDialog != null)
            progressDialog.dismiss();

        if (locationCallback != null&& !PermissionActivity.isLocationPermissionDenied(this))
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * High-accuracy updates every 30 seconds (30,000 ms); only the first result is used because
     * the callback removes the updates.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(30));
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * Only the first grant result is checked, matching the single permission requested. An empty
     * array, as a cancelled request gives, counts as denied.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequestCode)
            return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), getString(R.string.permission_granted_message), Toast.LENGTH_SHORT).show();
            fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, Looper.myLooper());
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.permission_denied_message), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        FindPoliceStationActivity.this.finish();
        return true;
    }

    /**
     * Non-cancelable info dialog shown after each finished page; only its OK button closes it.
     */
    private void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FindPoliceStationActivity.this);
        builder.setTitle(R.string.info_message_label)
                .setMessage(R.string.find_police_station_info_message)
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Builds the body by string concatenation, e.g. startTime 1000, latitude 26.912434 and
     * longitude 75.787271 give
     * FIR_ID=1000&DISTRICT_CODE=&PS_CODE=&INCIDENT_Y=26.912434&INCIDENT_X=75.787271. Latitude
     * therefore goes in the Y field and longitude in X, and the district and station codes stay
     * empty.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void submitFirForm(String postData) throws UnsupportedEncodingException {
        // form fields posted to the police station page
        postData = "FIR_ID=" +startTime+"&" +
                "DISTRICT_CODE=&" +
                "PS_CODE=&" +
                "INCIDENT_Y="+latitude+"&" +
                "INCIDENT_X="+longitude+"";

        // Cache and history are cleared before each post so the page is fetched anew rather than
        // from an earlier visit.
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.buildDrawingCache();
        webView.buildDrawingCache(false);
        webView.clearCache(false);
        webView.getSettings().setDisplayZoomControls(true);
        webView.setWebChromeClient(new ChromeClient(this));

        webView.setWebViewClient(new WebViewClient() {
            // Loads each followed link inside this WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // isFinishing keeps a new dialog from being attached to an activity that is
                // closing.
                if (!isFinishing()) {
                    // a redirect starts a page again; the earlier dialog goes before the new one
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    progressDialog = ProgressDialog.show(FindPoliceStationActivity.this, null, getString(R.string.police_station_loading_message));
                    progressDialog.setCancelable(false);
                }
            }

            // Closes the loading dialog and shows the info dialog; the isDestroyed check keeps
            // dialogs off a destroyed activity.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isDestroyed()) {
                    progressDialog.dismiss();
                    showInfoDialog();
                }
            }

            // Hides the loading dialog and shows a toast that suggests checking the connection.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressDialog.dismiss();
                Toast.makeText(FindPoliceStationActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_SHORT).show();
            }
        });

        String url = "https://gis.example/policeefir/Default.aspx";
        Log.e("URL:TAG", postData);
        // postUrl sends the bytes as the POST body; getBytes encodes the string with the
        // platform's default charset.
        webView.postUrl(url, postData.getBytes());


    }

    /**
     * Asks for fine location only when it is not yet granted and no rationale is due; when a
     * rationale is due, nothing is requested here.
     */
    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionRequestCode);
        }
    }
    /**
     * WebChromeClient with no overrides; the context argument is not stored, so default chrome
     * behaviour applies.
     */
    private class ChromeClient extends WebChromeClient {
        public ChromeClient(Context context) {
        }

    }
}
