/*
 * A journey report is collected and sent as one multipart call to reportVehicle. The photo comes
 * through ImagePicker, which reports back in onMediaSelected. The video is recorded by the system
 * camera app into a fixed file in the app's external files folder, shared through a FileProvider.
 * mediaPath holds the chosen file and captureType says which kind it is, so onSendClick sends it
 * as either the image part or the video part, never both. The screen closes only when the server's
 * reply reports success.
 */
package scrb.raj.in.citizenservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import scrb.raj.in.citizenservices.services.WomanSafetyApi;
import scrb.raj.in.citizenservices.services_params.WomanSafetyResponse;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.ImagePicker;
import scrb.raj.in.citizenservices.utils.MediaCallbacks;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * A woman's journey reported to the police: from where to where, the vehicle's number, up to five
 * contacts, and a photo or a video of the vehicle.
 */
public class WomanSafetyActivity extends BaseActivity implements MediaCallbacks.MediaListener {

  /**
   * Kind of file mediaPath points at; NONE means no part is attached to the report.
   */
  public enum MediaType { NONE, IMAGE, VIDEO }

  /**
   * Request code that onActivityResult checks to recognise the result of the video recording.
   */
  private static final int CAPTURE_VIDEO_REQUEST = 10026;

  private EditText sourceEditText;
  private EditText destinationEditText;
  private EditText vehicleNumberEditText;
  private EditText[] contactEditTexts;
  private TextView mediaPathTextView;
  private View progressView;
  private ImagePicker imagePicker;

  /**
   * Set by onMediaSelected for a photo, and by onVideo before recording starts.
   */
  private String mediaPath;
  private MediaType captureType = MediaType.NONE;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_woman_safety);
    sourceEditText = findViewById(R.id.et_source);
    destinationEditText = findViewById(R.id.et_destination);
    vehicleNumberEditText = findViewById(R.id.et_vehicle_number);
    // Five fields in a fixed order; onSendClick reads them by index 0 to 4, so this order is the
    // order the contacts are sent in.
    contactEditTexts = new EditText[]{ findViewById(R.id.et_contact1), findViewById(R.id.et_contact2),
        findViewById(R.id.et_contact3), findViewById(R.id.et_contact4), findViewById(R.id.et_contact5) };
    mediaPathTextView = findViewById(R.id.mediaPathTextView);
    progressView = findViewById(R.id.progress_bar);
    // The picker calls onMediaSelected back once a photo is ready.
    imagePicker = new ImagePicker(this);
    imagePicker.setMediaListener(this);
  }

  public void onCamera(View view) {
    imagePicker.openCamera(this);
  }

  public void onVideo(View view) {
    // The same file name is used each time, so a new recording is written over the last one.
    File mediaFile = new File(getExternalFilesDir(null), "woman_safety.mp4");
    mediaPath = mediaFile.getAbsolutePath();
    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    // EXTRA_DURATION_LIMIT is in seconds, so the camera app is asked to stop at one minute.
    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
    intent.putExtra(MediaStore.EXTRA_OUTPUT,
        FileProvider.getUriForFile(this, "com.datainfosys.rajasthanpolice.publicapp", mediaFile));
    // resolveActivity returns null when no app can record video; the user then gets a message
    // instead of a crash from startActivityForResult.
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(intent, CAPTURE_VIDEO_REQUEST);
    } else {
      showMessageRes(R.string.intent_app_not_available_message);
    }
  }

  @Override public void onMediaSelected(String mediaPath) {
    this.mediaPath = mediaPath;
    captureType = MediaType.IMAGE;
    mediaPathTextView.setText(new File(mediaPath).getName());
  }

  @Override public void onMediaCaptureCancelled() {
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to the picker first so it can handle its own photo requests; only a
    // successful video capture then switches captureType to VIDEO.
    imagePicker.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CAPTURE_VIDEO_REQUEST && resultCode == Activity.RESULT_OK) {
      captureType = MediaType.VIDEO;
      mediaPathTextView.setText(new File(mediaPath).getName());
    }
  }

  /**
   * Checks run in this order: both journey ends, then the vehicle number, then the network.
   * Contacts and media are optional, and an empty contact field is sent as an empty string.
   */
  public void onSendClick(View view) {
    String source = sourceEditText.getText().toString().trim();
    String destination = destinationEditText.getText().toString().trim();
    String vehicleNumber = vehicleNumberEditText.getText().toString().trim();
    if (source.isEmpty() || destination.isEmpty()) {
      showMessageRes(R.string.journey_warning);
      return;
    }
    if (vehicleNumber.isEmpty()) {
      showMessageRes(R.string.vehicle_number_invalid_message);
      return;
    }
    if (!AppUtils.isNetworkAvailable(this)) {
      showMessageRes(R.string.device_offline_message);
      return;
    }
    String[] contacts = new String[5];
    for (int i = 0; i < 5; i++) {
      contacts[i] = contactEditTexts[i].getText().toString().trim();
    }
    File file = mediaPath == null ? null : new File(mediaPath);
    // At most one of image and video is non-null, chosen by captureType; with NONE both stay null
    // and the request carries no file part.
    TypedFile image = captureType == MediaType.IMAGE ? new TypedFile("image/jpeg", file) : null;
    TypedFile video = captureType == MediaType.VIDEO ? new TypedFile("video/mp4", file) : null;
    SessionManager sessionManager = new SessionManager(this);

    WomanSafetyApi api = new RestAdapter.Builder()
        .setEndpoint("https://police.rajasthan.gov.in/citizen")
        .setClient(new OkClient(new OkHttpClient()))
        .build()
        .create(WomanSafetyApi.class);
    progressView.setVisibility(View.VISIBLE);
    // The two flag strings tell the server which file part is present: a photo gives "1" and "0",
    // a video "0" and "1", no media "0" and "0".
    api.reportVehicle(new TypedString(source), new TypedString(destination),
        new TypedString(image != null ? "1" : "0"), new TypedString(video != null ? "1" : "0"),
        new TypedString(vehicleNumber), new TypedString(contacts[0]), new TypedString(contacts[1]),
        new TypedString(contacts[2]), new TypedString(contacts[3]), new TypedString(contacts[4]),
        new TypedString(AppUtils.safeString(sessionManager.getUserId())),
        new TypedString(SessionManager.getToken(this)),
        image, video, new Callback<WomanSafetyResponse>() {
          @Override public void success(WomanSafetyResponse response, Response r) {
            progressView.setVisibility(View.GONE);
            Toast.makeText(WomanSafetyActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
            // The server's message is shown either way; only a true status closes the screen, so a
            // refused report leaves the form filled in for another try.
            if (response.isStatus()) {
              finish();
            }
          }

          @Override public void failure(RetrofitError error) {
            progressView.setVisibility(View.GONE);
            showMessageRes(R.string.something_went_wrong_message);
          }
        });
  }

  public void onBackButtonClick(View view) {
    finish();
  }
}
