/*
 * Collects a complaint's description and remarks, then registers the complaint with the web
 * service. buildParams merges these two texts with the login details and other values held in the
 * shared AppSession into one flat map. submitComplaint encodes that map into a seed and posts it
 * as mRegisterComplaintConnect. The floating button runs validateAndSubmit, which checks
 * connectivity and both fields before submitting. The texts are copied to the session on Back and
 * before submitting, and restoreFields puts them back on create; a 200 reply opens
 * SuccessScreenActivity in a fresh task.
 */
package scrb.raj.in.citizenservices;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.WSPSubmitComplaintConnect;
import scrb.raj.in.citizenservices.utils.ActivityHelper;
import scrb.raj.in.citizenservices.utils.AppSession;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ComplaintSrcFourthActivity extends BaseActivity {

    private AppCompatEditText remarkField;
    private TextInputLayout remarkLayout;
    private AppCompatEditText descriptionField;
    private TextInputLayout descriptionLayout;
    public ProgressDialog progressDialog;
    /**
     * Disabled while a submission is in flight. It is re-enabled when the call succeeds or fails,
     * or when encoding throws, so repeated taps do not send the complaint twice.
     */
    com.rey.material.widget.FloatingActionButton floatingButton;

    AppSession session = AppSession.getInstance();

    MCoCoRy cipher = new MCoCoRy();

    /**
     * Back, and the toolbar's up arrow that calls this, saves both fields untrimmed into the
     * session before leaving, so restoreFields can show them again.
     */
    @Override
    public void onBackPressed()
    {
        // save selected form field value in session
        session.complaintRemarks = remarkField.getText().toString();
        session.complaintDescription = descriptionField.getText().toString();

        super.onBackPressed();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complaint_src_fourth);

        SessionManager manager = new SessionManager(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait_message));

        ActivityHelper activityHelper = new ActivityHelper(this);

        setupToolbar();
        // Binds the two text fields, so it must run before anything reads remarkField or
        // descriptionField, such as onBackPressed and validateAndSubmit.
        restoreFields();

        floatingButton = findViewById(R.id.fab);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submits complaint iff all field validations complete
                validateAndSubmit();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        getWindow().getAttributes().windowAnimations = R.style.WindowAnimationTransition;
    }

    /**
     * Builds, encodes and posts the complaint. It does not check the fields again, so callers go
     * through validateAndSubmit first.
     */
    public void submitComplaint() {

        // disable the floating button
        floatingButton.setEnabled(false);

        progressDialog.show();

        String seed = "";
        String bodyParameters = "";

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example/citizen/mWebService/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Log.i("Res VISA -", msg);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        // Inner payload: buildParams fills it from the session and login details, then
        // AppUtils.addCommonParams adds its own entries.
        Map<String, String> requestParams = new HashMap<>();

        buildParams(requestParams);

        requestParams.put("sedition", session.sedition);
        requestParams.put("sedition", "");

        AppUtils.addCommonParams(this, requestParams);

        Gson gson = new Gson();
        String requestParameters = gson.toJson(requestParams);

        Gson gsonc = new Gson();
        // Gson writes an empty map as {}, so the coco part is an encoded empty JSON object.
        String coco = gsonc.toJson(new HashMap<>());

        try{
            // get seed value
            seed = cipher.crypt(getApplicationContext(), requestParameters, "ENCODE");

            // get new coco value
            bodyParameters = cipher.crypt(getApplicationContext(), coco, "ENCODE");
        }catch (Exception e){
            e.printStackTrace();
            // Re-enables the button if encoding fails. The request below is still sent, with
            // whichever of seed and coco stayed empty.
            floatingButton.setEnabled(true);
        }

        AppUtils.log("post params " + requestParameters);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("seed", seed);
        postParams.put("coco", bodyParameters);

        // Unlike the login screen, the envelope tag here is the service name itself.
        JSONPostParams payloadParams = new JSONPostParams("mRegisterComplaintConnect", postParams);

        ApiCaller caller = restAdapter.create(ApiCaller.class);
        caller.mRegisterComplaintConnect(payloadParams, new Callback<WSPSubmitComplaintConnect>() {
            @Override
            public void success(WSPSubmitComplaintConnect wspResIssue, Response response) {

                // Button and dialog are reset before the status check, so a non-200 reply leaves
                // the form ready to resubmit while the server's MESSAGE is shown.
                floatingButton.setEnabled(true);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (wspResIssue.getSTATUS_CODE().toString().equals("200")) {

                    // move to the success screen with the message and registration number
                    session.successMessage = wspResIssue.MESSAGE;
                    // Passed on through the session, because the intent below carries no extras.
                    session.registrationNumber = wspResIssue.REG_NUM;

                    Intent intent = new Intent(ComplaintSrcFourthActivity.this, SuccessScreenActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the earlier activities of the
                    // task, so Back from the success screen cannot return to this form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    AppUtils.showToast(getApplicationContext(), wspResIssue.MESSAGE, Toast.LENGTH_SHORT);
                }
            }

                // Network errors, non-2xx replies and unreadable bodies land here. The fields keep
                // their text so the user can try again.
                @Override
                public void failure (RetrofitError error){

                    floatingButton.setEnabled(true);

                    AppUtils.showToast(getApplicationContext(), getString(R.string.server_connection_issue_message), Toast.LENGTH_SHORT);
                    AppUtils.log("failure " + error.toString());

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

    }

    // autofill the details
    public void restoreFields() {

        // Each field is bound and prefilled from the session copy that onBackPressed and
        // validateAndSubmit write, so text survives leaving and reopening this screen.
        descriptionField = findViewById(R.id.et_complainant_desc);
        if(session.complaintDescription!="" || session.complaintDescription!=null) {
            descriptionField.setText(session.complaintDescription);
        }

        descriptionLayout = findViewById(R.id.til_complainant_desc);

        descriptionField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error as soon as the field holds any text; only validateAndSubmit
                // sets it.
                if (descriptionField.getText().length() > 0)
                {
                    // remove any error message
                    descriptionLayout.setError(null);
                    descriptionLayout.setErrorEnabled(false);
                }
            }

        });


        remarkField = findViewById(R.id.et_complainant_remark);
        if(session.complaintRemarks!="" || session.complaintRemarks!=null) {
            remarkField.setText(session.complaintRemarks);
        }

        remarkLayout = findViewById(R.id.til_complainant_remark);

        remarkField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the description watcher, applied to the remarks field.
                if (remarkField.getText().length() > 0)
                {
                    // remove any error message
                    remarkLayout.setError(null);
                    remarkLayout.setErrorEnabled(false);
                }
            }

        });
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // setting up the title of toolbar
        getSupportActionBar().setTitle(R.string.title_activity_complaint_src_fourth);

        // setting state of up (back) button
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // navigation click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow goes through onBackPressed, so it saves the two fields exactly as
                // the Back key does.
                onBackPressed();
            }
        });
    }

    // param validation from ui side
    public void validateAndSubmit()
    {
        // check network connection
        Boolean isInternetPresent = AppUtils.isNetworkAvailable(this);

        // Checks run in a fixed order and stop at the first failure, so one error shows per tap:
        // network, blank description, blank remarks, then each trimmed text over 255 characters.
        // Example: a 300-character description with non-blank remarks gets the length error on the
        // description only.
        if(isInternetPresent==false)
        {
            // show toast about net issue
            AppUtils.showToast(this, getString(R.string.check_net_connection), Toast.LENGTH_LONG);
        } else if (descriptionField.getText().toString().trim().equals("")) {
            descriptionLayout.setError(getString(R.string.cannot_left_empty_msg));
        } else if (remarkField.getText().toString().trim().equals("")) {
            remarkLayout.setError(getString(R.string.cannot_left_empty_msg));
        } else if (descriptionField.getText().toString().trim().length() > 255) {
            descriptionLayout.setError(getString(R.string.number_of_chars));
        } else if (remarkField.getText().toString().trim().length() > 255) {
            remarkLayout.setError(getString(R.string.number_of_chars));
        } else {

            // save in session the selection and values on each field
            session.complaintRemarks = remarkField.getText().toString();
            // Saved untrimmed, although the checks above trimmed. buildParams reads these session
            // copies, not the fields.
            session.complaintDescription = descriptionField.getText().toString();

            try {
                // submit the complaint if still online
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    // Connectivity is checked a second time just before sending; if offline at
                    // this point, the user sees only a short toast.
                    AppUtils.showToast(getApplicationContext(), getString(R.string.check_net_connection), Toast.LENGTH_SHORT);
                } else {
                    submitComplaint();
                }
            } catch (Exception e) {
                // Catches a synchronous throw from submitComplaint, including one raised while
                // buildParams reads the session.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the map in place and also returns it, though submitComplaint ignores the return value.
     * It needs session.loginDetails from a successful login and a non-null session.districtCode,
     * since both are dereferenced. Most values come from the session, and the rest are constant
     * codes.
     */
    private Map buildParams(Map requestParams) {

        SessionManager manager = new SessionManager(this);
        String userId = manager.getUserId();

        String age;

        // get present date
        Date date = new Date();
        String fmtDate =new SimpleDateFormat("yyyy-MM-dd").format(date);
        String fmtYear =new SimpleDateFormat("yyyy").format(date);

        String fmtFromdate = AppUtils.formatDate(this, "dd/MM/yyyy HH:mm", "dd-MM-yyyy h:mm a", session.incidentFrom);
        String fmtTodate = AppUtils.formatDate(this, "dd/MM/yyyy HH:mm", "dd-MM-yyyy h:mm a", session.incidentTo);

        //create instance of Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1. No part is zero-padded, so March gives 3,
        // not 03.
        String refdate = calendar.get(Calendar.DATE) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);

        // Calendar.HOUR is the 12-hour field and no AM/PM marker is added, so 14:07:09.123 becomes
        // 2:7:9:123.
        refdate = refdate + " " + calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND) + ":" + calendar.get(Calendar.MILLISECOND);

        // Example: at 14:07:09.123 on day 5 of month 3, for login id 42, the code reads
        // 88_5-3-<year> 2:7:9:123_42_citizen.
        String complCode = "88_" + refdate + "_" + session.loginDetails.USER_LOGIN_ID + "_citizen";

        requestParams.put("addDistrictCd", session.districtCd);
        requestParams.put("addPsCd", session.policeStationCd);
        requestParams.put("addStateCd", session.stateCd);
        requestParams.put("addressline1", session.tempHouse);
        requestParams.put("addressline2", session.tempStreet);
        requestParams.put("addressline3", session.tempColony);

        // An empty age becomes "0". The "".equals form also avoids calling a method on a null
        // value, and a null passes through unchanged.
        age = "".equals(session.loginDetails.AGE) ? "0" : session.loginDetails.AGE;
        requestParams.put("age", age);

        requestParams.put("ageMonths", "".equals(session.loginDetails.AGE_MONTHS) ? "0" : session.loginDetails.AGE_MONTHS);
        requestParams.put("ageToYrs", "".equals(session.loginDetails.AGE_TO_YRS) ? "0" : session.loginDetails.AGE_TO_YRS);

        requestParams.put("complaintNatureCd", session.complaintNatureCd);
        requestParams.put("complaintRemarks", session.complaintRemarks);
        requestParams.put("complDesc", session.complaintDescription);
        requestParams.put("complRegDt", fmtDate);
        requestParams.put("complRegNum", "1");
        requestParams.put("complSrno", "1");
        requestParams.put("complYear", fmtYear);
        requestParams.put("compUniqCode", complCode);

        requestParams.put("countrycd", session.countryCd);

        // A missing birth date falls back to today's date in yyyy-MM-dd.
        requestParams.put("dob", "".equals(session.loginDetails.DOB) ? fmtDate : session.loginDetails.DOB);
        requestParams.put("email", "");
        requestParams.put("firstName", session.complainantName);
        requestParams.put("incidentFromDt", fmtFromdate);
        requestParams.put("incidentPlc", session.placeOfOccurrence);
        requestParams.put("incidentToDt", fmtTodate);
        requestParams.put("incidentType", "");
        requestParams.put("informationTypeCD", "1");

        requestParams.put("isDistrictKnown", session.districtKnown ? "Y" : "N");
        // The office and police-station flags always take opposite values of locationKnown. This
        // matches submitOfficeCd and submitPsCd below, where the code not in use is sent as "0".
        requestParams.put("isOfficeKnown", session.locationKnown ? "N" : "Y");
        requestParams.put("isPsKnown", session.locationKnown ? "Y" : "N");

        // The raw Map type lets the Integer 6 in, and Gson writes it as a JSON number rather than
        // a quoted string.
        requestParams.put("langCd", 6);
        requestParams.put("lastName", "");

        requestParams.put("middleName", "");
        requestParams.put("mobile1", session.mobileNumber);
        // Both mobile fields carry the same session number.
        requestParams.put("mobile2", session.mobileNumber);
        requestParams.put("nationalityCd", session.nationalityCode);

        requestParams.put("originalRecord", "1");

        requestParams.put("personCode", "1");
        requestParams.put("personTypeCd", "35");
        requestParams.put("pinCode", session.tempPincode);

        requestParams.put("receiptModeCd", "2");
        requestParams.put("recordCreatedBy", userId);
        requestParams.put("recordCreatedOn", fmtDate);
        requestParams.put("recordStatus", "C");
        requestParams.put("relativeName", "");
        requestParams.put("relativeType", "1");
        requestParams.put("requisitionType", "C");
        requestParams.put("stateCD", "27");

        requestParams.put("strAccusedPersonInfoXml", "");
        requestParams.put("strComplainantPermanentAddressXml", "");
        requestParams.put("strComplainantPresentAddressXml", "");
        requestParams.put("strComplaintFilesXml", "");
        requestParams.put("strComplaintFilesXmlComplaintDescription", "");

        requestParams.put("strPersonNationalityCitizenXml", "");

        // An empty district code is sent as "0".
        requestParams.put("submitDistrictCd", session.districtCode.isEmpty() ? "0" : session.districtCode);
        requestParams.put("submitOfficeCd", session.locationKnown ? "0" : session.officeCode);
        requestParams.put("submitPsCd", session.locationKnown ? session.policeStationCode : "0");

        requestParams.put("tehsil", session.tempTehsil);

        requestParams.put("telephone", "");

        requestParams.put("uidNum", "");


        // String concatenation turns the value into text, so a null here would be sent as the word
        // null.
        requestParams.put("uapplicantNum", "" + session.loginDetails.USER_APPLICANT_NUM);
        requestParams.put("village", session.tempVillage);

        requestParams.put("yob", "".equals(session.loginDetails.YOB) ? "0" : session.loginDetails.YOB);

        // The same USER_LOGIN_ID also went into compUniqCode above; an empty value is sent as "0".
        requestParams.put("userLoginID", "".equals(session.loginDetails.USER_LOGIN_ID) ? "0" : session.loginDetails.USER_LOGIN_ID);
        requestParams.put("userApplicantNum", "".equals(session.loginDetails.USER_APPLICANT_NUM) ? "0" : session.loginDetails.USER_APPLICANT_NUM);

        // Names the server operation inside the encoded seed and matches the envelope tag given to
        // JSONPostParams in submitComplaint.
        requestParams.put("m_service", "mRegisterComplaintConnect");

        return requestParams;

    }
}
