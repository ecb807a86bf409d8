/*
 * Collects a citizen's personal details for a profile: names, gender, Aadhaar, mobile, e-mail,
 * landline, date of birth with age, a profile picture and a list of identity documents. onCreate
 * reads the form data from the arguments, labels the gender options and sets up the image picker.
 * onCreateView binds the views, and onViewCreated wires the listeners and the saved-ID list,
 * fetches ID types, fills the form and only then attaches the age watchers. The date of birth and
 * the years/months fields are kept in step in both directions. Mobile and e-mail are verified with
 * a four-digit OTP made here, and submitForm validates and hands the result to
 * ProfileActivity.showAddressForm.
 */
package scrb.raj.in.citizenservices.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.joda.time.LocalDate;
import org.joda.time.Period;

import okhttp3.Call;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.ProfileActivity;
import scrb.raj.in.citizenservices.SavedIdsAdapter;
import scrb.raj.in.citizenservices.dialogs.AddIdDialog;
import scrb.raj.in.citizenservices.dialogs.EmailDialog;
import scrb.raj.in.citizenservices.dialogs.EmailOtpDialog;
import scrb.raj.in.citizenservices.dialogs.MobileNumberDialog;
import scrb.raj.in.citizenservices.dialogs.MobileOtpDialog;
import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.json.objects.UserID;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.IdTypesResponse;
import scrb.raj.in.citizenservices.services_params.MobileVerifyResponse;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.ImagePicker;
import scrb.raj.in.citizenservices.utils.MediaCallbacks;
import scrb.raj.in.citizenservices.utils.ResultCallback;
import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SpacingItemDecoration;

/**
 * Implements AddIdDialog.IdSavedListener so that the add and edit ID dialogs opened here report
 * back through onIdSaved.
 */
public class ProfilePersonalDetailsFragment extends Fragment implements AddIdDialog.IdSavedListener {

    /**
     * Static options whose ids 1 to 4 match the codes handled in genderLabel. Their labels start
     * empty and are set from resources in onCreate, and every instance of the fragment shares
     * them.
     */
    private static final GenderOption transgenderOption = new GenderOption(1, "");
    private static final GenderOption femaleOption = new GenderOption(2, "");
    private static final GenderOption maleOption = new GenderOption(3, "");
    private static final GenderOption unknownOption = new GenderOption(4, "");
    /**
     * The list order sets the dialog's row order and the index given to setSingleChoiceItems.
     * GenderOption has no equals, so indexOf finds only these same instances, which genderLabel
     * and the dialog assign.
     */
    private static final ArrayList<GenderOption> genderOptions = new ArrayList<GenderOption>() {{
        add(transgenderOption);
        add(femaleOption);
        add(maleOption);
        add(unknownOption);
    }};
    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView, which is why
     * the async callbacks check mProgressView for null before touching views.
     */
    @BindView(R.id.et_first_name_layout)
    TextInputLayout mFirstNameInputLayout;
    @BindView(R.id.et_middle_name_layout)
    TextInputLayout mMiddleNameInputLayout;
    @BindView(R.id.et_last_name_layout)
    TextInputLayout mLastNameInputLayout;
    @BindView(R.id.tv_gender)
    TextView mGenderTextView;
    @BindView(R.id.et_aadhar_number_layout)
    TextInputLayout mAadharNumberInputLayout;
    @BindView(R.id.et_mobile_number_layout)
    TextInputLayout mMobileNumberInputLayout;
    @BindView(R.id.et_email_id_layout)
    TextInputLayout mEmailIdInputLayout;
    @BindView(R.id.et_landline_number_layout)
    TextInputLayout mLandlineNumberInputLayout;
    /**
     * Despite its name, this holds the TextInputLayout of the landline city code.
     */
    @BindView(R.id.et_landline_code_layout)
    TextInputLayout mLandlineCityCode;
    @BindView(R.id.et_dob)
    TextInputEditText mDobEditText;
    @BindView(R.id.et_years)
    EditText mYearsEditText;
    @BindView(R.id.et_months)
    EditText mMonthsEditText;
    @BindView(R.id.btn_next)
    Button mNextButton;
    @BindView(R.id.iv_profile_picture)
    ImageView mProfilePictureImageView;
    @BindView(R.id.group_progress)
    Group mProgressView;
    @BindView(R.id.tv_email_verify)
    TextView tvEmailVerify;
    @BindView(R.id.tv_mobile_verify)
    TextView tvMobileVerify;
    @BindView(R.id.rv_saved_ids)
    RecyclerView mRvSavedIds;
    @BindView(R.id.tv_add_new_id)
    TextView mTvAddNewId;

