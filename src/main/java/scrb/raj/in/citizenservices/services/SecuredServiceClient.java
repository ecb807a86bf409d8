/*
 * Each static helper names a service method and its form fields and passes them to call on the
 * single shared instance. call form-encodes the pairs and posts them to the method's URL, built
 * first from url1 and then from url2. It returns the first body received. The calls block on the
 * network, so Android requires them to run off the main thread.
 */
package scrb.raj.in.citizenservices.services;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking calls to the secured web services: each method is a form POST to "METHOD" under the
 * service URL (before its query), answered with plain text. The second URL is tried when the
 * first cannot be reached; "Network Error!" when neither can. Until setUrls, both are the URL the
 * feedback and complaint screens give.
 */
public class SecuredServiceClient {

    private static final SecuredServiceClient instance = new SecuredServiceClient();

    private String url1 = "https://Police.rajasthan.gov.in/services/securedappservices.asmx";
    /**
     * Until setUrls is called, the fallback is the same address, so a failed call is simply tried
     * twice.
     */
    private String url2 = url1;

    public static SecuredServiceClient getInstance() {
        return instance;
    }

    public void setUrls(String url1, String url2) {
        this.url1 = url1;
        this.url2 = url2;
    }

    public static String searchVehicle(String vehicleNo, Context context) {
        return instance.call("searchVehicle", "vehicleNo", vehicleNo);
    }

    public static String getPsFeedbackDistricts(Context context) {
        return instance.call("getPsFeedbackDistricts");
    }

    public static String getPsFeedbackPoliceStations(Context context, String districtCode) {
        return instance.call("getPsFeedbackPoliceStations", "districtCode", districtCode);
    }

    public static String savePsFeedback(Context context, String mobile, String districtCode, String psCode,
                                        String date, String rating, String remark) {
        return instance.call("savePsFeedback", "mobile", mobile, "districtCode", districtCode,
                "psCode", psCode, "date", date, "rating", rating, "remark", remark);
    }

    public static String registerMobile(Context context, String mobile) {
        return instance.call("registerMobile", "mobile", mobile);
    }

    private String call(String method, String... params) {
        Uri.Builder form = new Uri.Builder();
        // Params alternate name and value, so their count must be even; a null value is sent as an
        // empty field.
        for (int i = 0; i < params.length; i += 2) {
            form.appendQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        // With no params the encoded query is null, which post receives as an empty body.
        String body = form.build().getEncodedQuery();
        for (String url : new String[]{url1, url2}) {
            if (url == null) {
                continue;
            }
            try {
                return post(methodUrl(url, method), body == null ? "" : body);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "Network Error!";
    }

    private static String methodUrl(String url, String method) {
        int query = url.indexOf('?');
        // The method name goes before any query: a URL ending "svc.asmx?k=1" with "searchVehicle"
        // gives "svc.asmx/searchVehicle?k=1".
        return query < 0 ? url + "/" + method
                : url.substring(0, query) + "/" + method + url.substring(query);
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // For status 400 and above the body is in the error stream, which may be null; the
            // result is then an empty string.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            return text.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
