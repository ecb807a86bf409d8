package standin.server;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scrb.raj.in.citizenservices.utils.MCoCoRy;

/**
 * Stands in for the Connect protocol of /citizen/mWebService/&lt;service&gt; (any host): the body is
 * {"seed": MCoCoRy ENCODE of a JSON map whose m_service names the service}; the answer is plain
 * JSON that always holds STATUS_CODE: "200", or an error code with a MESSAGE. A family of Connect
 * services extends this class and answers the deciphered map.
 */
abstract class ConnectService implements Service {

    static final String PATH = "/citizen/mWebService/";
    private static final Type STRING_MAP = new TypeToken<Map<String, String>>() { }.getType();

    private final Context context;
    private final String[] services;

    ConnectService(Context context, String... services) {
        this.context = context;
        this.services = services;
    }

    /**
     * The answer's fields besides STATUS_CODE; throws Refusal for a request it cannot serve.
     */
    abstract Map<String, Object> answer(String service, Map<String, String> params) throws Refusal;

    @Override
    public Collection<String> paths() {
        List<String> paths = new ArrayList<>();
        for (String service : services) {
            paths.add(PATH + service);
        }
        return paths;
    }

    @Override
    public Reply answer(Request request) {
        String service = request.path.substring(PATH.length());
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            request.params = decipher(request.body);
            if (!service.equals(request.params.get("m_service"))) {
                throw new Refusal("400", "m_service is not " + service);
            }
            answer.put("STATUS_CODE", "200");
            answer.putAll(answer(service, request.params));
        } catch (Refusal refusal) {
            answer.clear();
            answer.put("STATUS_CODE", refusal.code);
            answer.put("MESSAGE", refusal.getMessage());
        }
        return Reply.json(answer);
    }

    static String required(Map<String, String> params, String name) throws Refusal {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal("400", name + " is missing");
        }
        return value;
    }

    private Map<String, String> decipher(String body) throws Refusal {
        try {
            Map<String, String> outer = new Gson().fromJson(body, STRING_MAP);
            String plain = new MCoCoRy().crypt(context, outer.get("seed"), "DECODE");
            return new Gson().fromJson(plain, STRING_MAP);
        } catch (Exception e) {
            throw new Refusal("400", "the seed cannot be read");
        }
    }

    /**
     * A request the service cannot serve: code becomes STATUS_CODE, the message MESSAGE.
     */
    static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
