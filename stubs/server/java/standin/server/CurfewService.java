package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;

/**
 * Stands in for the curfew-pass services of utils.ApiClient (/curfew/..., any host): a request is
 * {"var": PayloadCipher text of a JSON object} signed by its "key" (CryptoUtils.generateKey of the
 * fields each service names), or a form (thana list) or a multipart form (pass submit); answers
 * are {"var": PayloadCipher text}, and a file download is the file itself. Passes, their holders
 * and companies start from stubs/data/curfew_holders.csv and curfew_companies.csv, attachments
 * from stubs/data/curfew_files/; what the app submits is added to them (companies and their
 * employees through CompanyService). The deciphered fields of each request are kept in
 * Request.params.
 */
class CurfewService implements Service {

    private static final String PATH = "/curfew/";
    static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() { }.getType();
    private static final List<String> HOLDER_COLUMNS = Arrays.asList("passNumber", "personsrnm", "ssoId",
            "RECORD_CREATED_ON", "REQ_STATUS", "empName", "age", "empMobileNo", "emapEmailId", "empDesiganation",
            "empType", "empJobType", "empWorkNature", "empJobDescription", "district", "districtCd", "ps", "psCd",
            "routeStrat", "routeEnd", "vehNum", "vehType", "movmentReason", "tillCurfew", "passStartDate",
            "passEndDate", "dutyStartTime", "dutyEndTime", "companyCinNo", "OLD_PASS_NUM", "OLD_ISSUE_DATE",
            "OLD_ISSUE_DEPARTMENT", "identityType");

    private final List<Map<String, String>> holders = Data.csv("curfew_holders.csv");
    final List<Map<String, String>> companies = Data.csv("curfew_companies.csv");
    private final List<Map<String, String>> stations = Data.csv("police_stations.csv");
    private final Map<String, byte[]> files = new HashMap<>();

    CurfewService() throws IOException {
        Path folder = Paths.get("stubs/data/curfew_files");
        for (Map<String, String> holder : holders) {
            for (String path : holder.get("files").split(";")) {
                if (!path.isEmpty()) {
                    files.put(path, Files.readAllBytes(folder.resolve(path.substring(path.lastIndexOf('/') + 1))));
                }
            }
        }
    }

