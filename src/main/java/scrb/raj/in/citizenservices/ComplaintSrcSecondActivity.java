/*
 * Collects the second step of a complaint (nature of complaint, incident start and end date-time,
 * and complainant name) and then opens the address screen. Each onStart posts an encoded request
 * for the list of complaint natures, fills the spinner with a placeholder row first, and reselects
 * any nature already held in AppSession. A date dialog leads into a time dialog, and the combined
 * string is kept both in a field and on the matching button. Form values are written to the shared
 * AppSession singleton on back and on successful validation, and restoreFormState reads them back
 * so the form survives leaving and returning.
 */
package scrb.raj.in.citizenservices;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.NatureOfComplaint;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPNatureOfComplaintConnect;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;

public class ComplaintSrcSecondActivity extends BaseActivity implements
        View.OnClickListener {

    private Spinner nature_complaint_spinner;

    private Button incidentFromDateTime, incidentToDateTime;

    public ProgressDialog progressDialog;
    private ArrayAdapter<NatureOfComplaint> adapter_nature;

    /**
     * Set by showDatePicker to "INCIDENT_FROM" or "INCIDENT_TO" and read by both dialog callbacks
     * to decide which field receives the result, so only one picker flow is tracked at a time.
     */
    private String datePickerFor;

    /**
     * Incremented and reset to zero around each date selection, so it is zero between picks.
     */
    private int dayCountTimePicker = 0;

    //default selected data

    private String incidentFrom = "";
    /**
     * Both incident strings stay empty until a time is picked or a saved value is restored, and
     * validateAndProceed treats empty as not chosen; filled values have the form built in
     * showTimePicker, day-month-year then 12-hour time and AM or PM.
     */
    private String incidentTo = "";

    private TextInputLayout iip_complainant_name;

    private AppCompatEditText et_complainant_name;
    /**
     * Filled in onCreate from the select_message string and used as the label of the placeholder
     * row with id "0".
     */
    String nature_complaint_spinner_default_value = "";

    AppSession mAppSession = AppSession.getInstance();

    /**
     * Starts at 1 and grows by one on each failed list request, and a retry happens only while it
     * stays below 3. The first failure makes it 2 and retries, a second makes it 3 and stops, and
     * nothing resets it, so later failures in this instance get no retry.
     */
    private int webServiceRetryCount = 1;
    MCoCoRy cipherHelper = new MCoCoRy();

    @Override
    public void onBackPressed() {
        // Saving here as well as in validateAndProceed lets restoreFormState refill the form when
        // the user comes back to this screen.
        mAppSession.incidentFrom = incidentFrom;
        mAppSession.incidentTo = incidentTo;
        mAppSession.complainantName = et_complainant_name.getText().toString();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the two buttons bound in bindIncidentButtons, and
        // the tag passed on becomes datePickerFor.
        if (view == incidentFromDateTime) {
            showDatePicker("INCIDENT_FROM");
        }

        if (view == incidentToDateTime) {
            showDatePicker("INCIDENT_TO");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_src_second);
        // Read before the list is loaded so the placeholder row and the validation check use the
        // same string.
        nature_complaint_spinner_default_value = getString(R.string.select_message);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupToolbar();
        bindIncidentButtons();
        // Must run after bindIncidentButtons, because it writes saved values into the two buttons
        // that method looks up.
        restoreFormState();


        com.rey.material.widget.FloatingActionButton
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndProceed();
            }
        });
    }

    @Override
    protected void onStart() {

        super.onStart();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.WindowAnimationTransition;
        try {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
            } else {
                // Runs on every start, including a return from the address screen, so the spinner
                // is rebuilt each time and the saved nature is selected again.
                loadNatureOfComplaints();
            }
        } catch (Exception e) {
            AppUtils.log("Exception : " + e.getMessage());
        }
    }

    /**
     * Fetches the nature-of-complaint list. The parameter map is JSON-encoded and then passed
     * through cipherHelper.crypt with "ENCODE". If that fails, an empty "seed" is sent.
     */
    public void loadNatureOfComplaints() {

        RestAdapter restAdapter = null;
        String postdata = "";

        try {
            // These two entries and the ones added by AppUtils.addCommonParams go into one map,
            // which is serialised to JSON before encoding.
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("state_cd", "27");
            postParams.put("m_service", "mNatureOfComplaintConnect");
            AppUtils.addCommonParams(this, postParams);

            postdata = new Gson().toJson(postParams);

            postdata = cipherHelper.crypt(getApplicationContext(), postdata, "ENCODE");
        } catch (Exception e) {
            e.printStackTrace();
            postdata = "";
        }

        restAdapter = new RestAdapter.Builder().setEndpoint("https://police.rajasthan.gov.in/citizen/mWebService/")
                .setLog((new RestAdapter.Log() {
                    public void log(String s) {
                        Log.i("Res Complaint -", s);
                    }
                })).setLogLevel(RestAdapter.LogLevel.FULL).build();
        ApiCaller apiService = restAdapter.create(ApiCaller.class);
        // Both callbacks dismiss the dialog, and a retry from failure shows it again.
        progressDialog.show();
        Map<String, String> postDataParams = new HashMap<String, String>();
        postDataParams.put("seed", postdata);
        AppUtils.log("post params " + postDataParams);
        // The encoded payload travels as the single "seed" entry inside JSONPostParams, and
        // results arrive on the main callbacks below.
        apiService.mNatureOfComplaintConnect(new JSONPostParams("mStateConnect", postDataParams), new Callback<WSPNatureOfComplaintConnect>() {
            public void success(WSPNatureOfComplaintConnect resp, Response raw) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AppUtils.log("RESULT status " + resp.getSTATUS_CODE());
                // Only a status code whose string form is "200" counts as success; any other value
                // shows the generic error toast and leaves the spinner as it was.
                if (resp.getSTATUS_CODE().toString().equals("200")) {
                    AppUtils.log("RESULT VJ success");
                    ArrayList<NatureOfComplaint> natureOfComplaints = new ArrayList<>();

                    // The placeholder takes position 0 with id "0", so server items start at
                    // position 1.
                    NatureOfComplaint nature_temp = new NatureOfComplaint("0", nature_complaint_spinner_default_value);
                    natureOfComplaints.add(nature_temp);
                    for (WSPNatureOfComplaintConnect.NationalOfComplaint nature : resp.getNationalOfComplaint()) {
                        // Each server entry's id and name are converted to strings to build a
                        // NatureOfComplaint.
                        nature_temp = new NatureOfComplaint(nature.NOC_ID.toString(), nature.NOC_NAME.toString());
                        natureOfComplaints.add(nature_temp);
                    }
                    if (!natureOfComplaints.isEmpty()) {
                        populateNatureSpinner(natureOfComplaints);
                    }

                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong_message), Toast.LENGTH_SHORT);
                }
            }

            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                webServiceRetryCount++;
                try {
                    if (!AppUtils.isNetworkAvailable(ComplaintSrcSecondActivity.this)) {
                        AppUtils.showToast(ComplaintSrcSecondActivity.this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
                    } else {
                        // Retries happen only with a network present; without one, the user sees
                        // the connection toast and the request is not repeated.
                        if (webServiceRetryCount < 3) {
                            loadNatureOfComplaints();
                        }
                    }
                } catch (Exception e) {
                    AppUtils.log("Exception : " + e.getMessage());
                }
            }

        });
    }

    /**
     * Incident values are restored only when non-empty, so otherwise the fields keep their empty
     * defaults. For the name, a saved complainantName is applied after the login first name and so
     * replaces it.
     */
    public void restoreFormState() {
        if (!TextUtils.isEmpty(mAppSession.incidentFrom)) {
            incidentFromDateTime.setText(mAppSession.incidentFrom);
            incidentFrom = mAppSession.incidentFrom;
        }
        if (!TextUtils.isEmpty(mAppSession.incidentTo)) {
            incidentToDateTime.setText(mAppSession.incidentTo);
            incidentTo = mAppSession.incidentTo;
        }


        et_complainant_name = findViewById(R.id.et_complainant_name);

        if (mAppSession.loginDetails.FIRST_NAME != null) {
            et_complainant_name.setText(mAppSession.loginDetails.FIRST_NAME);
        }
        if (mAppSession.complainantName != null) {
            et_complainant_name.setText(mAppSession.complainantName);
        }

        iip_complainant_name = findViewById(R.id.til_complainant_name);

        et_complainant_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error set by validateAndProceed stays until the field holds at least one
                // character.
                if (et_complainant_name.getText().length() > 0) {
                    iip_complainant_name.setError(null);
                    iip_complainant_name.setErrorEnabled(false);
                }
            }
        });
    }

    /**
     * Both buttons share this activity as their click listener, and onClick tells them apart by
     * reference.
     */
    public void bindIncidentButtons() {

        incidentFromDateTime = findViewById(R.id.btn_incident_from);
        incidentFromDateTime.setOnClickListener(this);

        incidentToDateTime = findViewById(R.id.btn_incident_to);
        incidentToDateTime.setOnClickListener(this);

    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_complaint_src_second);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The navigation arrow calls onBackPressed, so form state is saved the same way as with
        // the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failing one reports, either as a toast or as
     * an error on the name field. Only when all pass are the values stored in AppSession and the
     * address screen opened. The current time is formatted and parsed with the same pattern, so it
     * is cut to the minute, and an incident time equal to the current minute passes the past-time
     * checks.
     */
    public void validateAndProceed() {

        Date date_final_incident_from = AppUtils.parseDate(ComplaintSrcSecondActivity.this, "dd-MM-yyyy hh:mm a", incidentFrom);
        Date date_final_incident_to = AppUtils.parseDate(ComplaintSrcSecondActivity.this, "dd-MM-yyyy hh:mm a", incidentTo);
        Date date_current = AppUtils.parseDate(ComplaintSrcSecondActivity.this, "dd-MM-yyyy hh:mm a", new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date()));

        AppUtils.log("date_final_incident_from " + date_final_incident_from);
        AppUtils.log("date_final_incident_to " + date_final_incident_to);
        AppUtils.log("current_date " + date_current);

        // The date parsing above has already run by this point, so it happens even when there is
        // no network.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        } else {

            // Uses == on strings, which is a reference comparison. The default-value match depends
            // on toString returning the same String instance held in
            // nature_complaint_spinner_default_value. A list not loaded yet counts as no choice.
            if (nature_complaint_spinner == null || nature_complaint_spinner.getSelectedItem().toString() == "" || nature_complaint_spinner.getSelectedItem().toString() == nature_complaint_spinner_default_value) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_nature_complaint), Toast.LENGTH_LONG);
            } else if (incidentFrom == "") {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_date_time_incident_from), Toast.LENGTH_LONG);
            } else if (incidentTo == "") {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_date_time_incident_to), Toast.LENGTH_LONG);

            } else if (date_current.before(date_final_incident_from)) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_past_date_time_incident_from), Toast.LENGTH_LONG);
            } else if (date_current.before(date_final_incident_to)) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.select_past_date_time_incident_to), Toast.LENGTH_LONG);
            } else if (date_final_incident_from.after(date_final_incident_to)) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.incident_date_greater), Toast.LENGTH_LONG);
            } else if (et_complainant_name.getText().toString().trim().equals("")) {
                iip_complainant_name.setError(getString(R.string.cannot_left_empty_msg));
            } else if (et_complainant_name.getText().toString().trim().length() > 255) {
                iip_complainant_name.setError(getString(R.string.number_of_chars));
            } else {

                // Values are stored before the next screen starts, so a later return here restores
                // the same data.
                mAppSession.incidentFrom = incidentFrom;
                mAppSession.incidentTo = incidentTo;
                mAppSession.complainantName = et_complainant_name.getText().toString();

                Intent register_intent = new Intent(ComplaintSrcSecondActivity.this, ComplaintAddressActivity.class);
                startActivity(register_intent);
            }
        }

    }


    /**
     * The dialog opens on today's date and stores its target in datePickerFor before it shows, so
     * the listener can route the result. Choosing day 5 with month index 2 passes "5-3-" plus the
     * year to showTimePicker, because DatePicker months start at 0 and no field is zero-padded.
     */
    public void showDatePicker(String type) {
        datePickerFor = type;
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(ComplaintSrcSecondActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The two branches do the same work and differ only in the value later
                        // used by showTimePicker to choose the target field.
                        if (datePickerFor == "INCIDENT_FROM") {
                            dayCountTimePicker++;
                            if (dayCountTimePicker > 0) {
                                String date = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                showTimePicker(datePickerFor, date);
                                dayCountTimePicker = 0;
                            }
                        }
                        if (datePickerFor == "INCIDENT_TO") {
                            dayCountTimePicker++;
                            if (dayCountTimePicker > 0) {
                                String date = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                showTimePicker(datePickerFor, date);
                                dayCountTimePicker = 0;
                            }
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Builds a new adapter on each call, so a repeated load replaces the list instead of adding to
     * it. Each selection, the placeholder included, writes the chosen id into
     * AppSession.complaintNatureCd.
     */
    public void populateNatureSpinner(ArrayList<NatureOfComplaint> natureOfComplaints) {
        nature_complaint_spinner = findViewById(R.id.spinner_nature_of_complaint);

        adapter_nature = new ArrayAdapter<NatureOfComplaint>(ComplaintSrcSecondActivity.this, R.layout.simple_spinner_lay, natureOfComplaints);

        adapter_nature.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);

        nature_complaint_spinner.setAdapter(adapter_nature);

        nature_complaint_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                NatureOfComplaint selectedNature = (NatureOfComplaint) parent.getSelectedItem();

                mAppSession.complaintNatureCd = selectedNature.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reselection runs only when an id was stored earlier; otherwise the spinner starts on the
        // placeholder.
        if (mAppSession.complaintNatureCd != null) {
            selectSavedNature(natureOfComplaints);
        }
    }

    /**
     * Holds the date part between the two dialogs, because the time listener builds the full
     * string from it.
     */
    private String date_picked;

    /**
     * Opens at the current hour and minute in 12-hour mode.
     */
    public void showTimePicker(String type, String date) {
        date_picked = date;
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(ComplaintSrcSecondActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // A fresh Calendar with only hour and minute set serves only to derive the 12-hour
                // value and the AM/PM marker; its date part is ignored.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);

                String day_part = "";
                String hour_part = "";

                day_part = c.get(Calendar.AM_PM) == Calendar.AM ? "AM" : c.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "";

                // Trace: hourOfDay 0 with minute 5 gives HOUR 0, shown as "12", with AM, so "12:05
                // AM"; hourOfDay 13 gives HOUR 1 and PM, so "1:05 PM". The minute is padded to two
                // digits and the hour is not.
                hour_part = c.get(Calendar.HOUR) == 0 ? "12" : c.get(Calendar.HOUR) + "";

                String date = date_picked + " " + hour_part + ":" + String.format("%02d", minute) + " " + day_part;

                if (datePickerFor == "INCIDENT_FROM") {
                    incidentFromDateTime.setText(date);
                    incidentFrom = date;
                }
                if (datePickerFor == "INCIDENT_TO") {
                    incidentToDateTime.setText(date);
                    incidentTo = date;
                }
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }

    /**
     * Compares the stored id with each item's id as strings, counting positions from 0 with the
     * placeholder at 0. The loop does not stop at a match, so if ids repeat, the last matching
     * position is selected; with no match the current selection is left alone.
     */
    public void selectSavedNature(ArrayList<NatureOfComplaint> nature_array) {
        int itemPosition = 0;
        AppUtils.log("singleton.complaint_nature_cd " + mAppSession.complaintNatureCd.toString());
        for (NatureOfComplaint nature_item : nature_array) {
            if (mAppSession.complaintNatureCd.toString().equals(nature_item.getId().toString())) {
                nature_complaint_spinner.setSelection(itemPosition);
            }
            itemPosition++;
        }
    }
}
