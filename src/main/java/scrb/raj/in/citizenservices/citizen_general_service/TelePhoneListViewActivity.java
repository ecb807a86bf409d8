/*
 * Shows the police station contacts of the district chosen in AppSession as a list and dials the
 * one that is tapped. onCreate builds the progress dialog and the list, wires the tap handler,
 * then calls fetchContactsIfOnline, which calls fetchPoliceContacts only when a network is
 * available. fetchPoliceContacts encodes the request with MCoCoRy and posts it through Retrofit.
 * On success it appends the matching rows to contacts, the list the adapter was built from, and
 * then notifies the adapter. Dialling needs the CALL_PHONE permission, and request code 100 links
 * the request in the tap handler to onRequestPermissionsResult.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPPoliceContact;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;

/**
 * Activity containing list of police contacts for Dial by Phone option
 */
public class TelePhoneListViewActivity extends AppCompatActivity {

    /**
     * Rows behind the adapter. Only the success callback of fetchPoliceContacts fills it, and the
     * tap handler reads it by position, so positions match adapter rows.
     */
    private List<PoliceContact> contacts = new ArrayList<>();
    private RecyclerView recyclerView;
    private ContactsAdapter adapter;
    /**
     * Shown when a request starts and dismissed by either Retrofit callback.
     */
    public ProgressDialog progressDialog;
    /**
     * Read for selectedDistrictId, which decides which server rows are kept.
     */
    AppSession session=AppSession.getInstance();
    /**
     * Encodes the request parameters before they are sent as the seed value.
     */
    MCoCoRy cipher=new MCoCoRy();

    /**
     * Sets up a toolbar for the screen
     */
    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme gives no action bar, so the Up button is
        // set only when one exists.
        if (null != actionBar) {

            // Enable the Up button
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_phone_list_view);

        progressDialog=new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // The dialog is not cancelable, so back or an outside touch cannot dismiss it while a
        // request runs; only the callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait_message));

        recyclerView = findViewById(R.id.recycler_view);

