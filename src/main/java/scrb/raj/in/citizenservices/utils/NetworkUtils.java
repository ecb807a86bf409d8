/*
 * Fetches a URL with a blocking HTTP GET and returns the body text together with the status code,
 * so it must be called off the main thread.
 */
package scrb.raj.in.citizenservices.utils;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain blocking HTTP for background tasks.
 */
public class NetworkUtils {

    /**
     * GETs url: first is the body (of an error reply too), second the HTTP status.
     */
    public static Pair<String, Integer> fetchUrl(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading each give up after 30 seconds with an IOException.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            // Replies with status 400 or above carry their body on the error stream, so a 404 page
            // is still returned as text. getErrorStream can be null when there is no body, which
            // leaves the body empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            // The body is decoded as UTF-8 whatever charset the reply declares.
            return new Pair<>(new String(body.toByteArray(), StandardCharsets.UTF_8), status);
        } finally {
            connection.disconnect();
        }
    }
}
