package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request as the stand-in server received it, kept for the tests (StubServer.received).
 */
public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final String query;
    public final String body;
    public final byte[] bytes;
    final String contentType;
    /**
     * Whether the request came over HTTPS (port 443).
     */
    public final boolean secure;
    /**
     * What the request asked for, once its family has read it (for a Connect service: the
     * deciphered seed); null before that, or when it could not be read.
     */
    public Map<String, String> params;

    Request(HttpExchange exchange, byte[] body) {
        method = exchange.getRequestMethod();
        host = exchange.getRequestHeaders().getFirst("Host");
        path = exchange.getRequestURI().getPath();
        query = exchange.getRequestURI().getRawQuery();
        this.body = new String(body, StandardCharsets.UTF_8);
        contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        bytes = body;
        secure = exchange instanceof HttpsExchange;
    }
}
