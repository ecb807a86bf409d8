/*
 * Collects a citizen's one-to-five-star rating of a police station and sends it to a secured web
 * service. The user picks a district from a list that is fetched once and then kept, then a police
 * station fetched for that district, a feedback month, a star count and a remark. submitFeedback
 * checks these in order and starts the save task. Three AsyncTasks run the network calls off the
 * main thread and show the shared progress group while they run. Their results feed the two choice
 * dialogs, which set the selection fields that submitFeedback reads; onDestroy cancels the tasks
 * that were started.
 */
package scrb.raj.in.citizenservices;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.services.SecuredServiceClient;
import scrb.raj.in.citizenservices.services_params.PSFeedbackDistrictsResponse;
import scrb.raj.in.citizenservices.services_params.PSFeedbackPolStationResponse;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.BooleanImageView;
import scrb.raj.in.citizenservices.utils.CheckBoxGroup;
import scrb.raj.in.citizenservices.utils.CheckedChangeListener;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * Implements the star listener; addStarListeners registers this activity on all five stars, so
 * their changes arrive in onCheckedChanged.
 */
public class PSFeedbackActivity  extends BaseActivity implements CheckedChangeListener {
  private BooleanImageView star1;
  private BooleanImageView star2;
  private BooleanImageView star3;
  private BooleanImageView star4;
  private BooleanImageView star5;
  private ImageView backButton;
  private BooleanImageView currentMonthCheckBox;
  private BooleanImageView previousMonthCheckBox;
  private TextView hintTextView;
  private TextView districtTextView;
  private TextView policeStationTextView;
  private EditText remarkEditText;
  private TextView submitButton;
  private Group progressGroup;

  /**
   * Null until the first district list arrives. Once showDistrictDialog stores it, later taps on
   * the district field open the dialog without a new request.
   */
  private List<PSFeedbackDistrictsResponse.PS_District> districts;
  /**
   * Set only from the district dialog. Each pick there clears selectedPoliceStation, so a chosen
   * station belongs to the chosen district.
   */
  private PSFeedbackDistrictsResponse.PS_District selectedDistrict;
  private PSFeedbackPolStationResponse.PoliceStation selectedPoliceStation;
  /**
   * Kept only so onDestroy can cancel them. Each new tap replaces the handle, so only the latest
   * task of each kind is cancelled.
   */
  private DistrictsTask districtsTask;
  private PoliceStationsTask policeStationsTask;
  private FeedbackSubmitTask submitTask;

  /**
   * Returns the highest checked star, not a count of checked stars. With stars one to three
   * checked, each later check overwrites the value, ending at 3. With none checked it stays 0,
   * which submitFeedback rejects.
   */
  private int getRating(){
    int rating = 0;

    if(star1.isChecked()){
      rating = 1;
    }

    if(star2.isChecked()){
      rating = 2;
    }

    if(star3.isChecked()){
      rating = 3;
    }

    if(star4.isChecked()){
      rating = 4;
    }

    if(star5.isChecked()){
      rating = 5;
    }
    return rating;
  }

