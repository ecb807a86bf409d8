/*
 * Lets the user pick a district and then opens TelePhoneListViewActivity. On start, if the network
 * is up, it posts an encoded request through Retrofit and fills a spinner with the returned
 * districts behind a leading prompt entry. The chosen district's id and the whole response are
 * kept in the AppSession singleton, so the next screen is opened without intent extras. The show
 * button opens that screen only when the network is up, the spinner exists and a real district is
 * chosen.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.BaseActivity;
import scrb.raj.in.citizenservices.json.objects.DistrictKV;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import scrb.raj.in.citizenservices.utils.ResponseConverter;

/**
 *activity to map districts & show their related contact number
 */

public class TelePhoneDirActivity extends BaseActivity {
    /**
     * Stays null until a successful response fills the list, and showContacts checks for that
     * before reading it.
     */
    private Spinner spinner;
    private ArrayAdapter<DistrictKV> spinnerAdapter;
    /**
     * Built in onCreate before fetchDistricts runs, because fetchDistricts shows it and both
     * callbacks dismiss it.
     */
    public ProgressDialog progressDialog;
    AppSession appSession = AppSession.getInstance();
    MCoCoRy cipher = new MCoCoRy();
    Button button;
    /**
     * Set from a string resource in onCreate. It serves as the label of the prompt entry and is
     * compared against the selection in showContacts.
     */
    String defaultDistrictText = "";

    private void setupToolbar(){
        // Action bar with a back arrow; pressing it ends in onSupportNavigateUp(), which finishes the activity.
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }
    }

    /**
     * Each call replaces any earlier adapter. ArrayAdapter shows items by their toString(), so the
     * text compared in showContacts is whatever DistrictKV.toString() returns.
     */
    public void populateSpinner(ArrayList<DistrictKV> data){
        spinner = findViewById(R.id.spinner_district);
        spinnerAdapter = new ArrayAdapter<DistrictKV>(this,R.layout.simple_spinner_lay,data);
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Android also calls this for the initial selection, so the prompt entry's id is
                // stored before the user picks anything. A failure here is only printed and leaves
                // the earlier id in place.
                try {
                    DistrictKV selectedDistrict = (DistrictKV) parent.getSelectedItem();
                    appSession.selectedDistrictId = selectedDistrict.getId();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });

    }

    /**
     *on create method sets up layout xml file and related GUI components
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_phone_dir);

        defaultDistrictText = getString(R.string.select_district_message);

        // Not cancelable and indeterminate, so the screen stays blocked until a callback dismisses
        // it.
        progressDialog = new ProgressDialog(TelePhoneDirActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));

        try {
            // Without a network the list is never requested and the spinner stays null. Even if
            // the network returns later, the show button keeps asking for a district.
            if (!AppUtils.isNetworkAvailable(TelePhoneDirActivity.this)) {
                AppUtils.showToast(TelePhoneDirActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);

            } else {
               fetchDistricts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        button=findViewById(R.id.btn_show_tele_contact);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContacts();
            }
        });

        setupToolbar();
    }//end of onCreate method

    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }


    public void fetchDistricts() {

        String endocdedSeed = "";

        try{
            // The request body is a JSON object holding state_cd 27 and the m_service name,
            // encoded by the cipher's crypt call before being sent as the seed.
            Map<String, Object> postParams = new HashMap<>();
            postParams.put("state_cd", "27");
            postParams.put("m_service", "mDistrictConnectWithoutPS");
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(postParams);
            // If building or encoding throws, the catch only logs it, and the request still goes
            // out with the seed as initialised above.
            endocdedSeed = cipher.crypt(getApplicationContext(), json, "ENCODE");
        }catch(Exception e){
            e.printStackTrace();
        }
        OkHttpClient config = new OkHttpClient();
        // Every response passes through this interceptor before Retrofit parses it into
        // wspDistrictConnect.
        config.interceptors().add(new ResponseConverter());

        // The FULL log level logs headers and bodies of each request and response under the tag
        // given below.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example/citizen/mWebService/")
                .setClient(new OkClient(config))
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res Complaint -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        // Shown only once the request is set up. Success and failure each dismiss it if it is
        // still showing.
        progressDialog.show();

        Map<String, String> post_params = new HashMap<>();
        post_params.put("seed", endocdedSeed);
        AppUtils.log("post params "+post_params);
        // The encoded seed is the only parameter, wrapped with a service name into the posted JSON
        // object.
        JSONPostParams js = new JSONPostParams("mStateConnect", post_params);

        AppUtils.log("mDistrictConnect json post params " + js.toString());
        ApiCaller service = restAdapter.create(ApiCaller.class);
        service.mDistrictConnectWithoutPS(js,
                new Callback<wspDistrictConnect>() {

                    @Override
                    public void success(wspDistrictConnect result, Response response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AppUtils.log("RESULT mDistrictConnectWithoutPS " + result.getDistrictLists());
                        try {
                            // The status is compared as text, so any value whose toString is "200"
                            // passes. A null status throws and lands in the catch with the generic
                            // error.
                            if (result.getSTATUS_CODE().toString().equals("200")) {
                                AppUtils.log("RESULT DBG success");
                                appSession.districtResponse = result;
                                ArrayList<DistrictKV> districtData = new ArrayList<DistrictKV>();
                                // The prompt entry always takes position 0, so two returned
                                // districts give a spinner of three entries.
                                districtData.add(new DistrictKV("0", defaultDistrictText));
                                wspDistrictConnect.DistrictLists district;
                                for(int i = 0; i<result.getDistrictLists().size(); i++){
                                    district = result.getDistrictLists().get(i);
                                    // A null DISTRICT_CD or DISTRICT throws on toString, and the
                                    // catch then shows the generic error and builds no spinner.
                                    districtData.add(new DistrictKV(district.DISTRICT_CD.toString(), district.DISTRICT.toString()));
                                }
                                if (!districtData.isEmpty()){
                                    populateSpinner(districtData);
                                }
                            } else {
                                AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_LONG);
                        }//end of catch block
                    }//end of success method

                    @Override
                    public void failure(RetrofitError err) {
                        // Runs for any network, HTTP or conversion error that Retrofit reports.
                        // The toast comes first, then the dialog is dismissed.
                        AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                        AppUtils.log("failure " + err.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }//end of failure method
                });//end of post
    }//end of fetchDistricts


    public void showContacts(){
        // Checked again at tap time, since the network may have dropped after the list was loaded.
        if (!AppUtils.isNetworkAvailable(TelePhoneDirActivity.this)) {
            AppUtils.showToast(TelePhoneDirActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);

        } else {
           // the spinner only exists once the district list has been loaded
           if (spinner != null && spinner.getSelectedItem().toString() != "" && spinner.getSelectedItem().toString() != defaultDistrictText) {
                // No extras are added, so the chosen district reaches the next screen only through
                // appSession.selectedDistrictId.
                Intent intent = new Intent(TelePhoneDirActivity.this, TelePhoneListViewActivity.class);
                startActivity(intent);

            } else {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_district_message), Toast.LENGTH_SHORT);
            }
        }
    }

}//end of TelePhoneDirActivity class
