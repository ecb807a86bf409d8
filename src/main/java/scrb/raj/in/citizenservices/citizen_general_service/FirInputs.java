/*
 * The district list, with its police stations, is loaded once on start, and an FIR is then looked
 * up by district, station, year and number. Every request goes through seeded, which adds common
 * parameters, serialises the map to JSON, enciphers it with MCoCoRy and wraps the result as a
 * "seed" field. The district reply is cached in AppSession, so picking a district fills the
 * station spinner from that cache without another call. Each spinner starts with a "0" entry
 * carrying the select label, and searchFir treats id "0" as nothing chosen.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.BaseActivity;
import scrb.raj.in.citizenservices.json.objects.DistrictKV;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.KeyValueObject;
import scrb.raj.in.citizenservices.json.objects.PoliceStationKV;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPGetFIR;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;

/**
 * FIR status: the user picks the district, police station and year of an FIR and types its
 * number; mGetFIRStatus answers its status, or a message.
 */
public class FirInputs extends BaseActivity {

    /**
     * Base URL that both ApiCaller calls resolve their paths against.
     */
    private static final String ENDPOINT = "https://police.rajasthan.gov.in/citizen/mWebService/";

    /**
     * Shared singleton; loadDistricts stores the district reply in it and showPoliceStations reads
     * it back.
     */
    AppSession session = AppSession.getInstance();
    MCoCoRy cipher = new MCoCoRy();
    /**
     * One dialog serves both requests; each success and failure callback dismisses it.
     */
    public ProgressDialog progressDialog;

