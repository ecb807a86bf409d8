/*
 * Builds a human-readable activity message from the extras of each queued Intent and posts it over
 * a blocking Retrofit call. JobIntentService runs onHandleWork off the main thread, so the network
 * call can block. The extras "type" and "sso" are required. "type" picks the message template and
 * the current time fills it. A complaint also uses its number, district, police station and office
 * name. Failures are only printed, and the work is not retried.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit.RestAdapter;

import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services_params.SaveActivityResponse;

public class ActivityUpdateService extends JobIntentService {

  @Override
  public void onCreate() {
    super.onCreate();
  }

  public ActivityUpdateService() {
    this("name");
  }

  public ActivityUpdateService(String name) {}

  @Override
  protected void onHandleWork(Intent intent) {

    // A new adapter and client are built for every work item. BASIC logging writes request and
    // response summary lines through Log.i.
    RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint("https://police.example/citizen/")
        .setLog(new RestAdapter.Log() {
          @Override
          public void log(String message) {
            Log.i("ActivityUpdateService", message);
          }
        })
        .setLogLevel(RestAdapter.LogLevel.BASIC).build();

    // Without both keys nothing is sent, and the optional "msg" may be null.
    if (intent != null && intent.hasExtra("type") && intent.hasExtra("sso")) {

      int type = intent.getIntExtra("type", 0);
      String sso = intent.getStringExtra("sso");
      String msg = intent.getStringExtra("msg");
      String message = "";
      Date now = new Date();
      // Locale.ENGLISH keeps the day/month/year and 24-hour output in Latin digits whatever the
      // device language is.
      SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
      String formattedDate = df.format(now);

      // activity type codes: 0 profile update, 1 complaint, 2 crime report,
      // 3 feedback, 4 login, 5 logout, 6 notification
      switch (type) {
        case 4:
          message = getString(R.string.login_activity_message, formattedDate);
          break;
        case 5:
          message = getString(R.string.logout_activity_message, formattedDate);
          break;
        case 1:
          String complaintNumber = intent.getStringExtra("complaint_number");
          String dist = intent.getStringExtra("dist");
          String ps = intent.getStringExtra("ps");
          String officeName = intent.getStringExtra("office_name");
          // Three forms exist. With no office name the message uses district and police station.
          // With an office and a district it uses both. With an office but an empty district it
          // uses the office alone. For example, office "X" with empty dist reaches the last
          // branch.
          if (TextUtils.isEmpty(officeName)) {
            // Html.fromHtml turns any markup in the district, station or office values into styled
            // text before formatting.
            message = getString(R.string.register_complaint_activity_message,
                formattedDate, complaintNumber, Html.fromHtml(dist), Html.fromHtml(ps));
          } else if (!TextUtils.isEmpty(officeName) && !TextUtils.isEmpty(dist)) {
            message = getString(R.string.register_complaint_activity_message_with_offices_district,
                formattedDate, complaintNumber, Html.fromHtml(dist), Html.fromHtml(officeName));
          } else {
            message = getString(R.string.register_complaint_activity_message_with_offices,
                formattedDate, complaintNumber, Html.fromHtml(officeName));
          }
          break;
        case 2:
          message = getString(R.string.report_crime_activity_message, formattedDate);
          break;
        case 3:
          message = getString(R.string.feedback_activity_message, formattedDate);
          break;
        case 6:
          // A missing or empty "msg" is replaced by an empty string, so the template never shows
          // "null".
          message = getString(R.string.notification_activity_message,
              TextUtils.isEmpty(msg) ? "" : msg, formattedDate);
          break;
        case 0:
          message = getString(R.string.profile_update_activity_message, formattedDate);
          break;
      }

      // Any exception from the call, including network errors, is caught and printed, so the job
      // ends normally.
      try {
        SaveActivityResponse saveActivityResponse = restAdapter.create(ApiCaller.class)
            .saveActivity("99", message, sso, "2");
        // Success is logged only when the response is non-null and its status is the exact string
        // "true".
        if (saveActivityResponse != null && saveActivityResponse.getStatus().equals("true")) {
          Log.d("ActivityUpdateService",
              "onHandleIntent: " + saveActivityResponse.getStatus());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
