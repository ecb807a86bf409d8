/*
 * Collects a company's details for a pass request, checks the CIN against the server and registers
 * the company before handing off to the screen that adds company persons. onCreate binds views,
 * prefills the head's details from the SSO profile, wires listeners, loads districts and finally
 * sets any CIN passed in, which fires the CIN watcher and its lookup. Choosing a district fetches
 * its thanas. Both spinners keep a placeholder at index 0, so a spinner position maps straight
 * into districtList or thanaList. Network callbacks arrive off the main thread, so their UI
 * changes are posted through runOnUiThread, and selectedDistrict and selectedThana are shared
 * state that submitCompanyForm reads.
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

import androidx.appcompat.app.AlertDialog;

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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import scrb.raj.in.citizenservices.adapters.DistrictThanaAdapter;
import scrb.raj.in.citizenservices.pojo.CerfewPassBean;
import scrb.raj.in.citizenservices.pojo.DistrictThanaPojo;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ActivityCerfewCompanyForm extends BaseActivity {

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
    /**
     * Set to this in onCreate and used as the Context for toasts, dialogs and the next screen's
     * Intent; AlreadyRegisteredRunnable also reads it to build its dialog.
     */
    Activity activity;
    /**
     * Overlay made visible by showProgress while a request runs and hidden by hideProgress.
     */
    @BindView(R.id.progress)
    RelativeLayout progress;
    /**
     * Index 0 is the placeholder added by addDistrictPlaceholder, so a spinner position is also an
     * index into this list.
     */
    ArrayList<DistrictThanaPojo> districtList = new ArrayList<>();
    /**
     * Reassigned to a freshly parsed list on each thana response, which is why addThanaPlaceholder
     * rebinds the spinner to the new object afterwards.
     */
    ArrayList<DistrictThanaPojo> thanaList = new ArrayList<>();
    /**
     * Holds the random token of the latest submission; the same value goes into the bean and into
     * the text its key is generated from.
     */
    String apiToken;
    /**
     * CIN handed in by launchForCompany; writing it into the CIN field in onCreate starts the
     * lookup when it has 21 characters.
     */
    String prefilledCin;
    /**
     * User ID from the session, sent with the bean as the record's creator.
     */
    String recordCreatedBy;
    /**
     * Pass number handed in by launchForCompany. When present it is forwarded to the add-person
     * screen, and declining the already-registered dialog closes this screen instead of clearing
     * the CIN.
     */
    String passNumber;
    /**
     * Null while the district spinner shows its placeholder; otherwise the chosen entry from
     * districtList.
     */
    DistrictThanaPojo selectedDistrict;

    DistrictThanaPojo lastSelectedThana;
    /**
     * Null until a real thana is picked, and reset to null whenever a new district is chosen, so a
     * thana from the previous district is not submitted.
     */
    DistrictThanaPojo selectedThana;

    /**
     * One generator shared by every request this class builds.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Returns the decimal text of a random double in [0, 1), for example "0.4172…". Callers send
     * it as apiToken and append it to the CIN before generating the request key, so each request
     * carries a fresh token and key.
     */
    private static String newApiToken() {
        return "" + RANDOM.nextDouble();
    }


    /**
     * Puts a code "-1" entry at index 0 of the freshly parsed thana list and rebinds the thana
     * spinner; the thana listener treats position 0 as no selection.
     */
    private void addThanaPlaceholder() {
        DistrictThanaPojo districtThanaBean = new DistrictThanaPojo();
        districtThanaBean.setCode("-1");
        districtThanaBean.setName("----Select Thana----");
        thanaList.add(0, districtThanaBean);
        setThanaAdapter();

    }

    /**
     * Opens the police station finder so the user can look up the thana for the company's address.
     */
    private void openPoliceStationFinder() {
        startActivity(new Intent(this, FindPoliceStationActivity.class));
    }


    /**
     * Copies every field into a CerfewPassBean first, then validates in a fixed order and stops at
     * the first failure with a toast, focusing the offending field where it has one. Only when all
     * checks pass does it attach a new token and key and call registerCompany.
     */
    private void submitCompanyForm() {

        CerfewPassBean companyDetailsBean = new CerfewPassBean();
        companyDetailsBean.setRECORD_CREATED_BY(recordCreatedBy);

        String companyName = edtCompanyName.getEditText().getText().toString().trim();
        companyDetailsBean.setCompanyName(companyName);
        String companyCINNumber = edtCINNumber.getEditText().getText().toString().trim();
        companyDetailsBean.setCompanyCinNo(companyCINNumber);
        companyDetailsBean.setCompanyNatureWork(spCompanyNatureOfWork.getSelectedItem().toString());
        String companyAddress = edtCompanyAddress.getEditText().getText().toString().trim();
        companyDetailsBean.setCompanyAddr(companyAddress);
        // A missing district becomes empty strings, which the districtCode check below reports as
        // "Please select District"; the thana is handled the same way.
        String district = selectedDistrict == null ? "" : selectedDistrict.getName().trim();
        String districtCode = selectedDistrict == null ? "" : selectedDistrict.getCode().trim();
        companyDetailsBean.setDistrict(district);
        companyDetailsBean.setDistrictCd(districtCode);

        String thana = selectedThana == null ? "" : selectedThana.getName().trim();
        String ps = selectedThana == null ? "" : selectedThana.getCode().trim();
        companyDetailsBean.setPs(thana);
        companyDetailsBean.setPsCd(ps);
        companyDetailsBean.setCompanyHeadName(edtHeadName.getEditText().getText().toString().trim());
        companyDetailsBean.setCompanyHeadEmail(edtHeadEmail.getEditText().getText().toString().trim());
        String headMobile = edtHeadMobile.getEditText().getText().toString().trim();
        companyDetailsBean.setCompanyContactNo(headMobile);
        companyDetailsBean.setCompanyWebSiteName(edtCompanyWebsite.getEditText().getText().toString().trim());
        String totalEmployee = edtTotalEmployees.getEditText().getText().toString().trim();
        companyDetailsBean.setCompanyTotalEmployee(totalEmployee);
        String noOfPassRequired = edtNoOfPassReqd.getEditText().getText().toString().trim();
        companyDetailsBean.setCompanyTotalPassRequire(noOfPassRequired);
        // The CIN must be exactly 21 characters after trimming. For example, 20 characters fail
        // here and nothing further is checked.
        if (companyCINNumber.length() != 21) {
            Toast.makeText(activity, "Enter 21 digit company CIN Number", Toast.LENGTH_SHORT).show();
            edtCINNumber.getEditText().requestFocus();
        } else if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(activity, "Enter Company Name", Toast.LENGTH_SHORT).show();
            edtCompanyName.getEditText().requestFocus();
            return;
        } else if (TextUtils.isEmpty(companyAddress)) {
            Toast.makeText(activity, "Enter Company Address", Toast.LENGTH_SHORT).show();
            edtCompanyAddress.getEditText().requestFocus();
            return;
        } else if (TextUtils.isEmpty(districtCode)) {
            Toast.makeText(activity, "Please select District", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(ps)) {
            Toast.makeText(activity, "Please select Thana", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(headMobile)) {
            Toast.makeText(activity, "Enter Applicant Mobile", Toast.LENGTH_SHORT).show();
            edtHeadMobile.getEditText().requestFocus();
            return;
        } else if (TextUtils.isEmpty(totalEmployee)) {
            Toast.makeText(activity, "Enter Total Number Of Employees", Toast.LENGTH_SHORT).show();
            edtTotalEmployees.getEditText().requestFocus();
            return;
        } else if (Integer.parseInt(TextUtils.isEmpty(noOfPassRequired) ? "0" : noOfPassRequired) >
                Integer.parseInt(totalEmployee)) {
            Toast.makeText(activity, "No of pass required should be less than total number of employees.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // submit
            String rand = newApiToken();
            apiToken = rand;
            companyDetailsBean.setApiToken(rand);
            companyDetailsBean.setKey(CryptoUtils.generateKey(companyCINNumber + rand));
            registerCompany(companyDetailsBean);
        }


    }

    // Checks whether a company with this CIN is already registered.
    private void fetchCompanyDetails(String cinNumber) {
        // Builds {companyRegNo, apiToken, key}, encrypts it with PayloadCipher and sends it
        // wrapped as "var"; the reply carries its JSON the same way under "var" and has to be
        // decrypted.
        showProgress();
        try {
            String rand = newApiToken();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("companyRegNo", cinNumber);
            jsonObject.put("apiToken", rand);
            jsonObject.put("key", CryptoUtils.generateKey(cinNumber + rand));
            JSONObject jsonObjReq = new JSONObject();
            jsonObjReq.put("var", PayloadCipher.encrypt(jsonObject.toString()));
            ApiClient.getCompanyDetails(jsonObjReq)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            showError(AppUtils.getErrorMessage(e));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Runs on an OkHttp background thread, so hideProgress and
                            // handleExistingCompany both post their UI work to the main thread.
                            String resp = response.body().string();
                            try {
                                hideProgress();
                                JSONObject jsonObject1 = new JSONObject(resp);
                                String var = jsonObject1.optString("var");
                                String responseStr = PayloadCipher.decrypt(var);
                                JSONObject jsonObject = new JSONObject(responseStr);
                                boolean b = jsonObject.optBoolean("status");
                                // When status is true, only the first entry of companyList is
                                // used. An empty or unparsable list ends in the catch, which hides
                                // the progress overlay and shows no message.
                                if (b) {
                                    JSONArray jsonArray = new JSONArray(jsonObject.optString("companyList"));
                                    CerfewPassBean companyDetailsBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(),
                                            CerfewPassBean.class);
                                    if (companyDetailsBean != null)
                                        handleExistingCompany(cinNumber, companyDetailsBean);

                                } else {
                                    // A false status shows the server's message in an alert.
                                    showError(jsonObject.optString("message"));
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
     * Requests one district's thanas with a fixed language code and a key generated from the
     * district code. The response handler runs entirely on the main thread because it replaces
     * thanaList and rebinds the spinner.
     */
    private void loadThanas(final String districtCode) {
        showProgress();
        try {
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("langCd", "6");
            hashMap.put("district", districtCode);
            hashMap.put("key", CryptoUtils.generateKey("" + districtCode));
            ApiClient.getThanaList(hashMap, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError(AppUtils.getErrorMessage(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String resp = response.body().string();
                    ActivityCerfewCompanyForm.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(resp);
                                String encryptedString = jsonObject.getString("var");
                                String var = PayloadCipher.decrypt(encryptedString);
                                JSONObject jsonObject1 = new JSONObject(var);

                                // The clear empties the list the current adapter holds. The
                                // reassignment then swaps in the parsed list, and
                                // addThanaPlaceholder adds index 0 and gives the spinner a new
                                // adapter over it.
                                thanaList.clear();
                                thanaList = new Gson().fromJson(jsonObject1.optString("responseObject"), new
                                        TypeToken<List<DistrictThanaPojo>>() {
                                        }.getType());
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
     * Fills districtList from AppUtils with no network call, then puts the placeholder first;
     * onCreate calls it once.
     */
    private void loadDistricts() {
        try {
            districtList.clear();
            districtList.addAll(AppUtils.getDistrictList());
            addDistrictPlaceholder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both spinner listeners treat position 0 as the placeholder and clear their selection there.
     */
    private void setupListeners() {
        spCompanyDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real district starts a thana fetch and clears selectedThana at once, so the
                // old district's thana is not kept while the new list loads.
                if (position != 0) {
                    selectedDistrict = districtList.get(position);
                    loadThanas(selectedDistrict.getCode());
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
                    selectedThana = thanaList.get(position);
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
                // a complete 21-character CIN triggers the lookup
                if (s.length() == 21) {
                    // Any edit that leaves exactly 21 characters starts a lookup, so deleting and
                    // retyping the last character of a full CIN fetches again.
                    fetchCompanyDetails(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same placeholder scheme as the thana list, with code "-1" at index 0, then binds the
     * district spinner.
     */
    private void addDistrictPlaceholder() {
        DistrictThanaPojo districtThanaBean = new DistrictThanaPojo();
        districtThanaBean.setCode("-1");
        districtThanaBean.setName("----Select District----");
        districtList.add(0, districtThanaBean);
        setDistrictAdapter();
    }

    /**
     * Callable from network callbacks because it posts to the main thread. It hides the progress
     * overlay before the alert, so a failure reported here does not leave the overlay showing.
     */
    public void showError(final String message) {
        ActivityCerfewCompanyForm.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                AppUtils.showAlert(activity, message);
            }
        });

    }


    /**
     * Asks for confirmation because entered data is not kept. Yes finishes the activity and Cancel
     * keeps the form open.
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
                ActivityCerfewCompanyForm.this.finish();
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

    /**
     * Listeners are attached before the prefilled CIN is written, so setText fires the CIN watcher
     * and, for a 21-character CIN, the existing-company lookup. Districts are loaded just before
     * that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cerfew_company_form);
        ButterKnife.bind(this);
        activity = this;
        setTitle(R.string._compny_pass_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null) {
            prefilledCin = getIntent().getStringExtra("");
            getIntent().getStringExtra("key_cname");
            passNumber = getIntent().getStringExtra("key_pass");

        }
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getProfileFormData();
        SessionManager.checkSession(this);
        recordCreatedBy = sessionManager.getUserId();
        SsoLoginResponse.SsoProfile ssoProfile = sessionManager.getSsoProfile();
        // Without an SSO profile, the head's name, email and mobile stay empty for the user to
        // fill.
        if (ssoProfile != null) {

            String firstName = ssoProfile.getFirstName();
            String lastName = ssoProfile.getLastName();
            // Appending "" turns whatever getMobile1 returns into text for the field.
            String mobile = ssoProfile.getMobile1() + "";
            edtHeadEmail.getEditText().setText(ssoProfile.getEmail());
            edtHeadName.getEditText().setText(firstName + " " + lastName);
            edtHeadMobile.getEditText().setText(mobile);
        }
        setupListeners();
        loadDistricts();
        if (!TextUtils.isEmpty(prefilledCin)) {
            edtCINNumber.getEditText().setText(prefilledCin);
        }
    }

    /**
     * One handler for both clickable views, routed by view ID.
     */
    @OnClick({R.id.btnAddCompanyPerson, R.id.knowThanaCompany})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddCompanyPerson:
                submitCompanyForm();
                break;
            case R.id.knowThanaCompany:
                openPoliceStationFinder();
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Posts to the main thread so network callbacks can call it directly. showProgress does not
     * post, so it has to be called from the main thread.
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
     * Builds a new adapter over districtList on each call.
     */
    public void setDistrictAdapter() {
        DistrictThanaAdapter districtAdapter = new DistrictThanaAdapter(districtList);
        spCompanyDistrict.setAdapter(districtAdapter);
    }

    public void setThanaAdapter() {
        DistrictThanaAdapter districtAdapter = new DistrictThanaAdapter(thanaList);
        spCompanyThana.setAdapter(districtAdapter);
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a blank form with no pass number or CIN.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ActivityCerfewCompanyForm.class));
    }

    /**
     * Opens the form for a known pass and company; onCreate reads the pass number and CIN back
     * from these extras.
     */
    public static void launchForCompany(Context context, String passNumber, String cin, String cName) {
        Intent intent = new Intent(context, ActivityCerfewCompanyForm.class);
        intent.putExtra("key_pass", passNumber);
        intent.putExtra("", cin);
        intent.putExtra("key_cname", cName);
        context.startActivity(intent);
    }

    /**
     * Sends the bean. On a true status, responseObject is taken as the company's public ID and the
     * user moves to the add-person screen. On a false status, responseObject carries the message
     * shown instead, and any parse failure shows the default error.
     */
    private void registerCompany(final CerfewPassBean bean) {
        showProgress();
        ApiClient.registerCompany(bean).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(AppUtils.getErrorMessage(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                try {
                    hideProgress();
                    JSONObject jsonObject1 = new JSONObject(resp);
                    String var = jsonObject1.optString("var");
                    String responseStr = PayloadCipher.decrypt(var);
                    JSONObject jsonObject = new JSONObject(responseStr);
                    boolean b = jsonObject.optBoolean("status");
                    if (b) {
                        String cPublicId = jsonObject.optString("responseObject");
                        openAddCompanyPerson(cPublicId, bean.getCompanyCinNo(), bean.getCompanyName());
                    } else {
                        showError(jsonObject.optString("responseObject"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(AppUtils.getDefaultErrorMessage());
                }
            }
        });
    }

    /**
     * Shared by registerCompany's success path and ExistingCompanyContinueListener. It posts to
     * the main thread, passes the company ID, CIN, name and any pass number on, then finishes this
     * form so back does not return to it.
     */
    final void openAddCompanyPerson(final String cPublicId, final String cinNumber, final String companyName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ActivityAddCompanyPerson.class);
                intent.putExtra("", cPublicId);
                intent.putExtra("", cinNumber);
                intent.putExtra("cname", companyName);
                if (!TextUtils.isEmpty(passNumber))
                    intent.putExtra("passnum", passNumber);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Hands the fetched record to AlreadyRegisteredRunnable on the main thread, which decides
     * whether to show the already-registered dialog.
     */
    private void handleExistingCompany(String cinNumber, CerfewPassBean bean) {
        runOnUiThread(new AlreadyRegisteredRunnable(ActivityCerfewCompanyForm.this, bean, cinNumber));

    }
}
