package standin.server;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the secured app services (securedappservices.asmx, form POSTs to METHOD under it,
 * plain-text answers as SecuredServiceClient reads them): the police-station feedback lists of
 * Rajasthan's districts and their stations ({"Table":[...]}, from stubs/data/districts.csv and
 * police_stations.csv), a feedback (kept when its station is its district's, its rating 1 to 5
 * and its date yyyy-MM-dd: "Feedback Successfully Saved."), and a mobile number's registration
 * (ten digits: its registration number). Kept: the request's params (the form).
 */
class FeedbackService implements Service {

    private static final String PATH = "/services/securedappservices.asmx/";
    private static final String RAJASTHAN = "27";

    private final List<Map<String, String>> districts = Data.csv("districts.csv");
    private final List<Map<String, String>> stations = Data.csv("police_stations.csv");
    private int registrations;

    FeedbackService() throws IOException {
    }

    @Override
    public Collection<String> paths() {
        return Arrays.asList(PATH + "getPsFeedbackDistricts", PATH + "getPsFeedbackPoliceStations",
                PATH + "savePsFeedback", PATH + "registerMobile");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        Map<String, String> params = Forms.parse(request.body);
        request.params = params;
        switch (request.path.substring(PATH.length())) {
            case "getPsFeedbackDistricts":
                return table(Data.select(districts, "STATE_CD", RAJASTHAN, "DISTRICT_CD", "DISTRICT"),
                        "Pol_Dist_Cd", "Pol_Dist_Nm_E", "No district found");
            case "getPsFeedbackPoliceStations":
                return table(Data.select(stations, "DISTRICT_CD", params.get("districtCode"), "PS_CD", "PS"),
                        "Pol_Stn_Code", "Pol_Stn_Nm_E", "No police station found");
            case "savePsFeedback":
                return Reply.text(200, saveFeedback(params));
            default:
                return Reply.text(200, String.valueOf(params.get("mobile")).matches("[0-9]{10}")
                        ? String.valueOf(1000 + ++registrations) : "Invalid mobile number");
        }
    }

    private String saveFeedback(Map<String, String> params) {
        if (Data.select(stations, "PS_CD", params.get("psCode"), "DISTRICT_CD").stream()
                .noneMatch(row -> row.get("DISTRICT_CD").equals(params.get("districtCode")))) {
            return "Invalid police station";
        }
        if (!String.valueOf(params.get("rating")).matches("[1-5]")) {
            return "Invalid rating";
        }
        try {
            LocalDate.parse(String.valueOf(params.get("date")));
        } catch (DateTimeParseException e) {
            return "Invalid date";
        }
        return "Feedback Successfully Saved.";
    }

    /**
     * The rows under "Table", with their two columns renamed; the text when there are none.
     */
    private static Reply table(List<Map<String, Object>> rows, String code, String name, String none) {
        if (rows.isEmpty()) {
            return Reply.text(200, none);
        }
        Map<String, Object> table = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            Object[] values = row.values().toArray();
            row.clear();
            row.put(code, values[0]);
            row.put(name, values[1]);
        }
        table.put("Table", rows);
        return Reply.json(table);
    }
}
