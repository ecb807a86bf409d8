/*
 * Lists the police stations from the ps_list.json asset and hands the tapped one to
 * LoadMapDetailFindPSActivity. Stations lacking a Lat or Long are left out, so a separate index
 * table maps list rows back into delhi_ps. The detail screen receives that original index together
 * with the station's coordinates and the device's coordinates. The device location is stored in
 * locationMap while the list is built, and the tap handler reads it from there.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scrb.raj.in.citizenservices.services_params.WSPLoadMapFindPSConnect;
import scrb.raj.in.citizenservices.utils.ActivityHelper;
import scrb.raj.in.citizenservices.utils.AppUtils;

/**
 * Reads the station list from the asset and, for each station with both coordinates, requests the
 * device location; a tap on a station opens its detail.
 */
public class LoadMapFindPSActivity extends Activity {
    /**
     * Filled by AppUtils.getLocation, and the tap handler reads its network_gps_enabled, lat and
     * lng keys. It stays empty when no station has both coordinates.
     */
    HashMap<String, String> locationMap = new HashMap<>();
    ActivityHelper activityHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_map_find_ps);
        activityHelper = new ActivityHelper(LoadMapFindPSActivity.this);
        // Any exception while reading or parsing leaves the screen without an adapter, because the
        // catch only prints the stack trace.
        try {
            String psListJson = AppUtils.loadJsonFromAsset(LoadMapFindPSActivity.this, "ps_list.json");
            AppUtils.log("psListJson " + psListJson);

            Gson gson = new Gson();
            final WSPLoadMapFindPSConnect psList = gson.fromJson(psListJson, WSPLoadMapFindPSConnect.class);
            // positions.get(row) gives the delhi_ps index of a list row. For example, if station 1
            // has no Lat, rows 0 and 1 hold stations 0 and 2.
            final List<Integer> positions = new ArrayList<>();
            List<String> names = new ArrayList<>();
            AppUtils.log("psList.delhi_ps.size() " + psList.delhi_ps.size());
            for (int i = 0; i < psList.delhi_ps.size(); i++) {
                AppUtils.log("dbg district " + psList.delhi_ps.get(i).District);
                AppUtils.log("dbg lat " + psList.delhi_ps.get(i).Lat);
                AppUtils.log("dbg lng " + psList.delhi_ps.get(i).Long);
                AppUtils.log("dbg i " + i);
                if(psList.delhi_ps.get(i).Lat!=null && psList.delhi_ps.get(i).Long!=null){
                    // parseDouble throws on a coordinate that is not a number, which jumps to the
                    // catch and leaves the whole list unshown.
                    AppUtils.log("dbg lat " + Double.parseDouble(psList.delhi_ps.get(i).Lat)+" lng "+Double.parseDouble(psList.delhi_ps.get(i).Long));
                    Math.random();
                    // The location is fetched again for each station that passes the check, and
                    // only the map from the last call is kept.
                    locationMap = AppUtils.getLocation(LoadMapFindPSActivity.this, activityHelper);
                    positions.add(i);
                    names.add(psList.delhi_ps.get(i).PS_Name + " , " + psList.delhi_ps.get(i).District);
                }else{
                    AppUtils.log("dbg continue null value");
                }

            }
            ListView listView = findViewById(R.id.lv_police_stations);
            listView.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_lay, names));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Putting the literal first keeps a missing key from throwing. Any value other
                    // than "true" stops the tap here with a message.
                    if (!"true".equals(locationMap.get("network_gps_enabled"))) {
                        AppUtils.showMessage(LoadMapFindPSActivity.this, getString(R.string.location_permission_not_avail));
                        return;
                    }
                    WSPLoadMapFindPSConnect.PoliceStation station = psList.delhi_ps.get(positions.get(position));
                    Intent intent = new Intent(LoadMapFindPSActivity.this, LoadMapDetailFindPSActivity.class);
                    // The index is sent as a string because the detail screen reads it with
                    // getStringExtra and parses it.
                    intent.putExtra("ARRAY_POSITION", String.valueOf(positions.get(position)));
                    intent.putExtra("LATLNG", station.Lat + "," + station.Long);
                    intent.putExtra("CURNT_LATLNG", locationMap.get("lat") + "," + locationMap.get("lng"));
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
    private void refresh() {

    }
}
