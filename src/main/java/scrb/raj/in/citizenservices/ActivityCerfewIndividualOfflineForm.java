/*
 * Collects one person's details for a movement pass during curfew, including an old offline pass
 * photo, and uploads each person to the server one at a time. onCreate fills the form from the
 * session profile, sets default dates, and loads districts. Picking a district fetches that
 * district's thanas over the network. submitForm checks the fields, builds a CerfewPassUserBean
 * and lets the user either finish (mode 1) or upload and add another person (mode 0). The pass
 * number returned by the first upload is kept in passNumber and attached to every later person, so
 * they share one pass. Network callbacks hand UI work back to the main thread through
 * runOnUiThread.
 */
package scrb.raj.in.citizenservices;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.pojo.CerfewPassUserBean;
import scrb.raj.in.citizenservices.pojo.DistrictThanaPojo;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ActivityCerfewIndividualOfflineForm extends BaseActivity {

    @BindView(R.id.edtPersonName)
    TextInputLayout edtPersonName;
    @BindView(R.id.edtPersonAge)
    TextInputLayout edtPersonAge;
    @BindView(R.id.edtPersonSSO)
    TextInputLayout edtPersonSSO;
    @BindView(R.id.edtPersonMobile)
    TextInputLayout edtPersonMobile;
    @BindView(R.id.edtPersonJobDesc)
    TextInputLayout edtPersonJobDesc;
    @BindView(R.id.edtPersonStartPoint)
    TextInputLayout edtPersonStartPoint;
    @BindView(R.id.edtPersonEndPoint)
    TextInputLayout edtPersonEndPoint;
    @BindView(R.id.edtPersonVehicleNumber)
    TextInputLayout edtPersonVehicleNumber;
    @BindView(R.id.edtPersonPassReason)
    TextInputLayout edtPersonPassReason;
    @BindView(R.id.chkPersonTillLockDown)
    CheckBox chkPersonTillLockDown;
    @BindView(R.id.spPersonVehicleType)
    Spinner spPersonVehicleType;
    @BindView(R.id.ppersonPassEndDate)
    Button ppersonPassEndDate;
    @BindView(R.id.personDutyStartTime)
    Button personDutyStartTime;
    @BindView(R.id.personDutyEndTime)
    Button personDutyEndTime;
    @BindView(R.id.personPassStartDate)
    Button personPassStartDate;
    @BindView(R.id.spPersonDistrict)
    Spinner spPersonDistrict;
    @BindView(R.id.spPersonThana)
    Spinner spPersonThana;

    @BindView(R.id.browsePhoto)
    ImageButton browsePhoto;
    @BindView(R.id.imgPhoto)
    ImageView imgPhoto;
    @BindView(R.id.browseIdentity)
    ImageButton browseIdentity;
    @BindView(R.id.imgId)
    ImageView imgId;

    @BindView(R.id.browseOtherDoc)
    ImageButton browseOtherDoc;
    @BindView(R.id.imgOtherDoc)
    ImageView imgOtherDoc;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.spIdentityType)
    Spinner spIdentityType;
    @BindView(R.id.offlinePassIssueDate)
    Button offlinePassIssueDate;
    @BindView(R.id.spIssuer)
    Spinner spIssuer;
    @BindView(R.id.knowThanaPerson)
    TextView knowThanaPerson;
    Activity activity;
    ProfileFormData profileData;


    DistrictThanaPojo selectedDistrict;
    DistrictThanaPojo selectedThana;


    String ssoId;

    /**
     * Request codes passed to browseFile and matched again in onActivityResult to decide which
     * attachment a picked file belongs to. They only need to differ from each other and from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private int REQUEST_PHOTO = 1554;
    private int REQUEST_IDENTITY = 1555;
    private int REQUEST_OTHER_DOC = 1556;


    /**
     * Shared calendars that the pickers edit in place. passStartCalendar holds both the start date
     * and the duty start time, and passEndCalendar holds both the end date and the duty end time.
     * All three are null until onCreate creates them, so updateDateTimeLabels and submitForm must
     * not run before that.
     */
    private Calendar passStartCalendar, passEndCalendar, issueDateCalendar;

    /**
     * Used for the pass start, end and issue dates, both on the buttons and in the uploaded bean.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    private SimpleDateFormat timeFormat = new SimpleDateFormat("", Locale.getDefault());
    private SimpleDateFormat dutyTimeFormat = new SimpleDateFormat("", Locale.getDefault());

    /**
     * Local paths of the compressed attachments. Each stays null until a file is picked and is
     * cleared again by resetForm. Only otherDocPath is required by submitForm.
     */
    String profilePhotoPath, identityDocPath, otherDocPath;

    /**
     * Backing lists for the district and thana spinners. After loading, index 0 always holds a
     * placeholder with code "-1", so spinner position and list index match.
     */
    ArrayList<DistrictThanaPojo> districts = new ArrayList<>(), thanas = new ArrayList<>();
    /**
     * Number of people already uploaded in this session. resetForm increments it, and submitForm
     * hides the add-more button once it reaches 5.
     */
    int addedPersonCount = 0;

    /**
     * apiToken is created fresh on every submit. passNumber is empty until the first successful
     * upload and is then sent with each later person.
     */
    String apiToken, passNumber;

    private final SecureRandom tokenRandom = new SecureRandom();

    /**
     * Rebuilds the text of every date and time button from the shared calendars. Each pick handler
     * calls it after changing a calendar.
     */
    private void updateDateTimeLabels() {

        String startDateLabel = getString(R.string._pass_st_dt) + "\n" + dateFormat.format(passStartCalendar.getTime());
        String endDateLabel = getString(R.string._pass_end_dt) + "\n" + dateFormat.format(passEndCalendar.getTime());
        String startTimeLabel = getString(R.string._st_time) + "\n" + timeFormat.format(passStartCalendar.getTime());
        String endTimeLabel = getString(R.string._end_time) + "\n" + timeFormat.format(passEndCalendar.getTime());
        // Each label is "title\nvalue"; the span starts at the title's length, so the newline and
        // value are drawn 1.5 times larger while the title keeps its normal size.
        personPassStartDate.setText(buildSizedText(startDateLabel, getString(R.string._pass_st_dt).length(), startDateLabel.length(), 1.5f));
        ppersonPassEndDate.setText(buildSizedText(endDateLabel, getString(R.string._pass_end_dt).length(), endDateLabel.length(), 1.5f));
        personDutyStartTime.setText(buildSizedText(startTimeLabel, getString(R.string._st_time).length(), startTimeLabel.length(), 1.5f));
        personDutyEndTime.setText(buildSizedText(endTimeLabel, getString(R.string._end_time).length(), endTimeLabel.length(), 1.5f));

        // The issue date button shows only the formatted date, with no title or size span.
        offlinePassIssueDate.setText(dateFormat.format(issueDateCalendar.getTime()));
    }


    /**
     * Inserts a "-1" entry at index 0 and rebinds the adapter. The district listener treats
     * position 0 as no selection, so this entry is never stored in selectedDistrict.
     */
    private void addDistrictPlaceholder() {
        DistrictThanaPojo dPojo = new DistrictThanaPojo();
        dPojo.setCode("-1");
        dPojo.setName("----Select District----");
        districts.add(0, dPojo);
        showDistrictSpinner();
    }

    /**
     * Same as the district placeholder, but for the thana list. It must run after the list has
     * been replaced so the placeholder ends up at index 0.
     */
    private void addThanaPlaceholder() {
        DistrictThanaPojo tPojo = new DistrictThanaPojo();
        tPojo.setCode("-1");
        tPojo.setName("----Select Thana----");
        thanas.add(0, tPojo);
        showThanaSpinner();
    }

    private void openPoliceStationFinder() {
        startActivity(new Intent(this, FindPoliceStationActivity.class));
    }

    /**
     * The bean is filled from every field before validation, but it is uploaded only if all checks
     * pass. The first empty field, in top-to-bottom order, shows a toast and stops the submit.
     */
    private void submitForm() {
        CerfewPassUserBean userBean = new CerfewPassUserBean();
        userBean.setRECORD_CREATED_BY(ssoId);
        userBean.setSsoId(ssoId);
        String name = edtPersonName.getEditText().getText().toString().trim();
        userBean.setEmpName(name);
        String age = edtPersonAge.getEditText().getText().toString().trim();
        userBean.setAge(age);
        String email = edtPersonSSO.getEditText().getText().toString().trim();
        userBean.setEmapEmailId(email);
        String mobile = edtPersonMobile.getEditText().getText().toString().trim();
        userBean.setEmpMobileNo(mobile);
        // A null selection means the placeholder is chosen. The empty code then fails the district
        // or thana check below.
        String dName = selectedDistrict == null ? "" : selectedDistrict.getName();
        String dCode = selectedDistrict == null ? "" : selectedDistrict.getCode();
        userBean.setDistrict(dName); // district name
        userBean.setDistrictCd(dCode);

        String thanaName = selectedThana == null ? "" : selectedThana.getName();
        String thanaCode = selectedThana == null ? "" : selectedThana.getCode();

        userBean.setPs(thanaName);  // name
        userBean.setPsCd(thanaCode); // code

        userBean.setEmpWorkNature("Personal");
        userBean.setEmpDesiganation(""); // designation
        userBean.setEmpJobType("Other"); // type of job

        String jobDescription = edtPersonJobDesc.getEditText().getText().toString().trim();
        userBean.setEmpJobDescription(jobDescription);

        String routeStart = edtPersonStartPoint.getEditText().getText().toString().trim();
        userBean.setRouteStrat(routeStart);

        String routeEnd = edtPersonEndPoint.getEditText().getText().toString().trim();
        userBean.setRouteEnd(routeEnd);

        String vehNum = edtPersonVehicleNumber.getEditText().getText().toString().trim();
        userBean.setVehNum(vehNum);

        userBean.setVehType(spPersonVehicleType.getSelectedItem().toString());

        String passReason = edtPersonPassReason.getEditText().getText().toString().trim();
        userBean.setMovmentReason(passReason);

        // The flag is sent as the string "1" or "0", not as a boolean.
        userBean.setTillCurfew(chkPersonTillLockDown.isChecked() ? "1" : "0");

        userBean.setPassStartDate(dateFormat.format(passStartCalendar.getTime()));

        // When "till lockdown" is ticked the end date is forced to 14 April of the calendar's
        // current year, whatever was picked. The change is made on the shared calendar itself, so
        // later people in this session also keep it.
        if (chkPersonTillLockDown.isChecked()) {
            passEndCalendar.set(Calendar.MONTH, Calendar.APRIL);
            passEndCalendar.set(Calendar.DAY_OF_MONTH, 14);
        }
        userBean.setPassEndDate(dateFormat.format(passEndCalendar.getTime()));
        userBean.setDutyStartTime(dutyTimeFormat.format(passStartCalendar.getTime()));
        userBean.setDutyEndTime(dutyTimeFormat.format(passEndCalendar.getTime()));

        userBean.setOLD_ISSUE_DEPARTMENT(spIssuer.getSelectedItem().toString());
        userBean.setOLD_ISSUE_DATE(dateFormat.format(issueDateCalendar.getTime()));

        // Age, mobile and the other fields are only checked for emptiness, not for format or
        // range. District and thana failures show a toast but move no focus.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "Enter Name", Toast.LENGTH_SHORT).show();
            edtPersonName.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(age)) {
            Toast.makeText(activity, "Enter Age", Toast.LENGTH_SHORT).show();
            edtPersonAge.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(activity, "Enter Email", Toast.LENGTH_SHORT).show();
            edtPersonSSO.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(activity, "Enter Mobile", Toast.LENGTH_SHORT).show();
            edtPersonMobile.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(dCode)) {
            Toast.makeText(activity, "Please select District", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(thanaCode)) {
            Toast.makeText(activity, "Please select Thana", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(jobDescription)) {
            Toast.makeText(activity, "Enter Job Description", Toast.LENGTH_SHORT).show();
            edtPersonJobDesc.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(routeStart)) {
            Toast.makeText(activity, "Enter Starting Point", Toast.LENGTH_SHORT).show();
            edtPersonStartPoint.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(routeEnd)) {
            Toast.makeText(activity, "Enter Destination Point", Toast.LENGTH_SHORT).show();
            edtPersonEndPoint.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(vehNum)) {
            Toast.makeText(activity, "Enter Vehicle Number", Toast.LENGTH_SHORT).show();
            edtPersonVehicleNumber.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(passReason)) {
            Toast.makeText(activity, "Enter Pass Reason", Toast.LENGTH_SHORT).show();
            edtPersonPassReason.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(otherDocPath)) {
            Toast.makeText(activity, "Please attach old offline pass photo ", Toast.LENGTH_SHORT).show();

        } else {

            // A new random token is made for each submit attempt, from a SecureRandom double
            // converted to its decimal string. It goes into the bean and into the key input below.
            apiToken = "" + tokenRandom.nextDouble();
            userBean.setApiToken(apiToken);

            // From the second person on, the pass number saved by uploadPass is sent so that this
            // person joins the same pass.
            if (!TextUtils.isEmpty(passNumber)) {
                userBean.setPassNumber(passNumber);
            }

            // request key from mobile number and token
            userBean.setKey(CryptoUtils.generateKey(mobile + apiToken));

            // Both buttons upload the same bean. Submit marks it with mailPass "1" and mode 1, so
            // the activity closes after success. Add more uses mode 0, so the form is reset for
            // the next person.
            AlertDialog.Builder alertCustomdialog = new AlertDialog.Builder(activity);
            alertCustomdialog.setTitle("Information");
            alertCustomdialog.setMessage("Please select below options");

            alertCustomdialog.setPositiveButton(R.string._submit_pass, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    userBean.setMailPass("1");
                    uploadPass(userBean, 1);
                }
            });

            // The add-more button is left out once five people have been added, so the only choice
            // then is the final submit.
            if (addedPersonCount < 5) {
                alertCustomdialog.setNeutralButton(R.string._add_more_person, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        uploadPass(userBean, 0);
                    }
                });
            }


            alertCustomdialog.create().show();

        }
    }


    /**
     * Opens the image picker for one attachment slot after storage permissions are granted. The
     * picked file comes back to onActivityResult under the given request code.
     */
    private void browseFile(int requestCode) {
        // If the permissions can no longer be requested through the dialog, the user is sent to
        // the settings prompt instead.
        if (com.gun0912.tedpermission.TedPermissionBase.canRequestPermission(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            com.gun0912.tedpermission.TedPermission.with(activity)
                    .setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            //Local Image Intent
                            Intent intent = new Intent(activity, FilePickerActivity.class);
                            com.jaiselrahman.filepicker.config.Configurations.Builder properties = new com.jaiselrahman.filepicker.config.Configurations.Builder();
                            properties.setCheckPermission(true);
                            properties.setShowImages(true);
                            properties.enableImageCapture(true);
                            properties.setShowVideos(false);
                            properties.setShowFiles(false);
                            properties.enableVideoCapture(false);
                            properties.setShowAudios(false);
                            properties.setSingleChoiceMode(true);
                            properties.setIgnoreNoMedia(true);
                            properties.setIgnoreHiddenFile(true);
                            properties.setSingleClickSelection(true);
                            // Picker setup: images only, camera capture allowed, exactly one file
                            // picked with a single tap, hidden and no-media folders skipped.
                            intent.putExtra("CONFIGS", properties.build());
                            startActivityForResult(intent, requestCode);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    }).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .check();
        } else {
            // Reached when TedPermissionBase.canRequestPermission returns false for the storage
            // permissions.
            AppUtils.showPermissionSettingsDialog(activity);
        }
    }

    /**
     * Fills the district list from AppUtils and then adds the placeholder. If AppUtils throws, the
     * exception is only printed, and the spinner keeps no adapter because the placeholder step is
     * skipped.
     */
    private void loadDistricts() {
        try {
            districts.clear();
            districts.addAll(AppUtils.getDistrictList());
            addDistrictPlaceholder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, it also prefills age from the stored profile. Name, email and mobile are
     * set from the SSO profile in onCreate.
     */
    private void setupListeners() {
        if (profileData != null && profileData.getPersonalDetails() != null) {
            if (!TextUtils.isEmpty(profileData.getPersonalDetails().getAge()))
                edtPersonAge.getEditText().setText(profileData.getPersonalDetails().getAge());
        }

        // The first person is the signed-in user, so the field is labelled email. resetForm
        // switches the label to SSO ID for the people added after.
        if (addedPersonCount == 0) {
            edtPersonSSO.setHint(getString(R.string._email));

        }

        // Ticking the box disables the end date picker because submitForm will override that date
        // anyway.
        chkPersonTillLockDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ppersonPassEndDate.setEnabled(!isChecked);
            }
        });

        // Each real district pick clears the current thana and starts a network load of that
        // district's thanas. Picking the placeholder only clears selectedDistrict and leaves the
        // thana list as it was.
        spPersonDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // check for placeholder
                if (position != 0) {
                    selectedDistrict = districts.get(position);
                    loadThanas(selectedDistrict.getCode());
                    // selectedThana is cleared after loadThanas starts, so a thana from the
                    // previous district cannot be submitted while the new list is still loading.
                    selectedThana = null;
                } else {
                    selectedDistrict = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Position 0 is the placeholder added by addThanaPlaceholder. Any other position maps
        // directly into thanas.
        spPersonThana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // check for placeholder
                if (position != 0) {
                    selectedThana = thanas.get(position);
                } else {
                    selectedThana = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Vehicle numbers are upper-cased as typed and limited to 15 characters.
        edtPersonVehicleNumber.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});

    }

    /**
     * Called after a mode 0 upload succeeds. It clears the person fields and attachments for the
     * next entry but keeps district, thana, dates, times, vehicle type, issuer and passNumber.
     */
    private void resetForm() {
        addedPersonCount++;

        // The label switch must follow the counter increment, matching the first-person check in
        // setupListeners.
        edtPersonSSO.setHint(getString(R.string._ssoid));

        edtPersonName.getEditText().setText("");
        edtPersonAge.getEditText().setText("");
        edtPersonSSO.getEditText().setText("");
        edtPersonMobile.getEditText().setText("");
        edtPersonJobDesc.getEditText().setText("");
        edtPersonStartPoint.getEditText().setText("");
        edtPersonEndPoint.getEditText().setText("");
        edtPersonVehicleNumber.getEditText().setText("");

        edtPersonPassReason.getEditText().setText("");
        chkPersonTillLockDown.setChecked(false);

        // Clearing the paths means the next person must attach their own old pass photo before
        // submitForm will accept them.
        profilePhotoPath = null;
        identityDocPath = null;
        otherDocPath = null;
        imgId.setVisibility(View.GONE);
        imgPhoto.setVisibility(View.GONE);
        imgOtherDoc.setVisibility(View.GONE);

        edtPersonName.requestFocus();


    }

    /**
     * Handles two sources of results: the cropper, which is used only for the profile photo, and
     * the file picker, which is used for all three attachment slots.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cropper result is checked first because a profile photo pick comes back here twice:
        // once from the picker with REQUEST_PHOTO, then again from the cropper.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();
                // The cropped image is compressed by AppUtils with a "profile_" prefix, and the
                // compressed path, not the crop output, is what gets uploaded.
                if (!TextUtils.isEmpty(resultUri.getPath())) {
                    //store doc and show thumbnail
                    profilePhotoPath = AppUtils.compressImage(resultUri.getPath(), "profile_");
                    loadImage(profilePhotoPath, imgPhoto);
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }

        } else {
            // A cancelled picker returns no data, so nothing changes and any earlier attachment is
            // kept.
            if (data != null) {
                ArrayList<com.jaiselrahman.filepicker.model.MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (files != null && files.size() > 0) {
                    com.jaiselrahman.filepicker.model.MediaFile file = files.get(0);
                    if (!TextUtils.isEmpty(file.getPath()) && isValidImageFile(file.getPath())) {

                        // Only the first picked file is used. Its extension must be jpg, png or
                        // jpeg before it is routed by request code.
                        if (requestCode == REQUEST_PHOTO) {
                            //user profile photo
                            Uri resultUri = FileProvider.getUriForFile(activity, "com.datainfosys.rajasthanpolice.publicapp", new File(file.getPath()));
                            // The photo is not stored yet. It is sent to the cropper with a fixed
                            // aspect ratio and comes back through the cropper branch above.
                            com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder cropperImageViewLoader = com.theartofdev.edmodo.cropper.CropImage.activity(resultUri);
                            cropperImageViewLoader.setFixAspectRatio(true);
                            cropperImageViewLoader.start(activity);
                        } else if (requestCode == REQUEST_IDENTITY) {
                            //Identity proof
                            //store doc and show thumbnail
                            identityDocPath = AppUtils.compressImage(file.getPath(), "idendity_");
                            // The identity document skips cropping and is compressed and shown at
                            // once, like the other document below.
                            loadImage(identityDocPath, imgId);
                        } else if (requestCode == REQUEST_OTHER_DOC) {
                            //Other doc
                            //store doc and show thumbnail
                            otherDocPath = AppUtils.compressImage(file.getPath(), "idendity_");
                            loadImage(otherDocPath, imgOtherDoc);
                        }


                    } else {
                        // Shown for any picked file whose extension is not in the allowed list,
                        // whichever slot it was picked for.
                        AppUtils.showMessage(activity, "आप केवल मान्य फाइल प्रकार (jpg,png,jpeg) ही  अपलोड कर सकते है");
                    }
                }
            }
        }


    }

    /**
     * Leaving needs confirmation because nothing typed into the form is saved. People already
     * uploaded are not affected.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertCustomdialog = new AlertDialog.Builder(activity);
        alertCustomdialog.setTitle("Info");
        alertCustomdialog.setMessage("All filled data will lost.\n Do you want to go back?");

        alertCustomdialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        alertCustomdialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertCustomdialog.create().show();
    }

    /**
     * The order matters: views must be bound before the SSO prefill and the listeners use them,
     * and the calendars must exist before updateDateTimeLabels formats them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cerfew_personal_offline_form);
        ButterKnife.bind(this);
        activity = this;
        setTitle(R.string._person_pass_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        SessionManager sessionManager = new SessionManager(this);
        profileData = sessionManager.getProfileFormData();
        // The profile and SSO ID are read from the session before checkSession runs. What
        // checkSession does with an invalid session is decided inside SessionManager.
        SessionManager.checkSession(this);
        ssoId = sessionManager.getSsoId();

        // code piece for auto fill sso information
        SsoLoginResponse.SsoProfile userData = sessionManager.getSsoProfile();
        // Without a stored SSO profile, the name, email and mobile fields start empty.
        if (userData != null) {
            edtPersonSSO.getEditText().setText(userData.getEmail());
            edtPersonName.getEditText().setText(userData.getFirstName() + " " + userData.getLastName());
            edtPersonMobile.getEditText().setText("" + userData.getMobile1());
        }

        setupListeners();

        // set default dates and times
        passStartCalendar = Calendar.getInstance();
        // The pass start defaults to today at 08:00. The end and issue dates default to the
        // current moment.
        passStartCalendar.set(Calendar.HOUR_OF_DAY, 8);
        passStartCalendar.set(Calendar.MINUTE, 0);

        passEndCalendar = Calendar.getInstance();
        issueDateCalendar = Calendar.getInstance();

        // The district spinner fires its listener for the placeholder at position 0 after the
        // adapter is set, which leaves selectedDistrict null.
        updateDateTimeLabels();

        // load districts
        loadDistricts();


    }

    /**
     * One handler for every clickable control. Despite its ID, the addMorePerson button starts the
     * full submit flow with its two-choice dialog.
     */
    @OnClick({R.id.addMorePerson, R.id.ppersonPassEndDate, R.id.personDutyStartTime, R.id.personDutyEndTime, R.id.personPassStartDate, R.id.browsePhoto, R.id.browseIdentity, R.id.offlinePassIssueDate, R.id.browseOtherDoc, R.id.knowThanaPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addMorePerson:
                submitForm();
                break;
            case R.id.ppersonPassEndDate:

                DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityCerfewIndividualOfflineForm.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        passEndCalendar.set(Calendar.YEAR, year);
                        passEndCalendar.set(Calendar.MONTH, month);
                        passEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateDateTimeLabels();
                    }
                }, passEndCalendar.get(Calendar.YEAR), passEndCalendar.get(Calendar.MONTH), passEndCalendar.get(Calendar.DAY_OF_MONTH));
                // Dates before today cannot be picked as the pass end. Only year, month and day
                // change; the end time stays as set.
                datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.personDutyStartTime:
                // Changes only the hour and minute of passStartCalendar and leaves its date alone.
                // The last argument selects a 12-hour clock.
                TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        passStartCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        passStartCalendar.set(Calendar.MINUTE, minute);
                        updateDateTimeLabels();
                    }
                }, passStartCalendar.get(Calendar.HOUR_OF_DAY), passStartCalendar.get(Calendar.MINUTE), false);
                tpd.show();
                break;
            case R.id.personDutyEndTime:
                TimePickerDialog tped = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        passEndCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        passEndCalendar.set(Calendar.MINUTE, minute);
                        updateDateTimeLabels();
                    }
                }, passEndCalendar.get(Calendar.HOUR_OF_DAY), passEndCalendar.get(Calendar.MINUTE), false);
                tped.show();
                break;
            case R.id.personPassStartDate:
                DatePickerDialog datePickerDialogStart = new DatePickerDialog(ActivityCerfewIndividualOfflineForm.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        passStartCalendar.set(Calendar.YEAR, year);
                        passStartCalendar.set(Calendar.MONTH, month);
                        passStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateDateTimeLabels();
                    }
                }, passStartCalendar.get(Calendar.YEAR), passStartCalendar.get(Calendar.MONTH), passStartCalendar.get(Calendar.DAY_OF_MONTH));
                // The pass start date is also limited to today or later, and keeps the time
                // already set.
                datePickerDialogStart.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                datePickerDialogStart.show();
                break;
            case R.id.browsePhoto:
                browseFile(REQUEST_PHOTO);
                break;
            case R.id.browseIdentity:
                browseFile(REQUEST_IDENTITY);
                break;
            case R.id.browseOtherDoc:
                browseFile(REQUEST_OTHER_DOC);
                break;
            case R.id.knowThanaPerson:
                openPoliceStationFinder();
                break;
            case R.id.offlinePassIssueDate:
                DatePickerDialog issueDatePickerDialog;
                issueDatePickerDialog = new DatePickerDialog(ActivityCerfewIndividualOfflineForm.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        issueDateCalendar.set(Calendar.YEAR, year);
                        issueDateCalendar.set(Calendar.MONTH, month);
                        issueDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateDateTimeLabels();
                    }
                }, issueDateCalendar.get(Calendar.YEAR), issueDateCalendar.get(Calendar.MONTH), issueDateCalendar.get(Calendar.DAY_OF_MONTH));
                // The old offline pass issue date is limited to today or earlier, the reverse of
                // the pass date pickers.
                issueDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                issueDatePickerDialog.show();
                break;

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Safe to call from an OkHttp callback thread because it posts the change to the UI thread.
     * showProgress does not, so it must be called on the UI thread.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A new adapter is made over the current list each time, so the spinner shows whatever the
     * list holds at that moment.
     */
    public void showDistrictSpinner() {
        scrb.raj.in.citizenservices.adapters.DistrictThanaAdapter districtAdapter = new scrb.raj.in.citizenservices.adapters.DistrictThanaAdapter(districts);
        spPersonDistrict.setAdapter(districtAdapter);
    }

    public void showThanaSpinner() {
        scrb.raj.in.citizenservices.adapters.DistrictThanaAdapter thanaAdapter = new scrb.raj.in.citizenservices.adapters.DistrictThanaAdapter(thanas);
        spPersonThana.setAdapter(thanaAdapter);
    }

    /**
     * Called on the UI thread at the start of loadThanas and uploadPass.
     */
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the thana list for one district. The reply is a JSON object whose "var" field is an
     * encrypted payload. Once decrypted, its "responseObject" holds the list.
     */
    private void loadThanas(String districtCd) {
        showProgress();
        try {
            Map<String, String> params = new HashMap<>();
            // The key is made from the district code alone, and the language code is fixed at "6".
            params.put("langCd", "6");
            params.put("district", districtCd);
            params.put("key", CryptoUtils.generateKey(districtCd + ""));

            // Both callbacks run off the main thread. onFailure reports the error through
            // showError, which hides the progress view on the UI thread.
            ApiClient.getThanaList(params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError(AppUtils.getErrorMessage(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The body is read on the callback thread before posting, because the response
                    // can be read only once and reading it is blocking I/O.
                    String body = response.body().string();

                    // Parsing and the list swap happen on the UI thread, so the thana spinner is
                    // never rebuilt from a background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String base64Encoded = jsonObject.getString("var");
                                String content = PayloadCipher.decrypt(base64Encoded);
                                JSONObject responseJson = new JSONObject(content);

                                thanas.clear();

                                // Gson returns a new list, so thanas is replaced rather than
                                // refilled, and the placeholder is added to the new list.
                                thanas = new Gson().fromJson(responseJson.optString("responseObject"), new TypeToken<List<DistrictThanaPojo>>() {
                                }.getType());
                                // add placeholder
                                addThanaPlaceholder();

                            } catch (Exception e) {
                                e.printStackTrace();
                                showError(AppUtils.getDefaultErrorMessage());
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }


    /**
     * The check looks only at the extension from AppUtils.getFileExtension, lowercased first, so
     * "PNG" passes as "png". The file's content is not inspected.
     */
    private boolean isValidImageFile(String filePath) {
        String imageFormats = "jpg,png,jpeg";
        ArrayList<String> allowedFormats = AppUtils.splitList(imageFormats);
        return allowedFormats.contains(AppUtils.getFileExtension(filePath).toLowerCase());
    }

    /**
     * Usable from any thread. It hides the progress view and shows the message on the UI thread.
     */
    public void showError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                AppUtils.showMessage(activity, msg);
            }
        });
    }


    /**
     * Starts the form with no extras. Everything it needs comes from the session.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ActivityCerfewIndividualOfflineForm.class);
        ctx.startActivity(intent);
    }


    /**
     * Applies one RelativeSizeSpan over [start, end). For a 5-character title plus "\n" plus a
     * 10-character date, start is 5 and end is 16, so the newline and the date are enlarged.
     */
    private SpannableStringBuilder buildSizedText(String rawText, int start, int end, float proportion) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(rawText);
        text.setSpan(new RelativeSizeSpan(proportion), start, end, 0);
        return text;
    }

    /**
     * Glide loads the thumbnail asynchronously, but the view is shown at once so the slot appears
     * as attached.
     */
    private void loadImage(String path, ImageView thumbnail) {
        Glide.with(activity).load(path).into(thumbnail);
        thumbnail.setVisibility(View.VISIBLE);
    }

    /**
     * Sends one person's bean and attachments. mode 0 resets the form for another person, and mode
     * 1 closes the activity after the server confirms.
     */
    private void uploadPass(CerfewPassUserBean userBean, int mode) {
        // upload the data
        showProgress();
        // The identity type from the spinner is sent only when an identity document is attached.
        if (!TextUtils.isEmpty(identityDocPath)) {
            userBean.setIdentityType(spIdentityType.getSelectedItem().toString());
        }

        // Any of the three paths may be null, except otherDocPath, which submitForm has already
        // required.
        ApiClient.submitPass(activity, userBean, profilePhotoPath, identityDocPath, otherDocPath).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(AppUtils.getErrorMessage(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On this callback thread, the body is decrypted from its "var" field. A true
                // "status" means "responseObject" holds the pass number. Otherwise
                // "responseObject" holds the error text.
                String body = response.body().string();
                try {
                    hideProgress();
                    JSONObject outerJson = new JSONObject(body);
                    String payload = PayloadCipher.decrypt(outerJson.optString("var"));
                    JSONObject jsonResponse = new JSONObject(payload);
                    boolean success = jsonResponse.optBoolean("status");
                    if (success) {
                        String passNo = jsonResponse.optString("responseObject");
                        // Stored so that the next person added in this session is sent with the
                        // same pass number.
                        passNumber = passNo;

                        showSuccess(passNo, mode);
                    } else {
                        showError(jsonResponse.optString("responseObject"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(AppUtils.getDefaultErrorMessage());
                }
            }
        });

    }


    /**
     * Runs on the UI thread because it is called from the upload callback.
     */
    private void showSuccess(final String passNo, int mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mode 0 comes from the add-more button, and any other value ends the activity.
                if (mode == 0) {
                    Toast.makeText(activity, "Created ID =" + passNo, Toast.LENGTH_SHORT).show();
                    resetForm();
                } else {
                    Toast.makeText(activity, "Request Submitted Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

    }

}
