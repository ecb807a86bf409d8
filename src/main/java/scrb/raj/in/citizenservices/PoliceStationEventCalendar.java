/*
 * Shows a month calendar of events for one police station, which the user picks through a district
 * spinner and a police-station spinner. onCreate seeds the shared AppSession district and station
 * codes from the saved profile. fetchDistricts then loads and caches the district list, and
 * filling the district spinner selects the saved district. That district's listener builds the
 * station list from the cache, and selecting a station calls fetchCalendarEvents, which marks each
 * event day and registers this activity as the date listener. Tapping a marked day opens one
 * event's details, or a chooser when several events share that day.
 */
package scrb.raj.in.citizenservices;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.squareup.okhttp.OkHttpClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.CalendarResponse;
import scrb.raj.in.citizenservices.json.objects.DistrictKV;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.PoliceStationKV;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class PoliceStationEventCalendar extends BaseActivity implements OnDateSelectedListener {
    /**
     * Used only in fetchDistricts, where it turns the request's JSON into the value of the seed
     * parameter.
     */
    MCoCoRy encryptor = new MCoCoRy();
    /**
     * Process-wide session singleton; districtCode, policeStationCode and districtConnect written
     * here are the selection state the loaders below read.
     */
    AppSession appState = AppSession.getInstance();
    public ProgressDialog progressDialog;
    MaterialCalendarView calendarView;
    Spinner districtSpinner, policeStationSpinner;
    private ArrayAdapter<DistrictKV> districtAdapter;
    private ArrayAdapter<PoliceStationKV> policeStationAdapter;
    String district, userId;
    /**
     * Day key in yyyy-MM-dd form for each loaded event, stored at the same index as that event in
     * events; repeated keys mean several events on one day.
     */
    ArrayList<String> eventDates;
    /**
     * Holds this activity so the anonymous agenda callback can register it as the calendar's date
     * listener.
     */
    PoliceStationEventCalendar dateListener;
    ArrayList<CalendarResponse.ResponseObject> events;
    private ArrayList<PoliceStationKV> policeStations;
    private void setDialogTitle(int message) {
        progressDialog.setTitle(this.getString(message));
    }

    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Spinner selection drives all loading: each pick writes its id into appState before the next
     * load starts, and an exception from a bad item is printed instead of crashing the screen.
     */
    private void setupSpinnerListeners() {
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                try {
                    DistrictKV data = (DistrictKV) adapterView.getSelectedItem();
                    // Stored before loading stations so that the agenda request made later sends
                    // the newly chosen district.
                    appState.districtCode = data.getId();
                    loadPoliceStations(data.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        policeStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                try {
                    PoliceStationKV ps = (PoliceStationKV) adapterView.getSelectedItem();
                    // Any pick, including the placeholder with id "0", becomes the station code
                    // for the agenda request made next.
                    appState.policeStationCode = ps.getId();
                    fetchCalendarEvents();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Replaces the district adapter and then restores the saved district, and that selection runs
     * the district listener.
     */
    public void populateDistricts(ArrayList<DistrictKV> districts) {
        districtAdapter = new ArrayAdapter<>(PoliceStationEventCalendar.this, R.layout.simple_spinner_lay, districts);
        districtAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        districtSpinner.setAdapter(districtAdapter);
        selectDistrict(districts);
    }
    /**
     * Only swaps the adapter; restoring the saved station is left to selectCurrentPoliceStation.
     */
    public void populatePoliceStations(ArrayList<PoliceStationKV> policeStations) {
        policeStationAdapter = new ArrayAdapter<>(PoliceStationEventCalendar.this, R.layout.simple_spinner_lay, policeStations);
        policeStationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_lay);
        policeStationSpinner.setAdapter(policeStationAdapter);
    }
    /**
     * Converts a 24-hour server timestamp to 12-hour display text, so a time part of "14:30:00"
     * becomes "02:30 PM", with the marker text following the default locale. Input that does not
     * match the pattern returns an empty string.
     */
    public String formatDateTime(String inputString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date resultdate = new Date();
        try {
            resultdate = dateFormat.parse(inputString);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd hh:mm aaa");
            return dateFormat2.format(resultdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Builds the station choices for a district from appState.districtConnect, so fetchDistricts
     * must have succeeded first. Index 0 is always the "0" placeholder, so the adapter is replaced
     * even when the district has no stations. Every district entry whose code matches adds its
     * stations.
     */
    public void loadPoliceStations(String dist_code) {
        policeStations = new ArrayList<>();
        policeStations.add(new PoliceStationKV("0", getString(R.string.Select_Police_Station)));
        for (wspDistrictConnect.DistrictLists list : appState.districtConnect.getDistrictLists()) {
            if (dist_code.toString().equals(list.DISTRICT_CD)) {
                for (wspDistrictConnect.PoliceStationLists item : list.policeStationsDataSet.getPoliceStationLists()) {
                    policeStations.add(new PoliceStationKV(item.PS_CD.toString(), item.PS.toString()));
                }
            }
        }
        if (!policeStations.isEmpty())
            populatePoliceStations(policeStations);

        // Re-applies the saved station on the fresh adapter; that selection starts the calendar
        // fetch through the station listener.
        selectCurrentPoliceStation();
    }

    /**
     * Reads only the leading yyyy-MM-dd part, because DateFormat.parse ignores trailing text. Full
     * "yyyy-MM-dd HH:mm:ss" values therefore work too and give that day at midnight. If parsing
     * fails, the Calendar keeps the current date and time.
     */
    public Calendar parseCalendarDate(String fromDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = format.parse(fromDate);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Closes the screen directly; onSupportNavigateUp routes the action-bar up arrow here as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plolice_station_event_calendar);
        dateListener = this;
        districtSpinner = findViewById(R.id.spinner_district);
        policeStationSpinner = findViewById(R.id.spinner_ps);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss it while a request is running; the network
        // callbacks dismiss it.
        progressDialog.setCancelable(false);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.nav_calendar);
        progressDialog.setMessage(getString(R.string.please_wait_message));
        SessionManager sessionManager = new SessionManager(this);
        // The district and station from the saved profile's current address seed appState, so the
        // spinners can preselect them once the lists arrive.
        district = sessionManager.getProfileFormData().getCurrentAddress().getDistrict();
        appState.policeStationCode = sessionManager.getProfileFormData().getCurrentAddress().getPoliceStation();
        appState.districtCode = district;
        userId = sessionManager.getUserId();
        // Listeners are attached before any adapter exists, so the first selections made after the
        // lists load are already handled.
        setupSpinnerListeners();
        calendarView = findViewById(R.id.calendarView);
        if (AppUtils.isNetworkAvailable(this)) {
            progressDialog.show();
            // fetchDistricts runs on the main thread 80 ms later, after onCreate has returned; any
            // exception it throws synchronously is printed.
            new Handler(Looper.getMainLooper()).postDelayed(new
                                                                    Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            try {
                                                                                fetchDistricts();
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                        }
                                                                    }, 80);
        } else {
            // Without a connection no lists load and the spinners stay empty; dismissProgress is
            // called although the dialog was never shown.
            AppUtils.showAlert(this, getString(R.string.check_net_connection));
            dismissProgress();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Requests the district list with 60-second connect and read timeouts. The service parameters
     * plus those from AppUtils.addCommonParams are serialized with Gson, passed through
     * encryptor.crypt in ENCODE mode, and sent as the single seed field. If building the seed
     * throws, the request still goes out with seed left as initialized.
     */
    public void fetchDistricts() {
        OkHttpClient clientConfig = new OkHttpClient();
        clientConfig.setReadTimeout(60L, TimeUnit.SECONDS);
        clientConfig.setConnectTimeout(60L, TimeUnit.SECONDS);

        String seed = "";
        try {
            Map<String, String> postParams = new HashMap<>();
            final String state_cd = "27";
            postParams.put("state_cd", state_cd);
            postParams.put("m_service", "mDistrictConnect");
            AppUtils.addCommonParams(this, postParams);
            Gson gson = new Gson();
            String json = gson.toJson(postParams);
            seed = encryptor.crypt(getApplicationContext(), json, "ENCODE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(clientConfig))
                .setEndpoint("https://police.rajasthan.gov.in/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Res Complaint -", message);

                    }
                }).setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("seed", seed);
        AppUtils.log("post params " + postParams);
        JSONPostParams jsonPostParams = new JSONPostParams("mStateConnect", postParams);
        AppUtils.log("mDistrictConnect json post params " + jsonPostParams.toString());
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.mDistrictConnect(jsonPostParams, new Callback<wspDistrictConnect>() {
            @Override
            public void success(wspDistrictConnect response, Response rawResponse) {
                // Progress is dismissed first, so every branch below leaves the screen usable.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response == null) {
                    Toast.makeText(PoliceStationEventCalendar.this, R.string.something_went_wrong_message, Toast.LENGTH_LONG).show();
                } else if (response.getSTATUS_CODE() != null && response.getSTATUS_CODE().equals("200")) {

                    AppUtils.log("RESULT VJ success");
                    // Cached for loadPoliceStations, which reads the station lists from this
                    // response instead of making another request.
                    appState.districtConnect = response;
                    ArrayList<DistrictKV> ds = new ArrayList<DistrictKV>();
                    ds.add(new DistrictKV("0", getString(R.string.Select_District)));
                    for (wspDistrictConnect.DistrictLists list : response.getDistrictLists()) {
                        ds.add(new DistrictKV(list.DISTRICT_CD.toString(), list.DISTRICT.toString()));
                    }
                    if (!ds.isEmpty())
                        populateDistricts(ds);
                } else {
                    // On any non-200 status the district spinner still gets a placeholder-only
                    // list before the toast reports that districts are unavailable.
                    ArrayList<DistrictKV> ds = new ArrayList<DistrictKV>();
                    ds.add(new DistrictKV("0", getString(R.string.Select_District)));
                    if (!ds.isEmpty())
                        populateDistricts(ds);
                    AppUtils.showToast(getApplicationContext(), getString(R.string.district_list_not_avail), Toast.LENGTH_SHORT);
                }
            }

            // Only informs the user and closes the progress dialog; the spinners keep whatever
            // they held.
            @Override
            public void failure(RetrofitError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                AppUtils.log("failure " + error.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
    /**
     * Linear search of the current station list for appState.policeStationCode. The first match is
     * selected; with no match, the spinner keeps its current item.
     */
    public void selectCurrentPoliceStation() {
        int a = 0;
        for (PoliceStationKV d : policeStations) {
            if (appState.policeStationCode.equals(d.getId().toString())) {
                policeStationSpinner.setSelection(a);
                break;

            }
            a++;
        }
    }

    /**
     * Requests the agenda for the station and district in appState and for the signed-in user,
     * with 30-second timeouts. The progress dialog is shown here and closed in both callbacks.
     * eventDates is reset before the request, so a tap made during loading finds no events.
     */
    public void fetchCalendarEvents() {
        progressDialog.show();
        eventDates = new ArrayList<>();
        final OkHttpClient clientConfig = new OkHttpClient();

        clientConfig.setConnectTimeout(30L,TimeUnit.SECONDS);

        clientConfig.setReadTimeout(30L,TimeUnit.SECONDS);

        clientConfig.setWriteTimeout(30L,TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://police.rajasthan.gov.in/citizen/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {

                        Log.i("PloliceStationEventCale", message);

                    }
                }).setLogLevel(RestAdapter.LogLevel.FULL)
                .setClient(new OkClient(clientConfig))
                .build();
        Callback<CalendarResponse> indexCallBack = new Callback<CalendarResponse>() {
            @Override
            public void success(CalendarResponse indexResponse, Response response) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // Only a non-null status counts as a usable reply; otherwise the previous marks
                // and lists stay and a toast is shown.
                if (indexResponse.getStatus() != null) {
                    // Fresh lists replace the previous station's lists, so a tap cannot open a
                    // stale event.
                    eventDates = new ArrayList<String>();
                    events = new ArrayList<CalendarResponse.ResponseObject>();
                    // The days marked for the station shown before are cleared first.
                    calendarView.clearSelection();

                    // Both parallel lists are appended in one try after the parse, so an event
                    // whose fromDate fails to parse is left out of both and the indexes stay
                    // aligned. Example: three events on days d1, d2, d1 give eventDates [d1, d2,
                    // d1], with events in the same order.
                    for (int a = 0; a < indexResponse.getResponseObject().size(); a++) {
                        try {
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date resultdate = new Date();
                            resultdate = inputFormat.parse(indexResponse.getResponseObject().get(a).getFromDate());
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String strDate = dateFormat.format(resultdate);
                            eventDates.add(strDate);
                            events.add(indexResponse.getResponseObject().get(a));

                            // Marks the event's day on the calendar; several events on the same
                            // day still mark it once.
                            calendarView.setDateSelected(parseCalendarDate(indexResponse.getResponseObject().get(a).getFromDate()), true);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Registered only after a successful load, so taps made before the first
                    // agenda arrives open nothing.
                    calendarView.setOnDateChangedListener(dateListener);
                } else {

                    Toast.makeText(PoliceStationEventCalendar.this, R.string.empty_response, Toast.LENGTH_LONG).show();
                }
            }

            // Closes the progress dialog and logs the error; the user gets no message and the
            // calendar keeps its previous marks.
            @Override
            public void failure(RetrofitError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("this is a error  " + error);
                String msg = error.getMessage();
                Log.d("PloliceStationEventCale", "failure: " + msg);

                if (msg != null) {
                    Log.i("PloliceStationEventCale", msg);
                    msg.equalsIgnoreCase("404 Not Found");
                }
            }
        };
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getAgenda("name", "99", appState.policeStationCode, appState.districtCode, userId, indexCallBack);
    }
    /**
     * Called for each tap on a day and builds the same yyyy-MM-dd key used in eventDates. The code
     * treats getMonth as zero-based, so month 0 and day 7 give year-01-07.
     */
    @Override
    public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay day, boolean selected) {
        String month, dayOfMonth;
        month = String.format("%02d", (day.getMonth() + 1));
        dayOfMonth = String.format("%02d", day.getDay());
        String strSelectedDate = day.getYear() + "-" + month + "-" + dayOfMonth;

        // A tap toggles the day's mark, so the tapped day is cleared first and every event day is
        // then re-marked. Whatever was tapped, only event days stay marked; clearing last would
        // erase the mark on a tapped event day.
        calendarView.setDateSelected(day.getCalendar(), false);
        for (int a = 0; a < eventDates.size(); a++) {
            calendarView.setDateSelected(parseCalendarDate(eventDates.get(a)), true);
        }
        // Days without events do nothing. With a single event, its index in eventDates is also its
        // index in events; with two or more, the chooser lists them.
        if (eventDates.contains(strSelectedDate)) {
            if (hasDuplicateDate(eventDates, strSelectedDate)) {
                showEventChooser(events, strSelectedDate);
            } else {
                showEventDetails(events.get(eventDates.indexOf(strSelectedDate)));
            }
        }


    }

    /**
     * Lists the venues of the events whose fromDate falls on selectedDate. The local events list
     * shadows the field and is filled alongside eventTitle, so a tapped row number indexes
     * straight into it.
     */
    public void showEventChooser(ArrayList<CalendarResponse.ResponseObject> eventResponse, String selectedDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Event");
        final ArrayList<CalendarResponse.ResponseObject> events = new ArrayList<>();
        final ArrayList<String> eventTitle = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (CalendarResponse.ResponseObject obj : eventResponse) {
            // fromDate carries a time part, so only its day is compared
            if (dayFormat.format(parseCalendarDate(obj.getFromDate()).getTime()).equals(selectedDate)) {
                events.add(obj);
                eventTitle.add(obj.getVanue());
            }
        }
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice, eventTitle);
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showEventDetails(events.get(which));
            }
        });
        builder.show();
    }

    /**
     * Same search as selectCurrentPoliceStation, but over districts using appState.districtCode;
     * selecting a match runs the district listener and so loads that district's stations.
     */
    public void selectDistrict(ArrayList<DistrictKV> districts) {
        int a = 0;
        for (DistrictKV d : districts) {
            if (appState.districtCode.equals(d.getId().toString())) {
                districtSpinner.setSelection(a);
                break;

            }
            a++;
        }
    }

    /**
     * Fills the event popup; both dates go through formatDateTime, so a date that cannot be parsed
     * shows as empty text.
     */
    public void showEventDetails(CalendarResponse.ResponseObject eventResponse) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.event_detail_popup);
        // The content view was set before show, so the findViewById calls below find the popup's
        // views.
        dialog.show();

        TextView txt_EventTitle = dialog.findViewById(R.id.txt_EventTitle);
        TextView txt_fromeDate = dialog.findViewById(R.id.txt_fromeDate);
        TextView txt_toDate = dialog.findViewById(R.id.txt_toDate);
        TextView txt_specialGuest = dialog.findViewById(R.id.txt_specialGuest);
        TextView txt_venue = dialog.findViewById(R.id.txt_venue);
        TextView txt_agenda = dialog.findViewById(R.id.txt_agenda);

        Button dialogButtonOk = dialog.findViewById(R.id.btnOk);

        dialogButtonOk.setOnClickListener(new
                                                  View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          dialog.dismiss();
                                                      }
                                                  });

        txt_EventTitle.setText(eventResponse.getEventTitle());
        txt_fromeDate.setText(formatDateTime(eventResponse.getFromDate()));
        txt_toDate.setText(formatDateTime(eventResponse.getToDate()));
        txt_specialGuest.setText(eventResponse.getSpecialGuest());
        txt_venue.setText(eventResponse.getVanue());
        txt_agenda.setText(eventResponse.getAgenda());


    }

    /**
     * Returns true when CheckingDate occurs at least twice, and counting stops at the second hit.
     * Example: in [d1, d2, d1], d1 counts 1 at index 0 and 2 at index 2, so the result is true; d2
     * ends at a count of 1, so the result is false.
     */
    public boolean hasDuplicateDate(ArrayList<String> dateList, String CheckingDate) {
        int count = 0;
        int a = 0;
        while (a < dateList.size()) {
            if (dateList.get(a).equals(CheckingDate)) {
                count++;

            }
            if (count == 2) {
                break;
            }
            a++;
        }
        if (count > 1) {
            return true;
        }
        return false;
    }
}