    /**
     * Form data deserialised from the "sso_profile" argument; it may be null, in which case
     * populateForm and loadSavedIds do nothing.
     */
    private ProfileFormData profileFormData;
    /**
     * Replaced from profileFormData by populateForm and loadSavedIds, and by a fresh object in
     * submitForm. submitForm uses it to turn the masked Aadhaar back into the stored number.
     */
    private ProfileFormData.PersonalDetails personalDetails;
    /**
     * Null means no gender chosen, which blocks submitForm; it is set by genderLabel when saved
     * data loads or by the gender dialog.
     */
    private GenderOption selectedGender;
    private ImagePicker photoPicker;
    private Unbinder unbinder;
    /**
     * Reassigned to the current time on every watcher call before a derived date is computed.
     */
    private Calendar calendar;
    /**
     * Shared by the date picker and both watchers; the months watcher rejects any months while
     * this is 0.
     */
    private int years;
    private int months;
    /**
     * Recreated by each attachAgeWatchers call and detached before code writes the age fields, so
     * those writes do not re-enter the watchers.
     */
    private TextWatcher yearsWatcher;
    private TextWatcher monthsWatcher;
    /**
     * Path handed to the address form; set from the stored profile file or from a newly picked
     * image.
     */
    private String profileImagePath;
    private SavedIdsAdapter savedIdsAdapter;
    /**
     * This same list instance is given to savedIdsAdapter and AddIdDialog and serialised by
     * buildIdsJson, so each change is followed by savedIdsAdapter.refresh().
     */
    private ArrayList<UserID> userIds = new ArrayList<>();
    /**
     * Filled once from the server; an empty list means not loaded yet, and idTypeName resolves ID
     * names from it.
     */
    private List<IdTypesResponse.IdType> idTypes = new ArrayList<>();
    /**
     * True only after a response with status "true"; submitForm refuses to continue until then.
     */
    private boolean idTypesLoaded = false;

