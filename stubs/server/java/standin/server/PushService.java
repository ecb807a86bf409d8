package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scrb.raj.in.citizenservices.utils.HashUtils;

/**
 * Stands in for the push side of the app: device registration (registerDevice.htm), the
 * messaging host's subscription (push/pn.jsp) and group join (createuser/signupXgenMail.jsp),
 * the statement request of a notice (requeststatement.htm), the app and user version checks
 * (app/Version, user/Version) and the media files a push names (/media/NAME). Data:
 * stubs/data/fir_numbers.csv (FIRs whose statement can be asked for), app_versions.csv,
 * media/. What it is sent is kept: devices, subscribers, group members.
 */
class PushService implements Service {

    private final List<Map<String, String>> firs = Data.csv("fir_numbers.csv");
    private final List<Map<String, String>> versions = Data.csv("app_versions.csv");
    private final Map<String, Path> media = new LinkedHashMap<>();
    /**
     * The devices registered, by token; the messaging subscribers, by email; the members of each group.
     */
    static final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    static final Map<String, String[]> subscribers = new LinkedHashMap<>();
    static final Map<String, List<String>> groups = new LinkedHashMap<>();

    PushService() throws IOException {
        devices.clear();
        subscribers.clear();
        groups.clear();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/data/media"))) {
            for (Path file : files) {
                media.put("/media/" + file.getFileName(), file);
            }
        }
    }

    @Override
    public Collection<String> paths() {
        List<String> paths = new ArrayList<>(media.keySet());
        paths.add("/citizen/registerDevice.htm");
        paths.add("/webapi/push/pn.jsp");
        paths.add("/webapi/createuser/signupXgenMail.jsp");
        paths.add("/citizen/requeststatement.htm");
        paths.add("/app/Version");
        paths.add("/user/Version");
        return paths;
    }

    @Override
    public synchronized Reply answer(Request request) throws Exception {
        if (media.containsKey(request.path)) {
            return Reply.file(Files.readAllBytes(media.get(request.path)));
        }
        Map<String, String> form = Forms.parse(request.body);
        form.putAll(Forms.parse(request.query));
        request.params = form;
        switch (request.path) {
            case "/citizen/registerDevice.htm":
                if (empty(form.get("token")) || empty(form.get("ssoid"))) {
                    return Reply.json(status("failure"));
                }
                devices.put(form.get("token"), form);
                return Reply.json(status("success"));
            case "/webapi/push/pn.jsp":
                // p: URL-encoded Base64 of token|Android|email|name|1|4|uuid|package|version
                String[] p = new String(Base64.getMimeDecoder().decode(form.get("p")), StandardCharsets.UTF_8)
                        .split("\\|");
                if (p.length != 9 || empty(p[0]) || !p[2].contains("@")) {
                    return Reply.json(status("failure"));
                }
                subscribers.put(p[2], p);
                return Reply.json(status("success"));
            case "/webapi/createuser/signupXgenMail.jsp":
                Map<String, String> join = new Gson().fromJson(request.body,
                        new TypeToken<Map<String, String>>() { }.getType());
                request.params = join;
                String key = HashUtils.hash(join.get("flag") + join.get("eid") + join.get("grpnm") + join.get("ugrp"));
                if (!"addUsersInGrp".equals(join.get("flag")) || !key.equals(join.get("key"))) {
                    return Reply.json(status("failure"));
                }
                List<String> members = groups.computeIfAbsent(join.get("grpnm"), g -> new ArrayList<>());
                if (!members.contains(join.get("ugrp"))) {
                    members.add(join.get("ugrp"));
                }
                return Reply.json(status("success"));
            case "/citizen/requeststatement.htm":
                boolean known = !Data.select(firs, "FIR_NUMBER", form.get("firNumber"), "FIR_NUMBER").isEmpty();
                return Reply.json(status(known && !empty(form.get("ssoid")) && !empty(form.get("mobileNumber"))
                        ? "success" : "failure"));
            case "/app/Version":
                Map<String, String> app = version(form);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("status", app != null && Integer.parseInt(form.get("appVersion")) < Integer.parseInt(app.get("VERSION")));
                info.put("message", app == null ? "unknown app" : app.get("MESSAGE"));
                info.put("updateType", app == null ? "" : app.get("UPDATE_TYPE"));
                return Reply.json(info);
            default:
                Map<String, String> current = version(form);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("status", current != null && !empty(form.get("loginId"))
                        && Integer.parseInt(form.get("appVersion")) >= Integer.parseInt(current.get("VERSION")));
                return Reply.json(user);
        }
    }

    private Map<String, String> version(Map<String, String> form) {
        for (Map<String, String> row : versions) {
            if (row.get("APP_NAME").equals(form.get("appName"))) {
                return row;
            }
        }
        return null;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, Object> status(String status) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        return map;
    }
}
