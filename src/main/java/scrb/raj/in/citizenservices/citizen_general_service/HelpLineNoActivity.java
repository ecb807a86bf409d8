/*
 * Shows a fixed list of emergency helpline numbers in a vertical RecyclerView and dials the tapped
 * entry directly. onCreate binds HelpLineAdapter to the shared helpLines list, fills that list,
 * then sets up the action bar. A tap reads the entry at the tapped position from the same list and
 * either requests CALL_PHONE or starts an ACTION_CALL intent. onRequestPermissionsResult only
 * reports the outcome, so after granting, the user has to tap again to place the call.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;
import java.util.List;

import scrb.raj.in.citizenservices.BaseActivity;

public class HelpLineNoActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private HelpLineAdapter adapter;
    /**
     * The adapter holds this same list instance, so list index and adapter position match, and
     * added items show once the adapter is notified.
     */
    private List<HelpLine> helpLines = new ArrayList<>();

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
            actionBar.setTitle(getString(R.string.helpline_no));
        }
    }

    /**
     * Adds seven entries in this order; titles come from string resources, numbers are literals,
     * and the third argument is an empty string each time.
     */
    private void populateHelpLines() {
        HelpLine helpLine = new HelpLine(getString(R.string.control_room_title), "112", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.fire_brigade_title), "101", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.ambulance_title), "102", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.medical_emergency_room_title), "108", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.woman_helpline_title), "1090", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.railway_helpline_title), "139", "");
        helpLines.add(helpLine);

        helpLine = new HelpLine(getString(R.string.child_helpline_title), "1098", "");
        helpLines.add(helpLine);

        // Needs the adapter built first, which is why onCreate creates it before calling this
        // method; without the notify, the rows would not be shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_line_no);

        recyclerView = findViewById(R.id.recycler_view);
        // Must come before populateHelpLines, which calls notifyDataSetChanged on this field.
        adapter = new HelpLineAdapter(helpLines);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new
                RecyclerItemClickListener(getApplicationContext(),recyclerView, new RecyclerItemClickListener.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Relies on the adapter showing helpLines in list order, so position 0 is
                        // the first entry added.
                        HelpLine selectedHelpLine = helpLines.get(position);

                        // The helpline title fills the placeholder in the formatted string
                        // resource.
                        String message = getString(R.string.calling_helpline_message, selectedHelpLine.getTitle());

                        // This toast appears before the permission check, even when no call
                        // follows.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        try {
                            // Request code 100 identifies the CALL_PHONE permission request
                            if (ContextCompat.checkSelfPermission(HelpLineNoActivity.this, permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                                // No call is placed on this path; the result arrives in
                                // onRequestPermissionsResult under request code 100.
                                requestPermissions(new String[]{permission.CALL_PHONE}, 100);
                            }else {
                                // For the first entry this builds the URI tel:112; ACTION_CALL
                                // dials without a confirmation screen once permission is held.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + selectedHelpLine.getNumber()));
                                startActivity(intent);
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(HelpLineNoActivity.this, getString(R.string.call_failed_message), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

        populateHelpLines();
        setupActionBar();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 100:
                // An empty result array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, R.string.call_permission_granted_message, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, R.string.call_permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                // Request codes other than 100 go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen instead of navigating to a declared parent.
        finish();
        return true;
    }
}
