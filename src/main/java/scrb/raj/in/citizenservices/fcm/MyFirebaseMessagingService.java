/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. onMessageReceived parses the
 * payload entry as JSON and stores it as a NotificationItem. It then shows an alert, or for Type 3
 * passes the data to handleNotificationData, which downloads a linked file and shows it as an
 * image or plays it through ServiceAudioPlay. Each parsed message is then queued to
 * ActivityUpdateService with the session's SSO id. onNewToken saves the token and, for a logged-in
 * user, clears the registered flag, registers the token again through Retrofit, and, when an SSO
 * profile exists, posts the token and email to two messaging endpoints with OkHttp. The OkHttp
 * calls are enqueued and only log their replies, while registerToken sets the registered flag on
 * success.
 */
package scrb.raj.in.citizenservices.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import scrb.raj.in.citizenservices.ActivityUpdateService;
import scrb.raj.in.citizenservices.json.objects.TokenRegister;
import scrb.raj.in.citizenservices.notifications.NotificationItem;
import scrb.raj.in.citizenservices.notifications.NotificationRepository;
import scrb.raj.in.citizenservices.services.ApiCaller;
import scrb.raj.in.citizenservices.services.ServiceAudioPlay;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.HashUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SosHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    /**
     * Posts an addUsersInGrp request for sso; onNewToken passes a lowercased email here. The
     * request is enqueued, so this returns before the server answers.
     */
    private void addUsersToGroup(String groupName, final String sso) {
        try{
            String flag = "addUsersInGrp";
            String mn = "";
            String grpnm = groupName;
            String ugrp = sso;
            String source = "mo";
            OkHttpClient client = new OkHttpClient();
            String key = HashUtils.hash(flag+sso+groupName+sso);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("flag", flag);
            jsonBody.put("eid", sso);
            jsonBody.put("mn", mn);
            jsonBody.put("grpnm", grpnm);
            jsonBody.put("ugrp", ugrp);
            jsonBody.put("key", key);
            jsonBody.put("source", source);
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType, jsonBody.toString());
            Request.Builder builder = new Request.Builder();
            builder.url("https://messaging.example/webapi/createuser/signupXgenMail.jsp");
            builder.post(body);
            builder.header("content-type", "application/json");
            builder.header("cache-control", "no-cache");
            Request request = builder.build();
            client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Log.d("MyFirebaseMessagingServ", "onFailure: ");
                }

                @Override
                public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                    // body().string() reads and closes the response body, so it can be read only
                    // once.
                    String responseStr = response.body().string();
                    Log.d("MyFirebaseMessagingServ", "onResponse: "+responseStr);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Matches the suffix after trimming, case-sensitively: pic.png matches but PIC.PNG does not,
     * so such an http link goes to the audio branch of handleNotificationData.
     */
    private boolean isImageUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.trim().endsWith(".jpg") || url.trim().endsWith(".jpeg") || url.trim().endsWith(".png")))
            return true;
        return false;
    }

    /**
     * The scheme check is also case-sensitive, and null or empty input returns false.
     */
    private boolean isHttpUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.trim().startsWith("http://") || url.trim().startsWith("https://")))
            return true;
        return false;
    }


    private void handleNotificationData(JSONObject data) {
        if (data != null) {
            String title = data.optString("Subject");
            String rawMessage = data.optString("Msg", "").trim();
            // The file name is whatever follows the last slash. With no slash, lastIndexOf gives
            // -1 and the whole message is used. Example: a message ending in /media/pic.png gives
            // pic.png.
            String fileName = rawMessage.substring(rawMessage.lastIndexOf('/') + 1);
            // Files go to a citizen_media folder under external storage, and the full path passed
            // on is filePath, a slash, then fileName.
            String filePath = Environment.getExternalStorageDirectory().toString() + "/citizen_media";
            if (isHttpUrl(rawMessage)) {
                if (isImageUrl(rawMessage)) {
                    boolean download = AppUtils.downloadFile(rawMessage, fileName, filePath);
                    File savedFile = new File(filePath, fileName);
                    // Both the download result and the file's presence on disk must hold before
                    // the media is shown.
                    if (download && savedFile.exists()) {
                        SosHelper.showMedia(getApplicationContext(), filePath + "/" + fileName, title);
                    } else {
                        SosHelper.showAlert(getApplicationContext(), title, "Received picture message but unable to download.");
                    }
                } else {
                    // Any http link that is not a jpg, jpeg or png is downloaded and treated as
                    // audio.
                    boolean download = AppUtils.downloadFile(rawMessage, fileName, filePath);
                    File savedFile = new File(filePath, fileName);
                    if (download && savedFile.exists()) {
                        playAudio(filePath + "/" + fileName, title);
                    } else {
                        SosHelper.showAlert(getApplicationContext(), title, "Received audio message but unable to download.");
                    }
                }
            } else {
                // For plain text, Msg is read again without trimming, unlike rawMessage.
                String message = data.optString("Msg");
                SosHelper.showAlert(getApplicationContext(), title, message);
            }
        }
    }


    private void sendPushNotification(String token, String email) {
        try {
            OkHttpClient client = new OkHttpClient();
            // Joins the token, platform, email, the part of the email before the first @ (the
            // whole email if it has none), fixed fields and a random UUID with pipes, so each call
            // sends a different value.
            String p = token + "|Android|" + email + "|" + email.split("@")[0]
                    + "|1|4|" + UUID.randomUUID().toString()
                    + "|com.example.app.official|51";
            // NO_WRAP keeps the Base64 on one line. URL encoding then escapes any +, / and = it
            // contains before it goes into the query string.
            String base64encodedString = Base64.encodeToString(p.getBytes("UTF-8"), Base64.NO_WRAP);
            MediaType mediaType = MediaType.parse("application/json");
            // The data travels in the query string, and the body is only a JSON object with no
            // members.
            RequestBody body = RequestBody.create(mediaType, "{\n" +
                    "\t\n" +
                    "}");

            Request.Builder builder = new Request.Builder();
            builder.url("https://messaging.example/webapi/push/pn.jsp?p=" + URLEncoder.encode(base64encodedString, "UTF-8"))
                    .post(body)
                    .header("cache-control", "no-cache");
            Request request = builder.build();
            client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Log.d("MyFirebaseMessagingServ", "onFailure: ");
                }

                @Override
                public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                    String responseStr = response.body().string();
                    Log.d("MyFirebaseMessagingServ", "onResponse: " + responseStr);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the payload entry of the data map is read; a message without it is only logged
        // below.
        String payload = remoteMessage.getData().get("payload");
        NotificationRepository repository = new NotificationRepository(getApplicationContext());
        if (payload != null) {
            try {
                JSONObject data = new JSONObject(payload);
                String title = data.optString("Subject");
                String msg = data.optString("Msg");
                String type= data.optString("Type");
                String firNum = data.optString("FirNum");
                // The time of receipt in milliseconds, kept as a string.
                String timestamp = String.valueOf(System.currentTimeMillis());
                NotificationItem item = new NotificationItem(title, type, msg, timestamp);
                item.setFirNumber(firNum);
                // The item is stored before anything is displayed, so it is saved even if
                // displaying it throws.
                repository.insert(item);
                // Type 3 marks a message whose Msg may be a media link; every other Type is shown
                // as a plain alert.
                if (type.equalsIgnoreCase("3")) {
                    handleNotificationData(data);
                } else {
                    SosHelper.showAlert(getApplicationContext(), title, msg);

                }

                String sso  = new SessionManager(getApplicationContext()).getSsoId();
                // Runs after display for every parsed payload, using the SSO id from the session.
                sendActivityUpdate(getApplicationContext(),sso,msg);

            } catch (JSONException e) {
                // A malformed payload is only printed: the JSONObject constructor throws before
                // anything is stored or shown.
                e.printStackTrace();
            }

        }

        System.out.print("this is a notification" + remoteMessage);

        Log.e("onMessageReceived():-", "" + remoteMessage.getData());

    }

    /**
     * Hands the message to ActivityUpdateService as work with job id 6 and a type extra of 6.
     * Exceptions from queueing it are printed.
     */
    private void sendActivityUpdate(Context context, String sso, String message) {
        try {
            Intent intent = new Intent(context, ActivityUpdateService.class);
            intent.putExtra("type", 6);
            intent.putExtra("sso", sso);
            intent.putExtra("msg", message);
            ActivityUpdateService.enqueueWork(context, ActivityUpdateService.class, 6, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playAudio(String filePath, String title) {
        try {
            Intent serviceIntent = new Intent(getApplicationContext(), ServiceAudioPlay.class);
            serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
            serviceIntent.putExtra("localFilePath", filePath);
            serviceIntent.putExtra("subject", title);
            // From Android O, a service started while the app may be in the background must go
            // through startForegroundService, and the service then has to call startForeground
            // promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("onNewToken", token);
        // The token is saved before the login check, so the newest token is kept even when no one
        // is logged in.
        SessionManager.saveToken(getApplicationContext(), token);
        SessionManager sessionManager = new SessionManager(this);
        if (sessionManager.isLoggedIn()) {
            // Cleared before registering, so it reads true only after registerToken's success
            // callback runs.
            SessionManager.setRegistered(getApplicationContext(), false);
            registerToken(token, this);
            SsoLoginResponse.SsoProfile ssoProfile = sessionManager.getSsoProfile();
            if (ssoProfile != null) {
                // Both calls use the lowercased profile email, and the group call passes it as the
                // sso argument.
                sendPushNotification(token, ssoProfile.getEmail().toLowerCase());
                addUsersToGroup("STATEGROUP", ssoProfile.getEmail().toLowerCase());
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void registerToken(final String token, Context context) {
        String sso = new SessionManager(context).getSsoId();
        // If the package info is not found, an empty package name and version 0 are sent.
        String packageName = "";
        int versionCode = 0;
        try {
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionCode = pinfo.versionCode;
            packageName = pinfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        OkHttpClient httpClient = new OkHttpClient();
        // Sets 30-second connect, read and write timeouts on the client used for this one request.
        httpClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        httpClient.setReadTimeout(30L, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(30L, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://portal.example/citizen/")
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setClient(new OkClient(httpClient))
                .build();

        Callback<TokenRegister> callback = new Callback<TokenRegister>() {
            @Override
            public void success(TokenRegister tokenRegister, Response response) {
                // Any non-null body counts as registered. Failure leaves the flag as it was, which
                // is false when onNewToken made the call.
                if (tokenRegister != null) {
                    SessionManager.setRegistered(getApplicationContext(), true);
                }
            }
            @Override
            public void failure(RetrofitError error) {

            }
        };

        // Sends the token, platform, SSO id, package name, device id and version code, followed by
        // fixed values, as the request arguments.
        restAdapter.create(ApiCaller.class).tokenRegister(token, "android", sso, packageName, SessionManager.getDeviceId(
                context), "" + versionCode, "99", "SafetyApp", callback);
    }
}
