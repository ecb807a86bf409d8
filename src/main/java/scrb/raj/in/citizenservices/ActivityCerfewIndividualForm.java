/*
 * Builds a movement-pass request for one person from a form and posts it to the server, optionally
 * repeating the form for more people. onCreate binds the views, pre-fills fields from the stored
 * session profile, sets default start and end calendars and loads the district list. Picking a
 * district fetches its thanas over the network into the second spinner. Photo, identity and
 * extra-document choices come back through onActivityResult, which stores their paths. submitForm
 * copies the fields into a CerfewPassUserBean, checks them and asks whether to finish or add
 * another person; submitToServer sends the bean with the files and either resets the form or
 * closes the screen.
 */
package scrb.raj.in.citizenservices;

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

import scrb.raj.in.citizenservices.adapters.DistrictThanaAdapter;
import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.pojo.CerfewPassUserBean;
import scrb.raj.in.citizenservices.pojo.DistrictThanaPojo;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * Views are injected by ButterKnife in onCreate, so none of these fields may be touched before
 * ButterKnife.bind runs.
 */
public class ActivityCerfewIndividualForm extends BaseActivity {

    @BindView(R.id.edtPersonName)
    TextInputLayout edtPersonName;
    @BindView(R.id.edtPersonAge)
    TextInputLayout edtPersonAge;
    @BindView(R.id.edtPersonSSO)
    TextInputLayout edtPersonSSO;
    @BindView(R.id.edtPersonMobile)
    TextInputLayout edtPersonMobile;
    @BindView(R.id.spPersonDistrict)
    Spinner spPersonDistrict;
    @BindView(R.id.spPersonThana)
    Spinner spPersonThana;
    @BindView(R.id.knowThanaPerson)
    TextView knowThanaPerson;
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
    @BindView(R.id.personPassStartDate)
    Button personPassStartDate;
    @BindView(R.id.ppersonPassEndDate)
    Button ppersonPassEndDate;
    @BindView(R.id.personDutyStartTime)
    Button personDutyStartTime;
    @BindView(R.id.personDutyEndTime)
    Button personDutyEndTime;
    @BindView(R.id.imgPhoto)
    ImageView imgPhoto;
    @BindView(R.id.browsePhoto)
    ImageButton browsePhoto;
    @BindView(R.id.spIdentityType)
    Spinner spIdentityType;
    @BindView(R.id.imgId)
    ImageView imgId;
    @BindView(R.id.browseIdentity)
    ImageButton browseIdentity;
    @BindView(R.id.imgOtherDoc)
    ImageView imgOtherDoc;
    @BindView(R.id.browseOtherDoc)
    ImageButton browseOtherDoc;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.spPersonVehicleType)
    Spinner spPersonVehicleType;

    /**
     * The start calendar holds the pass start date and the daily start time; the end calendar
     * holds the pass end date and the daily end time. Both are read by the labels and by
     * submitForm.
     */
    private Calendar startCalendar, endCalendar;
    /**
     * These three request codes tell onActivityResult which picker result arrived; photo and
     * identity reuse pickPhoto, so the code is the only thing that separates them.
     */
    private int photoRequestCode = 1554;
    private int identityRequestCode = 1555;
    private int otherDocRequestCode = 1556;
    Activity activity;
    /**
     * The date format gives the values sent as pass start and end dates, for example a
     * ten-character value such as 01/02/2030. The time format is used only for the button labels,
     * while the duty time format is what goes into the bean.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private SimpleDateFormat timeFormat = new SimpleDateFormat("", Locale.getDefault());
    private SimpleDateFormat dutyTimeFormat = new SimpleDateFormat("", Locale.getDefault());
    /**
     * The three file paths stay null until a pick succeeds and are reset to null by resetForm.
     * passNumber is set from a successful server reply and sent with every later submission;
     * oldPassNumber comes from the launching intent.
     */
    String photoPath, identityPath, otherDocPath, passNumber, oldPassNumber;
    ProfileFormData profileData;
    String apiToken;
    String ssoId;
    DistrictThanaPojo selectedDistrict;
    DistrictThanaPojo selectedThana;

    /**
     * Rebuilds all four picker button captions from the two calendars; call it after any change to
     * either calendar so the buttons match what submitForm will send.
     */
    private void updateDateTimeLabels() {
        String startDate = getString(R.string._pass_st_dt) + "\n";
        String endDate = getString(R.string._pass_end_dt) + "\n";
        String startTime = getString(R.string._st_time) + "\n";
        String endTime = getString(R.string._end_time) + "\n";
        startDate += dateFormat.format(startCalendar.getTime());
        endDate += dateFormat.format(endCalendar.getTime());
        startTime += timeFormat.format(startCalendar.getTime());
        endTime += timeFormat.format(endCalendar.getTime());
        // The span starts at the end of the caption text, so the newline and the value are
        // enlarged 1.5 times and the caption keeps normal size. Example: a 10-character caption
        // plus newline plus a 10-character date gives 21 characters, spanned from 10 to 21.
        personPassStartDate.setText(buildLabelSpan(startDate, getString(R.string._pass_st_dt).length(), startDate.length(), 1.5f));
        ppersonPassEndDate.setText(buildLabelSpan(endDate, getString(R.string._pass_end_dt).length(), endDate.length(), 1.5f));
        personDutyStartTime.setText(buildLabelSpan(startTime, getString(R.string._st_time).length(), startTime.length(), 1.5f));
        personDutyEndTime.setText(buildLabelSpan(endTime, getString(R.string._end_time).length(), endTime.length(), 1.5f));
    }

    /**
     * Position 0 of each list is always the placeholder added by addDefaultDistrict or
     * addDefaultThana, so spinner positions map straight onto list indices.
     */
    ArrayList<DistrictThanaPojo> districts = new ArrayList<>();
    ArrayList<DistrictThanaPojo> thanas = new ArrayList<>();
    /**
     * Counts how many extra people have been added through the add-more path; resetForm increments
     * it and submitForm hides the add-more option once it reaches 5.
     */
    int addedPersonCount = 0;

    /**
     * Inserts a placeholder with code -1 at index 0 after the real districts are loaded, then
     * rebuilds the spinner adapter so the placeholder is shown first.
     */
    private void addDefaultDistrict() {

        DistrictThanaPojo pojo = new DistrictThanaPojo();
        pojo.setCode("-1");
        pojo.setName("----Select District----");
        districts.add(0, pojo);
        showDistrictSpinner();
    }

    /**
     * Same as for districts, but for the thana list that loadThanas has just replaced.
     */
    private void addDefaultThana() {

        DistrictThanaPojo pojo = new DistrictThanaPojo();
        pojo.setCode("-1");
        pojo.setName("----Select Thana----");
        thanas.add(0, pojo);
        showThanaSpinner();

    }

    private void openPoliceStationFinder() {
        Intent intent = new Intent(this, FindPoliceStationActivity.class);
        startActivity(intent);
    }


    /**
     * Collects every field into a new bean first and validates afterwards, so the bean is built
     * even when a check fails; the submit path only starts after all checks pass and the user
     * picks a dialog option.
     */
    private void submitForm() {
        final CerfewPassUserBean bean = new CerfewPassUserBean();
        bean.setRECORD_CREATED_BY(ssoId);
        bean.setSsoId(ssoId);
        String personName = edtPersonName.getEditText().getText().toString().trim();
        bean.setEmpName(personName);
        String personAge = edtPersonAge.getEditText().getText().toString().trim();
        bean.setAge(personAge);
        String personSso = edtPersonSSO.getEditText().getText().toString().trim();
        bean.setEmapEmailId(personSso);
        String personMobile = edtPersonMobile.getEditText().getText().toString().trim();
        bean.setEmpMobileNo(personMobile);

        // A null selection means the placeholder is chosen or nothing has been picked yet; the
        // empty codes produced here make the district and thana checks below fail.
        String district = selectedDistrict == null ? "" : selectedDistrict.getName();
        String districtCode = selectedDistrict == null ? "" : selectedDistrict.getCode();
        bean.setDistrict(district);
        bean.setDistrictCd(districtCode);
        String thana = selectedThana == null ? "" : selectedThana.getName();
        String thanaCode = selectedThana == null ? "" : selectedThana.getCode();
        bean.setPs(thana);
        bean.setPsCd(thanaCode);

        // Work nature, designation and job type are fixed values for this personal form and are
        // not read from any view.
        bean.setEmpWorkNature("Personal");

        bean.setEmpDesiganation("");
        bean.setEmpJobType("Other");
        String jobDesc = edtPersonJobDesc.getEditText().getText().toString().trim();
        bean.setEmpJobDescription(jobDesc);

        String personStartPoint = edtPersonStartPoint.getEditText().getText().toString().trim();
        bean.setRouteStrat(personStartPoint);
        String personEndPoint = edtPersonEndPoint.getEditText().getText().toString().trim();
        bean.setRouteEnd(personEndPoint);
        String vno = edtPersonVehicleNumber.getEditText().getText().toString().trim();
        bean.setVehNum(vno);
        // getSelectedItem is called without a null check, so the vehicle type spinner must have an
        // adapter with at least one item when the form is submitted.
        String selVtype = spPersonVehicleType.getSelectedItem().toString();
        bean.setVehType(selVtype);

        String reason = edtPersonPassReason.getEditText().getText().toString().trim();
        bean.setMovmentReason(reason);
        // The flag is sent as the text 1 or 0, not as a boolean.
        String tillCurfew = chkPersonTillLockDown.isChecked() ? "1" : "0";
        bean.setTillCurfew(tillCurfew);
        bean.setPassStartDate(dateFormat.format(startCalendar.getTime()));
        // A pass valid till the lockdown ends on 14 April
        if (chkPersonTillLockDown.isChecked()) {
            // Only month and day are replaced; year and time of day stay as the user set them. The
            // change is written into the endCalendar field and stays there even if a check below
            // returns early.
            endCalendar.set(Calendar.MONTH, Calendar.APRIL);
            endCalendar.set(Calendar.DATE, 14);
        }
        bean.setPassEndDate(dateFormat.format(endCalendar.getTime()));
        // Duty times are taken from the same two calendars as the pass dates, so the start time
        // comes from startCalendar and the end time from endCalendar.
        bean.setDutyStartTime(dutyTimeFormat.format(startCalendar.getTime()));
        bean.setDutyEndTime(dutyTimeFormat.format(endCalendar.getTime()));

        // Checks run in form order and stop at the first empty value, showing a toast and focusing
        // that field where there is one; the photo and documents are not required here.
        if (TextUtils.isEmpty(personName)) {
            Toast.makeText(activity, "Enter Name", Toast.LENGTH_SHORT).show();
            edtPersonName.getEditText().requestFocus();
            return;
        }
        if (TextUtils.isEmpty(personAge)) {
            Toast.makeText(activity, "Enter Age", Toast.LENGTH_SHORT).show();
            edtPersonAge.getEditText().requestFocus();
            return;
        }
        if (TextUtils.isEmpty(personSso)) {
            Toast.makeText(activity, "Enter Email", Toast.LENGTH_SHORT).show();
            edtPersonSSO.getEditText().requestFocus();

            return;
        }
        if (TextUtils.isEmpty(personMobile)) {
            Toast.makeText(activity, "Enter Mobile", Toast.LENGTH_SHORT).show();
            edtPersonMobile.getEditText().requestFocus();
            return;
        }
        // The placeholder district and thana never reach this point with code -1, because the
        // spinner listeners map position 0 to a null selection and therefore an empty code.
        if (TextUtils.isEmpty(districtCode)) {
            Toast.makeText(activity, "Please select District", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(thanaCode)) {
            Toast.makeText(activity, "Please select Thana", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(jobDesc)) {
            Toast.makeText(activity, "Enter Job Description", Toast.LENGTH_SHORT).show();
            edtPersonJobDesc.getEditText().requestFocus();
            return;
        }

        if (TextUtils.isEmpty(personStartPoint)) {
            Toast.makeText(activity, "Enter Starting Point", Toast.LENGTH_SHORT).show();
            edtPersonStartPoint.getEditText().requestFocus();
            return;
        }
        if (TextUtils.isEmpty(personEndPoint)) {
            Toast.makeText(activity, "Enter Destination Point", Toast.LENGTH_SHORT).show();
            edtPersonEndPoint.getEditText().requestFocus();
            return;
        }
        if (TextUtils.isEmpty(vno)) {
            Toast.makeText(activity, "Enter Vehicle Number", Toast.LENGTH_SHORT).show();
            edtPersonVehicleNumber.getEditText().requestFocus();
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(activity, "Enter Pass Reason", Toast.LENGTH_SHORT).show();
            edtPersonPassReason.getEditText().requestFocus();
            return;
        }
        // A fresh random value for each submission attempt, sent as text and also mixed with the
        // mobile number to build the request key below.
        apiToken = "" + new SecureRandom().nextDouble();
        bean.setApiToken(apiToken);
        // passNumber is only non-empty after an earlier successful submission on this screen, so
        // later people added through the add-more path carry the pass number returned for the
        // first one.
        if (!TextUtils.isEmpty(passNumber)) {
            bean.setPassNumber(passNumber);
        }
        if (!TextUtils.isEmpty(oldPassNumber)) {
            bean.setOLD_PASS_NUM(oldPassNumber);
        }
        bean.setKey(CryptoUtils.generateKey(personMobile + apiToken));

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("Information");
        builder.setMessage("Please select below options");
        // The submit button marks the bean with mailPass 1 and uses type 1, which makes
        // showResultAndExit close the screen after success.
        builder.setPositiveButton(R.string._submit_pass, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                bean.setMailPass("1");

                submitToServer(bean,1);

            }
        });
        // The add-more button appears only while fewer than 5 extra people have been added; type 0
        // leaves mailPass unset and resets the form after success instead of closing it.
        if (addedPersonCount < 5) {
            builder.setNeutralButton(R.string._add_more_person, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();

                    submitToServer(bean,0);

                }
            });
        }
        builder.create().show();

    }

    /**
     * Compares the lowercased extension with the allowed document list, so an upper-case extension
     * such as JPG is accepted as jpg.
     */
    private boolean isAllowedDocType(String path) {
        String ext = AppUtils.getFileExtension(path);
        String type = ext.toLowerCase();
        List<String> allowed = AppUtils.splitList("jpg,png,jpeg,pdf,doc,docx");
        return allowed.contains(type);
    }

    /**
     * Checks that the storage permissions can still be requested; if they can, TedPermission asks
     * for them and, once granted, opens the file picker for one image or file. Otherwise the app
     * settings dialog is shown. The result arrives in onActivityResult under the given request
     * code.
     */
    private void pickDocument(final int requestCode) {

        if (com.gun0912.tedpermission.TedPermissionBase.canRequestPermission(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            com.gun0912.tedpermission.TedPermission.Builder permissionBuilder = com.gun0912.tedpermission.TedPermission.with(activity);
            permissionBuilder.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {

                public void onPermissionGranted() {
                    Intent intent = new Intent(activity, FilePickerActivity.class);
                    com.jaiselrahman.filepicker.config.Configurations.Builder configBuilder = new com.jaiselrahman.filepicker.config.Configurations.Builder();
                    configBuilder.setCheckPermission(true);
                    configBuilder.setShowImages(true);
                    configBuilder.enableImageCapture(true);
                    configBuilder.setShowVideos(false);
                    configBuilder.setShowFiles(true);
                    configBuilder.enableVideoCapture(false);
                    configBuilder.setShowAudios(false);
                    configBuilder.setSingleChoiceMode(true);
                    configBuilder.setIgnoreNoMedia(true);
                    configBuilder.setIgnoreHiddenFile(true);
                    configBuilder.setSingleClickSelection(true);
                    configBuilder.setSuffixes("pdf", "doc", "");
                    intent.putExtra("CONFIGS", configBuilder.build());
                    startActivityForResult(intent, requestCode);
                }

                // A refusal does nothing; the form stays as it was and no message is shown.
                public void onPermissionDenied(List<String> deniedPermissions) {
                }
            });
            permissionBuilder.setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            permissionBuilder.check();
        } else {
            AppUtils.showPermissionSettingsDialog(activity);

        }
    }

    /**
     * Same lowercase extension check as isAllowedDocType, limited to the three image types.
     */
    private boolean isAllowedImageType(String path) {
        String ext = AppUtils.getFileExtension(path);
        String type = ext.toLowerCase();
        List<String> allowed = AppUtils.splitList("jpg,png,jpeg");
        return allowed.contains(type);
    }

    /**
     * Same permission flow as pickDocument, but the picker shows images and camera capture only,
     * with files hidden.
     */
    private void pickPhoto(final int requestCode) {
        if (com.gun0912.tedpermission.TedPermissionBase.canRequestPermission(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            com.gun0912.tedpermission.TedPermission.Builder permissionBuilder = com.gun0912.tedpermission.TedPermission.with(activity);
            permissionBuilder.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                public void onPermissionGranted() {
                    Intent intent = new Intent(activity, FilePickerActivity.class);
                    com.jaiselrahman.filepicker.config.Configurations.Builder configBuilder = new com.jaiselrahman.filepicker.config.Configurations.Builder();
                    configBuilder.setCheckPermission(true);
                    configBuilder.setShowImages(true);
                    configBuilder.enableImageCapture(true);
                    configBuilder.setShowVideos(false);
                    configBuilder.setShowFiles(false);
                    configBuilder.enableVideoCapture(false);
                    configBuilder.setShowAudios(false);
                    configBuilder.setSingleChoiceMode(true);
                    configBuilder.setIgnoreNoMedia(true);
                    configBuilder.setIgnoreHiddenFile(true);
                    configBuilder.setSingleClickSelection(true);
                    intent.putExtra("CONFIGS", configBuilder.build());
                    startActivityForResult(intent, requestCode);
                }

                public void onPermissionDenied(List<String> deniedPermissions) {
                }
            });
            permissionBuilder.setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            permissionBuilder.check();
        } else {
            AppUtils.showPermissionSettingsDialog(activity);

        }
    }

    /**
     * Replaces the district list with the one from AppUtils and adds the placeholder; any
     * exception is only logged, leaving the spinner without an adapter.
     */
    private void loadDistricts() {
        try {
            districts.clear();
            districts.addAll(AppUtils.getDistrictList());
            addDefaultDistrict();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Besides attaching listeners, this pre-fills age from the saved profile when one is present
     * and sets the email hint for the first person.
     */
    private void setupListeners() {
        if (profileData != null && profileData.getPersonalDetails() != null) {
            if (!TextUtils.isEmpty(profileData.getPersonalDetails().getAge())) {
                edtPersonAge.getEditText().setText(profileData.getPersonalDetails().getAge());
            }
        }
        if (addedPersonCount == 0) {
            edtPersonSSO.setHint(getString(R.string._email));
        }
        chkPersonTillLockDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // When the pass runs until the lockdown end, the end date button is disabled
                // because submitForm overrides that date anyway.
                ppersonPassEndDate.setEnabled(!isChecked);

            }
        });
        spPersonDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the placeholder. A real district triggers a network load of its
                // thanas and clears any earlier thana choice so a thana from another district is
                // not sent.
                if (position != 0) {
                    selectedDistrict = districts.get(position);
                    loadThanas(selectedDistrict.getCode());
                    selectedThana=null;
                } else {
                    selectedDistrict = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spPersonThana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // thanas is read at click time, so it always reflects the list that loadThanas
                // installed most recently, placeholder included.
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
        // Vehicle numbers are forced to upper case as typed and cut off at 15 characters.
        edtPersonVehicleNumber.getEditText().setFilters(new InputFilter[]
                {
                        new InputFilter.AllCaps(),
                        new InputFilter.LengthFilter(15),

                });

    }

    /**
     * Prepares the form for the next person after a successful add-more submission. District,
     * thana, vehicle type, identity type and the calendars are not touched, so they carry over to
     * the next person.
     */
    private void resetForm() {
        addedPersonCount++;
        // After the first person, the third field asks for an SSO ID instead of an email, though
        // it still fills the same bean field.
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
        // Clearing the paths means the next person is sent without the previous person's files
        // even though the pickers are not reopened.
        photoPath = null;
        identityPath = null;
        otherDocPath = null;
        imgId.setVisibility(View.GONE);
        imgPhoto.setVisibility(View.GONE);
        imgOtherDoc.setVisibility(View.GONE);
        edtPersonName.requestFocus();

    }

    /**
     * Two flows end here: the crop screen returns the cropped profile photo, and the file picker
     * returns a photo, identity image or extra document, told apart by request code. Any exception
     * is logged and shown as the default error message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Result of the image crop screen
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
                // A cropped photo is compressed with the profile_ prefix and the compressed path,
                // not the crop output, becomes photoPath.
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    if (!TextUtils.isEmpty(resultUri.getPath())) {
                        photoPath = AppUtils.compressImage(resultUri.getPath(), "profile_");
                        loadImage(photoPath, imgPhoto);
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
            } else {
                // A cancelled picker returns no data, so nothing changes.
                if (data == null) {
                    return;
                }
                // Single choice mode is set in both pickers, so only the first file is used.
                final ArrayList<com.jaiselrahman.filepicker.model.MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (files != null && files.size() > 0) {
                    com.jaiselrahman.filepicker.model.MediaFile mediaFile = files.get(0);
                    if (requestCode == otherDocRequestCode) {
                        // The 5 MB limit is 1024 * 1024 * 5 = 5,242,880 bytes and applies only to
                        // the extra document; photo and identity images have no size check here.
                        if (mediaFile.getSize() <= (1024 * 1024 * 5)) {
                            if (isAllowedDocType(mediaFile.getPath())) {
                                otherDocPath = mediaFile.getPath();
                                loadDocumentPreview(otherDocPath, imgOtherDoc, AppUtils.getFileExtension(otherDocPath).toLowerCase());
                            } else {
                                AppUtils.showMessage(activity, "\u0906\u092a \u0915\u0947\u0935\u0932 \u092e\u093e\u0928\u094d\u092f \u092b\u093e\u0907\u0932 \u092a\u094d\u0930\u0915\u093e\u0930 (jpg,png,jpeg,pdf,doc,docx) \u0939\u0940  \u0905\u092a\u0932\u094b\u0921 \u0915\u0930 \u0938\u0915\u0924\u0947 \u0939\u0948");
                            }
                        } else {
                            Toast.makeText(activity, "Maximum 5MB file size allowed.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!TextUtils.isEmpty(mediaFile.getPath()) && isAllowedImageType(mediaFile.getPath())) {
                        if (requestCode == photoRequestCode) {
                            // A chosen photo is not stored yet; it is sent to the square-crop
                            // screen through a FileProvider URI, and photoPath is set only when
                            // that crop result returns.
                            com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder crop = com.theartofdev.edmodo.cropper.CropImage.activity(FileProvider.getUriForFile(activity, "com.datainfosys.rajasthanpolice.publicapp", new File(mediaFile.getPath())));
                            crop.setFixAspectRatio(true);
                            crop.start(activity);

                        } else if (requestCode == identityRequestCode) {
                            // The identity image skips cropping and is compressed straight away
                            // with the idendity_ prefix.
                            identityPath = AppUtils.compressImage(mediaFile.getPath(), "idendity_");
                            loadImage(identityPath, imgId);
                        }
                    } else {
                        AppUtils.showMessage(activity, "\u0906\u092a \u0915\u0947\u0935\u0932 \u092e\u093e\u0928\u094d\u092f \u092b\u093e\u0907\u0932 \u092a\u094d\u0930\u0915\u093e\u0930 (jpg,png,jpeg) \u0939\u0940  \u0905\u092a\u0932\u094b\u0921 \u0915\u0930 \u0938\u0915\u0924\u0947 \u0939\u0948");
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            AppUtils.showMessage(activity, AppUtils.getDefaultErrorMessage());
        }
    }

    /**
     * Asks before leaving because nothing typed on the form is saved; only Yes closes the screen.
     */
    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("Info");
        builder.setMessage("All filled data will lost.\n Do you want to go back?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The order matters: ButterKnife must bind before any view is used, and both calendars must
     * exist before updateDateTimeLabels reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cerfew_personal_form);
        ButterKnife.bind(this);
        activity=this;
        setTitle(R.string._person_pass_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The key_pass extra is set only by startWithPass; with start it stays null and
        // OLD_PASS_NUM is not sent.
        if (getIntent() != null) {
            oldPassNumber = getIntent().getStringExtra("key_pass");
        }
        SessionManager sessionManager = new SessionManager(this);
        profileData = sessionManager.getProfileFormData();
        SessionManager.checkSession(this);
        ssoId = sessionManager.getSsoId();
        SsoLoginResponse.SsoProfile profile = sessionManager.getSsoProfile();
        if (profile != null) {
            // Profile data fills email, full name and mobile; the mobile is turned into text by
            // string concatenation.
            edtPersonSSO.getEditText().setText(profile.getEmail());

            edtPersonName.getEditText().setText(profile.getFirstName() + " " + profile.getLastName());
            edtPersonMobile.getEditText().setText(profile.getMobile1() + "");
        }
        setupListeners();
        // The pass starts today at 08:00 by default, and the end calendar starts at the current
        // date and time.
        startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, 8);
        startCalendar.set(Calendar.MINUTE, 0);
        endCalendar = Calendar.getInstance();
        updateDateTimeLabels();


        // Runs after setupListeners so the district listener is already attached when the new
        // adapter reports its first item, the placeholder at position 0.
        loadDistricts();
    }

    /**
     * Routes every form button; the add-more button id goes to submitForm, which then offers both
     * the submit and the add-more choices.
     */
    @OnClick({R.id.personPassStartDate, R.id.ppersonPassEndDate, R.id.personDutyStartTime, R.id.personDutyEndTime, R.id.browsePhoto, R.id.browseIdentity, R.id.browseOtherDoc, R.id.addMorePerson, R.id.knowThanaPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.knowThanaPerson:
                openPoliceStationFinder();
                break;
            case R.id.addMorePerson:
                submitForm();
                break;
            case R.id.personDutyEndTime:
                // The time pickers open in 12-hour mode at the calendar's current time and change
                // only hour and minute, leaving the pass date unchanged.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        endCalendar.set(Calendar.MINUTE, minute);

                        updateDateTimeLabels();
                    }
                }, endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), false).show();
                break;
            case R.id.personDutyStartTime:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        startCalendar.set(Calendar.MINUTE, minute);

                        updateDateTimeLabels();
                    }
                }, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), false).show();
                break;
            case R.id.personPassStartDate:
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        startCalendar.set(Calendar.YEAR, year);
                        startCalendar.set(Calendar.MONTH, month);
                        startCalendar.set(Calendar.DATE, dayOfMonth);
                        updateDateTimeLabels();


                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE));
                // The minimum is the current moment, so dates before today cannot be chosen for
                // the start or end of the pass.
                dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                dialog.show();
                break;
            case R.id.ppersonPassEndDate:
                DatePickerDialog dialog1 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, month);
                        endCalendar.set(Calendar.DATE, dayOfMonth);
                        updateDateTimeLabels();

                    }
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE));
                dialog1.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());

                dialog1.show();
                break;
            case R.id.browsePhoto:
                pickPhoto(photoRequestCode);
                break;
            case R.id.browseIdentity:
                pickPhoto(identityRequestCode);
                break;
            case R.id.browseOtherDoc:
                pickDocument(otherDocRequestCode);
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Posts to the UI thread so it can be called from OkHttp callbacks; showProgress below does
     * not post and must be called on the UI thread.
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
     * A new adapter is built each time, so after the list is replaced this must run again for the
     * spinner to show it.
     */
    public void showDistrictSpinner() {
        DistrictThanaAdapter adapter = new DistrictThanaAdapter(districts);
        spPersonDistrict.setAdapter(adapter);
    }
    public void showThanaSpinner() {
        DistrictThanaAdapter adapter = new DistrictThanaAdapter(thanas);
        spPersonThana.setAdapter(adapter);
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the thanas of one district with its code and a key derived from that code. The
     * response body is read on the OkHttp thread; decrypting, parsing and replacing the list
     * happen on the UI thread.
     */
    private void loadThanas(String districtCode) {

        showProgress();
        try {
            Map<String, String> params = new HashMap<>();

            params.put("langCd", "6");
            params.put("district", districtCode);
            params.put("key", CryptoUtils.generateKey("" + districtCode));

            ApiClient.getThanaList(params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError(AppUtils.getErrorMessage(e));

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The body string is read here, before switching threads, because the response
                    // must be consumed in this callback.
                    String responseData = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                // The reply wraps its real content in a var field that is passed
                                // through PayloadCipher.decrypt before being parsed again as JSON.
                                String finalData = PayloadCipher.decrypt(jsonObject.getString("var"));
                                JSONObject jsonObject1 = new JSONObject(finalData);

                                thanas.clear();

                                Gson gson = new Gson();


                                // The field is given a new list from Gson, so the old list is
                                // cleared first and then dropped; addDefaultThana then adds the
                                // placeholder and builds a new adapter around the new list.
                                thanas = gson.fromJson(jsonObject1.optString("responseObject"), new TypeToken<List<DistrictThanaPojo>>() {
                                }.getType());

                                addDefaultThana();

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
     * Usable from any thread: it hides the progress overlay and shows the message on the UI
     * thread.
     */
    public void showError(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                AppUtils.showMessage(activity, error);

            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityCerfewIndividualForm.class);
        context.startActivity(intent);
    }

    /**
     * Passes the earlier pass number that onCreate reads into oldPassNumber.
     */
    public static void startWithPass(Context context, String passNumber) {
        Intent intent = new Intent(context, ActivityCerfewIndividualForm.class);
        intent.putExtra("key_pass", passNumber);

        context.startActivity(intent);
    }

    /**
     * Wraps the label in a builder and enlarges only the characters from spanStart to spanEnd by
     * labelScale.
     */
    private SpannableStringBuilder buildLabelSpan(String label, final int spanStart, final int spanEnd, final float labelScale) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(label);
        ssb.setSpan(new RelativeSizeSpan(labelScale), spanStart, spanEnd, 0);
        return ssb;
    }

    /**
     * Glide loads the local path asynchronously, and the view is made visible at once so the
     * preview slot appears even before the image is drawn.
     */
    private void loadImage(String url, ImageView targetView) {
        Glide.with(activity).load(url).into(targetView);
        targetView.setVisibility(View.VISIBLE);
    }

    /**
     * Images are shown as themselves, and PDFs and Word files as icons; startsWith makes docx
     * match the doc icon. Any other extension loads nothing new, but the view is still made
     * visible.
     */
    private void loadDocumentPreview(String filePath, ImageView targetView, String ext) {
        if (AppUtils.splitList("jpg,png,jpeg").contains(ext)) {
            Glide.with(activity).load(filePath).into(targetView);
        } else if (ext.startsWith("pdf")) {
            Glide.with(activity).load(R.drawable.ic_pdf).into(targetView);
        } else if (ext.startsWith("doc")) {
            Glide.with(activity).load(R.drawable.ic_doc).into(targetView);
        }
        targetView.setVisibility(View.VISIBLE);

    }

    /**
     * Sends the bean and whichever file paths are set, and type chooses what happens after
     * success: 0 resets the form for another person, 1 closes the screen. The response callback
     * runs off the UI thread, so it only reaches the views through helpers that post to the UI
     * thread.
     */
    private void submitToServer(final CerfewPassUserBean bean, final int type) {
        showProgress();
        // The identity type from the spinner is sent only when an identity image was chosen.
        if (!TextUtils.isEmpty(identityPath)) {
            bean.setIdentityType(spIdentityType.getSelectedItem().toString());
        }
        ApiClient.submitPass(activity, bean, photoPath, identityPath, otherDocPath).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(AppUtils.getErrorMessage(e));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();

                try {
                    hideProgress();

                    JSONObject jsonObject = new JSONObject(data);
                    String finalData = PayloadCipher.decrypt(jsonObject.optString("var"));
                    JSONObject jsonObject1 = new JSONObject(finalData);
                    // A true status means success and responseObject carries the new pass number;
                    // otherwise responseObject holds the message shown to the user.
                    if (jsonObject1.optBoolean("status")) {
                        // Saved in the field so that submitForm attaches it to the next person's
                        // bean.
                        passNumber = jsonObject1.optString("responseObject");
                        showResultAndExit(passNumber,type);
                    } else {
                        showError(jsonObject1.optString("responseObject"));
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    showError(AppUtils.getDefaultErrorMessage());
                }


            }
        });
    }

    /**
     * Switches to the UI thread, because it is called from the network callback, and then either
     * resets the form or finishes the activity.
     */
    private void showResultAndExit(final String createdId,  final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(type==0){
                    Toast.makeText(activity, "Created ID ="+createdId, Toast.LENGTH_SHORT).show();
                    resetForm();
                }
                else {
                    Toast.makeText(activity, "Request Submitted Successfully", Toast.LENGTH_SHORT).show();

                    finish();
                }

            }
        });
    }

}
