/*
 * Searches a vehicle by registration number through SecuredServiceClient and shows the HTML reply.
 * The search button and the keyboard search action both call onClick, which validates the number
 * and calls startSearch. startSearch cancels any earlier VehicleSearchTask and starts a new one,
 * whose result is rendered in textViewSearchResult. Choosing the person radio opens an external
 * store listing instead, and onResume re-checks the vehicle radio when the user comes back.
 * runSearch is a thread-based variant that reports through resultHandler, and both paths share one
 * progressDialog.
 */
package scrb.raj.in.citizenservices;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import scrb.raj.in.citizenservices.services.SecuredServiceClient;
import scrb.raj.in.citizenservices.utils.AppUtils;

public class SearchVehicleAndPersonActivity extends BaseActivity {

    /**
     * Tag for the raw result logged in runSearch.
     */
    private final String logTag = SearchVehicleAndPersonActivity.class.getName();
    @BindView(R.id.checkbox_search_vehicle)
    CheckBox checkboxSearchVehicle;
    @BindView(R.id.checkbox_search_person)
    CheckBox checkboxSearchPerson;
    @BindView(R.id.editTextVehicleNumber)
    TextInputEditText editTextVehicleNumber;
    @BindView(R.id.textView_search_result)
    TextView textViewSearchResult;
    @BindView(R.id.button_search)
    AppCompatButton buttonSearch;
    @BindView(R.id.til_vehicle_number)
    TextInputLayout tilVehicleNumber;
    @BindView(R.id.radio_search_vehicle)
    RadioButton radioSearchVehicle;
    @BindView(R.id.radio_search_person)
    RadioButton radioSearchPerson;
    @BindView(R.id.searchRadioGroup)
    RadioGroup searchRadioGroup;

    private Context context;
    protected ProgressDialog progressDialog;

    /**
     * At most one search task is tracked; cancelSearchTask clears it before a new one starts and
     * when the activity is destroyed.
     */
    private VehicleSearchTask searchTask;

