package standin.server;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import scrb.raj.in.citizenservices.utils.MCoCoRy;

/**
 * Stands in for the citizen sign-in of the complaint login: mReqSedition hands out a one-time
 * sedition token, and mGetCitizenLoginDetailsConnect accepts a user of stubs/data/citizen_users.csv
 * with that user's password and a token it handed out; it answers the user's details (the file's
 * other columns) as JSON enciphered with MCoCoRy in "seed". Any other sign-in is refused.
 */
class LoginService extends ConnectService {

    private final Context context;
    private final List<Map<String, String>> users = Data.csv("citizen_users.csv");
    private final Set<String> seditions = new HashSet<>();

    LoginService(Context context) throws IOException {
        super(context, "mReqSedition", "mGetCitizenLoginDetailsConnect");
        this.context = context;
    }

    @Override
    synchronized Map<String, Object> answer(String service, Map<String, String> params) throws Refusal {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (service.equals("mReqSedition")) {
            String sedition = UUID.randomUUID().toString();
            seditions.add(sedition);
            answer.put("SEDITION", sedition);
            return answer;
        }
        if (!seditions.remove(String.valueOf(params.get("sedition")))) {
            throw new Refusal("401", "The session has expired, please log in again");
        }
        for (Map<String, String> user : users) {
            if (user.get("username").equals(params.get("username"))
                    && user.get("password").equals(params.get("password"))) {
                Map<String, String> details = new LinkedHashMap<>(user);
                details.remove("username");
                details.remove("password");
                try {
                    answer.put("seed", new MCoCoRy().crypt(context, new Gson().toJson(details), "ENCODE"));
                } catch (Exception e) {
                    throw new Refusal("500", "the answer cannot be enciphered");
                }
                return answer;
            }
        }
        throw new Refusal("401", "Invalid username or password");
    }
}
