package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the citizen sign-in (SSO id and password, Aadhaar number and OTP), the profile
 * form's services (national id types, mobile OTP, police stations of a district, the profile
 * update) and the mail relay. Users: stubs/data/sso_users.csv (its columns are the SSO
 * profile's JSON names, with username and pass); id types: id_types.csv; police stations:
 * police_stations.csv. Updated profiles and the OTPs sent (outbox) are kept while the server runs.
 */
public class CitizenProfileService implements Service {

    private static final List<String> INT_FIELDS = Arrays.asList("gender", "presAddDistrictCd", "presAddPsId",
            "presAddPincode", "permnAddDistrictCd", "permnAddPsId", "permnAddPincode");
    private static final Map<String, String> outbox = new HashMap<>();

    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> aadharOtps = new HashMap<>();
    private final List<Map<String, String>> idTypes = Data.csv("id_types.csv");
    private final List<Map<String, String>> stations = Data.csv("police_stations.csv");
    private final SecureRandom random = new SecureRandom();

    CitizenProfileService() throws IOException {
        synchronized (outbox) {
            outbox.clear();
        }
        for (Map<String, String> row : Data.csv("sso_users.csv")) {
            Map<String, Object> profile = new LinkedHashMap<>();
            for (Map.Entry<String, String> column : row.entrySet()) {
                if (INT_FIELDS.contains(column.getKey())) {
                    profile.put(column.getKey(), Integer.parseInt(column.getValue()));
                } else if (!column.getKey().equals("pass")) {
                    profile.put(column.getKey(), column.getValue());
                }
            }
            passwords.put(row.get("username"), row.get("pass"));
            profiles.put(row.get("username"), profile);
        }
    }

    /**
     * The last message (an OTP, or a mail's body) sent to this mobile number, Aadhaar number or
     * mail address; null when none was.
     */
    public static String lastMessageTo(String recipient) {
        synchronized (outbox) {
            return outbox.get(recipient);
        }
    }

    @Override
    public Collection<String> paths() {
        return Arrays.asList("/api/ssoauth.htm", "/api/aadharotp.htm", "/api/vaadharotp.htm",
                "/api/getpolicestationsByName.htm", "/api/updateCitizenProfile.htm",
                "/citizen/getDropDownList.htm", "/citizen/mobileverify.htm", "/mail/send");
    }

    @Override
    public synchronized Reply answer(Request request) {
        Map<String, String> params = request.body.startsWith("--") ? multipart(request) : form(request.body);
        request.params = params;
        switch (request.path) {
            case "/api/ssoauth.htm":
                return ssoLogin(params.get("username"), params.get("pass"));
            case "/api/aadharotp.htm":
                return aadharOtp(params.get("aadharnumber"));
            case "/api/vaadharotp.htm":
                return aadharVerify(params.get("aadharnumber"), params.get("transactionId"), params.get("otp"));
            case "/api/getpolicestationsByName.htm":
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, String> station : stations) {
                    if (station.get("DISTRICT_CD").equals(params.get("district"))) {
                        found.add(map("psName", station.get("PS"), "policeCode", Integer.parseInt(station.get("PS_CD"))));
                    }
                }
                return found.isEmpty() ? Reply.json(map("status", "false"))
                        : Reply.json(map("status", "true", "responseObject", found));
            case "/api/updateCitizenProfile.htm":
                return Reply.json(map("status", String.valueOf(update(params))));
            case "/citizen/getDropDownList.htm":
                if (!"nationalityIds".equals(params.get("detailsFor"))) {
                    return Reply.json(map("status", "false"));
                }
                return Reply.json(map("status", "true", "responseListObject",
                        Data.select(idTypes, null, null, "national_ID_TYPE_CD", "national_ID_TYPE")));
            case "/citizen/mobileverify.htm":
                String mobile = params.get("mobileNum");
                if (!tokens.containsKey(params.get("ssoId")) || mobile == null || !mobile.matches("[0-9]{10}")) {
                    return Reply.json(map("status", "0"));
                }
                send(mobile, params.get("mobileOtp"));
                return Reply.json(map("status", "1"));
            default:
                String to = params.get("to");
                if (to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return Reply.json(map("response", "FAILURE"));
                }
                send(to, params.get("body"));
                return Reply.json(map("response", "SUCCESS"));
        }
    }

    private Reply ssoLogin(String username, String pass) {
        if (pass == null || !pass.equals(passwords.get(username))) {
            return Reply.json(map("status", "false"));
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        Map<String, Object> profile = new LinkedHashMap<>(profiles.get(username));
        profile.put("apiToken", token);
        return Reply.json(map("status", "true", "responseObject", profile));
    }

    private Reply aadharOtp(String aadhar) {
        for (Map<String, Object> profile : profiles.values()) {
            if (profile.get("uidNum").equals(aadhar)) {
                String txn = UUID.randomUUID().toString();
                String otp = String.format("%06d", random.nextInt(1000000));
                aadharOtps.put(txn, new String[]{aadhar, otp});
                send(aadhar, otp);
                return Reply.json(map("authresponse", map("asaType", "OTP", "auth", map("status", "y", "txn", txn),
                        "message", "OTP sent to the mobile number registered with the Aadhaar number", "status", 1)));
            }
        }
        return Reply.json(map("authresponse", map("message", "Aadhaar number not registered", "status", 0)));
    }

    private Reply aadharVerify(String aadhar, String txn, String otp) {
        String[] sent = aadharOtps.get(txn);
        if (sent == null || !sent[0].equals(aadhar) || !sent[1].equals(otp)) {
            return Reply.json(map("authresponse", map("auth", map("status", "n", "txn", txn),
                    "message", "OTP does not match", "status", 0)));
        }
        aadharOtps.remove(txn);
        return Reply.json(map("authresponse", map("asaType", "OTP", "auth", map("status", "y", "txn", txn),
                "message", "Aadhaar verified", "status", 1)));
    }

    /**
     * Keeps the submitted profile of a known SSO id; from then on it is complete (profileFlag
     * "false").
     */
    private boolean update(Map<String, String> params) {
        Map<String, Object> profile = profiles.get(params.get("ssoId"));
        if (profile == null) {
            return false;
        }
        for (String required : new String[]{"fname", "gender", "mobile", "email", "dob", "colonyName", "village",
                "tehsil", "district", "policestation", "pincode"}) {
            if (params.get(required) == null || params.get(required).isEmpty()) {
                return false;
            }
        }
        String[][] names = {{"fname", "firstName"}, {"middleName", "middleName"}, {"lastName", "lastName"},
                {"email", "email"}, {"mobile", "mobile1"}, {"telephone2", "telephone2"}, {"telephone3", "telephone"},
                {"dob", "dob"}, {"permenentAddressCd", "permenentAddressCd"}, {"presentAddressCd", "presentAddressCd"}};
        for (String[] name : names) {
            profile.put(name[1], params.get(name[0]));
        }
        if (params.get("identificationno") != null && !params.get("identificationno").contains("*")) {
            profile.put("uidNum", params.get("identificationno"));
        }
        profile.put("gender", Integer.parseInt(params.get("gender")));
        address(profile, "permnAdd", params, "");
        address(profile, "presAdd", params, "1".equals(params.get("addressSameYes")) ? "Present" : "");
        profile.put("complaintComplainant", map("commonPanelAgeYear", params.get("AgeYear"),
                "commonPanelAgeMonth", params.get("AgeMonth")));
        List<Map<String, Object>> ids = new ArrayList<>();
        if (params.get("ids") != null) {
            List<Map<String, Object>> sent = new Gson().fromJson(params.get("ids"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            for (Map<String, Object> id : sent) {
                ids.add(map("idType", ((Number) id.get("idType")).intValue(), "idTypeValue", id.get("idNumber"),
                        "idTypeSrno", id.get("idTypeSrno"), "passportIssueDate", id.get("passportIssueDate")));
            }
        }
        profile.put("idType", ids);
        if (params.containsKey("uploadedFile")) {
            profile.put("uploadedFile", params.get("uploadedFile"));
        }
        profile.put("profileFlag", "false");
        return true;
    }

    private static void address(Map<String, Object> profile, String to, Map<String, String> params, String from) {
        profile.put(to + "AddressLine1", params.get(from + "HouseNo"));
        profile.put(to + "AddressLine2", params.get(from + "StreetName"));
        profile.put(to + "AddressLine3", params.get(from + "colonyName"));
        profile.put(to + "Village", params.get(from.isEmpty() ? "village" : "Presentvillagez"));
        profile.put(to + "Tehsil", params.get(from + "tehsil"));
        profile.put(to + "DistrictCd", Integer.parseInt(params.get(from + "district")));
        profile.put(to + "PsId", Integer.parseInt(params.get(from + "policestation")));
        profile.put(to + "Pincode", Integer.parseInt(params.get(from + "pincode")));
    }

    private static void send(String recipient, String message) {
        synchronized (outbox) {
            outbox.put(recipient, message);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /**
     * The text parts of a multipart/form-data body; a file part gives its file name.
     */
    private static Map<String, String> multipart(Request request) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Forms.Part part : Forms.parts(request.bytes)) {
            params.put(part.name, part.fileName != null ? part.fileName : part.text());
        }
        return params;
    }
}
