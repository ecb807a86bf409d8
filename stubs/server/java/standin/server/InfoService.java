package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the citizen information services under /citizen/: the FAQ, learning videos and
 * safety tips of a language, the police-station agenda, and the user's activity log (what
 * saveActivities.htm received, read back by getActivities.htm). Data: stubs/data/faq.csv,
 * learning_videos.csv, safety_tips.csv, agenda.csv. Answers are {status, responseObject:[...]};
 * status is left out when the request lacks what it must name.
 */
class InfoService implements Service {

    private final List<Map<String, String>> faqs = Data.csv("faq.csv");
    private final List<Map<String, String>> videos = Data.csv("learning_videos.csv");
    private final List<Map<String, String>> tips = Data.csv("safety_tips.csv");
    private final List<Map<String, String>> agenda = Data.csv("agenda.csv");
    private final List<Map<String, Object>> activities = new ArrayList<>();

    InfoService() throws IOException {
    }

    @Override
    public Collection<String> paths() {
        return Arrays.asList("/citizen/getfaq.htm", "/citizen/getLearningVideo.htm", "/citizen/getsafetytip.htm",
                "/citizen/getAgenda.htm", "/citizen/saveActivities.htm", "/citizen/getActivities.htm");
    }

    @Override
    public synchronized Reply answer(Request request) throws Exception {
        Map<String, String> form = Forms.parse(request.body);
        request.params = form;
        switch (request.path) {
            case "/citizen/getfaq.htm":
                return list(form.get("langcd"), Data.select(faqs, "langcd", form.get("langcd"),
                        "faqId", "faqQuestion", "faqAnswer", "langcd"));
            case "/citizen/getLearningVideo.htm":
                return list(form.get("langcd"), Data.select(videos, "langcd", form.get("langcd"),
                        "vId", "vTitle", "vURL", "langcd"));
            case "/citizen/getsafetytip.htm":
                return list(form.get("langcd"), Data.select(tips, "langcd", form.get("langcd"),
                        "safetyId", "safetyType", "details", "langcd"));
            case "/citizen/getAgenda.htm":
                return list(form.get("dist_cd"), events(form.get("dist_cd"), form.get("ps_cd")));
            case "/citizen/saveActivities.htm":
                return save(form);
            default:
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> activity : activities) {
                    if (activity.get("loginId").equals(form.get("ssoId"))) {
                        mine.add(0, activity);
                    }
                }
                return list(form.get("ssoId"), mine);
        }
    }

    /**
     * The events of the station, and those the district holds for all its stations.
     */
    private List<Map<String, Object>> events(String district, String station) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> row : agenda) {
            if (row.get("DISTRICT_CD").equals(district)
                    && (row.get("PS_CD").equals(station) || row.get("allPs").equals("1"))) {
                Map<String, Object> event = new LinkedHashMap<>();
                for (String column : Arrays.asList("eventTitle", "fromDate", "toDate", "specialGuest", "vanue",
                        "agenda", "subAgenda", "allPs")) {
                    event.put(column, row.get(column));
                }
                event.put("district_cd", row.get("DISTRICT_CD"));
                event.put("ps_cd", row.get("PS_CD"));
                found.add(event);
            }
        }
        return found;
    }

    private Reply save(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String loginId = form.get("loginId");
        String message = form.get("activityMessage");
        if (loginId == null || loginId.isEmpty() || message == null || message.isEmpty()) {
            answer.put("status", "false");
            return Reply.json(answer);
        }
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("activityId", activities.size() + 1);
        activity.put("activityMessage", message);
        activity.put("langcd", form.get("langcd"));
        activity.put("loginId", loginId);
        activities.add(activity);
        answer.put("status", "true");
        return Reply.json(answer);
    }

    private static Reply list(String required, List<Map<String, Object>> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (required != null && !required.isEmpty()) {
            answer.put("status", "true");
            answer.put("responseObject", rows);
        }
        return Reply.json(answer);
    }
}
