/*
 * Collects a company's details for a pass request, validates them, and registers the company with
 * a remote service before handing off to the screen for adding the company's people. onCreate
 * binds the views, pre-fills the head's contact fields from the SSO profile, wires the listeners
 * and loads the district list. Choosing a district fetches its thanas, and typing a 21-character
 * CIN looks up an already registered company, which can skip straight to the next screen through
 * ExistingCompanyDialogRunnable. Request and reply JSON travel wrapped under a "var" field handled
 * by PayloadCipher, and network callbacks post back to the UI thread before touching views.
 */
package scrb.raj.in.citizenservices;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import scrb.raj.in.citizenservices.adapters.DistrictThanaAdapter;
import scrb.raj.in.citizenservices.pojo.CerfewPassBean;
import scrb.raj.in.citizenservices.pojo.DistrictThanaPojo;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * Form state lives in the bound views plus the selected district and thana fields. Once loaded,
 * each spinner list holds a placeholder entry at index 0, which the spinner listeners map to a
 * null selection.
 */
public class ActivityCerfewCompanyOfflineForm extends BaseActivity {

    @BindView(R.id.edtCINNumber)
    TextInputLayout edtCINNumber;
    @BindView(R.id.edtCompanyName)
    TextInputLayout edtCompanyName;
    @BindView(R.id.spCompanyNatureOfWork)
    Spinner spCompanyNatureOfWork;
    @BindView(R.id.edtCompanyAddress)
    TextInputLayout edtCompanyAddress;
    @BindView(R.id.spCompanyDistrict)
    Spinner spCompanyDistrict;
    @BindView(R.id.spCompanyThana)
    Spinner spCompanyThana;
    @BindView(R.id.knowThanaCompany)
    TextView knowThanaCompany;
    @BindView(R.id.edtHeadName)
    TextInputLayout edtHeadName;
    @BindView(R.id.edtHeadEmail)
    TextInputLayout edtHeadEmail;
    @BindView(R.id.edtHeadMobile)
    TextInputLayout edtHeadMobile;
    @BindView(R.id.edtCompanyWebsite)
    TextInputLayout edtCompanyWebsite;
    @BindView(R.id.edtTotalEmployees)
    TextInputLayout edtTotalEmployees;
    @BindView(R.id.edtNoOfPassReqd)
    TextInputLayout edtNoOfPassReqd;
    @BindView(R.id.btnAddCompanyPerson)
    Button btnAddCompanyPerson;
    @BindView(R.id.progress)
    RelativeLayout progress;

    /**
     * Set to this activity in onCreate and used as the Context for toasts and dialogs, including
     * the dialog built by ExistingCompanyDialogRunnable.
     */
    Activity activity;
    /**
     * User id taken from the session in onCreate and stamped on every submitted record as its
     * creator.
     */
    String recordCreatedBy;
    /**
     * Backing lists for the district and thana spinners; list positions match spinner positions,
     * so the listeners index these lists directly with the selected position.
     */
    ArrayList<DistrictThanaPojo> districts = new ArrayList<>();
    ArrayList<DistrictThanaPojo> thanas = new ArrayList<>();
    /**
     * Null while the placeholder is chosen; submitCompanyForm turns a null into an empty name and
     * code, which its validation rejects.
     */
    DistrictThanaPojo selectedDistrict, lastThana, selectedThana;
    /**
     * Random token from the latest submit attempt, sent with the record and combined with the CIN
     * to derive the request key.
     */
    String apiToken;

    /**
     * Prepends the "----Select Thana----" entry with code "-1" to the freshly fetched list and
     * rebinds the spinner, so position 0 is never a real thana.
     */
    private void addThanaPlaceholder() {
        DistrictThanaPojo districtThanaPojo = new DistrictThanaPojo();
        districtThanaPojo.setCode("-1");
        districtThanaPojo.setName("----Select Thana----");
        thanas.add(0, districtThanaPojo);
        setThanaAdapter();
    }

    /**
     * Opens FindPoliceStationActivity on top of this form, leaving the entered data in place.
     */
    private void openPoliceStationFinder() {
        startActivity(new Intent(this, FindPoliceStationActivity.class));
    }