  private void initViews(){
    backButton = findViewById(R.id.iv_back);
    star1 = findViewById(R.id.imageView4);
    star2 = findViewById(R.id.imageView5);
    star3 = findViewById(R.id.imageView6);
    star4 = findViewById(R.id.imageView7);
    star5 = findViewById(R.id.imageView2);
    currentMonthCheckBox = findViewById(R.id.checkBox);
    previousMonthCheckBox = findViewById(R.id.checkBox2);
    districtTextView = findViewById(R.id.textView10);
    policeStationTextView = findViewById(R.id.textView13);
    hintTextView = findViewById(R.id.textView14);
    remarkEditText = findViewById(R.id.editText5);
    submitButton = findViewById(R.id.textView22);
    progressGroup = findViewById(R.id.progress_group);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    districtTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Districts are requested over the network only while no list is cached;
        // showDistrictDialog stores the list after a successful response.
        if (districts == null) {
          if (!AppUtils.isNetworkAvailable(PSFeedbackActivity.this)) {
            showMessageRes(R.string.check_net_connection);
            return;
          }

          districtsTask = new DistrictsTask();
          districtsTask.execute();
        } else {
          showDistrictDialog(districts);
        }
      }
    });

    policeStationTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A district is required because its code is the request parameter. Stations are fetched
        // again on every tap and are not cached.
        if (selectedDistrict == null) {
          showMessageRes(R.string.choose_district_message);
          return;
        } else if (!AppUtils.isNetworkAvailable(PSFeedbackActivity.this)) {
          showMessageRes(R.string.check_net_connection);
          return;
        }
        String districtCode = selectedDistrict.getPsDistrictCode();
        policeStationsTask = new PoliceStationsTask();
        policeStationsTask.execute(districtCode);
      }
    });
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        submitFeedback();
      }
    });
    CheckBoxGroup checkBoxGroup = new CheckBoxGroup();
    BooleanImageView[] booleanImageViews = {currentMonthCheckBox, previousMonthCheckBox};
    checkBoxGroup.setCheckBoxes(booleanImageViews);
    // This must follow the findViewById calls, since it calls a method on each star field.
    addStarListeners();
    Calendar calendar = Calendar.getInstance();
    int date = calendar.get(Calendar.DAY_OF_MONTH);
    // From the sixth day of the month onward, the current-month box is greyed and disabled,
    // leaving only the previous-month box selectable. The day is read once, when the screen is
    // created.
    if(date > 5){
      currentMonthCheckBox.setColorFilter(Color.parseColor("#9F9E9E"));
      hintTextView.setTextColor(Color.parseColor("#9F9E9E"));
      currentMonthCheckBox.setEnabled(false);
    }
  }

  /**
   * Detaching all star listeners lets onCheckedChanged set the other stars without each setChecked
   * call re-entering the handler.
   */
  private void removeStarListeners(){
    star1.setCheckedChangeListener(null);
    star2.setCheckedChangeListener(null);
    star3.setCheckedChangeListener(null);
    star4.setCheckedChangeListener(null);
    star5.setCheckedChangeListener(null);
  }

  private void addStarListeners(){
    star1.setCheckedChangeListener(this);
    star2.setCheckedChangeListener(this);
    star3.setCheckedChangeListener(this);
    star4.setCheckedChangeListener(this);
    star5.setCheckedChangeListener(this);
  }

  /**
   * The checks run in a fixed order and stop at the first failure, each showing its own message:
   * network, district, police station, month, rating, and then a non-empty remark, which is sent
   * with the rating.
   */
  private void submitFeedback() {
    if (!AppUtils.isNetworkAvailable(this)) {
      showMessageRes(R.string.check_net_connection);
      return;
    }
    if (selectedDistrict == null) {
      showMessageRes(R.string.select_district_message);
      return;
    }
    if (selectedPoliceStation == null) {
      showMessageRes(R.string.select_police_station_message);
      return;
    }
    if(!currentMonthCheckBox.isChecked() && !previousMonthCheckBox.isChecked()){
      showMessageRes(R.string.select_feedback_month_message);
      return;
    }
    int rating = getRating();
    if (rating == 0) {
      showMessageRes(R.string.give_rating_message);
      return;
    }

    String remarks = remarkEditText.getText().toString();
    if(TextUtils.isEmpty(remarks)){
      showMessageRes(R.string.remark_warning);
      return;
    }
    // The profile's mobile number and the date worked out below are sent together with the
    // district and station codes of the two selections.
    SessionManager sessionManager = new SessionManager(this);
    ProfileFormData data = sessionManager.getProfileFormData();
    // Locale.ENGLISH keeps the formatted digits ASCII whatever the device language.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    Calendar calendar = Calendar.getInstance();
    // When the first month box is checked, the date moves back one month; otherwise today's date
    // is sent. Calendar keeps the day of the month where it can and clamps it otherwise, so the
    // 31st becomes the last day of a shorter previous month.
    if(currentMonthCheckBox.isChecked()){
      calendar.add(Calendar.MONTH, -1);
    }
    String date = sdf.format(new Date(calendar.getTimeInMillis()));
    String mobileNumber = data.getPersonalDetails().getMobileNumber();
    submitTask = new FeedbackSubmitTask(mobileNumber, selectedDistrict.getPsDistrictCode(),
        selectedPoliceStation.getPsCode(), date, String.valueOf(rating), remarks);
    submitTask.execute();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ps_feedback);
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // cancel(true) interrupts a running worker, and AsyncTask then calls onCancelled instead of
    // onPostExecute, so a late result does not reach the views of the destroyed screen.
    if (districtsTask != null) {
      districtsTask.cancel(true);
    }

    if (policeStationsTask != null) {
      policeStationsTask.cancel(true);
    }

    if (submitTask != null) {
      submitTask.cancel(true);
    }
  }

  /**
   * Fetches the district list. The result is either the parsed response or the raw reply string.
   */
  private class DistrictsTask extends AsyncTask<Void, Void, Object> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Void[] objects) {
      // The shared client's URLs are set before the request on every run, here and in the other
      // two tasks.
      SecuredServiceClient.getInstance().setUrls("https://Police.rajasthan.gov.in/services/securedappservices.asmx",
          "https://Police.rajasthan.gov.in/services/securedappservices.asmx");
      String response = SecuredServiceClient.getPsFeedbackDistricts(PSFeedbackActivity.this);
      // Only replies containing "Table" are parsed as JSON. Any other reply is returned unchanged,
      // and onPostExecute passes it to showError.
      if (response.contains("Table")) {
        Gson gson = new Gson();
        return gson.fromJson(response, PSFeedbackDistrictsResponse.class);
      }
      return response;
    }

    @Override
    protected void onPostExecute(Object response) {
      super.onPostExecute(response);
      progressGroup.setVisibility(View.GONE);
      // The instanceof checks route the two result types. A parsed response whose district list is
      // null is dropped by showDistrictDialog.
      if (response instanceof PSFeedbackDistrictsResponse) {
        PSFeedbackDistrictsResponse psFeedbackDistrictsResponse = (PSFeedbackDistrictsResponse) response;
        List<PSFeedbackDistrictsResponse.PS_District> districts = psFeedbackDistrictsResponse.getDistricts();
        showDistrictDialog(districts);
      } else if (response instanceof String) {
        // Handle api not response
        String errorMsg = (String) response;
        showError(errorMsg);
      }
    }
  }

  /**
   * Same flow as DistrictsTask, but it takes the district code as its single parameter and opens
   * the station dialog.
   */
  private class PoliceStationsTask extends AsyncTask<String, Void, Object> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(String[] districtCodes) {
      SecuredServiceClient.getInstance().setUrls("https://Police.rajasthan.gov.in/services/securedappservices.asmx",
          "https://Police.rajasthan.gov.in/services/securedappservices.asmx");
      // Only the first parameter is read; the click handler passes exactly one code.
      final String districtCode = districtCodes[0];
      String response = SecuredServiceClient.getPsFeedbackPoliceStations(PSFeedbackActivity.this, districtCode);
      if (response.contains("Table")) {
        Gson gson = new Gson();
        return gson.fromJson(response, PSFeedbackPolStationResponse.class);
      }
      return response;
    }

    @Override
    protected void onPostExecute(Object response) {
      super.onPostExecute(response);
      progressGroup.setVisibility(View.GONE);
      if (response instanceof PSFeedbackPolStationResponse) {
        PSFeedbackPolStationResponse policeStationsResponse = (PSFeedbackPolStationResponse) response;
        List<PSFeedbackPolStationResponse.PoliceStation> policeStations = policeStationsResponse.getPoliceStations();
        showPoliceStationDialog(policeStations);
      } else if (response instanceof String) {
        // Handle api not response
        String errorMsg = (String) response;
        showError(errorMsg);
      }
    }
  }

  /**
   * Holds the checked values as strings and sends them in one save call.
   */
  private class FeedbackSubmitTask extends AsyncTask<Void, Void, String> {
    private String userId;
    private String mobileNumber;
    private String districtCode;
    private String policeStationCode;
    private String date;
    private String rating;
    private String remarks;

    public FeedbackSubmitTask(String mobileNumber, String districtCode, String policeStationCode, String date, String rating, String remarks) {
      this.mobileNumber = mobileNumber;
      this.districtCode = districtCode;
      this.policeStationCode = policeStationCode;
      this.date = date;
      this.rating = rating;
      this.remarks = remarks;
      // The user id is read here, on the main thread, when the task is built. After a successful
      // save it is used to record that feedback was given.
      SessionManager sessionManager = new SessionManager(PSFeedbackActivity.this);
      userId = sessionManager.getUserId();
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void[] objects) {
      SecuredServiceClient.getInstance().setUrls("https://Police.rajasthan.gov.in/services/securedappservices.asmx",
          "https://Police.rajasthan.gov.in/services/securedappservices.asmx");
      SecuredServiceClient.getInstance();
      return SecuredServiceClient.savePsFeedback(PSFeedbackActivity.this, this.mobileNumber,
          this.districtCode, this.policeStationCode, this.date, this.rating, this.remarks);
    }

    @Override
    protected void onPostExecute(String response) {
      progressGroup.setVisibility(View.GONE);
      try {
        // rating came from String.valueOf on an int between 1 and 5, so it parses back to that
        // number. A rating of 1 or 2 swaps the thank-you text for the bad-experience message.
        int rating = Integer.parseInt(this.rating);
        String message = getString(R.string.feedback_saved_successfully_message);
        if (rating == 1 || rating == 2) {
          message = getString(R.string.bad_experience_message);
        }
        // Success is detected by this exact substring in the reply. Only then is the feedback
        // marked and the dialog shown; closing the dialog leaves the screen through onBackPressed.
        // Other replies only hide the progress group.
        if (response.contains("Successfully Saved.")) {
          AppUtils.markFeedbackGiven(PSFeedbackActivity.this, userId);
          AppUtils.showMessageDialog(PSFeedbackActivity.this, message, new Runnable() {
            @Override
            public void run() {
              onBackPressed();
            }
          });
        }


      }catch (NumberFormatException exception){
        exception.printStackTrace();
      }

    }

  }

  /**
   * Opens a single-choice list of the stations; ArrayAdapter labels each row with the item's
   * toString.
   */
  private void showPoliceStationDialog(final List<PSFeedbackPolStationResponse.PoliceStation> policeStations){
    final ArrayAdapter<PSFeedbackPolStationResponse.PoliceStation> adapter =
        new ArrayAdapter<PSFeedbackPolStationResponse.PoliceStation>(this, android.R.layout.simple_list_item_single_choice, policeStations);
    // A value of -1 means no row is pre-checked. indexOf also returns -1 when the earlier station
    // is not in this list.
    int selectedIndex = -1;
    if (selectedPoliceStation != null) {
      selectedIndex = policeStations.indexOf(selectedPoliceStation);
    }
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(true);
    builder.setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int position) {
        PSFeedbackPolStationResponse.PoliceStation policeStation = adapter.getItem(position);
        // The pick is stored and shown at once, and then the dialog closes.
        selectedPoliceStation = policeStation;
        policeStationTextView.setText(policeStation.getPsName());
        dialogInterface.dismiss();
      }
    });
    builder.show();
  }

  /**
   * Keeps the stars filled from the first one up to the tapped one.
   */
  @Override
  public void onCheckedChanged(BooleanImageView view, boolean checked) {
    // Checking star N also checks every star below it and clears every star above it. For example,
    // tapping star 3 leaves 1, 2 and 3 checked and clears 4 and 5. When a tap unchecks a star, the
    // handler sets that star back to checked, so the rating can be moved but not removed.
    if(view == star1){
      removeStarListeners();
      // Listeners stay detached while the other stars are set, and they are re-attached before the
      // method returns.
      if(checked){
        star2.setChecked(false);
        star3.setChecked(false);
        star4.setChecked(false);
        star5.setChecked(false);
        addStarListeners();
      }else{
        // In this branch the listeners are restored before star1 is re-checked.
        addStarListeners();
        star1.setChecked(true);
      }
    }else if(view == star2){
      removeStarListeners();
      if(checked){
        star1.setChecked(true);
        star3.setChecked(false);
        star4.setChecked(false);
        star5.setChecked(false);
        addStarListeners();
      }else{
        addStarListeners();
        star2.setChecked(true);
      }
    }else if(view == star3){
      removeStarListeners();
      if(checked){
        star1.setChecked(true);
        star2.setChecked(true);
        star4.setChecked(false);
        star5.setChecked(false);
        addStarListeners();
      }else{
        addStarListeners();
        star3.setChecked(true);
      }
    }else if(view == star4){
      removeStarListeners();
      if(checked){
        star1.setChecked(true);
        star2.setChecked(true);
        star3.setChecked(true);
        star5.setChecked(false);
        addStarListeners();
      }else{
        addStarListeners();
        star4.setChecked(true);
      }
    }else if(view == star5){
      removeStarListeners();
      if(checked){
        star1.setChecked(true);
        star2.setChecked(true);
        star3.setChecked(true);
        star4.setChecked(true);
        addStarListeners();
      }else{
        addStarListeners();
        star5.setChecked(true);
      }
    }
  }

  /**
   * A null list returns before the cache is touched, so the next tap on the district field fetches
   * again.
   */
  private void showDistrictDialog(final List<PSFeedbackDistrictsResponse.PS_District> districtList) {
    if (districtList == null) {
      return;
    }

    // The first successful fetch is reused for the rest of this screen's life.
    districts = districtList; // Save for later use.
    final ArrayAdapter<PSFeedbackDistrictsResponse.PS_District> adapter = new
        ArrayAdapter<PSFeedbackDistrictsResponse.PS_District>(this, android.R.layout.simple_list_item_single_choice, districtList);
    int selectedIndex = -1;
    if (selectedDistrict != null) {
      selectedIndex = districtList.indexOf(selectedDistrict);
    }
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(true);
    builder.setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int position) {
        PSFeedbackDistrictsResponse.PS_District district = adapter.getItem(position);
        // Picking any district, even the same one, clears the station and resets its label.
        // Stations belong to one district, and this keeps submitFeedback from sending a station
        // from the previous district.
        PSFeedbackActivity.this.selectedPoliceStation = null;
        policeStationTextView.setText(R.string.police_station_label);
        selectedDistrict = district;
        districtTextView.setText(district.getPsDistrictName());
        dialog.dismiss();
      }
    });
    builder.show();
  }
}