    /**
     * Detaches the age watchers first so that writing the years and months fields from the picked
     * date does not trigger the derived-date logic.
     */
    private void showDobPicker() {
        removeAgeWatchers();
        // Captured when the dialog opens; it is the end of the age period and the picker's maximum
        // date.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Date today = new Date(c.getTimeInMillis());
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (view, selectedYear, monthOfYear, dayOfMonth) -> {
                    // Starts from now and replaces only year, month and day; the time of day is
                    // dropped later by LocalDate.
                    Calendar dateOfBirthCalendar = Calendar.getInstance();
                    dateOfBirthCalendar.set(Calendar.YEAR, selectedYear);
                    dateOfBirthCalendar.set(Calendar.MONTH, monthOfYear);
                    dateOfBirthCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date date = new Date(dateOfBirthCalendar.getTimeInMillis());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    String formattedDate = sdf.format(date);


                    // The Joda Period counts whole years and then months, e.g. born 15/03/2000 and
                    // today 10/01/2025 gives 24 years and 9 months.
                    LocalDate todayDate = new LocalDate(today);
                    LocalDate birthDate = new LocalDate(date);

                    Period age = new Period(birthDate, todayDate);
                    this.years = age.getYears();
                    this.months = age.getMonths();

                    // Ages under one year are rejected with a message and the fields are left
                    // unchanged; both branches reattach the watchers.
                    if (years < 1) {
                        attachAgeWatchers();
                        showMessage(getString(R.string.invalid_date_message));
                    } else {
                        mDobEditText.setText(formattedDate);
                        mYearsEditText.setText(String.valueOf(years));
                        mMonthsEditText.setText(String.valueOf(months));
                        attachAgeWatchers();
                    }

                }, year, month, day);
        // Caps the picker at today so a future date cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.show();
    }


    /**
     * Shows a dialog to select the gender.
     */
    private void showGenderDialog() {
        // -1 leaves every row unchecked when no gender has been chosen yet.
        int selectedGenderIndex = -1;
        if (selectedGender != null) {
            selectedGenderIndex = genderOptions.indexOf(selectedGender);
        }
        // ArrayAdapter shows each option's toString, which is its label.
        ArrayAdapter<GenderOption> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, genderOptions);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Picking a row updates the text and selectedGender and closes the dialog straight away.
        builder.setSingleChoiceItems(adapter, selectedGenderIndex, (dialogInterface, which) -> {
            GenderOption gender = adapter.getItem(which);
            mGenderTextView.setText(gender.getLabel());
            selectedGender = gender;
            dialogInterface.dismiss();
        });
        builder.show();
    }

    /**
     * Detaches both watchers and does not reattach them, so callers must call attachAgeWatchers
     * afterwards. Months are always cleared; years only when resetYears is true.
     */
    private void resetAgeFields(boolean resetYears) {
        if (yearsWatcher != null) {
            mYearsEditText.removeTextChangedListener(yearsWatcher);
        }
        if (monthsWatcher != null) {
            mMonthsEditText.removeTextChangedListener(monthsWatcher);
        }
        mMonthsEditText.setText("");
        months = 0;
        if (resetYears) {
            years = 0;
            mYearsEditText.setText("");
        }
    }

    /**
     * All fields are read first, then checked in order, and the first failure shows its message
     * and stops. Middle name, last name, Aadhaar and landline are optional.
     */
    private void submitForm() {
        String firstName = mFirstNameInputLayout.getEditText().getText().toString();
        String middleName = mMiddleNameInputLayout.getEditText().getText().toString();
        String lastName = mLastNameInputLayout.getEditText().getText().toString();
        GenderOption gender = selectedGender;
        String aadharNumber = mAadharNumberInputLayout.getEditText().getText().toString();
        // Left as shown, the masked number stands for the saved one, which is sent.
        if (this.personalDetails != null && aadharNumber.equals(maskAadhar(this.personalDetails.getAadharNumber())))
            aadharNumber = this.personalDetails.getAadharNumber();
        String mobileNumber = mMobileNumberInputLayout.getEditText().getText().toString();
        String emailId = mEmailIdInputLayout.getEditText().getText().toString();
        String landlineCityCode = mLandlineCityCode.getEditText().getText().toString();
        String landlineNumber = mLandlineNumberInputLayout.getEditText().getText().toString();
        String dob = mDobEditText.getText().toString();
        // Without loaded ID types, no field is checked: it starts a new fetch, shows a generic
        // message, and the user must submit again.
        if (!idTypesLoaded) {
            fetchIdTypes();
            showMessage(getString(R.string.something_went_wrong_message));
            return;
        }
        if (TextUtils.isEmpty(firstName)) {
            showErrorMessage(R.string.first_name_empty_message);
            return;
        }
        if (gender == null) {
            showErrorMessage(R.string.choose_gender_message);
            return;
        }
        if (TextUtils.isEmpty(emailId)) {
            showErrorMessage(R.string.email_empty_message);
            return;
        }
        // Uses the platform's e-mail pattern after the empty check so each case gets its own
        // message.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            showErrorMessage(R.string.email_invalid_message);
            return;
        }
        if (TextUtils.isEmpty(mobileNumber)) {
            showErrorMessage(R.string.mobile_number_empty_message);
            return;
        }
        // Counts characters once leading and trailing whitespace is trimmed; ten or more passes.
        if (TextUtils.getTrimmedLength(mobileNumber) < 10) {
            showErrorMessage(R.string.mobile_number_invalid_message);
            return;
        }
        if (TextUtils.isEmpty(dob)) {
            showErrorMessage(R.string.dob_empty_message);
            return;
        }
        // The months field may be empty and is sent as is; only the years field is required.
        String ageMonth = mMonthsEditText.getText().toString();
        String age = mYearsEditText.getText().toString();
        if (TextUtils.isEmpty(age)) {
            showErrorMessage(R.string.year_empty_message);
            return;
        }
        // Built fresh from the current fields and stored in personalDetails, so a later submit
        // masks and unmasks against these values.
        ProfileFormData.PersonalDetails personalDetails = new ProfileFormData.PersonalDetails();
        personalDetails.setFirstName(firstName);
        personalDetails.setMiddleName(middleName);
        personalDetails.setLastName(lastName);
        personalDetails.setGender(gender.getId());
        personalDetails.setAadharNumber(aadharNumber);
        personalDetails.setMobileNumber(mobileNumber);
        personalDetails.setLandlineNumber(landlineNumber);
        personalDetails.setLandlineNumberCityCode(landlineCityCode);
        personalDetails.setEmailId(emailId);
        personalDetails.setDob(dob);
        personalDetails.setAgeMonth(ageMonth);
        personalDetails.setAgeYear(age);
        this.personalDetails = personalDetails;
        FragmentActivity activity = getActivity();
        // Navigation happens only when the host is ProfileActivity; otherwise a valid submit has
        // no further effect.
        if (activity instanceof ProfileActivity) {
            // Show address form.
            try {
                // The saved IDs travel as a JSON array string; if building it throws, the error is
                // printed and the address form is not shown.
                String ids = buildIdsJson();
                ((ProfileActivity) activity).showAddressForm(personalDetails, profileImagePath, ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at once when types are already loaded. Otherwise it builds a RestAdapter with full
     * request logging, shows the progress group and requests the ID types.
     */
    private void fetchIdTypes() {
        if (!idTypes.isEmpty()) {
            return;
        }
        RestAdapter restAdapter = new RestAdapter.Builder().
                setEndpoint("http://services.example/citizen/").setLog(new RestAdapter.Log() {
            @Override
            public void log(String s) {
                Log.i("ProfilePersonalDetailsF", s);
            }
        })    //Logging of process
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        mProgressView.setVisibility(View.VISIBLE);
        Callback<IdTypesResponse> callback = new Callback<IdTypesResponse>() {
            @Override
            public void success(IdTypesResponse idTypesResponse, Response response) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                //Stop progress
                mProgressView.setVisibility(View.GONE);
                // A null body counts as a failure; idTypesLoaded stays false.
                if (idTypesResponse == null) {
                    showErrorMessage(R.string.something_went_wrong_message);
                    return;
                }
                String status = idTypesResponse.getStatus();
                // The service reports success as the string "true" in its status.
                if (!TextUtils.isEmpty(status) && status.equals("true")) {
                    idTypesLoaded = true;
                    List<IdTypesResponse.IdType> idTypeList = idTypesResponse.getIdTypes();
                    // Filling only an empty list means saved IDs are loaded once, even if two
                    // fetches overlap and both succeed.
                    if (idTypeList != null && idTypes.isEmpty()) {
                        idTypes.addAll(idTypeList);
                        loadSavedIds();
                    }
                } else {
                    showErrorMessage(R.string.something_went_wrong_message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The view is unbound, and the fragment may be detached, once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                // The error message is shown only while the activity is not finishing.
                if (!getActivity().isFinishing()) {
                    mProgressView.setVisibility(View.GONE);
                    showErrorMessage(R.string.something_went_wrong_message);
                }
            }
        };
        // Sends the app's language code from resources with the "nationalityIds" category.
        String language = getString(R.string.lang_code);
        restAdapter.create(ApiCaller.class).getIdTypes(language, "nationalityIds", callback);
    }

    /**
     * Each saved ID becomes one object with a fixed nationalityCd of 80. passportIssueDate
     * defaults to the literal "DD/MM/YYYY" and is replaced only for passports, e.g. a non-passport
     * ID gives {"nationalityCd":80,"passportIssueDate":"DD/MM/YYYY","idType":...}. An empty list
     * gives "[]".
     */
    private String buildIdsJson() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        for (UserID id : this.userIds) {
            jsonObject = new JSONObject();
            jsonObject.put("nationalityCd", 80);
            jsonObject.put("passportIssueDate", "DD/MM/YYYY");
            if (id instanceof UserID.PassportID) {
                jsonObject.put("passportIssueDate", ((UserID.PassportID) id).getIssueDate());
            }
            jsonObject.put("idType", id.getIdCode());
            jsonObject.put("idNumber", id.getIdNumber());
            jsonObject.put("idTypeValue", id.getIdName());
            jsonObject.put("idTypeSrno", id.getIdTypeSrno());
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * Detaches without clearing fields; the date picker uses it before writing the age fields.
     */
    private void removeAgeWatchers() {
        if (yearsWatcher != null) {
            mYearsEditText.removeTextChangedListener(yearsWatcher);
        }
        if (monthsWatcher != null) {
            mMonthsEditText.removeTextChangedListener(monthsWatcher);
        }
    }

    /**
     * Fills the fields from profileFormData and does nothing when there is none.
     */
    private void populateForm() {
        if (profileFormData == null) {
            return;
        }
        // Looks for "profile_image.jpg" in the app's private files directory, loads it into the
        // picture view and keeps its path for the address form.
        File profileImage = getActivity().getFileStreamPath("profile_image.jpg");
        if (profileImage != null) {
            profileImagePath = profileImage.getAbsolutePath();
            Picasso.get().load(profileImage).into(mProfilePictureImageView);
        }
        personalDetails = profileFormData.getPersonalDetails();
        String firstName = "";
        String middleName = "";
        String lastName = "";
        String aadharNumber = "";
        String mobileNumber = "";
        String landline = "";
        String landlineCityCode = "";
        String emailId = "";
        String gender = "";
        String dob = "";
        String age = "";
        String ageMonth = "";
        // Fields stay empty strings when the form data has no personal details.
        if (personalDetails != null) {
            firstName = personalDetails.getFirstName();
            middleName = personalDetails.getMiddleName();
            lastName = personalDetails.getLastName();
            aadharNumber = personalDetails.getAadharNumber();
            mobileNumber = personalDetails.getMobileNumber();
            landline = personalDetails.getLandlineNumber();
            landlineCityCode = personalDetails.getLandlineNumberCityCode();
            emailId = personalDetails.getEmailId();
            // genderLabel also sets selectedGender, so a saved gender counts as chosen when the
            // form is submitted.
            gender = genderLabel(personalDetails.getGender());
            dob = personalDetails.getDob();
            age = personalDetails.getAgeYear();
            ageMonth = personalDetails.getAgeMonth();
        }
        mFirstNameInputLayout.getEditText().setText(firstName);
        mMiddleNameInputLayout.getEditText().setText(middleName);
        mLastNameInputLayout.getEditText().setText(lastName);
        // Only the masked Aadhaar is shown; submitForm maps it back to the stored number if it is
        // not edited.
        mAadharNumberInputLayout.getEditText().setText(maskAadhar(aadharNumber));
        mMobileNumberInputLayout.getEditText().setText(mobileNumber);
        mLandlineNumberInputLayout.getEditText().setText(landline);
        mLandlineCityCode.getEditText().setText(landlineCityCode);
        mEmailIdInputLayout.getEditText().setText(emailId);
        mDobEditText.setText(dob);
        mYearsEditText.setText(age);
        mMonthsEditText.setText(ageMonth);
        // Existing values change the verify links to the "update" text.
        if (!TextUtils.isEmpty(emailId)) {
            tvEmailVerify.setText(getString(R.string.update));
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            tvMobileVerify.setText(getString(R.string.update));
        }
        mGenderTextView.setText(gender);
    }

    /**
     * Called only after ID types arrive, so idTypeName can resolve each ID's display name. Each
     * saved bean becomes a UserID and is appended to userIds.
     */
    private void loadSavedIds() {
        if (profileFormData == null) {
            return;
        }
        personalDetails = profileFormData.getPersonalDetails();
        if (personalDetails == null) {
            return;
        }
        List<SsoLoginResponse.SsoProfile.IdTypeBean> idTypeList = personalDetails.getIdTypeList();
        if (idTypeList != null) {
            List<UserID> userIdList = new ArrayList<>();
            for (SsoLoginResponse.SsoProfile.IdTypeBean idTypeBean : idTypeList) {
                int idCode = idTypeBean.getIdType();
                String idName = idTypeName(idCode);
                String idNumber = idTypeBean.getIdTypeValue();
                String idTypeSrno = idTypeBean.getIdTypeSrno();
                UserID userID;
                // Type code 1 becomes a PassportID, which also carries the issue date and issuing
                // place.
                if (idTypeBean.getIdType() == 1) {
                    String issuedBy = idTypeBean.getPassportIssuePlc();
                    String issueDate = idTypeBean.getPassportIssueDate();
                    userID = new UserID.PassportID(idCode, idName, idNumber, idTypeSrno);
                    ((UserID.PassportID) userID).setIssueDate(issueDate);
                    ((UserID.PassportID) userID).setIssueCountry(issuedBy);
                } else {
                    userID = new UserID(idCode, idName, idNumber, idTypeSrno);
                }
                userIdList.add(userID);
            }
            // Appends rather than replaces; fetchIdTypes calls this only when the types list was
            // empty, which keeps duplicates out.
            userIds.addAll(userIdList);
            savedIdsAdapter.refresh();
        }
    }

    /**
     * Creates two new watchers and adds them, so the previous ones must already be detached or
     * each change would be handled twice.
     */
    private void attachAgeWatchers() {
        yearsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty years field clears years, months and date of birth. resetAgeFields
                // detaches the watchers so these writes do not re-enter, and they are reattached
                // at the end.
                calendar = Calendar.getInstance();
                if (TextUtils.isEmpty(charSequence)) {
                    years = 0;
                    resetAgeFields(true);
                    mMonthsEditText.setText("");
                    mDobEditText.setText("");
                    attachAgeWatchers();
                } else {
                    // The derived date is today minus the years and then the months, and Calendar
                    // rolls the month back across the year. For example, on 10/01/2025 with 30
                    // years and 2 months it gives 10/11/1994.
                    years = Integer.parseInt(charSequence.toString());
                    // The date is written when years is positive or months lies between 0 and 12.
                    if (years > 0 || (months >= 0 && months <= 12)) {
                        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - years);
                        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - months);
                        Date date = new Date(calendar.getTimeInMillis());
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        String formattedDate = sdf.format(date);
                        // The date field has no watcher, so this write does not trigger further
                        // changes.
                        mDobEditText.setText(formattedDate);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        monthsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the months field only zeroes months and leaves the date of birth as it
                // was.
                calendar = Calendar.getInstance();
                if (TextUtils.isEmpty(charSequence)) {
                    months = 0;
                } else {
                    months = Integer.parseInt(charSequence.toString());
                    // Months are rejected until years is entered: a toast is shown, all three
                    // fields are cleared and the watchers are reattached.
                    if (years == 0) {
                        Toast.makeText(getActivity(), getString(R.string.year_validation), Toast.LENGTH_SHORT).show();
                        resetAgeFields(true);
                        mMonthsEditText.setText("");
                        mDobEditText.setText("");
                        attachAgeWatchers();
                        return;
                    }
                    // Out-of-range input keeps only its first character, e.g. typing "13" leaves
                    // "1" with the cursor at the end. The watchers are detached for that rewrite.
                    if (months < 0 || months > 12) {
                        resetAgeFields(false);
                        mMonthsEditText.setText(charSequence.toString().substring(0, 1));
                        mMonthsEditText.setSelection(mMonthsEditText.getText().length());
                        attachAgeWatchers();
                        Toast.makeText(getActivity(), getString(R.string.month_validation), Toast.LENGTH_SHORT).show();
                    } else {
                        // Uses the same derivation as the years watcher, with the current years
                        // value.
                        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - years);
                        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - months);
                        Date date = new Date(calendar.getTimeInMillis());
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        String formattedDate = sdf.format(date);
                        mDobEditText.setText(formattedDate);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        mYearsEditText.addTextChangedListener(yearsWatcher);
        mMonthsEditText.addTextChangedListener(monthsWatcher);
    }

    /**
     * After unbind the bound fields are null, and the network callbacks check for this before
     * using views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Mask aadhar number.
     *
     * @param aadhar aadhar number to mask.
     * @return masked aadhar number.
     */
    private String maskAadhar(String aadhar) {
        // Empty input, or any length other than 12, is returned unchanged. Twelve characters
        // become eight asterisks plus the last four, e.g. "123456789012" gives "********9012".
        if (TextUtils.isEmpty(aadhar)) {
            return aadhar;
        }
        if (aadhar.length() != 12) {
            return aadhar;
        }
        return "********" + aadhar.substring(8, aadhar.length());
    }

    /**
     * Maps codes 1 to 4 to a localized label and sets selectedGender to the matching option. Any
     * other code gives "" and leaves selectedGender as it was.
     */
    private String genderLabel(int gender) {
        String genderStr = "";
        switch (gender) {
            case 1:
                genderStr = getString(R.string.transgender_title);
                selectedGender = transgenderOption;
                break;
            case 2:
                genderStr = getString(R.string.female_title);
                selectedGender = femaleOption;
                break;
            case 3:
                genderStr = getString(R.string.male_title);
                selectedGender = maleOption;
                break;
            case 4:
                genderStr = getString(R.string.unknown_title);
                selectedGender = unknownOption;
                break;
            default:
                break;
        }
        return genderStr;
    }

    /**
     * Linear search that takes the first type with a matching code; it returns "" when there is no
     * match or the types are not loaded yet.
     */
    private String idTypeName(int type) {
        String idName = "";
        for (IdTypesResponse.IdType idType : idTypes) {
            if (idType.getIdTypeCode() == type) {
                idName = idType.getIdType();
                break;
            }
        }
        return idName;
    }

    /**
     * Shows the dialog that asks for an e-mail address.
     */
    private void showEmailDialog(String email) {
        // The dialog is prefilled with the given address, and an entered address starts
        // sendEmailOtp. Any exception while showing it is printed and ignored.
        try {
            EmailDialog dialog = EmailDialog.newInstance(email);
            dialog.setListener(new EmailDialog.EmailListener() {
                @Override
                public void onEmailEntered(String email) {
                    sendEmailOtp(email);
                }
            });
            dialog.show(getFragmentManager(), "enter_email_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.et_dob)
    public void onDobClick() {
        showDobPicker();
    }

    /**
     * The picked or captured image comes back through onActivityResult and the MediaListener set
     * in onCreate.
     */
    @OnClick(R.id.iv_profile_picture)
    public void onProfilePictureClick() {
        photoPicker.openPicker();
    }

    /**
     * With no ID types yet, the tap only starts a fetch and the user has to tap again. The dialog
     * gets a copy of the types but the live userIds list.
     */
    @OnClick(R.id.tv_add_new_id)
    public void onAddNewIdClick(View v) {
        if (idTypes.isEmpty()) {
            fetchIdTypes();
            return;
        }
        AddIdDialog idDialog = AddIdDialog.newInstance(new ArrayList<>(idTypes), userIds);
        idDialog.setListener(this);
        idDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * An empty string opens the dialog with no address filled in.
     */
    @OnClick(R.id.tv_email_verify)
    public void onEmailVerify() {
        //open a dialog and ask for email id and send otp and then verify it --
        showEmailDialog("");
    }

    @OnClick(R.id.tv_mobile_verify)
    public void onMobileVerifyCilck() {
        //open a dialog and ask for mobile number
        showMobileDialog("");
    }

    private void showMessage(String msg) {
        AppUtils.showMessage(getActivity(), msg);
    }

    private void showErrorMessage(int msg) {
        showMessage(getString(msg));
    }

    /**
     * The dialog is shown only while a FragmentManager is available; otherwise nothing happens.
     */
    private void showMobileDialog(String mobile) {

        MobileNumberDialog mobileNumberDialog = MobileNumberDialog.newInstance(mobile);
        mobileNumberDialog.setListener(new MobileNumberDialog.MobileNumberListener() {
            @Override
            public void onNumberEntered(String mobileNumber) {
                //send mobile otp
                sendMobileOtp(mobileNumber);
            }
        });

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            mobileNumberDialog.show(fragmentManager, "enter_mobile_dialog");
        }
    }

    /**
     * Reads the form data from the arguments and sets up the static gender labels and the image
     * picker before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("sso_profile")) {
                profileFormData = (ProfileFormData) bundle.getSerializable("sso_profile");
            }
        }
        //Set gender literals.
        transgenderOption.setLabel(getString(R.string.transgender_title));
        // Labels come from resources, so the static options show the current language.
        maleOption.setLabel(getString(R.string.male_title));
        femaleOption.setLabel(getString(R.string.female_title));
        unknownOption.setLabel(getString(R.string.unknown_title));
        //Instantiate image picker.
        photoPicker = new ImagePicker(this);
        // A newly selected image replaces the stored file as the path sent on submit and is shown
        // at once.
        photoPicker.setMediaListener(new MediaCallbacks.MediaListener() {
            @Override
            public void onMediaSelected(String path) {
                profileImagePath = path;
                Picasso.get().load(new File(profileImagePath)).into(mProfilePictureImageView);
            }

            @Override
            public void onMediaCaptureCancelled() {
                showMessage(getString(R.string.something_went_wrong_message));
            }
        });
    }

    /**
     * Puts the form data under "sso_profile", the key that onCreate reads back.
     */
    public static ProfilePersonalDetailsFragment newInstance(ProfileFormData formData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sso_profile", formData);
        ProfilePersonalDetailsFragment fragment = new ProfilePersonalDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Once the dialog reports the number verified, it is written into the mobile field.
     */
    private void showMobileOtpDialog(String mobile, String otp) {

        MobileOtpDialog mobileOtpDialog = MobileOtpDialog.newInstance(mobile, otp);
        mobileOtpDialog.setListener(new MobileOtpDialog.OnMobileVerifiedListener() {
            @Override
            public void onMobileVerified(String mobileNumber) {
                mMobileNumberInputLayout.getEditText().setText(mobileNumber);
            }
        });
        mobileOtpDialog.show(getFragmentManager(), "mobile_otp_verify");
    }

    /**
     * Makes a four-digit OTP from SecureRandom, zero-padded, e.g. 42 gives "0042". It sends it
     * with the number and auth token, and opens the OTP dialog when the status is "1".
     */
    private void sendMobileOtp(String mobile) {
        Random random = new SecureRandom();
        final String otp = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
        RestAdapter restAdapter = new RestAdapter.Builder().
                setEndpoint("https://services.example/citizen/").setLog(new RestAdapter.Log() {
            @Override
            public void log(String s) {
                Log.i("ProfilePersonalDetailsF", s);
            }
        })    //Logging of process
                // The request carries the OTP and auth token, so it is not logged.
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        mProgressView.setVisibility(View.VISIBLE);
        Callback<MobileVerifyResponse> callback = new Callback<MobileVerifyResponse>() {
            @Override
            public void success(MobileVerifyResponse mobileVerifyResponse, Response response) {
                //Stop progress
                Activity act = getActivity();
                // Every UI step is skipped once the activity is gone or the views are unbound.
                if (act != null && !act.isFinishing() && !act.isDestroyed() && mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                    // A missing body or status shows a generic message and reopens the number
                    // dialog prefilled. Any status other than "1" only hides the progress.
                    if (mobileVerifyResponse == null || TextUtils.isEmpty(mobileVerifyResponse.getStatus())) {
                        showMessage(getString(R.string.something_went_wrong_message));
                        //open a dialog and ask for mobile number
                        showMobileDialog(mobile);
                    } else {
                        if (mobileVerifyResponse.getStatus().equals("1")) {
                            showMobileOtpDialog(mobile, otp);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Activity act = getActivity();
                // On failure, the number dialog reopens with the same number so the user can
                // retry.
                if (act != null && !act.isFinishing() && !act.isDestroyed() && mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                    showMobileDialog(mobile);
                }
            }
        };
        // The auth token comes from the saved session and is sent with the request.
        String authToken = new SessionManager(getActivity()).getAuthToken();

        restAdapter.create(ApiCaller.class).verifyMobile(mobile, otp, authToken,  callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen here, before onViewCreated uses any bound field.
        View view = inflater.inflate(R.layout.fragment_profile_personal_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Makes an OTP the same way as sendMobileOtp and mails it through ApiClient.newMailCall.
     * OtpCallback carries the fragment, address and OTP back to the main thread.
     */
    private void sendEmailOtp(String email) {
        Random random = new SecureRandom();
        final String otp = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
        mProgressView.setVisibility(View.VISIBLE);

        try {
            Map<String, String> mapData = new HashMap<>();
            mapData.put("from", "noreply@mail.example");
            mapData.put("to", email);
            mapData.put("body", otp + " is your OTP for email varification." + "<br/>" + "<br/>" + "<br/>"
                    + "Example Agency" + "<br/>" + "(Sample Portal)");
            mapData.put("pass", "YOUR_MAIL_PASSWORD");
            mapData.put("sub", "Verify Your Email Address");

            // If building or enqueuing the call throws, the progress is hidden and the error
            // printed.
            ApiClient.newMailCall(mapData).enqueue(new OtpCallback(this, email, otp));
        } catch (Exception e) {
            mProgressView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Eight dp in pixels, used as the spacing of the saved-ID list.
        int eightDp = getResources().getDimensionPixelSize(R.dimen.val_8dp);
        //Initialize next button.
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting needs a profile image; without one an information dialog is shown and
                // its result is ignored.
                if (AppUtils.isImageSet(mProfilePictureImageView)) {
                    submitForm();
                } else {
                    AppUtils.showConfirmDialog(getActivity(),
                            getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_profile_image),
                            getResources().getString(R.string.ok), "", false, new ResultCallback<String>() {
                                @Override
                                public void onResult(String result) {

                                }
                            }, true);
                }
            }
        });

        mGenderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGenderDialog();
            }
        });

        // The IME done action on the e-mail field submits the form just like the next button.
        EditText mailEditView = view.findViewById(R.id.et_email);
        mailEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                    return true;
                }
                return false;
            }
        });

        // Tapping a saved ID opens AddIdDialog for that ID, and the result returns through
        // onIdSaved.
        savedIdsAdapter = new SavedIdsAdapter(new SavedIdsAdapter.OnIdSelectedListener() {
            @Override
            public void onIdSelected(UserID id) {
                AddIdDialog idDialog = AddIdDialog.newInstance(id);
                idDialog.setListener(ProfilePersonalDetailsFragment.this);
                idDialog.show(getFragmentManager(), "dialog");
            }
        });
        mRvSavedIds.addItemDecoration(new SpacingItemDecoration(0, 0, 0, eightDp));
        // The adapter receives the same userIds list that loadSavedIds and onIdSaved change.
        savedIdsAdapter.setItems(userIds);
        mRvSavedIds.setAdapter(savedIdsAdapter);
        mRvSavedIds.setLayoutManager(new LinearLayoutManager(getActivity()));
        // fetch id types from server
        fetchIdTypes();
        populateForm();
        // Attached after populateForm so that restoring the saved age does not replace the saved
        // date of birth with a derived date.
        attachAgeWatchers();
    }

    /**
     * Add mode appends the ID. Edit mode replaces, at the same position, the first ID with the
     * same code; the loop breaks right after changing the list, since going on would fail while
     * iterating. No match leaves the list unchanged.
     */
    @Override
    public void onIdSaved(int mode, UserID userID) {
        if (mode == AddIdDialog.MODE_ADD) {
            userIds.add(userID);
            savedIdsAdapter.refresh();
        } else if (mode == AddIdDialog.MODE_EDIT) {
            int index = 0;
            for (UserID id : userIds) {
                if (userID.getIdCode() == id.getIdCode()) {
                    userIds.remove(index);
                    userIds.add(index, userID);
                    savedIdsAdapter.refresh();
                    break;
                }
                index++;
            }
        }
    }

    /**
     * Dismissing the ID dialog needs no action here.
     */
    @Override
    public void onDialogDismissed() {
        //On dialog dismissed do nothing
    }

    /**
     * Holds a gender code and its display label. toString returns the label so list adapters can
     * show it, and with no equals options compare by identity.
     */
    public static class GenderOption {
        private int id;
        private String label;

        public GenderOption(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return label;
        }

        public int getId() {
            return id;
        }
    }
    /**
     * Once the dialog reports the address verified, it is written into the e-mail field.
     */
    private void showEmailOtpDialog(String email, String otp) {
        EmailOtpDialog emailOtpDialog = EmailOtpDialog.newInstance(email, otp);
        emailOtpDialog.setListener(new EmailOtpDialog.OnEmailVerifiedListener() {
            @Override
            public void onEmailVerified(String email) {
                mEmailIdInputLayout.getEditText().setText(email);
            }
        });
        emailOtpDialog.show(getFragmentManager(), "email_otp_verify");
    }
    /**
     * Forwards results to the image picker so a chosen or captured image reaches its
     * MediaListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the result of the e-mail OTP request and hands it to the main thread.
     */
    static class OtpCallback implements okhttp3.Callback {
        /**
         * Held so the posted runnables can reach the fragment's views and dialogs on the main
         * thread.
         */
        final ProfilePersonalDetailsFragment fragment;
        final String email;
        final String otp;

        OtpCallback(ProfilePersonalDetailsFragment fragment, String email, String otp) {
            this.fragment = fragment;
            this.email = email;
            this.otp = otp;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // OkHttp calls back off the main thread, so the failure handling is posted to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new FailureRunnable(this));
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
            // The body is read to a string here, off the main thread, and then the parsing is
            // posted to the main looper.
            String responseString = response.body().string();
            try {
                new Handler(Looper.getMainLooper()).post(new ResponseRunnable(this, responseString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the progress and reopens the e-mail dialog with the same address, but only while the
     * activity is alive and the views are bound.
     */
    static class FailureRunnable implements Runnable {
        final OtpCallback callback;

        FailureRunnable(OtpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Activity act = callback.fragment.getActivity();
            if (act != null && !act.isFinishing() && !act.isDestroyed() && callback.fragment.mProgressView != null) {
                callback.fragment.mProgressView.setVisibility(View.GONE);
                callback.fragment.showEmailDialog(callback.email);
            }
        }
    }

    /**
     * Parses the mail service reply on the main thread and hides the progress. Any "response"
     * value other than "FAILURE", in any case and including a missing key, opens the OTP dialog; a
     * body that is not JSON is caught and printed.
     */
    static class ResponseRunnable implements Runnable {
        final OtpCallback callback;
        final String body;

        ResponseRunnable(OtpCallback callback, String body) {
            this.callback = callback;
            this.body = body;
        }

        @Override
        public void run() {
            try {
                callback.fragment.mProgressView.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(body);
                String response = jsonObject.optString("response");
                if (!response.equalsIgnoreCase("FAILURE")) {
                    callback.fragment.showEmailOtpDialog(callback.email, callback.otp);
                } else {
                    callback.fragment.showMessage(callback.fragment.getString(R.string.something_went_wrong_message));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