    private Spinner districtSpinner;
    private Spinner policeStationSpinner;
    private Spinner yearSpinner;
    private EditText firNumberField;
    private TextView firStatusText;
    /**
     * Text of the placeholder "0" entry in every spinner; set in onCreate before any list is
     * built.
     */
    String selectLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fir_inputs);
        setTitle(R.string.view_fir_detail);
        selectLabel = getString(R.string.select_message);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));

        districtSpinner = findViewById(R.id.spinner_district);
        policeStationSpinner = findViewById(R.id.spinner_police_station);
        yearSpinner = findViewById(R.id.spinner_year);
        firNumberField = findViewById(R.id.et_fir_number);
        firStatusText = findViewById(R.id.txt_fir_status);

        ArrayList<KeyValueObject> years = new ArrayList<>();
        years.add(new KeyValueObject("0", selectLabel));
        // Years run from the current year down to 2011, newest first; if the current year is N,
        // the list holds N - 2011 + 1 years after the placeholder.
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year >= 2011; year--) {
            years.add(new KeyValueObject("" + year, "" + year));
        }
        // The years are built locally, so the year spinner is filled even when offline.
        yearSpinner.setAdapter(spinnerAdapter(years));

        findViewById(R.id.btn_search_fir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFir();
            }
        });

        // Offline, the districts are never loaded, so both location spinners stay empty and any
        // search stops at the station check.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        } else {
            loadDistricts();
        }
    }

    /**
     * ArrayAdapter shows each item's toString(), so the KV classes' toString decides the visible
     * text.
     */
    private <T> ArrayAdapter<T> spinnerAdapter(ArrayList<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_lay, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        return adapter;
    }

    /**
     * A new RestAdapter is built per call, logging full requests and replies under the tag "Res
     * FIR -".
     */
    private ApiCaller apiCaller() {
        return new RestAdapter.Builder()
                .setEndpoint(ENDPOINT)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res FIR -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build()
                .create(ApiCaller.class);
    }

    /**
     * The request's parameters, enciphered into the "seed" the Connect services read.
     */
    private JSONPostParams seeded(Map<String, String> params) {
        // If anything in the try block throws, the exception is only printed, seed keeps its
        // starting empty value, and the request is still built with it.
        String seed = "";
        try {
            // Runs before serialising, so whatever it puts into params ends up inside the
            // enciphered JSON.
            AppUtils.addCommonParams(this, params);
            seed = cipher.crypt(getApplicationContext(), new Gson().toJson(params), "ENCODE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> body = new HashMap<>();
        body.put("seed", seed);
        return new JSONPostParams("LOGIN", body);
    }

    public void loadDistricts() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("state_cd", "27");
        // m_service names the requested service inside the enciphered payload, alongside the
        // ApiCaller method chosen for the call.
        params.put("m_service", "mDistrictConnect");
        apiCaller().mDistrictConnect(seeded(params), new Callback<wspDistrictConnect>() {
            @Override
            public void success(final wspDistrictConnect result, Response response) {
                progressDialog.dismiss();
                // Only status code "200" counts as success; any other code shows the no-districts
                // message and leaves the spinner and the session cache unchanged.
                if (!"200".equals(result.getSTATUS_CODE())) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.district_list_not_avail), Toast.LENGTH_SHORT);
                    return;
                }
                // Cached before the listener is set, because showPoliceStations reads its station
                // lists from this copy.
                session.districtConnect = result;
                ArrayList<DistrictKV> districts = new ArrayList<>();
                districts.add(new DistrictKV("0", selectLabel));
                for (wspDistrictConnect.DistrictLists district : result.getDistrictLists()) {
                    districts.add(new DistrictKV(district.DISTRICT_CD, district.DISTRICT));
                }
                districtSpinner.setAdapter(spinnerAdapter(districts));
                // Each selection, the placeholder included, rebuilds the station list; the
                // placeholder's "0" matches no district unless one has that code, so only the
                // station placeholder remains.
                districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The selected DistrictKV carries the DISTRICT_CD that was put into the
                        // list above.
                        showPoliceStations(((DistrictKV) parent.getSelectedItem()).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
            }
        });
    }

    public void showPoliceStations(String districtCd) {
        // Adds, after the placeholder, the stations of every district whose DISTRICT_CD equals
        // districtCd, in the order of the reply.
        ArrayList<PoliceStationKV> stations = new ArrayList<>();
        stations.add(new PoliceStationKV("0", selectLabel));
        for (wspDistrictConnect.DistrictLists district : session.districtConnect.getDistrictLists()) {
            if (district.DISTRICT_CD.equals(districtCd)) {
                for (wspDistrictConnect.PoliceStationLists station : district.policeStationsDataSet.getPoliceStationLists()) {
                    stations.add(new PoliceStationKV(station.PS_CD, station.PS));
                }
            }
        }
        // A new adapter replaces the old one, so the station choice resets to the placeholder
        // whenever the district changes.
        policeStationSpinner.setAdapter(spinnerAdapter(stations));
    }

    public void searchFir() {
        PoliceStationKV station = (PoliceStationKV) policeStationSpinner.getSelectedItem();
        KeyValueObject year = (KeyValueObject) yearSpinner.getSelectedItem();
        String firNumber = firNumberField.getText().toString().trim();
        // A null station means the list was never filled, for example when offline; id "0" means
        // the placeholder is selected.
        if (station == null || "0".equals(station.getId())) {
            AppUtils.showToast(this, getString(R.string.select_police_station_message), Toast.LENGTH_SHORT);
        } else if ("0".equals(year.getId())) {
            AppUtils.showToast(this, getString(R.string.select_year_message), Toast.LENGTH_SHORT);
        } else if (firNumber.isEmpty()) {
            // An empty number marks the field itself with an error instead of showing a toast.
            firNumberField.setError(getString(R.string.cannot_left_empty_msg));
        } else {
            progressDialog.show();
            Map<String, String> params = new HashMap<>();
            // The district needs no separate check: a non-placeholder station exists only after a
            // district was picked, and changing the district rebuilds the stations, so this is the
            // district they came from.
            params.put("district_cd", ((DistrictKV) districtSpinner.getSelectedItem()).getId());
            params.put("ps_cd", station.getId());
            params.put("fir_year", year.getId());
            params.put("fir_no", firNumber);
            params.put("m_service", "mGetFIRStatus");
            apiCaller().mGetFIRStatus(seeded(params), new Callback<WSPGetFIR>() {
                @Override
                public void success(WSPGetFIR result, Response response) {
                    progressDialog.dismiss();
                    // A "200" reply shows FIR_STATUS; any other code shows the server's MESSAGE in
                    // the same text view.
                    firStatusText.setText("200".equals(result.getSTATUS_CODE()) ? result.FIR_STATUS : result.MESSAGE);
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    // Transport or parsing failures show a toast and leave the previous status
                    // text in place.
                    AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                }
            });
        }
    }
}
