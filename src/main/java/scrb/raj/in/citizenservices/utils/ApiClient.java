package scrb.raj.in.citizenservices.utils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's OkHttp 3 web calls. The caller enqueues the returned Call.
 */
public class ApiClient {

    public static final String BASE_URL = "https://app-api.example/";
    private static final String APP_NAME = "SafetyApp";
    private static final String APP_VERSION = "51";
    private static final OkHttpClient client = new OkHttpClient();

    private static Call post(String path, RequestBody body) {
        return client.newCall(new Request.Builder().url(BASE_URL + path).post(body).build());
    }

    /**
     * Whether this user's app version is current: {"status": true/false}.
     */
    public static Call userVersionCall(String loginId) {
        return post("user/Version?client_id=YOUR_CLIENT_ID", new FormBody.Builder()
                .add("appName", APP_NAME).add("appVersion", APP_VERSION).add("loginId", loginId).build());
    }

    /**
     * The update news of the app: the JSON of AppUpdateInfoPojo.
     */
    public static Call appVersionCall() {
        return post("app/Version?client_id=YOUR_CLIENT_ID&appName=" + APP_NAME + "&appVersion=" + APP_VERSION,
                new FormBody.Builder().build());
    }
}
