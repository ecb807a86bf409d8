package scrb.raj.in.citizenservices;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * Registers as Play services connection and location-update callbacks; of these, only the
 * connection-failure callback does any work here.
 */
public class TabbedActivity extends BaseActivity implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

    /**
     * Request code passed to the settings resolution; onActivityResult matches on it to react when
     * the user declines.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * location updates interval - 1 minute
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 60 * 1000;

    /**
     * The adapter that provides a fragment for each of the sections.
     */
    private SectionsPagerAdapter sectionsAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager viewPager;

    private LocationRequest mLocationRequest;

    /**
     * Creates a new location request
     */
    private void createLocationRequest() {
        // Built once and reused, so repeated settings checks do not replace the request.
        if(mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            // High accuracy; the interval setters below both get one minute, so updates come
            // neither faster nor slower than that.
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 1 minute
            mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
            // 1 minute
            mLocationRequest.setFastestInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        }
    }

    /**
     * Checks current location settings and prompts to turn on location if GPS not switched on
     */
    private void checkLocationSettings() {
        // Ensures mLocationRequest exists before the builder reads it.
        createLocationRequest();
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> result = com.google.android.gms.location.LocationServices.getSettingsClient(this).
                checkLocationSettings(builder.build());
        // Success needs no action; only a failed settings check is handled.
        result.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task) {
                try {
                    task.getResult(com.google.android.gms.common.api.ApiException.class);
                } catch (com.google.android.gms.common.api.ApiException e) {
                    // Only RESOLUTION_REQUIRED gets a prompt; every other failure
                    // status is dropped without notice.
                    switch (e.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // The cast throws if the exception cannot be resolved; that and a
                                // failed intent send are both ignored, so no prompt appears.
                                com.google.android.gms.common.api.ResolvableApiException.class.cast(e).startResolutionForResult(TabbedActivity.this, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException | ClassCastException ignored) {
                                // Ignore the error.
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by touching outside it; OK repeats the settings check, Cancel
     * closes this screen.
     */
    private void showGpsSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder
                .setTitle(R.string.info_message_label)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.check_gps_setting)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Re-runs the check, which can show the system prompt again, so declining
                        // loops back here until the user gives in or cancels.
                        checkLocationSettings();
                        dialog.dismiss();
                    }
                })

                .setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        finish();
                        dialog.dismiss();
                    }
                });

        // show it
        alertDialogBuilder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled settings prompt re-shows the explanation dialog; an accepted one needs
        // no follow-up.
        if(requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_CANCELED) {
            showGpsSettingsDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_tabbed_screen);

        // Create the adapter that will return a fragment for each section
        // of the activity.
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TabbedActivity.this,FrontGridViewImageTextActivity.class);
                startActivity(intent);
                // Finishes this screen so Back from the grid screen does not come back to the
                // intro.
                finish();
            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onLocationChanged(Location location) {

        // Coordinates are read into locals only and not kept or used further.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

    }

    /**
     * Connection failure: a resolvable error starts the resolution activity with request code
     * 9000, which onActivityResult does not handle; any other error is only logged.
     */
    @Override
    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in onConnectionFailed.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Error", "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Picks the Hindi intro page only when the language (the saved one, else the device's) is
         * "hi", ignoring case; an empty or other value falls back to the default page.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_tabbed, container, false);
            // Any failure while finding the view or loading the page is only printed, and the
            // inflated view is still returned.
            try {

                // The layout id says label, but the view is cast to WebView; a different view type
                // throws and is swallowed below.
                WebView webView = rootView.findViewById(R.id.section_label);
                String lang = SessionManager.getLanguage(getActivity());// Get Locale by Session Manager

                if (!TextUtils.isEmpty(lang) && lang.equalsIgnoreCase("hi")) {
                    webView.loadUrl("file:///android_asset/intro_hi.html");
                }else{
                    webView.loadUrl("file:///android_asset/intro.html");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }

    /**
     * An adapter that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public SectionsPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * Section numbers start at 1, so position 0 maps to section 1.
         */
        @Override
        public Fragment getItem(int position) {
            // Called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Fixed at one page, so only position 0 is ever requested.
         */
        @Override
        public int getCount() {
            // Show 1 page.
            return 1;
        }
    }
}
