package standin.server;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the woman-safety report (womensafety.htm, multipart): a journey with its source,
 * destination and vehicle number is kept and gets a reference; one without them is refused.
 * Answer: {"status":..., "message":..., "reasonCode":...}. Kept: the request's params (the text
 * parts; "img" and "videofile": the saved files).
 */
class WomanSafetyService implements Service {

    private int reports;

    @Override
    public Collection<String> paths() {
        return Collections.singletonList("/citizen/womensafety.htm");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        Map<String, String> params = Forms.multipart(request);
        request.params = params;
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean complete = !params.getOrDefault("source", "").isEmpty()
                && !params.getOrDefault("destination", "").isEmpty() && !params.getOrDefault("vnum", "").isEmpty();
        answer.put("status", complete);
        answer.put("reasonCode", complete ? "200" : "400");
        answer.put("message", complete ? "Journey report received, reference WS-" + (++reports)
                : "Source, destination and vehicle number are required");
        return Reply.json(answer);
    }
}
