/*
 * Shows one pass looked up by its number. The screen reads the pass number and a reapply flag from
 * its Intent and rejects numbers that are not all digits. It then posts an encrypted request and
 * fills a user list and an optional company block from the decrypted reply. The network callback
 * runs off the main thread, so each view change it causes goes through runOnUiThread. The
 * userList, companyBean and passNum fields carry the data between that callback, the click
 * handlers and the QR-code menu. The reapply button opens a company form or an individual form,
 * depending on whether the fetched company has a CIN, and then closes this screen.
 */
package scrb.raj.in.citizenservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import scrb.raj.in.citizenservices.adapters.OneAndOnlyOneAdapter;
import scrb.raj.in.citizenservices.pojo.CerfewPassBean;
import scrb.raj.in.citizenservices.pojo.CerfewPassUserInfo;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;

/**
 * Acts as the adapter's item-click listener, so a tapped user row arrives at onUserClick.
 */
public class ActivityCerfewPassDetails extends BaseActivity implements OneAndOnlyOneAdapter.ItemClickListener<CerfewPassUserInfo> {
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.tvCmpTitle)
    TextView tvCmpTitle;
    @BindView(R.id.separator)
    View separator;
    @BindView(R.id.containerCompanyInfo)
    RelativeLayout containerCompanyInfo;
    @BindView(R.id.rvUserList)
    RecyclerView rvUserList;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.companyCin)
    TextView companyCin;
    @BindView(R.id.btnReapply)
    Button btnReapply;
    Activity activity;
    /**
     * The same list object the adapter was built with; it is only cleared and refilled in place,
     * so the adapter keeps seeing it.
     */
    private ArrayList<CerfewPassUserInfo> userList = new ArrayList<>();
    private OneAndOnlyOneAdapter userAdapter;
    /**
     * Taken from the "pass_num" extra and used in the request, the title, the QR code and both
     * reapply forms.
     */
    private String passNum;
    /**
     * True only when a caller used the three-argument start with reapply set; it decides whether
     * the reapply button is shown.
     */
    private boolean reapply;
    /**
     * Holds the first entry of the reply's companyList, or null until a reply with a non-empty
     * companyList has arrived. It is written on the network thread and read on the UI thread.
     */
    private CerfewPassBean companyBean;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cerfew_details);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activity = this;

        if (getIntent() != null) {
            passNum = getIntent().getStringExtra("pass_num");
            reapply = getIntent().getBooleanExtra("key_reapply", false);

            // This is the only place the button's visibility changes in code, so when the flag is
            // false its state comes from the layout.
            if (reapply) {
                btnReapply.setVisibility(View.VISIBLE);
            }

            setTitle("Pass " + passNum + " Details");
        }

        // Only all-digit numbers go on to a request. For example, "12345" passes, while "12A45"
        // shows a toast and closes the screen before the adapter or the request are set up.
        if (!TextUtils.isDigitsOnly(passNum)) {
            Toast.makeText(this, "Invalid Pass Number", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The adapter wraps userList itself, which is why later updates change that list rather
        // than assign a new one.
        userAdapter = new OneAndOnlyOneAdapter<>(userList, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rvUserList.setLayoutManager(mLayoutManager);
        // Uses the layout manager's own orientation so the dividers run between rows.
        rvUserList.addItemDecoration(new DividerItemDecoration(activity, mLayoutManager.getOrientation()));
        rvUserList.setAdapter(userAdapter);
        fetchPassDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_qr_code, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.QRCode) {
            showQrCode(passNum);
        }
        // Returns true for every item, including ones not matched above.
        return true;
    }

    @OnClick({R.id.containerCompanyInfo, R.id.btnReapply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.containerCompanyInfo:
                ActivityCompanyDetail.start(activity, companyBean);
                break;
            case R.id.btnReapply:
                openApplyForm();
                break;
        }
    }

    /**
     * With no company, or an empty CIN, the individual form opens with just the pass number;
     * otherwise the company form gets the pass number, CIN and name. Either way this screen then
     * finishes.
     */
    private void openApplyForm() {
        if (companyBean == null || TextUtils.isEmpty(companyBean.getCompanyCinNo())) {
            ActivityCerfewIndividualForm.startWithPass(activity, passNum);
        } else {
            ActivityCerfewCompanyForm.launchForCompany(activity, passNum, companyBean.getCompanyCinNo(), companyBean.getCompanyName());
        }

        finish();
    }

    private void fetchPassDetails() {
        showProgress();

        try {
            // The token is a random double in [0,1) turned into text, e.g. "0.42…". The callback
            // captures it for the echo check below.
            final String token = "" + new SecureRandom().nextDouble();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("passno", passNum);
            jsonObject.put("apiToken", token);
            // The key is derived from the pass number followed by the token, so the request ties
            // the two together.
            jsonObject.put("key", CryptoUtils.generateKey(passNum + token));

            final JSONObject finalData = new JSONObject();
            // Only the encrypted JSON text is sent, wrapped as the single field "var".
            finalData.put("var", PayloadCipher.encrypt(jsonObject.toString()));

            Call call = ApiClient.getPassDetails(finalData);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError(AppUtils.getErrorMessage(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole body before parsing; the decryption and Gson mapping that
                    // follow all run on this background thread.
                    String jsString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(jsString);

                        // the server echoes the request token; any other value rejects the response
                        if (jsonObject.optString("authToken").equals(token)) {

                            String decrypted = PayloadCipher.decrypt(jsonObject.optString("var"));
                            JSONObject finalResult = new JSONObject(decrypted);

                            // companyList and userList are read as strings from the decrypted
                            // object and parsed as JSON again.
                            JSONArray jsonArray = new JSONArray(finalResult.optString("companyList"));
                            // Only the first company is used; an empty array leaves companyBean
                            // unchanged.
                            if (jsonArray.length() > 0) {
                                companyBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), CerfewPassBean.class);
                            }

                            // A missing userList yields an empty string, for which Gson returns
                            // null; the check below then keeps the previous list.
                            final ArrayList<CerfewPassUserInfo> fetchedUsers = new Gson().fromJson(finalResult.optString("userList"), new TypeToken<List<CerfewPassUserInfo>>() {
                            }.getType());

                            if (fetchedUsers != null && fetchedUsers.size() > 0) {
                                // the adapter's list is changed on the UI thread, before the
                                // refresh in updateViews
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        userList.clear();
                                        userList.addAll(fetchedUsers);
                                    }
                                });
                            }

                            // Reached even when no users came back, so the company block is still
                            // refreshed.
                            hideProgress();
                            updateViews();
                        } else {
                            // On a token mismatch nothing is decrypted; showError also hides the
                            // progress overlay.
                            showError("Request Tempered.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgress();
                        showError(AppUtils.getDefaultErrorMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * Posts to the UI thread, so it can be called from the network callback.
     */
    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void updateViews() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userAdapter.notifyDataSetChanged();

                // The company block appears only with a non-empty CIN, the same rule openApplyForm
                // uses to pick the company form.
                if (companyBean != null && !TextUtils.isEmpty(companyBean.getCompanyCinNo())) {
                    tvCmpTitle.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.VISIBLE);

                    containerCompanyInfo.setVisibility(View.VISIBLE);
                    companyName.setText(companyBean.getCompanyName());
                    companyCin.setText(companyBean.getCompanyCinNo());
                }
            }
        });
    }

    /**
     * Touches the view directly, so it must run on the UI thread; its only caller is
     * fetchPassDetails, which onCreate calls.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing for a null or empty number. Otherwise the square QR bitmap is sized to the
     * shorter screen side: on a 1080x2340 display that is 1080 pixels.
     */
    private void showQrCode(String passNo) {
        if (TextUtils.isEmpty(passNo))
            return;

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int x = size.x;
        int y = size.y;
        final int smallerDimension = x < y ? x : y;

        Bitmap qrBit = AppUtils.generateQrCode(passNo, smallerDimension);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView qrImage = new ImageView(this);
        // The white background behind the bitmap keeps a light surround around the code.
        qrImage.setBackgroundColor(Color.WHITE);
        qrImage.setImageBitmap(qrBit);
        linearLayout.addView(qrImage);
        TextView showText = new TextView(activity);
        showText.setText("\t\t\t\tShow this to police official\n \n");
        linearLayout.addView(showText);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(linearLayout);
        alert.create().show();
    }

    /**
     * Callable from any thread; it posts both the progress hide and the message.
     */
    public void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                AppUtils.showMessage(activity, message);
            }
        });
    }

    /**
     * Leaves "key_reapply" unset, which onCreate reads as false, so no reapply button is shown.
     */
    public static void start(Context context, String passNo) {
        Intent intent = new Intent(context, ActivityCerfewPassDetails.class);
        intent.putExtra("pass_num", passNo);
        context.startActivity(intent);
    }

    public static void start(Context context, String passNo, boolean reapply) {
        Intent intent = new Intent(context, ActivityCerfewPassDetails.class);
        intent.putExtra("pass_num", passNo);
        intent.putExtra("key_reapply", reapply);
        context.startActivity(intent);
    }

    /**
     * Passes the tapped user to the detail screen as a Gson JSON string; flag and pos are not
     * used.
     */
    @Override
    public void onUserClick(CerfewPassUserInfo user, int flag, int pos) {
        ActivityPersonDetail.start(activity, new Gson().toJson(user));
    }
}