    @Override
    public Collection<String> paths() {
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"passStatus", "passDetails", "downloadFile", "thanaList", "submitPass"}) {
            paths.add(PATH + name);
        }
        return paths;
    }

    @Override
    public synchronized Reply answer(Request request) throws Exception {
        try {
            return serve(request);
        } catch (Refusal refusal) {
            return var(answer("status", false, "message", refusal.getMessage(), "responseObject", refusal.getMessage()));
        }
    }

    private Reply serve(Request request) throws Exception {
        String name = request.path.substring(PATH.length());
        if (name.equals("thanaList")) {
            return thanaList(request);
        }
        if (name.equals("submitPass")) {
            return submitPass(request);
        }
        Map<String, String> in = read(new Gson().fromJson(request.body, MAP));
        request.params = in;
        switch (name) {
            case "passStatus":
                signed(in, in.get("ssoId") + in.get("apiToken") + in.get("ssoId"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, String> holder : holders) {
                    if (holder.get("ssoId").equals(in.get("ssoId"))) {
                        Map<String, Object> pass = new LinkedHashMap<>();
                        pass.put("PASS_NUM", holder.get("passNumber"));
                        pass.put("RECORD_CREATED_ON", holder.get("RECORD_CREATED_ON"));
                        pass.put("REQ_STATUS", Integer.parseInt(holder.get("REQ_STATUS")));
                        list.add(pass);
                    }
                }
                return var(answer("status", true, "passStatusList", list));
            case "passDetails":
                signed(in, in.get("passno") + in.get("apiToken"));
                List<Map<String, Object>> users = new ArrayList<>();
                List<Map<String, String>> company = new ArrayList<>();
                for (Map<String, String> holder : holders) {
                    if (holder.get("passNumber").equals(in.get("passno"))) {
                        users.add(user(holder));
                        Map<String, String> found = company(holder.get("companyCinNo"));
                        if (found != null && company.isEmpty()) {
                            company.add(found);
                        }
                    }
                }
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("authToken", in.get("apiToken"));
                details.put("var", PayloadCipher.encrypt(new Gson().toJson(answer("companyList", company, "userList", users))));
                return Reply.json(details);
            default:
                signed(in, in.get("filePath"));
                byte[] file = files.get(in.get("filePath"));
                return file == null ? Reply.text(404, "no file " + in.get("filePath")) : Reply.file(file);
        }
    }

    /**
     * One pass holder from the multipart form: "var" holds the holder, "photo", "identity" and
     * "otherDoc" the files.
     */
    private Reply submitPass(Request request) throws Refusal {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        Map<String, String> in = upload(request, parts, names);
        return var(answer("status", true, "responseObject", keep(in, parts, names)));
    }

    /**
     * The deciphered fields of a multipart holder request, checked against its key; its files go
     * to parts, their names to names.
     */
    static Map<String, String> upload(Request request, Map<String, byte[]> parts, Map<String, String> names)
            throws Refusal {
        Map<String, String> in = new LinkedHashMap<>();
        for (Forms.Part part : Forms.parts(request.bytes)) {
            if (part.fileName == null) {
                in.put(part.name, part.text());
            } else {
                parts.put(part.name, part.content);
                names.put(part.name, part.fileName);
            }
        }
        in.putAll(read(in));
        request.params = in;
        signed(in, in.get("empMobileNo") + in.get("apiToken"));
        return in;
    }

    /**
     * Keeps one holder with its files and gives its pass number. A holder without passNumber opens
     * a new pass.
     */
    String keep(Map<String, String> in, Map<String, byte[]> parts, Map<String, String> names) {
        String pass = in.get("passNumber");
        if (pass == null || pass.isEmpty()) {
            long last = 0;
            for (Map<String, String> holder : holders) {
                last = Math.max(last, Long.parseLong(holder.get("passNumber")));
            }
            pass = String.valueOf(last + 1);
        }
        Map<String, String> holder = new LinkedHashMap<>();
        for (String column : HOLDER_COLUMNS) {
            holder.put(column, in.getOrDefault(column, ""));
        }
        holder.put("passNumber", pass);
        holder.put("personsrnm", String.valueOf(holders.size() + 1));
        holder.put("RECORD_CREATED_ON", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        holder.put("REQ_STATUS", "0");
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            String path = "curfew/" + pass + "/" + holder.get("personsrnm") + "_" + names.get(part.getKey());
            files.put(path, part.getValue());
            paths.add(path);
        }
        holder.put("files", String.join(";", paths));
        holders.add(holder);
        return pass;
    }

    private Reply thanaList(Request request) throws Exception {
        Map<String, String> in = new LinkedHashMap<>();
        for (String pair : request.body.split("&")) {
            String[] kv = pair.split("=", 2);
            in.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        request.params = in;
        signed(in, in.get("district"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> station : stations) {
            if (station.get("DISTRICT_CD").equals(in.get("district"))) {
                list.add(answer("code", station.get("PS_CD"), "name", station.get("PS")));
            }
        }
        return var(answer("responseObject", list));
    }

    private Map<String, Object> user(Map<String, String> holder) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String column : HOLDER_COLUMNS) {
            if (!holder.get(column).isEmpty()) {
                user.put(column, holder.get(column));
            }
        }
        List<Map<String, Object>> fileList = new ArrayList<>();
        for (String path : holder.get("files").split(";")) {
            if (!path.isEmpty()) {
                fileList.add(answer("path", path));
            }
        }
        user.put("fileList", fileList);
        return user;
    }

    Map<String, String> company(String cin) {
        for (Map<String, String> company : companies) {
            if (cin != null && !cin.isEmpty() && company.get("companyCinNo").equals(cin)) {
                return company;
            }
        }
        return null;
    }

    /**
     * The fields of {"var": ...} deciphered, as text.
     */
    static Map<String, String> read(Map<String, ?> outer) throws Refusal {
        try {
            Map<String, Object> inner = new Gson().fromJson(PayloadCipher.decrypt(String.valueOf(outer.get("var"))), MAP);
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : inner.entrySet()) {
                fields.put(field.getKey(), field.getValue() == null ? null : String.valueOf(field.getValue()));
            }
            return fields;
        } catch (RuntimeException e) {
            throw new Refusal("var cannot be read");
        }
    }

    static void signed(Map<String, String> in, String text) throws Refusal {
        if (!CryptoUtils.generateKey(text).equals(in.get("key"))) {
            throw new Refusal("key does not match");
        }
    }

    static Map<String, Object> answer(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static Reply var(Map<String, Object> answer) {
        return Reply.json(answer("var", PayloadCipher.encrypt(new Gson().toJson(answer))));
    }

    /**
     * A request that cannot be served: answered {"var": {status: false, message}}.
     */
    static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }
}
