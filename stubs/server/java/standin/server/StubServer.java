package standin.server;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's web services on all their hosts (police.rajasthan.gov.in,
 * portal.example, api.example, ...): HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443, with the
 * certificate in stubs/tls/server.p12. The JVM reaches it through stubs/hosts and trusts it
 * through stubs/tls/truststore.p12 (surefire's argLine). The host is ignored: a path is answered
 * by the service family that names it. Every request is kept for the tests (received).
 */
public final class StubServer {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static StubServer running;

    private final Map<String, Service> routes = new HashMap<>();
    private final List<Request> received = new ArrayList<>();
    private final HttpServer http;
    private final HttpsServer https;

    /**
     * The service families, one class each. A new family is one more line here.
     */
    private static List<Service> services(Context context) throws IOException {
        CurfewService passes = new CurfewService();
        ComplaintService complaints = new ComplaintService(context);
        return Arrays.asList(
                new LocationService(context),
                new InfoService(),
                new GisService(),
                new PoliceMapService(),
                new PushService(),
                passes,
                new CompanyService(passes),
                new CrimeReportService(),
                new WomanSafetyService(),
                new FeedbackService(),
                new VehicleGatewayService(),
                new PoliceContactService(context),
                new CitizenTipService(context),
                new LoginService(context),
                complaints,
                new ComplaintListService(complaints),
                new CitizenProfileService());
    }

    private StubServer(Context context) throws Exception {
        for (Service service : services(context)) {
            for (String path : service.paths()) {
                routes.put(path, service);
            }
        }
        http = HttpServer.create();
        http.createContext("/", this::handle);
        https = HttpsServer.create();
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
    }

    /**
     * Binds to port on the address that the hosts file gives the app's hosts (127.0.0.1 in
     * stubs/hosts), waiting up to a minute while another test JVM on this machine holds the port.
     */
    private static void bind(HttpServer server, int port) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("portal.example"), port);
        for (int tries = 1; ; tries++) {
            try {
                server.bind(address, 0);
                return;
            } catch (BindException e) {
                if (tries == 300) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * Starts the server, reading stubs/data/. Call it inside the Robolectric sandbox (a test
     * method, @Before or StubServerRule), so that the TLS context is Conscrypt's, like the app's.
     */
    public static synchronized void start(Context context) throws Exception {
        stop();
        StubServer server = new StubServer(context);
        bind(server.http, 80);
        try {
            bind(server.https, 443);
        } catch (Exception e) {
            server.http.stop(0);
            throw e;
        }
        server.http.start();
        server.https.start();
        running = server;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running = null;
        }
    }

    /**
     * The requests received on this path (any host, without the query), oldest first.
     */
    public static synchronized List<Request> received(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : running.received) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private static SSLContext tls() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/tls/server.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        // Not SunJSSE: once Robolectric has made Conscrypt the first provider, SunJSSE fails.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Request(exchange, in.readAllBytes());
        }
        Service service = routes.get(request.path);
        try {
            reply = service == null
                    ? Reply.text(404, "no stand-in for " + request.path)
                    : service.answer(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, String.valueOf(e));
        }
        synchronized (StubServer.class) {
            received.add(request);
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