    /**
     * Copies every field into a CerfewPassBean first, then validates in a fixed order and stops at
     * the first failure with a toast, focusing the offending field where there is one, without
     * sending anything. Required: a CIN of exactly 21 characters, company name, address, district,
     * thana, the head's mobile and the employee count. Nature of work, email, website and pass
     * count are not checked for presence.
     */
    private void submitCompanyForm() {
        CerfewPassBean cerfewPassBean = new CerfewPassBean();
        cerfewPassBean.setRECORD_CREATED_BY(recordCreatedBy);

        String companyName = edtCompanyName.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyName(companyName);

        String companyRegNo = edtCINNumber.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyCinNo(companyRegNo);

        String natureOfWork = spCompanyNatureOfWork.getSelectedItem().toString();
        cerfewPassBean.setCompanyNatureWork(natureOfWork);

        String companyAddress = edtCompanyAddress.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyAddr(companyAddress);

        // A null selection becomes empty strings here, which is how the district and thana checks
        // below detect that only the placeholder is chosen.
        final String companyDistrict = selectedDistrict == null ? "" : selectedDistrict.getName().trim();
        final String companyDistrictCode = selectedDistrict == null ? "" : selectedDistrict.getCode().trim();
        cerfewPassBean.setDistrict(companyDistrict);
        cerfewPassBean.setDistrictCd(companyDistrictCode);

        final String companyThana = selectedThana == null ? "" : selectedThana.getName().trim();
        final String companyThanaCode = selectedThana == null ? "" : selectedThana.getCode().trim();
        cerfewPassBean.setPs(companyThana);
        cerfewPassBean.setPsCd(companyThanaCode);

        String companyPerson = edtHeadName.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyHeadName(companyPerson);

        String email = edtHeadEmail.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyHeadEmail(email);
        String mobile = edtHeadMobile.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyContactNo(mobile);

        String companyWebsite = edtCompanyWebsite.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyWebSiteName(companyWebsite);

        String empCount = edtTotalEmployees.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyTotalEmployee(empCount);

        final String totalPassRequired = edtNoOfPassReqd.getEditText().getText().toString().trim();
        cerfewPassBean.setCompanyTotalPassRequire(totalPassRequired);

        //Now validation
        if (companyRegNo.length() != 21) {
            // The CIN length is measured after trim, so 20 characters followed by a trailing space
            // still fails here.
            Toast.makeText(activity, "Enter 21 digit company CIN Number", Toast.LENGTH_SHORT).show();
            edtCINNumber.getEditText().requestFocus();
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(activity, "Enter Company Name", Toast.LENGTH_SHORT).show();
            edtCompanyName.getEditText().requestFocus();
            return;
        }
        if (TextUtils.isEmpty(companyAddress)) {
            Toast.makeText(activity, "Enter Company Address", Toast.LENGTH_SHORT).show();
            edtCompanyAddress.getEditText().requestFocus();
            return;
        }

        if (TextUtils.isEmpty(companyDistrictCode)) {
            Toast.makeText(activity, "Please select District", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(companyThanaCode)) {
            Toast.makeText(activity, "Please select Thana", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(activity, "Enter Applicant Mobile", Toast.LENGTH_SHORT).show();
            edtHeadMobile.getEditText().requestFocus();
            return;
        }

        if (TextUtils.isEmpty(empCount)) {
            Toast.makeText(activity, "Enter Total Number Of Employees", Toast.LENGTH_SHORT).show();
            edtTotalEmployees.getEditText().requestFocus();
            return;
        }


        // A blank pass count counts as 0. The request is refused only when passes exceed
        // employees, so 10 passes for 10 employees is accepted while 11 is rejected.
        int empPassesReqd = Integer.parseInt(TextUtils.isEmpty(totalPassRequired) ? "0" : totalPassRequired);
        int compEmpCount = Integer.parseInt(empCount);
        if (empPassesReqd > compEmpCount) {
            Toast.makeText(activity, "No of pass required should be less than total number of employees.", Toast.LENGTH_SHORT).show();
            return;
        }


        // A fresh random token for each submission; the key is computed from the CIN concatenated
        // with this token.
        apiToken = "" + Math.random();
        cerfewPassBean.setApiToken(apiToken);
        String key = CryptoUtils.generateKey(companyRegNo + apiToken);
        cerfewPassBean.setKey(key);
        saveCompany(cerfewPassBean);
    }

    /**
     * Looks up a company by CIN. The body {companyRegNo, apiToken, key} is encrypted into a
     * wrapper's "var" field, and the reply's "var" is decrypted the same way. On a true status,
     * only the first entry of companyList is parsed and passed to showExistingCompanyDialog; a
     * false status shows the server's message.
     */
    private void fetchCompanyByRegNo(String companyRegNo) {
        showProgress();
        try {
            String apiToken = "" + (Math.random());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyRegNo", companyRegNo);
            jsonObject.put("apiToken", apiToken);
            String key = CryptoUtils.generateKey(companyRegNo + apiToken);
            jsonObject.put("key", key);
            JSONObject wrapper = new JSONObject();
            wrapper.put("var", PayloadCipher.encrypt(jsonObject.toString()));
            // Callbacks arrive on OkHttp's background thread, which is why the helpers called from
            // them post their UI work with runOnUiThread.
            ApiClient.getCompanyDetails(wrapper).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // showErrorMessage also hides the progress overlay, so this failure path needs
                    // no separate hideProgress.
                    showErrorMessage(AppUtils.getErrorMessage(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String res = response.body().string();
                    try {
                        hideProgress();
                        JSONObject responseObject = new JSONObject(res);
                        String mRes = responseObject.optString("var");
                        res = PayloadCipher.decrypt(mRes);
                        JSONObject actualResponse = new JSONObject(res);
                        if (actualResponse.optBoolean("status")) {
                            JSONArray jsonArray = new JSONArray(actualResponse.optString("companyList"));
                            // An empty companyList makes getJSONObject(0) throw, and the catch
                            // below then only hides the progress without showing a message.
                            CerfewPassBean existingCompany = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), CerfewPassBean.class);
                            if (existingCompany != null) {
                                showExistingCompanyDialog(companyRegNo, existingCompany);
                            }
                        } else {
                            showErrorMessage(actualResponse.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgress();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * Fetches the thanas for a district code, sending language code "6" and a key derived from the
     * code. On the UI thread, it replaces thanas with the decrypted responseObject list, prepends
     * the placeholder and rebinds the spinner. A parsing failure shows the default error message.
     */
    private void loadThanasForDistrict(String dcode) {
        showProgress();
        try {
            Map<String, String> map = new HashMap<>();
            final String key = CryptoUtils.generateKey("" + dcode);
            map.put("langCd", "6");
            map.put("district", dcode);
            map.put("key", key);
            ApiClient.getThanaList(map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showErrorMessage(AppUtils.getErrorMessage(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String res = response.body().string();
                    // Parsing runs inside the UI-thread runnable because it replaces thanas and
                    // resets the spinner adapter, which the thana listener reads on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            try {
                                JSONObject responseObject = new JSONObject(res);
                                JSONObject actualResponse = new JSONObject(PayloadCipher.decrypt(responseObject.getString("var")));
                                thanas.clear();
                                // The field now points at a new list, and the spinner sees it only
                                // through the new adapter that addThanaPlaceholder builds.
                                thanas = new Gson().fromJson(actualResponse.optString("responseObject"), new TypeToken<List<DistrictThanaPojo>>() {
                                }.getType());
                                addThanaPlaceholder();
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorMessage(AppUtils.getDefaultErrorMessage());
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
     * Fills districts synchronously from AppUtils and adds the placeholder. An exception is only
     * logged, in which case the district spinner may get no adapter at all.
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
     * Index 0 of each spinner is the placeholder and maps to a null selection; any other position
     * indexes the matching backing list.
     */
    private void setupListeners() {
        spCompanyDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    selectedDistrict = districts.get(position);
                    // Choosing a district starts a thana fetch and drops the previous thana
                    // choice, which came from the old list. The thana spinner is rebuilt when the
                    // fetch returns.
                    loadThanasForDistrict(selectedDistrict.getCode());
                    selectedThana = null;
                } else {
                    selectedDistrict = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spCompanyThana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    selectedThana = thanas.get(position);
                } else {
                    selectedThana = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edtCINNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change that leaves exactly 21 characters, whether typed, pasted
                // or set in code. Clearing the field, as ClearCinClickListener does, never
                // triggers a lookup.
                if (s.length() == 21) {
                    fetchCompanyByRegNo(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Follows the same pattern as the thana placeholder: an entry with code "-1" at index 0, so
     * the spinner's default position maps to no district.
     */
    private void addDistrictPlaceholder() {
        DistrictThanaPojo districtThanaPojo = new DistrictThanaPojo();
        districtThanaPojo.setCode("-1");
        districtThanaPojo.setName("----Select District----");
        districts.add(0, districtThanaPojo);
        setDistrictAdapter();
    }

    /**
     * Posts to the UI thread so network callbacks can call it directly, and it hides the progress
     * overlay before showing the alert.
     */
    public void showErrorMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                AppUtils.showAlert(activity, message);
            }
        });
    }

    /**
     * Asks for confirmation before leaving, because finishing the activity discards every entered
     * field. Cancel only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Info");
        builder.setMessage("All filled data will lost.\n Do you want to go back?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to follow setContentView so the views exist, and activity is set
        // before any listener or dialog can use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cerfew_company_form);
        ButterKnife.bind(this);
        activity = this;
        setTitle(R.string._compny_pass_request);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getProfileFormData();
        SessionManager.checkSession(this);
        recordCreatedBy = sessionManager.getUserId();

        // When an SSO profile exists, it pre-fills the head's email, full name (first and last
        // name joined by a space) and mobile; the user can still edit them.
        SsoLoginResponse.SsoProfile ssoProfile = sessionManager.getSsoProfile();
        if (ssoProfile != null) {
            edtHeadEmail.getEditText().setText(ssoProfile.getEmail());
            edtHeadName.getEditText().setText(ssoProfile.getFirstName() + " " + ssoProfile.getLastName());
            edtHeadMobile.getEditText().setText("" + ssoProfile.getMobile1());
        }

        // Listeners are attached before loadDistricts sets the district adapter; a selection event
        // for position 0 only sets selectedDistrict to null.
        setupListeners();
        loadDistricts();
    }

    /**
     * Both clickable views share this handler, which branches on the view id.
     */
    @OnClick({R.id.knowThanaCompany, R.id.btnAddCompanyPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.knowThanaCompany:
                openPoliceStationFinder();
                break;
            case R.id.btnAddCompanyPerson:
                submitCompanyForm();
                break;
        }
    }

    /**
     * Routes the toolbar up arrow through the same confirmation dialog as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Posts to the UI thread because network callbacks call it. showProgress below does not post,
     * and it is reached only from click, spinner and text-change handlers.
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
     * Builds a fresh adapter over the current list each time rather than updating an existing one.
     */
    public void setDistrictAdapter() {
        DistrictThanaAdapter adapter = new DistrictThanaAdapter(districts);
        spCompanyDistrict.setAdapter(adapter);
    }

    public void setThanaAdapter() {
        DistrictThanaAdapter adapter = new DistrictThanaAdapter(thanas);
        spCompanyThana.setAdapter(adapter);
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityCerfewCompanyOfflineForm.class));
    }

    /**
     * Sends the bean to the registration endpoint and decrypts the reply's "var". On a true
     * status, responseObject is the serial number passed on with the CIN and company name to
     * launchAddCompanyPerson; otherwise, responseObject holds the message to show. Unlike the
     * lookup, a parsing failure here shows the default error message.
     */
    private void saveCompany(CerfewPassBean cerfewPassBean) {
        showProgress();
        ApiClient.registerCompany(cerfewPassBean).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showErrorMessage(AppUtils.getErrorMessage(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    hideProgress();
                    JSONObject responseObject = new JSONObject(res);
                    String enryptedResponse = responseObject.optString("var");
                    res = PayloadCipher.decrypt(enryptedResponse);
                    responseObject = new JSONObject(res);
                    if (responseObject.optBoolean("status")) {
                        String srNo = responseObject.optString("responseObject");
                        launchAddCompanyPerson(srNo, cerfewPassBean.getCompanyCinNo(), cerfewPassBean.getCompanyName());
                    } else {
                        res = responseObject.optString("responseObject");
                        showErrorMessage(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorMessage(AppUtils.getDefaultErrorMessage());
                }
            }
        });
    }

    /**
     * Package-private so ContinueClickListener can reuse it for an already registered company. It
     * runs on the UI thread and finishes this form, so Back from the next screen does not return
     * here.
     */
    final void launchAddCompanyPerson(final String srNo, final String cinNo, final String cname) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ActivityAddCompanyPersonOffline.class);
                intent.putExtra("", srNo);
                intent.putExtra("", cinNo);
                intent.putExtra("cname", cname);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Called from the lookup's network callback, so the dialog is built inside a runnable posted
     * to the UI thread.
     */
    private void showExistingCompanyDialog(final String cinNo, final CerfewPassBean cerfewPassBean) {
        runOnUiThread(new ExistingCompanyDialogRunnable(this, cerfewPassBean, cinNo));
    }
}
