/*
 * Lists the signed-in user's curfew passes and lets the user open one, start a new application,
 * or, when launched for a result, pick one to hand back. onCreate reads the "key_REQ" extra into
 * requestCode, which chooses between the plain list mode (-1) and the picker mode used by
 * startForResult. The same field later decides the title, the menu, the back result and what an
 * item click does. loadPasses sends an encrypted request, and its OkHttp callback decrypts the
 * reply, removes duplicates and sorts the passes into the shared passes list that the adapter
 * reads. Loading, errors and adapter refreshes are posted to the UI thread because the callback
 * runs off it.
 */
package scrb.raj.in.citizenservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import scrb.raj.in.citizenservices.adapters.OneAndOnlyOneAdapter;
import scrb.raj.in.citizenservices.pojo.CerfewReqPojo;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;
import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.views.EmptyRecyclerView;

public class ActivityCurfewPass extends BaseActivity implements OneAndOnlyOneAdapter.ItemClickListener<CerfewReqPojo> {


    /**
     * Is -1 when no "key_REQ" extra was given (list mode); any other value means the screen was
     * opened through startForResult and must return a chosen pass number.
     */
    int requestCode;
    private Activity activity;
    /**
     * Backing list handed to the adapter in onCreate; it is only changed in place, on the UI
     * thread, so the adapter keeps reading the same object.
     */
    private ArrayList<CerfewReqPojo> passes = new ArrayList<>();
    private OneAndOnlyOneAdapter adapter;
    @BindView(R.id.rvCerfewRequest)
    EmptyRecyclerView rvCerfewRequest;
    @BindView(R.id.emptyList)
    TextView emptyList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Fetches the pass list for ssoId. The plain request carries ssoId twice (as ssoId and as id),
     * a fresh random apiToken, and a key derived from ssoId + apiToken + ssoId, so the key changes
     * with every call. The whole object is encrypted and sent as the single field "var", and the
     * reply is unwrapped the same way in reverse.
     */
    private void loadPasses(final String ssoId) {
        showLoading();
        try {
            // SecureRandom.nextDouble() gives a value in [0, 1), sent as its decimal string form.
            String apiToken = new SecureRandom().nextDouble() + "";
            JSONObject request = new JSONObject();
            request.put("ssoId", ssoId);
            request.put("id", ssoId);
            request.put("apiToken", apiToken);
            request.put("key", CryptoUtils.generateKey(ssoId + apiToken + ssoId));

            JSONObject json = new JSONObject();
            json.put("var", PayloadCipher.encrypt(request.toString()));
            Call call = ApiClient.getPassStatus(json);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failure; showError also stops the refresh spinner.
                    showError(AppUtils.getErrorMessage(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseBody = response.body().string();
                    try {
                        // The spinner is stopped before parsing, so it ends even when the body is
                        // bad and the catch below runs.
                        hideLoading();
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // The reply carries an encrypted JSON string under "var"; once decrypted
                        // it holds status, message and passStatusList.
                        String data = jsonObject.optString("var");
                        data = PayloadCipher.decrypt(data);
                        JSONObject answer = new JSONObject(data);

                        // A false or missing status shows the server's message and leaves the list
                        // as it is.
                        boolean status = answer.optBoolean("status");
                        if (status) {
                            Type listType = new TypeToken<List<CerfewReqPojo>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // The list arrives as a JSON string field and is decoded with the
                            // TypeToken's generic type; Gson returns null for an empty string,
                            // which the check below handles.
                            ArrayList<CerfewReqPojo> passList = gson.fromJson(answer.optString("passStatusList"), listType);
                            if (passList != null && passList.size() > 0) {
                                // keep one entry per pass number
                                HashMap<String, CerfewReqPojo> passesByNumber = new HashMap<>();
                                for (CerfewReqPojo item : passList) {
                                    // A later entry with the same pass number replaces an earlier
                                    // one: for server numbers "5", "7", "5" the map keeps the
                                    // second "5" and "7".
                                    passesByNumber.put(item.getPASSNUM(), item);
                                }
                                // HashMap order is arbitrary, so the sort below is what sets the
                                // shown order.
                                final ArrayList<CerfewReqPojo> uniquePasses = new ArrayList<>(passesByNumber.values());
                                // newest (highest pass number) first
                                Collections.sort(uniquePasses, new Comparator<CerfewReqPojo>() {
                                    @Override
                                    public int compare(CerfewReqPojo lhs, CerfewReqPojo rhs) {

                                        // Pass numbers are compared as longs, not as strings, so
                                        // "10" comes before "9". A number that is not a valid long
                                        // throws NumberFormatException, which the catch below
                                        // turns into the default error message.
                                        return Long.parseLong(rhs.getPASSNUM()) > Long.parseLong(lhs.getPASSNUM()) ? 1 : -1;
                                    }
                                });
                                // the adapter's list is changed on the UI thread, before the
                                // refresh below
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        passes.clear();
                                        passes.addAll(uniquePasses);
                                    }
                                });
                            }
                            refreshAdapter();

                        } else {
                            showError(answer.optString("message"));
                        }

                    } catch (Exception e) {
                        // Any decrypt, parse or sort failure ends here: the spinner stops, a
                        // generic message is shown, and the list is not touched.
                        e.printStackTrace();
                        hideLoading();
                        showError(AppUtils.getDefaultErrorMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building, encrypting or queueing the request stops the spinner
            // without showing a message.
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Asks whether the offline pass is for an individual or a company. Index 0 (individual) is
     * pre-selected, so pressing Proceed without touching the list opens the individual form.
     */
    private void showIssueDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String[] items = {getString(R.string.individual), getString(R.string.company)};
        int checkedItem = 0; // this will make the first item initially checked
        builder.setSingleChoiceItems(items, checkedItem, null);
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
                // The selection is read back from the dialog's list view because the choice
                // listener is null, so nothing else records it; any position other than 0 opens
                // the company form.
                int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                if (selectedPosition == 0) {
                    ActivityCerfewIndividualOfflineForm.start(activity);
                } else {
                    ActivityCerfewCompanyOfflineForm.start(activity);
                }

            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();

            }
        });
        // Back presses and outside taps do not close the dialog; only Proceed or Cancel do.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Posts notifyDataSetChanged to the UI thread because the method is called from the OkHttp
     * callback thread.
     */
    private void refreshAdapter() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the code this screen passes when it relaunches itself as a picker from the menu.
        // The picker returns the chosen pass number under "passNum", and its details are then
        // opened with the extra true argument.
        if (resultCode == RESULT_OK && requestCode == 123) {
            String passNum = data.getStringExtra("passNum");
            ActivityCerfewPassDetails.start(activity, passNum, true);
        }
    }

    @Override
    public void onBackPressed() {
        // In picker mode a back press reports RESULT_CANCELED, so the caller's onActivityResult
        // sees that no pass was picked.
        if (requestCode != -1) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curfew_pass);
        ButterKnife.bind(this);
        activity = this;
        if (getIntent() != null) {
            // A missing extra falls back to -1, which is list mode.
            requestCode = getIntent().getIntExtra("key_REQ", -1);

        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SessionManager sessionManager = new SessionManager(activity);
        SsoLoginResponse.SsoProfile ssoProfile = sessionManager.getSsoProfile();
        // List mode shows the pass title and an empty-list hint that includes the user's email
        // when a profile is stored; picker mode only changes the title.
        if (requestCode == -1) {
            setTitle(R.string.curfew_pass);
            if (ssoProfile != null) {
                emptyList.setText(getString(R.string._click_pass) + "\n\n\nPlease check your email on " + ssoProfile.getEmail().toLowerCase() + " for Acceptance Or Rejection of your Lockdown Pass.");
            } else {
                emptyList.setText(getString(R.string._click_pass) + "\n\n\nPlease check your email for Acceptance Or Rejection of your Lockdown Pass.");
            }
        } else {
            setTitle("Choose For Reapply");

        }
        // The adapter holds the passes list itself, so in-place changes followed by
        // notifyDataSetChanged are enough to redraw it.
        adapter = new OneAndOnlyOneAdapter<CerfewReqPojo>(passes, this);
        rvCerfewRequest.setEmptyView(emptyList);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        rvCerfewRequest.setLayoutManager(llm);
        rvCerfewRequest.addItemDecoration(new DividerItemDecoration(activity, llm.getOrientation()));
        rvCerfewRequest.setAdapter(adapter);
        // The first load runs only when a network is available; otherwise a message is shown and
        // the list stays empty until a later refresh succeeds.
        if (AppUtils.isNetworkAvailable(activity)) {
            loadPasses(sessionManager.getSsoId());
        } else {
            AppUtils.showMessage(activity, getString(R.string.check_net_connection));
        }
        // Pull-to-refresh repeats the same load with the stored SSO id.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (AppUtils.isNetworkAvailable(activity)) {
                    loadPasses(sessionManager.getSsoId());
                } else {
                    AppUtils.showMessage(activity, getString(R.string.check_net_connection));
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cerfew, menu);
        MenuItem menuItem = menu.findItem(R.id.main_menu);
        // Picker mode hides main_menu, while list mode keeps every item from menu_cerfew.
        if (menuItem != null && requestCode != -1) {
            menuItem.setVisible(false);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        else if (item.getItemId() == R.id.passIndividual) {
            ActivityCerfewIndividualForm.start(activity);
        } else if (item.getItemId() == R.id.passCompanyFirm) {
            ActivityCerfewCompanyForm.launch(activity);
        } else if (item.getItemId() == R.id.throughRacjcop) {
            // Relaunches this activity as a picker with code 123; the chosen pass comes back
            // through onActivityResult.
            startForResult(activity, 123);
        } else if (item.getItemId() == R.id.throughOffline) {
            showIssueDialog();
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @OnClick({R.id.emptyList})
    public void onViewClicked() {
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void showLoading() {
        // Called directly rather than posted, so it must run on the UI thread; loadPasses is only
        // invoked from onCreate and from the refresh listener, which both run there.
        refreshLayout.setRefreshing(true);
    }

    /**
     * Can be called from the callback thread because it posts both the spinner stop and the
     * message to the UI thread.
     */
    public void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                AppUtils.showMessage(activity, message);
            }
        });
    }

    /**
     * Starts the screen in picker mode. requestCode is sent both as the "key_REQ" extra, which
     * leaves the new instance's requestCode at that value, and as the code the caller receives
     * back.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ActivityCurfewPass.class);
        intent.putExtra("key_REQ", requestCode);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void onItemClick(CerfewReqPojo item, int position, int viewId) {
        // List mode opens the tapped pass's details; picker mode returns its pass number under
        // "passNum" with RESULT_OK and closes.
        if (requestCode == -1) {
            ActivityCerfewPassDetails.start(activity, item.getPASSNUM());
        } else {
            Intent intent = new Intent();
            intent.putExtra("passNum", item.getPASSNUM());
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