        // The adapter gets the same contacts list that the success callback later appends to.
        adapter = new ContactsAdapter(contacts);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Taps come from a touch listener on the whole RecyclerView, and position indexes contacts
        // directly.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PoliceContact item = contacts.get(position);
                // the "no data found" row has no number to call
                if (TextUtils.isEmpty(item.getPhoneNumber()))
                    return;
                String message = getString(R.string.calling_helpline_message, item.getName());
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                try {
                    // Without CALL_PHONE, this tap only asks for the permission and places no
                    // call, so the user taps again after granting it.
                    if (ContextCompat.checkSelfPermission(TelePhoneListViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 100 is the case handled in onRequestPermissionsResult.
                        TelePhoneListViewActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);
                    } else {
                        // initiate call
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhoneNumber()));
                        // ACTION_CALL dials at once instead of opening the dialer, which is why
                        // the permission check comes first.
                        startActivity(callIntent);
                    }
                } catch (ActivityNotFoundException activityException) {
                    // Reached when no installed activity can handle the tel: intent.
                    Toast.makeText(TelePhoneListViewActivity.this, R.string.call_failed_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Runs on every onCreate, and each activity instance starts with a new empty contacts
        // list, so a recreated screen fetches again.
        fetchContactsIfOnline();

        setupToolbar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // A request that is interrupted arrives with an empty grantResults array, and that
                // case falls to the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.call_permission_granted_message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.call_permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Codes other than 100 are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes instead of navigating to a parent, so Up returns to whatever screen opened this
        // one.
        finish();
        return true;
    }

    /**
     * Fetches police station contacts from the server
     */
    public void fetchPoliceContacts() {
        progressDialog.show();

        String data="";
        try {
            // These are the inner parameters: they are serialised to JSON and encoded into one
            // string.
            Map<String, String> params = new HashMap<>();
            params.put("state_cd","27");
            params.put("m_service","mPoliceStationContact");

            // The map becomes a JSON object with state_cd and m_service keys, in HashMap order, so
            // key order is not fixed. crypt in ENCODE mode then turns that text into data.
            String dataSend = new Gson().toJson(params);
            data=cipher.crypt(getApplicationContext(),dataSend,"ENCODE");
        }catch (Exception e){
            // If building or encoding throws, the request below still goes out with data at its
            // initial value.
            e.printStackTrace();
        }

        // A new RestAdapter is built on each call. With LogLevel NONE the log callback receives
        // nothing.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);

        // These are the outer parameters: the method is always mStateConnect, and the encoded
        // inner parameters are the single seed entry.
        String method = "mStateConnect";
        Map<String, String> params = new HashMap<>();
        params.put("seed", data);

        AppUtils.log("post params " + params.toString());

        JSONPostParams jsonPostParams = new JSONPostParams(method, params);

        // The call runs asynchronously. Retrofit 1 on Android delivers callbacks on the main
        // thread by default, so the adapter and dialog can be touched here.
        apiCaller.mPoliceStationContact(jsonPostParams, new Callback<WSPPoliceContact>() {
            @Override
            public void success(WSPPoliceContact policeContact, Response response) {

                // Dismissed first, so it goes away even if the processing below throws.
                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();

                // An exception in this block is caught with no action, so rows already added stay
                // and the adapter may not be notified.
                try {
                    AppUtils.log("RESULT mPoliceStationContact "+policeContact.getListPSContact());
                    AppUtils.log("RESULT status "+policeContact.getSTATUS_CODE());



                    // Rows are appended without clearing contacts, so each call adds to the rows
                    // already there.
                    for (WSPPoliceContact.ListPSContact list:policeContact.getListPSContact()){
                        // Only rows whose DISTRICT_CD equals the selected district are kept. With
                        // no district selected nothing matches, and the placeholder row below is
                        // used.
                        if (session.selectedDistrictId != null && session.selectedDistrictId.equals(list.DISTRICT_CD)) {
                            String number="";
                            // MOBILE_1 is used only when it is exactly 10 characters long;
                            // otherwise MOBILE_2 is taken as it is, even if it is null. Example: a
                            // 9-character MOBILE_1 falls through to MOBILE_2.
                            if (list.MOBILE_1 != null && list.MOBILE_1.length()==10)
                                number=list.MOBILE_1;
                            else
                                number=list.MOBILE_2;

                            PoliceContact contact = new PoliceContact(list.FIRST_NAME,
                                    list.LAST_NAME, number,
                                    list.EMAIL,
                                    list.PS);
                            contacts.add(contact);
                        }
                    }

                    // With no matching rows, one placeholder row carries the not-found text as its
                    // name and empty fields. Its empty number makes the tap handler ignore it.
                    if(contacts.isEmpty()){
                        PoliceContact contact = new PoliceContact(getString(R.string.no_data_found_placeholder),
                                "",
                                "",
                                "",
                                "");
                        contacts.add(contact);
                    }

                    // One full refresh after all appends.
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                }


                // The status is checked after the rows are shown, so a non-200 status still lists
                // any rows that arrived and adds a toast. The status is compared as the text
                // "200".
                if(policeContact.getSTATUS_CODE().toString().equals("200")){
                    AppUtils.log("RESULT mPoliceStationContact success");
                }else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // call failed
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());

                // The failure path must also dismiss the dialog, since the user cannot cancel it.
                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        });
    }

    /**
     * Gets list of police station contact if the device is connected to the Internet
     */
    public void fetchContactsIfOnline() {
        // Check if the device is connected to the Internet or not
        if (!AppUtils.isNetworkAvailable(this)) {
            // When offline, only a toast is shown and the list stays empty.
            AppUtils.showToast(TelePhoneListViewActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        } else {
            try {
                // Exceptions thrown while building the request are printed here; errors from the
                // call itself arrive through failure instead.
                fetchPoliceContacts();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
