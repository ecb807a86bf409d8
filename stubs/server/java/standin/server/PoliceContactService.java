package standin.server;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for mPoliceStationContact: the police-station contacts of a state (the app keeps the
 * chosen district's). Data: stubs/data/police_contacts.csv.
 */
class PoliceContactService extends ConnectService {

    private final List<Map<String, String>> contacts = Data.csv("police_contacts.csv");

    PoliceContactService(Context context) throws IOException {
        super(context, "mPoliceStationContact");
    }

    @Override
    Map<String, Object> answer(String service, Map<String, String> params) throws Refusal {
        List<Map<String, Object>> list = Data.select(contacts, "STATE_CD", required(params, "state_cd"),
                "STATE_CD", "DISTRICT_CD", "DISTRICT", "PS_ID", "PS", "FIRST_NAME", "LAST_NAME", "TELEPHONE",
                "MOBILE_1", "MOBILE_2", "EMAIL");
        if (list.isEmpty()) {
            throw new Refusal("404", "no police contact in state " + params.get("state_cd"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("STATUS", "SUCCESS");
        answer.put("listPSContact", list);
        return answer;
    }
}
