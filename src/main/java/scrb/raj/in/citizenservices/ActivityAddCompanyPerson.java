/*
 * Collects one employee's details into a CerfewPassUserBean and posts it through ApiClient with up
 * to three chosen files. The reply comes back as a "var" field that PayloadCipher decrypts.
 * startCalendar and endCalendar are shared by the pickers, the labels and the submit step, so
 * chosen dates and times carry over to every person added. After a successful add, the returned
 * pass number is kept in passNumber and sent with each later person, and resetForm clears only the
 * per-person inputs. A subclass can swap the layout through layoutId, extend labels through
 * updateDateTimeLabels, add clicks through onViewClicked and add bean fields through
 * fillOfflineDetails.
 */
package scrb.raj.in.citizenservices;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import scrb.raj.in.citizenservices.pojo.CerfewPassUserBean;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * Adds employees, one at a time, to the pass of the company whose CIN comes in the "" extra (its
 * name in "cname", the pass being reapplied for in "passnum"). Each one is submitted as a pass
 * holder; later ones join the pass number the first one got.
 */
public class ActivityAddCompanyPerson extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, which needs these fields to be non-private.
     */
    TextInputLayout edtPersonName;
    TextInputLayout edtPersonAge;
    TextInputLayout edtPersonSSO;
    TextInputLayout edtPersonMobile;
    TextInputLayout edtPersonDesignation;
    TextInputLayout edtPersonJobDesc;
    TextInputLayout edtPersonStartPoint;
    TextInputLayout edtPersonEndPoint;
    TextInputLayout edtPersonVehicleNumber;
    TextInputLayout edtPersonPassReason;
    Spinner spEmploymentType;
    Spinner spPersonJobType;
    Spinner spPersonVehicleType;
    Spinner spIdentityType;
    CheckBox chkPersonTillLockDown;
    Button personPassStartDate;
    Button ppersonPassEndDate;
    Button personDutyStartTime;
    Button personDutyEndTime;
    Button addMorePerson;
    ImageButton browsePhoto;
    ImageButton browseIdentity;
    ImageButton browseOtherDoc;
    ImageView imgPhoto;
    ImageView imgId;
    ImageView imgOtherDoc;
    RelativeLayout progress;
    TextView companyName;

    /**
     * Request codes given to the file picker; onActivityResult uses them to decide which slot the
     * returned file fills.
     */
    private static final int REQUEST_PHOTO = 1554;
    private static final int REQUEST_IDENTITY = 1555;
    private static final int REQUEST_OTHER_DOC = 1556;
    Activity activity;
    /**
     * Not private because the offline subclass formats its issue date with it; labels and bean
     * dates share this pattern, so what is shown matches what is sent.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * 12-hour clock with an AM/PM marker, matching the 12-hour time picker; hour 14, minute 5
     * formats as 02:05 PM in an English locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    /**
     * Each calendar carries a date and a time: startCalendar gives the pass start date and duty
     * start time, and endCalendar gives the pass end date and duty end time.
     */
    Calendar startCalendar, endCalendar;
    /**
     * passNumber stays null until the first successful add; the three paths point to the files
     * chosen for the current person.
     */
    String cinNumber, oldPassNumber, passNumber, ssoId, photoPath, identityPath, otherDocPath;

    /**
     * onCreate inflates whatever layout this returns before binding; the offline subclass
     * overrides it.
     */
    int layoutId() {
        return R.layout.activity_add_company_person;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must follow setContentView, because it looks views up in the inflated layout.
        ButterKnife.bind(this);
        activity = this;
        setTitle(R.string._compny_pass_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cinNumber = getIntent().getStringExtra("");
        oldPassNumber = getIntent().getStringExtra("passnum");
        companyName.setText(getIntent().getStringExtra("cname"));
        // The session's SSO id becomes both the creator and the owner of every record submitted
        // from this screen.
        ssoId = new SessionManager(this).getSsoId();
        // Both calendars start at the current moment, so an untouched form sends the same day for
        // start and end and the same time for both duty times.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        updateDateTimeLabels();
    }

    /**
     * Runs after every picker change; each button shows its caption and, on a second line, the
     * value from its calendar.
     */
    void updateDateTimeLabels() {
        personPassStartDate.setText(getString(R.string._pass_st_dt) + "\n" + dateFormat.format(startCalendar.getTime()));
        ppersonPassEndDate.setText(getString(R.string._pass_end_dt) + "\n" + dateFormat.format(endCalendar.getTime()));
        personDutyStartTime.setText(getString(R.string._st_time) + "\n" + timeFormat.format(startCalendar.getTime()));
        personDutyEndTime.setText(getString(R.string._end_time) + "\n" + timeFormat.format(endCalendar.getTime()));
    }

    /**
     * Click target for the bound buttons, told apart by id; ids not listed do nothing here, which
     * lets a subclass handle its own ids first and pass the rest on.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personPassStartDate:
                pickDate(startCalendar);
                break;
            case R.id.ppersonPassEndDate:
                pickDate(endCalendar);
                break;
            case R.id.personDutyStartTime:
                pickTime(startCalendar);
                break;
            case R.id.personDutyEndTime:
                pickTime(endCalendar);
                break;
            case R.id.browsePhoto:
                pickFile(REQUEST_PHOTO);
                break;
            case R.id.browseIdentity:
                pickFile(REQUEST_IDENTITY);
                break;
            case R.id.browseOtherDoc:
                pickFile(REQUEST_OTHER_DOC);
                break;
            case R.id.addMorePerson:
                submitPerson();
                break;
        }
    }

    /**
     * Changes only the year, month and day of the given calendar, so a time already chosen on it
     * is kept; DatePickerDialog uses the same zero-based month as Calendar, so values pass
     * straight through.
     */
    void pickDate(final Calendar calendar) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calendar.set(year, month, day);
                updateDateTimeLabels();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    /**
     * Sets only the hour and minute, leaving the date as it was; the false argument asks for a
     * 12-hour dialog to match timeFormat.
     */
    private void pickTime(final Calendar calendar) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                updateDateTimeLabels();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * The picker opens with default options, and its answer returns to onActivityResult under this
     * request code.
     */
    private void pickFile(int requestCode) {
        startActivityForResult(new Intent(this, FilePickerActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data, or below without any file, it returns quietly and keeps the earlier choice
        // for that slot.
        if (data == null) {
            return;
        }
        ArrayList<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
        if (files == null || files.isEmpty()) {
            return;
        }
        // Only the first returned file is used, even if several were picked.
        String path = files.get(0).getPath();
        // Other documents are kept as picked, with no type check and no compression.
        if (requestCode == REQUEST_OTHER_DOC) {
            otherDocPath = path;
            showImage(path, imgOtherDoc);
        } else if (!AppUtils.splitList("jpg,png,jpeg").contains(AppUtils.getFileExtension(path).toLowerCase())) {
            AppUtils.showMessage(activity, "Only jpg, png or jpeg images can be uploaded.");
        } else if (requestCode == REQUEST_PHOTO) {
            // The path of the compressed copy is stored, so that copy, not the original, is what
            // gets uploaded.
            photoPath = AppUtils.compressImage(path, "profile_");
            showImage(photoPath, imgPhoto);
        } else {
            // Any request code other than the photo and other-document codes lands here and is
            // treated as the identity image.
            identityPath = AppUtils.compressImage(path, "idendity_");
            showImage(identityPath, imgId);
        }
    }

    /**
     * Glide loads the preview, and the view is shown until resetForm hides it again.
     */
    private void showImage(String path, ImageView target) {
        Glide.with(activity).load(path).into(target);
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the fields only the offline form has.
     */
    void fillOfflineDetails(CerfewPassUserBean bean) {
    }

    /**
     * Name, mobile and job description are checked in that order, and the first empty one stops
     * the submit with a toast; every other field may be empty.
     */
    private void submitPerson() {
        String name = edtPersonName.getEditText().getText().toString().trim();
        String mobile = edtPersonMobile.getEditText().getText().toString().trim();
        String jobDesc = edtPersonJobDesc.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "Enter Name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(activity, "Enter Mobile", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(jobDesc)) {
            Toast.makeText(activity, "Enter Job Description", Toast.LENGTH_SHORT).show();
            return;
        }
        CerfewPassUserBean bean = new CerfewPassUserBean();
        bean.setRECORD_CREATED_BY(ssoId);
        bean.setSsoId(ssoId);
        bean.setCompanyCinNo(cinNumber);
        bean.setEmpName(name);
        bean.setAge(edtPersonAge.getEditText().getText().toString().trim());
        bean.setEmapEmailId(edtPersonSSO.getEditText().getText().toString().trim());
        bean.setEmpMobileNo(mobile);
        bean.setEmpDesiganation(edtPersonDesignation.getEditText().getText().toString().trim());
        // Each spinner needs at least one entry, since getSelectedItem is read without a null
        // check.
        bean.setEmpType(spEmploymentType.getSelectedItem().toString());
        bean.setEmpJobType(spPersonJobType.getSelectedItem().toString());
        bean.setEmpWorkNature("Company");
        bean.setEmpJobDescription(jobDesc);
        bean.setRouteStrat(edtPersonStartPoint.getEditText().getText().toString().trim());
        bean.setRouteEnd(edtPersonEndPoint.getEditText().getText().toString().trim());
        bean.setVehNum(edtPersonVehicleNumber.getEditText().getText().toString().trim());
        bean.setVehType(spPersonVehicleType.getSelectedItem().toString());
        bean.setMovmentReason(edtPersonPassReason.getEditText().getText().toString().trim());
        // Sent as the string "1" or "0", not as a boolean.
        bean.setTillCurfew(chkPersonTillLockDown.isChecked() ? "1" : "0");
        // Dates and times use the same calendars and formats as the button labels, so the bean
        // matches the screen.
        bean.setPassStartDate(dateFormat.format(startCalendar.getTime()));
        bean.setPassEndDate(dateFormat.format(endCalendar.getTime()));
        bean.setDutyStartTime(timeFormat.format(startCalendar.getTime()));
        bean.setDutyEndTime(timeFormat.format(endCalendar.getTime()));
        // The identity type is only sent when an identity image was chosen for this person.
        if (!TextUtils.isEmpty(identityPath)) {
            bean.setIdentityType(spIdentityType.getSelectedItem().toString());
        }
        // After the first successful add, passNumber holds the server's id and every later person
        // joins that pass; before then no pass number is sent.
        if (!TextUtils.isEmpty(passNumber)) {
            bean.setPassNumber(passNumber);
        }
        if (!TextUtils.isEmpty(oldPassNumber)) {
            bean.setOLD_PASS_NUM(oldPassNumber);
        }
        // Runs after every form field is set, so a subclass can add or overwrite values before the
        // token and key are fixed.
        fillOfflineDetails(bean);
        // The token is a random double written as text, such as "0.4172..."; the key is derived
        // from the mobile number followed by that same token, so the two must be set from one
        // token value.
        String apiToken = "" + new SecureRandom().nextDouble();
        bean.setApiToken(apiToken);
        bean.setKey(CryptoUtils.generateKey(mobile + apiToken));
        progress.setVisibility(View.VISIBLE);
        // Files that were not chosen reach ApiClient as null paths.
        ApiClient.addCompanyPerson(bean, photoPath, identityPath, otherDocPath).enqueue(new Callback() {
            // OkHttp runs these callbacks off the main thread, so every outcome goes through
            // showResult to reach the UI thread.
            @Override
            public void onFailure(Call call, IOException e) {
                showResult(AppUtils.getErrorMessage(e), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is a JSON object whose "var" string is decrypted into a second JSON
                    // object, which holds status and responseObject; a response body can be read
                    // only once.
                    JSONObject answer = new JSONObject(PayloadCipher.decrypt(new JSONObject(response.body().string()).optString("var")));
                    // optBoolean gives false when status is missing, so such a reply counts as a
                    // failure.
                    boolean added = answer.optBoolean("status");
                    if (added) {
                        // On success responseObject is the pass number; on failure it is the
                        // server's message, and that message is shown instead.
                        passNumber = answer.optString("responseObject");
                    }
                    showResult(added ? "Created ID =" + passNumber : answer.optString("responseObject"), added);
                } catch (Exception e) {
                    showResult(AppUtils.getDefaultErrorMessage(), false);
                }
            }
        });
    }

    /**
     * Hides the progress overlay and shows the toast on the UI thread; only a successful add
     * clears the form.
     */
    private void showResult(final String message, final boolean added) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                if (added) {
                    resetForm();
                }
            }
        });
    }

    /**
     * Clears the per-person inputs and chosen files; spinners, dates, times and passNumber are
     * kept, so the next person shares them.
     */
    private void resetForm() {
        TextInputLayout[] fields = {edtPersonName, edtPersonAge, edtPersonSSO, edtPersonMobile, edtPersonDesignation,
                edtPersonJobDesc, edtPersonStartPoint, edtPersonEndPoint, edtPersonVehicleNumber, edtPersonPassReason};
        for (TextInputLayout field : fields) {
            field.getEditText().setText("");
        }
        chkPersonTillLockDown.setChecked(false);
        photoPath = null;
        identityPath = null;
        otherDocPath = null;
        imgPhoto.setVisibility(View.GONE);
        imgId.setVisibility(View.GONE);
        imgOtherDoc.setVisibility(View.GONE);
    }

    /**
     * The action bar's Up arrow just closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
