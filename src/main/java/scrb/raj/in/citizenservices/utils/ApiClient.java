package scrb.raj.in.citizenservices.utils;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import scrb.raj.in.citizenservices.pojo.CerfewPassBean;
import scrb.raj.in.citizenservices.pojo.CerfewPassUserBean;

/**
 * The app's OkHttp 3 web calls. A JSON request goes as its body; a bean is sent as {"var": its
 * enciphered JSON}. The caller enqueues the returned Call.
 */
public class ApiClient {

    public static final String BASE_URL = "https://app-api.example/";
    private static final String APP_NAME = "SafetyApp";
    private static final String APP_VERSION = "51";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");
    /**
     * One shared client, so every call shares its connection and thread pools.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private static Call post(String path, RequestBody body) {
        return client.newCall(new Request.Builder().url(BASE_URL + path).post(body).build());
    }

    private static Call postJson(String path, JSONObject json) {
        return post(path, RequestBody.create(JSON, json.toString()));
    }

    /**
     * Gives {"var": cipher text}. JSONObject escapes the cipher text as a string value.
     */
    private static String var(Object bean) {
        try {
            return new JSONObject().put("var", PayloadCipher.encrypt(new Gson().toJson(bean))).toString();
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and neither can occur here.
            throw new IllegalStateException(e);
        }
    }

    public static Call getPassStatus(JSONObject json) {
        return postJson("curfew/passStatus", json);
    }

    public static Call getPassDetails(JSONObject json) {
        return postJson("curfew/passDetails", json);
    }

    /**
     * The answer's body is the file itself.
     */
    public static void downloadFile(JSONObject json, Callback callback) {
        // Enqueued here, so the callback runs on an OkHttp worker thread, not the UI thread.
        postJson("curfew/downloadFile", json).enqueue(callback);
    }

    public static void getThanaList(Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Each map entry becomes one form field; map order decides field order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        post("curfew/thanaList", form.build()).enqueue(callback);
    }

    /**
     * One pass holder with the files picked for them (any path may be null).
     */
    public static Call submitPass(Activity activity, CerfewPassUserBean bean, String photoPath,
                                  String identityPath, String otherDocPath) {
        return upload("curfew/submitPass", bean, photoPath, identityPath, otherDocPath);
    }

    /**
     * One employee of a registered company (bean.companyCinNo) as a holder of the company's pass.
     */
    public static Call addCompanyPerson(CerfewPassUserBean bean, String photoPath, String identityPath,
                                        String otherDocPath) {
        return upload("curfew/addCompanyPerson", bean, photoPath, identityPath, otherDocPath);
    }

    private static Call upload(String path, CerfewPassUserBean bean, String photoPath, String identityPath,
                               String otherDocPath) {
        // The bean goes enciphered in the "var" part and each file goes as its own part.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("var", PayloadCipher.encrypt(new Gson().toJson(bean)));
        String[] names = {"photo", "identity", "otherDoc"};
        String[] paths = {photoPath, identityPath, otherDocPath};
        for (int i = 0; i < names.length; i++) {
            // A null path leaves its part out, so zero to three files may be sent.
            if (paths[i] != null) {
                File file = new File(paths[i]);
                // Part name is photo, identity or otherDoc; the file keeps its own name.
                body.addFormDataPart(names[i], file.getName(), RequestBody.create(FILE, file));
            }
        }
        return post(path, body.build());
    }

    public static Call getCompanyDetails(JSONObject json) {
        return postJson("curfew/companyDetails", json);
    }

    public static Call registerCompany(CerfewPassBean bean) {
        // Unlike upload, the enciphered bean wrapper is the whole JSON body.
        return post("curfew/registerCompany", RequestBody.create(JSON, var(bean)));
    }

    /**
     * Whether this user's app version is current: {"status": true/false}.
     */
    public static Call userVersionCall(String loginId) {
        // The inputs go as form fields here, while appVersionCall puts them in the query.
        return post("user/Version?client_id=YOUR_CLIENT_ID", new FormBody.Builder()
                .add("appName", APP_NAME).add("appVersion", APP_VERSION).add("loginId", loginId).build());
    }

    /**
     * The update news of the app: the JSON of AppUpdateInfoPojo.
     */
    public static Call appVersionCall() {
        // OkHttp requires a body for POST, hence the empty form.
        return post("app/Version?client_id=YOUR_CLIENT_ID&appName=" + APP_NAME + "&appVersion=" + APP_VERSION,
                new FormBody.Builder().build());
    }

    /**
     * A mail through the mail relay (fields from, to, sub, body, pass); it answers
     * {"response": "SUCCESS" or "FAILURE"}.
     */
    public static Call newMailCall(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return post("mail/send", form.build());
    }
}
