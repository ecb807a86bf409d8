/*
 * Shows one police station from the bundled ps_list.json asset: its name, district and state, a
 * fixed phone number, and the distance from the device to the station. The caller passes three
 * string extras: ARRAY_POSITION, an index into the full delhi_ps list, and LATLNG and
 * CURNT_LATLNG, each written as "lat,lng". Two buttons then act on these same values: one starts a
 * phone call, and the other opens a maps URL with the device position as start and the station as
 * destination.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;

import java.util.HashMap;

import scrb.raj.in.citizenservices.services_params.WSPLoadMapFindPSConnect;
import scrb.raj.in.citizenservices.utils.AppUtils;

public class LoadMapDetailFindPSActivity extends Activity {
    HashMap<String, String> hashMap = new HashMap<>();
    TextView addressView, phoneView;
    TextView distanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_map_detail_find_ps);
        // The asset is parsed again here rather than passed in, so the index in ARRAY_POSITION
        // only points at the right station if both screens read the same file.
        String psListJson = AppUtils.loadJsonFromAsset(LoadMapDetailFindPSActivity.this, "ps_list.json");
        AppUtils.log("psListJson " + psListJson);

        Gson gson = new Gson();
        WSPLoadMapFindPSConnect psList = gson.fromJson(psListJson, WSPLoadMapFindPSConnect.class);
        addressView = findViewById(R.id.tv_address);
        phoneView = findViewById(R.id.tv_phone);
        distanceView = findViewById(R.id.tv_distance);

        Intent intent = getIntent();
        // The extra must hold a decimal integer. A missing or non-numeric value makes parseInt
        // throw, and an index outside delhi_ps throws on get.
        int pos = Integer.parseInt(intent.getStringExtra("ARRAY_POSITION"));
        addressView.setText(psList.delhi_ps.get(pos).PS_Name + " , " + psList.delhi_ps.get(pos).District + " , " + psList.delhi_ps.get(pos).State_UT_Name);
        phoneView.setText("01100000000");
        // Both arrays are final so the direction button's listener can read them later. Each split
        // yields [lat, lng]: for "26.9,75.8", latLong[0] is "26.9" and latLong[1] is "75.8".
        final String[] latLong = getIntent().getStringExtra("LATLNG").split(",");
        final String[] currentLatLong = getIntent().getStringExtra("CURNT_LATLNG").split(",");
        double distance = AppUtils.calculateDistance(
                Double.parseDouble(latLong[0]),
                Double.parseDouble(latLong[1]),
                Double.parseDouble(currentLatLong[0]),
                Double.parseDouble(currentLatLong[1]));
        // Formatted to two decimals in the default locale, so a distance of 3.14159 shows as "3.14
        // KM".
        distanceView.setText(String.format("%.2f", distance) + " KM");

        findViewById(R.id.call_ps_btn).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View view) {
                String phone = "tel:" + "01100000000";
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
                // Without the call permission it is asked for, and the next tap calls. With no app to
                // take the call, a toast is shown instead of the activity crashing.
                try {
                    if (ContextCompat.checkSelfPermission(LoadMapDetailFindPSActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The permission request is asynchronous, so this tap ends here without
                        // starting the call.
                        ActivityCompat.requestPermissions(LoadMapDetailFindPSActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    } else {
                        startActivity(callIntent);
                    }
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(LoadMapDetailFindPSActivity.this, getString(R.string.call_app_not_avail_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.view_direction_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The start (saddr) is the device position and the destination (daddr) is the
                    // station, both taken from the split extras.
                    Intent intent = new Intent(
                            android.content.Intent.ACTION_VIEW,
                            Uri.parse("https://maps.google.com/maps?saddr=" + currentLatLong[0] + "," + currentLatLong[1] + "&daddr=" + latLong[0] + "," + latLong[1]));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(LoadMapDetailFindPSActivity.this, getString(R.string.maps_app_not_avail_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
