/*
 * Shows stored notifications, called 161 messages in the code, from a local NotificationRepository
 * and lets the user act on each. Loading runs in a background AsyncTask at creation and again on
 * each new intent; a task still running is cancelled first. The result fills a single
 * NotificationAdapter. Actions come back through onNotificationAction. Action type "1" sends a
 * statement request and deletes the item only after a success status. Any other type deletes it
 * locally at once. In both paths, repository deletion, adapter removal and the empty view change
 * together.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.okhttp.OkHttpClient;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.json.objects.Notification161Object;
import scrb.raj.in.citizenservices.notifications.NotificationItem;
import scrb.raj.in.citizenservices.notifications.NotificationRepository;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SpacingItemDecoration;

public class Notification extends BaseActivity implements NotificationAdapter.NotificationActionListener {

  LinearLayoutManager layoutManager;
  RecyclerView recyclerView;
  ImageView backButton;
  NotificationAdapter adapter;
  RelativeLayout emptyView;
  private NotificationRepository repository;
  private RelativeLayout progressGroup;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);



    progressGroup = findViewById(R.id.progress_group);
    ImageView emptyImage = findViewById(R.id.imgEmptyImage);
    emptyView = findViewById(R.id.relative_empty);
    // The repository must exist before the load task starts, because doInBackground reads from it.
    repository = new NotificationRepository(this);

    // setupViews creates the adapter before the task is started, so onPostExecute always finds it.
    setupViews();

    /*load stored 161 messages*/
    loadTask = new LoadNotificationsTask();
    loadTask.execute();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // cancel(true) interrupts the background load, and a cancelled task does not run
    // onPostExecute, so a destroyed activity's views are not touched.
    if (loadTask != null) {
      loadTask.cancel(true);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    /*load new 161 messages*/
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    loadTask = new LoadNotificationsTask();
    loadTask.execute();
  }

  /**
   * Holds the one current load task so it can be cancelled before a replacement starts.
   */
  private LoadNotificationsTask loadTask;

  private class LoadNotificationsTask extends AsyncTask<Void, Void, List<NotificationItem>> {

    @Override
    protected List<NotificationItem> doInBackground(Void... params) {
      // Runs off the main thread; the returned list reaches onPostExecute on the main thread.
      return repository.getAllNotifications();
    }

    @Override
    protected void onPostExecute(List<NotificationItem> notificationItems) {
      super.onPostExecute(notificationItems);
      // A null list leaves the views unchanged and an empty one shows the empty view; the recycler
      // is made visible only when items exist.
      if (notificationItems != null) {
        adapter.setItems(notificationItems);
        if (notificationItems.size() > 0) {
          emptyView.setVisibility(View.GONE);
          recyclerView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.VISIBLE);

        }
      }
    }
  }

  @Override
  public void onNotificationAction(int layout, int id, int position, NotificationItem item) {
    // Action type "1", compared ignoring case, needs a server round trip; a null action type would
    // throw here.
    if (item.getActionType().equalsIgnoreCase("1")) {
      sendStatementRequest(item, position);
    } else {
      // The row is removed from the adapter only when the repository reports a successful delete,
      // and the empty view appears once the last row is gone.
      if (repository.deleteNotification(id)) {
        adapter.removeItem(position);
        if (adapter.getItemCount() == 0) {
          emptyView.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * position is captured at call time and used later in the callback to remove the row.
   */
  private void sendStatementRequest(NotificationItem item, final int position) {
    final SessionManager session = new SessionManager(this);
    final int id = item.getId();
    String requestType = item.getActionType();
    // The item's FIR number is passed in the messageType argument position.
    String messageType = item.getFirNumber();
    // The name and mobile number come from the saved profile form; with none nothing can be sent.
    if (session.getProfileFormData() == null) {
      showMessageRes(R.string.something_went_wrong_message);
      return;
    }
    // getProfileFormData is read again for each field; once form data exists, its personal details
    // are used without a null check.
    String personName = session.getProfileFormData().getPersonalDetails().getFirstName();
    String mobileNumber = session.getProfileFormData().getPersonalDetails().getMobileNumber();
    String pushId = session.getUserId();
    String language = String.valueOf(6);

    OkHttpClient httpClientConfig = new OkHttpClient();
    httpClientConfig.setConnectTimeout(30, TimeUnit.SECONDS);
    httpClientConfig.setReadTimeout(30, TimeUnit.SECONDS);
    httpClientConfig.setWriteTimeout(30, TimeUnit.SECONDS);
    final RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint("https://portal.example/citizen/")
        .setLog(new RestAdapter.Log() {
          @Override
          public void log(String message) {
            Log.i(Notification.class.getSimpleName(), message);
          }
        })
        .setLogLevel(RestAdapter.LogLevel.FULL)
        .setClient(new OkClient(httpClientConfig)).build();

    Callback<Notification161Object> responseCallback = new Callback<Notification161Object>() {
          @Override
          public void success(Notification161Object statementResponse, Response response) {
            hideProgress();
            // The status is compared exactly with "success", so any other value, including null,
            // is handled as failure.
            if ("success".equals(statementResponse.getStatus())) {
              if (repository.deleteNotification(id)) {
                adapter.removeItem(position);
                if (adapter.getItemCount() == 0) {
                  emptyView.setVisibility(View.VISIBLE);
                  recyclerView.setVisibility(View.GONE);
                }
              }
            } else {
              showMessageRes(R.string.something_went_wrong_message);
            }
          }

          @Override
          public void failure(RetrofitError error) {
            hideProgress();
            showMessageRes(R.string.something_went_wrong_message);
          }
        };

    // Progress shows before the request is queued, and either callback hides it again.
    showProgress();
    restAdapter.create(ApiCaller.class).requestStatement(requestType, messageType, personName, mobileNumber, "Y", pushId,
    language, "123", responseCallback);
  }

  private void setupViews() {
    backButton = findViewById(R.id.iv_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Notification.this.finish();
      }
    });

    recyclerView = findViewById(R.id.notification_Listview);
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    // getDimensionPixelOffset truncates the dimension to whole pixels rather than rounding it.
    int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.val_8dp);
    recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, spacingInPixels));


    adapter = new NotificationAdapter(this);
    recyclerView.setAdapter(adapter);
  }

  /**
   * The progress indicator is a view group in the layout, not a dialog, so nothing has to dismiss
   * it when the activity ends.
   */
  private void showProgress(){
    progressGroup.setVisibility(View.VISIBLE);
  }
  private void hideProgress(){
    progressGroup.setVisibility(View.GONE);
  }
}
