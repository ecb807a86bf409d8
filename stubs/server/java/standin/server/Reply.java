package standin.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * The stand-in server's answer to one request.
 */
final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, String body) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply file(byte[] content) {
        return new Reply(200, "application/octet-stream", content);
    }

    static Reply json(Object value) {
        return new Reply(200, "application/json; charset=UTF-8", new Gson().toJson(value));
    }

    static Reply html(String html) {
        return new Reply(200, "text/html; charset=UTF-8", html);
    }

    static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=UTF-8", text);
    }
}
