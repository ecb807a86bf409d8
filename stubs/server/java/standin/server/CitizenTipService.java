package standin.server;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for mSaveCitizenTip: checks the tip (a description; a police station known to be in
 * the district, when the citizen says it is known), keeps it with a number (tips) and answers a
 * message with that number. Data: stubs/data/police_stations.csv.
 */
class CitizenTipService extends ConnectService {

    private final List<Map<String, String>> stations = Data.csv("police_stations.csv");
    final List<Map<String, String>> tips = new ArrayList<>();

    CitizenTipService(Context context) throws IOException {
        super(context, "mSaveCitizenTip");
    }

    @Override
    Map<String, Object> answer(String service, Map<String, String> params) throws Refusal {
        required(params, "INFORMATION_DESC");
        if ("Y".equals(params.get("IS_PS_KNOWN"))) {
            List<Map<String, Object>> station = Data.select(stations, "PS_CD", required(params, "ASSIGNED_PS_CD"),
                    "DISTRICT_CD");
            if (station.isEmpty() || !station.get(0).get("DISTRICT_CD").equals(params.get("ASSIGNED_DISTRICT_CD"))) {
                throw new Refusal("400", "police station " + params.get("ASSIGNED_PS_CD") + " is not in district "
                        + params.get("ASSIGNED_DISTRICT_CD"));
            }
        }
        String number;
        synchronized (tips) {
            tips.add(params);
            number = "TIP/" + params.get("TIP_YEAR") + "/" + tips.size();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("STATUS", "SUCCESS");
        answer.put("MESSAGE", "Thank you. Your tip is registered as " + number + ".");
        answer.put("REG_NUM", number);
        return answer;
    }
}
