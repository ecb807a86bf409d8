/*
 * Collects a citizen's present address and, optionally, a separate permanent address, then submits
 * them with the personal details from the previous step to update the profile. onCreate reads the
 * SSO profile, personal details, image path and ID JSON from the arguments and loads the district
 * list. onViewCreated wires the listeners and pre-fills both addresses from the SSO profile,
 * looking up the saved police stations over the network. Districts come from a local list and
 * police stations are fetched per district; both are picked in single-choice dialogs that store
 * the chosen objects in the selected* fields, which submitForm reads to build the request. A
 * successful update saves the form locally, keeps a copy of the image and logs in again with the
 * SSO id and password from the host activity's intent, which decides whether the home screen
 * opens.
 */
package scrb.raj.in.citizenservices.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import scrb.raj.in.citizenservices.FrontGridViewImageTextActivity;
import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.json.objects.ProfileUpdateResponse;
import scrb.raj.in.citizenservices.services.CallApiService;
import scrb.raj.in.citizenservices.services.LoginApi;
import scrb.raj.in.citizenservices.services.ProfileApi;
import scrb.raj.in.citizenservices.services_params.PoliceStationResponse;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ProfilePersonalAddressFragment extends Fragment {

    /**
     * Present-address views, filled by ButterKnife.bind in onCreateView and cleared by unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.button_next)
    Button mNextButton;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.text_view_district)
    TextView mDistrictTextView;
    @BindView(R.id.text_view_police_station)
    TextView mPoliceStationTextView;
    @BindView(R.id.text_input_layout_pincode)
    TextInputLayout mPinCodeInputLayout;
    @BindView(R.id.text_input_layout_house_number)
    TextInputLayout mHouseNumberInputLayout;
    @BindView(R.id.text_input_layout_street_name)
    TextInputLayout mStreetNameInputLayout;
    @BindView(R.id.text_input_layout_locality)
    TextInputLayout mColonyLocalityAreaInputLayout;
    @BindView(R.id.text_input_layout_tehsil)
    TextInputLayout mTehsilBlockMandalInputLayout;
    @BindView(R.id.text_input_layout_village)
    TextInputLayout mVillageTownCityInputLayout;

    /**
     * Permanent-address views; setDifferentAddress shows them only while the checkbox is ticked,
     * and submitForm reads them only in that state.
     */
    @BindView(R.id.text_perm_address_title)
    TextView mPermAddressTitle;

    @BindView(R.id.tv_perm_country)
    TextView tv_perm_country;
    @BindView(R.id.tv_perm_state)
    TextView tv_perm_state;
    @BindView(R.id.text_view_perm_district)
    TextView mPermDistrictTextView;
    @BindView(R.id.text_view_perm_police_station)
    TextView mPermPoliceStationTextView;
    @BindView(R.id.text_input_layout_perm_pincode)
    TextInputLayout mPermPinCodeInputLayout;
    @BindView(R.id.text_input_layout_perm_house_number)
    TextInputLayout mPermHouseNumberInputLayout;
    @BindView(R.id.text_input_layout_perm_street_name)
    TextInputLayout mPermStreetNameInputLayout;
    @BindView(R.id.text_input_layout_perm_locality)
    TextInputLayout mPermColonyLocalityAreaInputLayout;
    @BindView(R.id.text_input_layout_perm_tehsil)
    TextInputLayout mPermTehsilBlockMandalInputLayout;
    @BindView(R.id.text_input_layout_perm_village)
    TextInputLayout mPermVillageTownCityInputLayout;

    /**
     * Shown while any network call in this fragment is running. Callbacks also use its null value
     * as the sign that the view has been unbound.
     */
    @BindView(R.id.group_progress)
    Group mProgressView;
    /**
     * Ticking it routes through setDifferentAddress, which shows the permanent section and moves
     * the keyboard's DONE action to the permanent pin field.
     */
    @BindView(R.id.checkbox_different_address)
    CheckBox mDifferentAddressCheckBox;
    /**
     * Both pin fields have their IME action switched by setDifferentAddress, so DONE always sits
     * on the last visible pin field.
     */
    @BindView(R.id.pinCode)
    EditText pinCodeEditText;
    @BindView(R.id.perm_pinCode)
    EditText permPinCodeEditText;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Sso profile of user.
     */
    private SsoLoginResponse.SsoProfile ssoProfile;
    /**
     * Personal details entered on the earlier screen; submitForm returns at once when this is
     * null, because every request field list starts from it.
     */
    private ProfileFormData.PersonalDetails personalDetails;
    /**
     * Optional image path from the earlier screen. When set and the file exists it is uploaded,
     * and after a successful update it is copied to the app's private profile_image.jpg.
     */
    private String filePath;
    // Selected districts
    private DistrictOption selectedDistrict;
    /**
     * Each is set only together with its district text view, by selectDistrictByCode or the
     * district dialog, and submitForm reads its code.
     */
    private DistrictOption selectedPermDistrict;
    // Available districts
    private ArrayList<DistrictOption> districts;
    // Selected police stations
    private PoliceStationResponse.PoliceStation selectedPoliceStation;
    /**
     * Set only together with the matching police station text. A new district choice clears that
     * text but not this field, so validation blocks submission until a station is chosen again and
     * replaces it.
     */
    private PoliceStationResponse.PoliceStation selectedPermPoliceStation;
    //different present permenant address
    private boolean differentAddress = false;

    /**
     * Built by submitForm and read by the update success callback, which saves them through
     * SessionManager.
     */
    private ProfileFormData.Address presentAddress;
    private ProfileFormData.Address permAddress;

    /**
     * Sent as "ids"; a non-empty value makes identityFlag "UPDATE", an empty or null one makes it
     * "INSERT".
     */
    private String nationsIdsJson;

    /**
     * Create new instance of Fragment.
     *
     * @param ssoProfile      - SSO Profile Response
     * @param personalDetails - Personal details
     * @param filePath        - Profile Image Path
     * @param nationsIdsJson  - Nationals Id Json
     */
    public static ProfilePersonalAddressFragment newInstance
    (SsoLoginResponse.SsoProfile ssoProfile, ProfileFormData.PersonalDetails personalDetails,
     String filePath, String nationsIdsJson) {
        // The keys written here must match the ones onCreate reads; storing the values as
        // arguments lets them survive fragment recreation.
        Bundle args = new Bundle();
        args.putSerializable("sso_profile", ssoProfile);
        args.putSerializable("personal_details", personalDetails);
        args.putString("file_path", filePath);
        args.putString("nations_ids_json", nationsIdsJson);
        ProfilePersonalAddressFragment fragment = new ProfilePersonalAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; pending callbacks check mProgressView before
        // touching any view.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // All four values are read only when "sso_profile" is present; otherwise every field stays
        // null and populateSsoAddress later returns without filling anything.
        if (bundle != null && bundle.containsKey("sso_profile")) {
            ssoProfile = (SsoLoginResponse.SsoProfile) bundle.getSerializable("sso_profile");
            personalDetails = (ProfileFormData.PersonalDetails) bundle.
            getSerializable("personal_details");
            filePath = bundle.getString("file_path", null);
            nationsIdsJson = bundle.getString("nations_ids_json", null);
        }

        // Runs before the view exists, so the district list is ready when onViewCreated calls
        // populateSsoAddress.
        loadDistricts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_personal_address, container, false);
        // Must run before onViewCreated, which uses every bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with the permanent section hidden and the present pin field carrying DONE; the
        // checkbox is not read here, so the form always opens in the single-address state.
        setDifferentAddress(false);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // Both district views share showDistrictDialog, which tells them apart by object identity
        // with mDistrictTextView.
        mDistrictTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrictDialog(mDistrictTextView);
            }
        });

        mPermDistrictTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrictDialog(mPermDistrictTextView);
            }
        });

        mDifferentAddressCheckBox.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDifferentAddress(isChecked);
            }
        });

        // Each tap fetches the station list for the current district again; loadPoliceStations
        // refuses when no district has been chosen yet.
        mPoliceStationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPoliceStations(mPoliceStationTextView);
            }
        });

        mPermPoliceStationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPoliceStations(mPermPoliceStationTextView);
            }
        });

        pinCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the DONE action submits and is consumed; NEXT returns false so the system
                // moves focus to the next field. With differentAddress true, the present pin field
                // carries NEXT and the permanent one DONE.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(getActivity());
                    submitForm();
                    return true;
                }
                return false;
            }
        });

        permPinCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(getActivity());
                    submitForm();
                    return true;
                }
                return false;
            }
        });

        // Runs last, after the listeners are set and with districts already loaded in onCreate,
        // because it selects districts by code from that list.
        populateSsoAddress();
    }

    /**
     * Show message
     *
     * @param resId - message id
     */
    private void showMessage(int resId) {
        // Resolves the string resource and shows it as a short toast through showToast.
        showToast(getString(resId));
    }

    /**
     * Show or hide different address views
     *
     * @param differentAddress - different address flag
     */
    private void setDifferentAddress(boolean differentAddress) {
        // submitForm reads this flag to choose which fields to validate and which request keys to
        // send.
        this.differentAddress = differentAddress;

        // GONE, not INVISIBLE, so the hidden permanent section takes no space in the layout.
        int visibility = differentAddress ? View.VISIBLE : View.GONE;

        mPermAddressTitle.setVisibility(visibility);
        mPermHouseNumberInputLayout.setVisibility(visibility);
        mPermStreetNameInputLayout.setVisibility(visibility);
        mPermColonyLocalityAreaInputLayout.setVisibility(visibility);
        mPermVillageTownCityInputLayout.setVisibility(visibility);
        mPermTehsilBlockMandalInputLayout.setVisibility(visibility);
        tv_perm_country.setVisibility(visibility);
        tv_perm_state.setVisibility(visibility);
        mPermDistrictTextView.setVisibility(visibility);
        mPermPoliceStationTextView.setVisibility(visibility);
        mPermPinCodeInputLayout.setVisibility(visibility);

        // Keeps DONE on the last visible pin field so the keyboard submits from there; the other
        // pin field gets NEXT.
        if(differentAddress){
            pinCodeEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            permPinCodeEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }else{
            pinCodeEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            permPinCodeEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        }
    }

    /**
     * Load available districts
     */
    private void loadDistricts() {
        // A new list each time; the dialogs' adapters and the code lookups all read this same
        // list.
        districts = new ArrayList<>();
        districts.addAll(AppUtils.getDistrictOptions(getActivity()));
    }

    /**
     * Set the sso profile address in the appropriate fields
     */
    private void populateSsoAddress() {
        // Without an SSO profile the fields keep their layout defaults.
        if (ssoProfile == null)
            return;
        String prAdLi1 = ssoProfile.getPresAddAddressLine1();
        String prAdLi2 = ssoProfile.getPresAddAddressLine2();
        String prAdLi3 = ssoProfile.getPresAddAddressLine3();
        String prAdVill = ssoProfile.getPresAddVillage();
        String prAdTeh = ssoProfile.getPresAddTehsil();
        int prAdDist = ssoProfile.getPresAddDistrictCd();
        int prAdPolStCode = ssoProfile.getPresAddPsId();
        // The pincode arrives as a number, so a missing one shows up as 0. For example, 0 becomes
        // "0", which is swapped for "" so the field stays blank and validation asks for a pincode.
        String prAdPin = String.valueOf(ssoProfile.getPresAddPincode());
        if(TextUtils.equals(prAdPin,"0")){
            prAdPin = "";
        }

        mHouseNumberInputLayout.getEditText().setText(prAdLi1);
        mStreetNameInputLayout.getEditText().setText(prAdLi2);
        mColonyLocalityAreaInputLayout.getEditText().setText(prAdLi3);
        mVillageTownCityInputLayout.getEditText().setText(prAdVill);
        mTehsilBlockMandalInputLayout.getEditText().setText(prAdTeh);
        // Fixed display text; submitForm sends the state as the literal "27" whatever these views
        // show.
        tv_country.setText("India");
        tv_state.setText("Rajasthan");
        mPinCodeInputLayout.getEditText().setText(prAdPin);
        // The numeric district code is compared as a string. When no district matches,
        // selectedDistrict stays as it was and no police station lookup starts.
        selectDistrictByCode(mDistrictTextView, String.valueOf(prAdDist));
        // Starts an asynchronous request for this district's stations and selects the one whose
        // code matches, if any.
        if (selectedDistrict != null)
            selectPoliceStationByCode(mPoliceStationTextView, String.valueOf(prAdPolStCode));

        // The permanent fields are filled even while hidden; they matter only if the user ticks
        // the checkbox.
        String permAdLi1 = ssoProfile.getPermnAddAddressLine1();
        String permAdLi2 = ssoProfile.getPermnAddAddressLine2();
        String permAdLi3 = ssoProfile.getPermnAddAddressLine3();
        String permAdVill = ssoProfile.getPermnAddVillage();
        String permAdTeh = ssoProfile.getPermnAddTehsil();
        int permAdDist = ssoProfile.getPermnAddDistrictCd();
        int permAdPolStCode = ssoProfile.getPermnAddPsId();
        String permAdPin = String.valueOf(ssoProfile.getPermnAddPincode());
        if(TextUtils.equals(permAdPin,"0")){
            permAdPin = "";
        }

        mPermHouseNumberInputLayout.getEditText().setText(permAdLi1);
        mPermStreetNameInputLayout.getEditText().setText(permAdLi2);
        mPermColonyLocalityAreaInputLayout.getEditText().setText(permAdLi3);
        mPermVillageTownCityInputLayout.getEditText().setText(permAdVill);
        mPermTehsilBlockMandalInputLayout.getEditText().setText(permAdTeh);
        tv_perm_country.setText("India");
        tv_perm_state.setText("Rajasthan");
        mPermPinCodeInputLayout.getEditText().setText(permAdPin);
        selectDistrictByCode(mPermDistrictTextView, String.valueOf(permAdDist));
        // Guards the permanent lookup the same way, because selectPoliceStationByCode reads
        // selectedPermDistrict's code.
        if (selectedPermDistrict != null)
            selectPoliceStationByCode(mPermPoliceStationTextView, String.valueOf(permAdPolStCode));
    }

    /**
     * Validate and send form data
     */
    private void submitForm() {

        // Without personal details no request is built and nothing is shown to the user.
        if (personalDetails == null) {
            return;
        }

        // Map to hold form data
        final Map<String, String> map = new HashMap<>();

        // Add personal details
        map.put("fname", personalDetails.getFirstName());
        map.put("middleName", personalDetails.getMiddleName());
        map.put("lastName", personalDetails.getLastName());
        map.put("identificationno", personalDetails.getAadharNumber());
        map.put("mobile", personalDetails.getMobileNumber());
        // Fixed literal values sent with every submission, together with identificationtype below;
        // gender is converted to its string form.
        map.put("mobile1", "91");
        map.put("telephone1", "91");
        map.put("telephone2", personalDetails.getLandlineNumberCityCode());
        map.put("telephone3", personalDetails.getLandlineNumber());
        map.put("gender", String.valueOf(personalDetails.getGender()));
        map.put("email", personalDetails.getEmailId());
        map.put("identificationtype", "8");

        // Validate form data

        String mPresentHouseNumber = mHouseNumberInputLayout.getEditText().getText().toString();
        String mPresentStreetName = mStreetNameInputLayout.getEditText().getText().toString();
        String mPresentColonyLocalityArea = mColonyLocalityAreaInputLayout.getEditText().getText().toString();
        String mPresentVillageTownCity = mVillageTownCityInputLayout.getEditText().getText().toString();
        String mPresentTehsilBlockMandal = mTehsilBlockMandalInputLayout.getEditText().getText().toString();
        // House number and street name are read here but never validated; they are added to the
        // request only when non-empty.
        String mPresentCountry = tv_country.getText().toString();
        String mPresentState = tv_state.getText().toString();
        String mPresentDistrict = mDistrictTextView.getText().toString();
        String mPresentPoliceStation = mPoliceStationTextView.getText().toString();
        String mPresentPinCode = mPinCodeInputLayout.getEditText().getText().toString();


        // Checks run in order and the first failure shows one toast and returns, so each tap
        // reports at most one missing field.
        if(TextUtils.isEmpty(mPresentColonyLocalityArea)){
            showMessage(R.string.colony_name_empty_message);
            return;
        }

        if(TextUtils.isEmpty(mPresentVillageTownCity)){
            showMessage(R.string.village_name_empty_message);
            return;

        }

        if(TextUtils.isEmpty(mPresentTehsilBlockMandal)){
            showMessage(R.string.tehsil_name_empty_message);
            return;
        }

        // District and police station are checked by their text. That text is only set in code
        // together with the matching selected field, so non-empty text means the objects used
        // below are non-null.
        if(TextUtils.isEmpty(mPresentDistrict)){
            showMessage(R.string.district_name_empty_message);
            return;
        }

        if(TextUtils.isEmpty(mPresentPoliceStation)){
            showMessage(R.string.police_station_name_empty_message);
            return;
        }

        if(TextUtils.isEmpty(mPresentPinCode)){
            showMessage(R.string.pincode_empty_messsage);
            return;
        }
        // Only the trimmed length is checked, not the characters. "123456" passes, while " 12345 "
        // trims to 5 and fails; the untrimmed text is what gets sent.
        if(TextUtils.getTrimmedLength(mPresentPinCode) != 6){
            showMessage(R.string.pincode_invalid_message);
            return;
        }


        // If form data is valid
        if (differentAddress) {

            // Permanent values are read and validated only in this branch, in the same order as
            // the present ones and with their own messages.
            String mPermHouseNumber = mPermHouseNumberInputLayout.getEditText().getText().toString();
            String mPermStreetName = mPermStreetNameInputLayout.getEditText().getText().toString();
            String mPermColonyLocalityArea = mPermColonyLocalityAreaInputLayout.getEditText().getText().toString();
            String mPermVillageTownCity = mPermVillageTownCityInputLayout.getEditText().getText().toString();
            String mPermTehsilBlockMandal = mPermTehsilBlockMandalInputLayout.getEditText().getText().toString();
            String mPermCountry = tv_perm_country.getText().toString();
            String mPermState = tv_perm_state.getText().toString();
            String mPermDistrict = mPermDistrictTextView.getText().toString();
            String mPermPoliceStation = mPermPoliceStationTextView.getText().toString();
            String mPermPinCode = mPermPinCodeInputLayout.getEditText().getText().toString();


            if(TextUtils.isEmpty(mPermColonyLocalityArea)){
                showMessage(R.string.perm_colony_name_empty_message);
                return;
            }

            if(TextUtils.isEmpty(mPermVillageTownCity)){
                showMessage(R.string.perm_village_name_empty_message);
                return;

            }

            if(TextUtils.isEmpty(mPermTehsilBlockMandal)){
                showMessage(R.string.perm_tehsil_name_empty_message);
                return;
            }

            if(TextUtils.isEmpty(mPermDistrict)){
                showMessage(R.string.perm_district_name_empty_message);
                return;
            }

            if(TextUtils.isEmpty(mPermPoliceStation)){
                showMessage(R.string.perm_police_station_name_empty_message);
                return;
            }

            if(TextUtils.isEmpty(mPermPinCode)){
                showMessage(R.string.perm_pincode_empty_messsage);
                return;
            }
            // Same six-character rule as the present pincode.
            if(TextUtils.getTrimmedLength(mPermPinCode) != 6){
                showMessage(R.string.perm_pincode_invalid_message);
                return;
            }

            // Add address
            if (!TextUtils.isEmpty(mPresentHouseNumber)) {
                // Present house number and street go under the "Present..." keys, and only when
                // filled in.
                map.put("PresentHouseNo", mPresentHouseNumber);
            }

            if (!TextUtils.isEmpty(mPresentStreetName)) {
                map.put("PresentStreetName", mPresentStreetName);
            }

            // In this branch addressSameYes is "1", the present address uses the "Present..." keys
            // and the permanent address uses the unprefixed keys below; the other branch sends "2"
            // with only unprefixed keys.
            map.put("addressSameYes", "1");
            map.put("PresentcolonyName", mPresentColonyLocalityArea);
            map.put("Presentvillagez", mPresentVillageTownCity);
            map.put("Presenttehsil", mPresentTehsilBlockMandal);
            // The state code is a fixed literal, as in every other place the request or the saved
            // form sets a state.
            map.put("Presentstate", "27");
            map.put("Presentdistrict", selectedDistrict.getCode());
            // The station code is numeric and is sent as its decimal string.
            map.put("Presentpolicestation", String.valueOf(selectedPoliceStation.getPoliceCode()));
            map.put("Presentpincode", mPresentPinCode);

            if (!TextUtils.isEmpty(mPermHouseNumber)) {
                map.put("HouseNo", mPermHouseNumber);
            }

            if (!TextUtils.isEmpty(mPermStreetName)) {
                map.put("StreetName", mPermStreetName);
            }

            // Required permanent fields are always sent; the optional house number and street are
            // added above only when non-empty.
            map.put("colonyName", mPermColonyLocalityArea);
            map.put("village", mPermVillageTownCity);
            map.put("tehsil", mPermTehsilBlockMandal);
            map.put("state", "27");
            map.put("district", selectedPermDistrict.getCode());
            map.put("policestation", String.valueOf(selectedPermPoliceStation.getPoliceCode()));
            map.put("pincode", mPermPinCode);

            // The Address objects hold the same values for local saving, but unlike the request
            // map they also keep empty house numbers and street names.
            presentAddress = new ProfileFormData.Address();
            presentAddress.setHouseNo(mPresentHouseNumber);
            presentAddress.setStreetName(mPresentStreetName);
            presentAddress.setColonyName(mPresentColonyLocalityArea);
            presentAddress.setVillageName(mPresentVillageTownCity);
            presentAddress.setTehsilName(mPresentTehsilBlockMandal);
            presentAddress.setState("27");
            presentAddress.setDistrict(selectedDistrict.getCode());
            presentAddress.setPoliceStation(String.valueOf(selectedPoliceStation.getPoliceCode()));
            presentAddress.setPinCode(mPresentPinCode);

            permAddress = new ProfileFormData.Address();
            permAddress.setHouseNo(mPermHouseNumber);
            permAddress.setStreetName(mPermStreetName);
            permAddress.setColonyName(mPermColonyLocalityArea);
            permAddress.setVillageName(mPermVillageTownCity);
            permAddress.setTehsilName(mPermTehsilBlockMandal);
            permAddress.setState("27");
            permAddress.setDistrict(selectedPermDistrict.getCode());
            permAddress.setPoliceStation(String.valueOf(selectedPermPoliceStation.getPoliceCode()));
            permAddress.setPinCode(mPermPinCode);

        } else {

            // Same address for both: the present values are sent once under the unprefixed keys.
            map.put("addressSameYes", "2");

            if (!TextUtils.isEmpty(mPresentHouseNumber)) {
                map.put("HouseNo", mPresentHouseNumber);
            }

            if (!TextUtils.isEmpty(mPresentStreetName)) {
                map.put("StreetName", mPresentStreetName);
            }

            map.put("colonyName", mPresentColonyLocalityArea);
            map.put("village", mPresentVillageTownCity);
            map.put("tehsil", mPresentTehsilBlockMandal);
            map.put("state", "27");
            map.put("district", selectedDistrict.getCode());
            map.put("policestation", String.valueOf(selectedPoliceStation.getPoliceCode()));
            map.put("pincode", mPresentPinCode);

            presentAddress = new ProfileFormData.Address();
            presentAddress.setHouseNo(mPresentHouseNumber);
            presentAddress.setStreetName(mPresentStreetName);
            presentAddress.setColonyName(mPresentColonyLocalityArea);
            presentAddress.setVillageName(mPresentVillageTownCity);
            presentAddress.setTehsilName(mPresentTehsilBlockMandal);
            presentAddress.setState("27");
            presentAddress.setDistrict(selectedDistrict.getCode());
            presentAddress.setPoliceStation(String.valueOf(selectedPoliceStation.getPoliceCode()));
            presentAddress.setPinCode(mPresentPinCode);

            // The permanent Address copies the present values, so the saved form data always has
            // both addresses.
            permAddress = new ProfileFormData.Address();
            permAddress.setHouseNo(mPresentHouseNumber);
            permAddress.setStreetName(mPresentStreetName);
            permAddress.setColonyName(mPresentColonyLocalityArea);
            permAddress.setVillageName(mPresentVillageTownCity);
            permAddress.setTehsilName(mPresentTehsilBlockMandal);
            permAddress.setState("27");
            permAddress.setDistrict(selectedDistrict.getCode());
            permAddress.setPoliceStation(String.valueOf(selectedPoliceStation.getPoliceCode()));
            permAddress.setPinCode(mPresentPinCode);

        }

        // Read from the host activity's intent; both are sent with the request and used again to
        // log in after a successful update.
        final String ssoId = getActivity().getIntent().getStringExtra("sso_id");
        final String password = getActivity().getIntent().getStringExtra("password");

        // Existing address record codes from the SSO profile, sent back with the update.
        String permnadd = ssoProfile.getPermenentAddressCd();
        String presentadd = ssoProfile.getPresentAddressCd();

        map.put("ssoId", ssoId);
        map.put("permenentAddressCd", permnadd);
        map.put("presentAddressCd", presentadd);
        map.put("dob", personalDetails.getDob());
        map.put("AgeYear", personalDetails.getAgeYear());
        map.put("AgeMonth", personalDetails.getAgeMonth());

        // Both branches send nationsIdsJson as "ids"; only identityFlag depends on whether it is
        // empty.
        if (!TextUtils.isEmpty(nationsIdsJson)) {
            map.put("ids", nationsIdsJson);
            map.put("identityFlag", "UPDATE");
        } else {
            map.put("ids", nationsIdsJson);
            map.put("identityFlag", "INSERT");
        }

        // The flag depends on whether the SSO profile already has an uploaded file, not on whether
        // a new image is attached now.
        if (TextUtils.isEmpty(ssoProfile.getUploadedFile())) {
            /**
             * Attribute to indicate whether profile image is being changed or inserted.
             * Values can be "insert" if Profile image is not added and "UPDATE" if Profile
             * image is added.
             */
            map.put("picFlag", "insert");
        } else {
            map.put("picFlag", "UPDATE");
        }

        // Hidden again by either callback, provided the view still exists.
        mProgressView.setVisibility(View.VISIBLE);

        // The request carries the citizen's personal details, so it is not logged
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://portal.example/api/").setLog(new RestAdapter.Log() {
            @Override
            public void log(String msg) {
                Log.i("ProfilePersonalAddressF", msg);
            }
        }).setLogLevel(RestAdapter.LogLevel.NONE).build();
        // Retrofit runs these callbacks on the main thread, so they can touch views directly once
        // the null check passes.
        Callback<ProfileUpdateResponse> callback = new Callback<ProfileUpdateResponse>() {
            @Override
            public void success(ProfileUpdateResponse profileUpdateResponse, Response response) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                // The status is lower-cased before the comparison, so "True" and "TRUE" also count
                // as success.
                if (profileUpdateResponse != null && profileUpdateResponse.getStatus().toLowerCase
                        ().equals("true")) {
                    // Keep the form just sent and its photo for the screens that read them
                    ProfileFormData formData = new ProfileFormData();
                    formData.setPersonalDetails(personalDetails);
                    formData.setCurrentAddress(presentAddress);
                    formData.setPermanentAddress(permAddress);
                    // Saves personal details and both addresses as one ProfileFormData so later
                    // screens can read them without asking the server.
                    new SessionManager(getActivity()).saveProfileFormData(formData);
                    // getFileStreamPath resolves the name inside the app's private files
                    // directory. The copy is skipped when filePath already points there, so a file
                    // is never copied onto itself.
                    File keptImage = getActivity().getFileStreamPath("profile_image.jpg");
                    if (!TextUtils.isEmpty(filePath) && !keptImage.getAbsolutePath().equals(filePath)) {
                        AppUtils.copyFile(filePath, keptImage);
                    }
                    // The update has succeeded at this point; a fresh login fetches the updated
                    // profile, and its result decides the next screen.
                    loginWithSso(ssoId, password);
                } else {
                    showMessage(R.string.something_went_wrong_message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                if (mProgressView != null && mProgressView.getVisibility() == View.VISIBLE) {
                    mProgressView.setVisibility(View.GONE);
                }
                // Any network or server error gives the same generic message, and the form stays
                // as it is so the user can retry.
                showMessage(R.string.something_went_wrong_message);
            }
        };

        // Stays null when no image is attached, and null is passed to updateProfile as is.
        TypedFile typedFile = null;
        // A profile image is optional
        if (!TextUtils.isEmpty(filePath)) {
            File imageFile = new File(filePath);
            // Takes the text after the last dot: "/x/photo.png" gives "png" and the type
            // "image/png". With no dot, lastIndexOf gives -1, so the whole path is used.
            String fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);

            // A path whose file no longer exists sends the request without an image.
            if (imageFile.exists()) {
                typedFile = new TypedFile("image/" + fileExtension, new File(filePath));
                Log.d("ProfilePersonalAddressF", "Image "+"Extension: " +
                fileExtension);
            }
        }

        ProfileApi profileApi = restAdapter.create(ProfileApi.class);
        // Asynchronous; the result arrives in the callback above, and this method returns right
        // away with the progress view showing.
        profileApi.updateProfile(map, typedFile, callback);

    }

    /**
     * Select district in the textview of the respective district based on code
     *
     * @param textView - Either mDistrictTextView or mPermDistrictTextView
     * @param code     - District code
     */
    private void selectDistrictByCode(TextView textView, String code) {
        // Find the district object for respective district code.
        DistrictOption districtOption = null;
        // Linear search with a case-insensitive match on the code; the private code field is read
        // directly because this is the enclosing class.
        for (DistrictOption option : districts) {
            if (option.code.equalsIgnoreCase(code)) {
                districtOption = option;
                break;
            }
        }

        // An unknown code leaves both the selection and the text unchanged.
        if (districtOption == null)
            return;

        // The two views are told apart by identity, so callers must pass one of the two bound
        // fields themselves.
        if (textView == mDistrictTextView) {
            selectedDistrict = districtOption;
            textView.setText(districtOption.getName());
        } else {
            selectedPermDistrict = districtOption;
            textView.setText(districtOption.getName());
        }
    }

    /**
     * Show list of district in a dialog
     *
     * @param textView - Either mDistrictTextView or mPermDistrictTextView
     */
    private void showDistrictDialog(final TextView textView) {
        // The adapter shows each option's toString, which is its name, as a single-choice row.
        final ArrayAdapter<DistrictOption> adapter = new ArrayAdapter<>(getActivity(), android.R.layout
                .simple_list_item_single_choice, districts);

        // Index of the currently selected district, -1 if none
        int selectedIndex = -1;

        if (textView == mDistrictTextView && selectedDistrict != null) {
            // indexOf uses DistrictOption.equals, which compares name and code; -1 leaves no row
            // checked.
            selectedIndex = districts.indexOf(selectedDistrict);
        } else if (textView == mPermDistrictTextView && selectedPermDistrict != null) {
            selectedIndex = districts.indexOf(selectedPermDistrict);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setSingleChoiceItems(adapter, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a district clears that address's station text, so validation asks for a
                // station that belongs to the new district.
                DistrictOption districtOption = adapter.getItem(which);
                textView.setText(districtOption.getName());
                if (textView == mDistrictTextView) {
                    selectedDistrict = districtOption;
                    mPoliceStationTextView.setText("");
                } else {
                    selectedPermDistrict = districtOption;
                    mPermPoliceStationTextView.setText("");
                }
                // Closes at once on a pick, so there is no separate confirm button.
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Select police station in the textview of the respective district based on policeCode
     *
     * @param textView   - Either mPoliceStationTextView or mPermPoliceStationTextView
     * @param policeCode - Police station code
     */
    private void selectPoliceStationByCode(final TextView textView, final String policeCode) {

        // Shown until the lookup callback runs; populateSsoAddress may start two lookups, and
        // whichever finishes first hides it.
        mProgressView.setVisibility(View.VISIBLE);
        // FULL logs each request and response under this tag, including the district code and
        // language sent.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://portal.example/api/").setLog(new RestAdapter.Log() {
            @Override
            public void log(String msg) {
                Log.i("ProfilePersonalAddressF", msg);
            }
        }).setLogLevel(RestAdapter.LogLevel.FULL).build();
        Callback<PoliceStationResponse> policeStationResponseCallback = new Callback<PoliceStationResponse>() {
            @Override
            public void success(PoliceStationResponse policeStationResponse, Response response) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                // A null body or a status other than "true" shows the generic message; a null list
                // or no matching code fails silently and leaves the station unselected.
                if (policeStationResponse != null) {
                    String status = policeStationResponse.getStatus();
                    if (status != null && status.toLowerCase().equals("true")) {
                        List<PoliceStationResponse.PoliceStation> policeStations =
                            policeStationResponse.getResponseObject();
                        if (policeStations != null) {
                            PoliceStationResponse.PoliceStation policeStation = null;
                            // Find the PoliceStation with policeCode provided
                            for (PoliceStationResponse.PoliceStation station :
                                policeStations) {
                                // The numeric station code is turned into a string before it is
                                // compared with the requested code.
                                if (String.valueOf(station.getPoliceCode())
                                .equalsIgnoreCase(policeCode)) {
                                    policeStation = station;
                                    break;
                                }
                            }

                            if (policeStation == null) {
                                return;
                            }

                            // Sets the selected field and the text together, which keeps the
                            // invariant submitForm relies on.
                            if (textView == mPoliceStationTextView) {
                                selectedPoliceStation = policeStation;
                                mPoliceStationTextView.setText(policeStation.getPsName());
                            } else {
                                selectedPermPoliceStation = policeStation;
                                mPermPoliceStationTextView.setText(policeStation.getPsName());
                            }

                        }
                    } else {
                        showMessage(R.string.something_went_wrong_message);
                    }

                } else {
                    showMessage(R.string.something_went_wrong_message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                showMessage(R.string.something_went_wrong_message);
            }
        };

        ProfileApi profileApi = restAdapter.create(ProfileApi.class);
        // Taken from a string resource, so the device locale decides the language of the station
        // names.
        String lang = getString(R.string.lang_code);
        // Uses the selected district for the chosen view; populateSsoAddress calls this only after
        // checking that the district is set.
        if (textView == mPoliceStationTextView) {
            profileApi.getPoliceStationByName(selectedDistrict.getCode(), lang,
                policeStationResponseCallback);
        } else {
            profileApi.getPoliceStationByName(selectedPermDistrict.getCode(), lang,
                policeStationResponseCallback);
        }
    }

    /**
     * Load the police station for the respective district chosen in the districts list
     *
     * @param textView - Either mPoliceStationTextView or mPermPoliceStationTextView
     */
    private void loadPoliceStations(final TextView textView) {
        // Without a district there is nothing to query, so the user is asked to pick one first.
        if (textView == mPoliceStationTextView && selectedDistrict == null) {
            showMessage(R.string.select_district_message);
            return;
        }

        if (textView == mPermPoliceStationTextView && selectedPermDistrict == null) {
            showMessage(R.string.perm_select_district_message);
            return;
        }

        // Same request as the code lookup above, but the whole list is shown for the user to
        // choose from.
        mProgressView.setVisibility(View.VISIBLE);
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://portal.example/api/").setLog(new RestAdapter.Log() {
            @Override
            public void log(String msg) {
                Log.i("ProfilePersonalAddressF", msg);
            }
        }).setLogLevel(RestAdapter.LogLevel.FULL).build();
        Callback<PoliceStationResponse> policeStationResponseCallback = new Callback<PoliceStationResponse>() {
            @Override
            public void success(PoliceStationResponse policeStationResponse, Response response) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                if (policeStationResponse != null) {
                    String status = policeStationResponse.getStatus();
                    if (status != null && status.toLowerCase().equals("true")) {
                        List<PoliceStationResponse.PoliceStation> policeStations
                        = policeStationResponse.getResponseObject();
                        if (policeStations != null) {
                            // A null list shows nothing and no message.
                            showPoliceStationDialog(textView, policeStations);
                        }
                    } else {
                        showMessage(R.string.something_went_wrong_message);
                    }

                } else {
                    showMessage(R.string.something_went_wrong_message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                showMessage(R.string.something_went_wrong_message);
            }
        };

        ProfileApi profileApi = restAdapter.create(ProfileApi.class);
        // The language code is taken from resources, as in the lookup by code.
        String lang = getString(R.string.lang_code);
        if (textView == mPoliceStationTextView) {
            profileApi.getPoliceStationByName(selectedDistrict.getCode(), lang,
                policeStationResponseCallback);
        } else {
            profileApi.getPoliceStationByName(selectedPermDistrict.getCode(), lang,
                policeStationResponseCallback);
        }
    }


    /**
     * This method shows a short toast message on the screen.
     *
     * @param message Message to show on the screen. Keep it short.
     */
    private void showToast(String message) {
        // Every message in this fragment goes through here and is shown for the short duration.
        AppUtils.showToast(getActivity(), message, Toast.LENGTH_SHORT);
    }

    /**
     * This method is for user login to the app.
     */
    private void loginWithSso(final String sso_id, final String password) {
        // Check if sso_id is empty
        if (TextUtils.isEmpty(sso_id)) {
            // The id and password come from the intent extras, so either may be missing; each
            // missing value gets its own toast and no request.
            showToast(getString(R.string.sso_empty_message));
            return;
        }

        // Check if password is empty
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.password_empty_message));
            return;
        }

        // Check if device is online
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            // Only this call checks connectivity first; the other requests rely on their failure
            // callbacks.
            showToast(getString(R.string.device_offline_message));
            return;
        }

        // The request carries the password, so it is not logged
        RestAdapter restAdapter = new RestAdapter.Builder()
            .setEndpoint("https://portal.example/api/")
            .setLog(new RestAdapter.Log() {
                @Override
                public void log(String msg) {
                    Log.i("ProfilePersonalAddressF", msg);
                }
            })
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .build();

        // Shown only after the local checks pass, so an early return never leaves it visible.
        mProgressView.setVisibility(View.VISIBLE);

        Callback<SsoLoginResponse> callback = new Callback<SsoLoginResponse>() {
            @Override
            public void success(SsoLoginResponse loginResponse, Response response) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                // Here the status must be exactly "true", with no lower-casing.
                if (loginResponse.getStatus().equals("true")) {

                    String profileFlag = loginResponse.getResponseObject().getProfileFlag();

                    // Only a profile flag of "false" (any case) saves the profile and opens the
                    // home screen; null or any other value enqueues a "register_mobile" action
                    // with the profile's mobile number instead.
                    if (profileFlag == null || !profileFlag.toLowerCase().equals("false")) {
                        Intent i = new Intent();
                        i.putExtra("mobile", loginResponse.getResponseObject().getMobile1());
                        i.setAction("register_mobile");
                        CallApiService.enqueue(getActivity(), i);
                    } else {
                        // Save profile details
                        AppUtils.saveSsoProfile(getActivity(), loginResponse.getResponseObject(), sso_id);
                        // Save sso id for further use
                        AppUtils.saveLoginId(getActivity(), sso_id);

                        Intent intent = new Intent(getActivity(), FrontGridViewImageTextActivity.class);
                        // CLEAR_TASK with NEW_TASK starts the home screen in a fresh task, so Back
                        // cannot return to this form.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
                            .FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    showToast(getString(R.string.login_details_incorrect_message));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The view is unbound once the user has left the screen.
                if (mProgressView == null)
                    return;
                mProgressView.setVisibility(View.GONE);
                showMessage(R.string.something_went_wrong_message);
            }
        };

        LoginApi loginService = restAdapter.create(LoginApi.class);
        // The password is sent in this request, which is why logging is off for this adapter.
        loginService.ssoLogin(sso_id, password, callback);
    }

    /**
     * Show police stations dialog
     *
     * @param textView        - View for which police stations are being loaded
     * @param policeStations- List of police stations to show
     */
    private void showPoliceStationDialog(final TextView textView, List<PoliceStationResponse
        .PoliceStation> policeStations) {
        // A fresh list comes from each request, so each time the dialog shows what the server
        // returned for the district.
        final ArrayAdapter<PoliceStationResponse.PoliceStation> adapter =
            new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice,
                policeStations);

        // Index of the currently selected police station, -1 if none
        int selectionIndex = -1;
        if (textView == mPoliceStationTextView && selectedPoliceStation != null) {
            // indexOf relies on the station class's equals; -1 leaves no row checked.
            selectionIndex = policeStations.indexOf(selectedPoliceStation);
        } else if (textView == mPermPoliceStationTextView && selectedPermPoliceStation != null) {
            selectionIndex = policeStations.indexOf(selectedPermPoliceStation);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Picking a station stores it and sets the matching text, then closes the dialog.
        alertDialog.setSingleChoiceItems(adapter, selectionIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PoliceStationResponse.PoliceStation policeStation = adapter.getItem(which);
                textView.setText(policeStation.getPsName());
                if (textView == mPoliceStationTextView) {
                    selectedPoliceStation = policeStation;
                    mPoliceStationTextView.setText(policeStation.getPsName());
                } else {
                    selectedPermPoliceStation = policeStation;
                    mPermPoliceStationTextView.setText(policeStation.getPsName());
                }
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * This class contains the district name and districts code.
     */
    public static class DistrictOption {
        /**
         * Default to "", so equals and hashCode can still run when constructor arguments are not
         * null.
         */
        private String name = "";
        private String code = "";

        /**
         * The code comes before the name here; swapping them would break the code lookups and the
         * values sent to the server.
         */
        public DistrictOption(String code, String name) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class comparison, so an instance of a subclass is never equal to a
            // DistrictOption.
            if (o == null || DistrictOption.class != o.getClass())
                return false;
            DistrictOption that = (DistrictOption) o;
            return Objects.equals(name, that.name)
                && Objects.equals(code, that.code);
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so equal options hash alike.
            return Objects.hash(name, code);
        }

        @Override
        public String toString() {
            // ArrayAdapter shows toString in each row, so the district dialog lists names.
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