    /**
     * Created as an activity field on the main thread, so it uses that thread's looper and may
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Closes the dialog before acting on the message.
            if (progressDialog != null && progressDialog.isShowing()) {
                // hide dialog
                progressDialog.dismiss();
            }

            String data = (String) msg.obj;
            // what 1 retries through runSearch when the text is the network-error marker and shows
            // the text otherwise; what 2 always renders the text as HTML, including the "Network
            // Error!" marker from a failed runSearch.
            switch (msg.what) {
                case 1:
                    if (data.equals("Network Error!")) {
                        runSearch();
                    } else {
                        textViewSearchResult.setText(Html.fromHtml(data));
                    }
                    break;
                case 2:
                    textViewSearchResult.setText(Html.fromHtml(data));
                    break;
            }

        }
    };

    @Override
    @SuppressLint({"HardwareIds", "MissingPermission"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_vehicle_and_person);
        ButterKnife.bind(this);
        context = this;

        // Selecting the vehicle radio clears the number field; any other selection launches an
        // ACTION_VIEW intent for a store page rather than searching on this screen.
        searchRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_search_vehicle) {
                    tilVehicleNumber.getEditText().setText("");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.gov.ncrb.app.vahansamanvay&hl=en"));
                    startActivity(intent);
                }
            }
        });

        // The keyboard's search key runs the same validation as the button and returns true to
        // consume the action; other actions fall through to default handling.
        tilVehicleNumber.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick();
                    return true;
                }
                return false;
            }
        });

        setupActionBar();
    }


    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late result from reaching onPostExecute, because a cancelled
        // AsyncTask calls onCancelled instead; dismissing the dialog avoids leaking its window
        // after the activity is gone.
        cancelSearchTask();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores vehicle mode after returning from the store page; if the person radio was left
        // checked, this fires the listener and clears the field.
        radioSearchVehicle.setChecked(true);
    }


    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * cancel(true) also interrupts the worker thread if the request is blocked on it.
     */
    private void cancelSearchTask() {
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.search));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }
    }


    /**
     * Both URLs are set on the shared client before every search, so the client is configured even
     * on its first use.
     */
    private void startSearch() {
        AppUtils.hideKeyboard(this);
        tilVehicleNumber.setError(null);
        SecuredServiceClient.getInstance()
                .setUrls("https://api.gateway.example/app/live/SecuredAppServices?client_id=YOUR_CLIENT_ID",
                        "https://api.gateway.example/app/live/SecuredAppServices?client_id=YOUR_CLIENT_ID");

        // Prevents two overlapping tasks from writing into the same result view.
        cancelSearchTask();
        if (!AppUtils.isNetworkAvailable(SearchVehicleAndPersonActivity.this)) {
            String msg = getString(R.string.check_net_connection);
            showToast(msg);
        } else {

            this.searchTask = new VehicleSearchTask();
            searchTask.execute();
        }
    }


    /**
     * Checks stop at the first failure: empty input, fewer than 4 characters, any character other
     * than letters, digits or spaces, and finally AppUtils.isValidVehicleNumber. For example,
     * "RJ-14" is long enough but its hyphen triggers the special-character dialog, while "RJ14"
     * passes the first three checks and is then judged by AppUtils.
     */
    @OnClick
    public void onClick() {
        // hasSpecialChar is computed up front but consulted only after the empty and length
        // checks.
        Pattern p = Pattern.compile("[^a-zA-Z0-9 ]");
        boolean hasSpecialChar = p.matcher(tilVehicleNumber.getEditText().getText().toString().trim()).find();
        if (tilVehicleNumber.getEditText().getText().toString().trim().isEmpty()) {
            tilVehicleNumber.setError(getString(R.string.empty_message));
            AppUtils.focusField(context, tilVehicleNumber);
            return;
        } else if (tilVehicleNumber.getEditText().getText().toString().trim().length() < 4) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchVehicleAndPersonActivity.this);
            builder.setMessage(R.string.vehicle_number_invalid);
            builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
            return;
        } else if (hasSpecialChar) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchVehicleAndPersonActivity.this);
            builder.setMessage(R.string.vehicle_number_special_message);
            builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
            return;
        } else if (!AppUtils.isValidVehicleNumber(tilVehicleNumber.getEditText().getText().toString().trim())) {
            AppUtils.showMessage(SearchVehicleAndPersonActivity.this,
                    getString(R.string.vehicle_number_invalid_message));
            return;
        }
        startSearch();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Shows a fresh dialog and runs the search on a plain thread, posting the outcome as what 2;
     * if searchVehicle throws, the message stays "Network Error!".
     */
    public void runSearch() {
        progressDialog = ProgressDialog.show(this, getString(R.string.searching_details_message), getString(R.string.please_wait_message));

        Thread t = new Thread() {

            public void run() {
                String messageText = "Network Error!";
                String result = "";
                try {
                    result = SecuredServiceClient.searchVehicle(tilVehicleNumber.getEditText().getText().toString().trim(), SearchVehicleAndPersonActivity.this);
                    Log.e(logTag, result);
                    messageText = result;
                } catch (Exception e) {

                }

                // obtainMessage takes a pooled Message, and sendMessage hands it to the main
                // thread for handleMessage.
                Message msg = resultHandler.obtainMessage();
                msg.obj = messageText;
                msg.what = 2;
                resultHandler.sendMessage(msg);
            }
        };

        t.start();
    }

    private class VehicleSearchTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return SecuredServiceClient.searchVehicle(tilVehicleNumber.getEditText().getText().toString().trim(), SearchVehicleAndPersonActivity.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the activity's dialog when one exists; ProgressDialog.show already displays a
            // new one, and the extra show call covers a reused dialog that was dismissed earlier.
            if (progressDialog == null)
                progressDialog = ProgressDialog
                        .show(SearchVehicleAndPersonActivity.this, getString(R.string.searching_details_message),
                                getString(R.string.please_wait_message));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String vehicleSearchResult) {
            // onPreExecute always leaves progressDialog non-null, so it can be dismissed here
            // without a check.
            progressDialog.dismiss();
            // Both null and the "Network Error!" string mean the lookup failed; either one gives a
            // generic toast and leaves the previous result on screen.
            if (vehicleSearchResult == null) {
                showToast(getString(R.string.something_went_wrong_message));
                return;
            } else if (vehicleSearchResult.equals("Network Error!")) {
                showToast(getString(R.string.something_went_wrong_message));
                return;
            }

            textViewSearchResult.setText(Html.fromHtml(vehicleSearchResult));
        }
    }

}
