package standin.server;

import android.content.Context;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the location lists of the Connect services: states, countries, the districts of a
 * state with or without their police stations, the offices of a district or of a state. Data:
 * stubs/data/states.csv, countries.csv, districts.csv, police_stations.csv, district_offices.csv,
 * state_offices.csv.
 */
class LocationService extends ConnectService {

    private final List<Map<String, String>> states = Data.csv("states.csv");
    private final List<Map<String, String>> countries = Data.csv("countries.csv");
    private final List<Map<String, String>> districts = Data.csv("districts.csv");
    private final List<Map<String, String>> stations = Data.csv("police_stations.csv");
    private final List<Map<String, String>> districtOffices = Data.csv("district_offices.csv");
    private final List<Map<String, String>> stateOffices = Data.csv("state_offices.csv");

    LocationService(Context context) throws IOException {
        super(context, "mStateConnect", "mCountryConnect", "mDistrictConnect",
                "mDistrictConnectWithoutPS", "mDistrictOfficeConnect", "mStateOfficeConnect");
    }

    @Override
    Map<String, Object> answer(String service, Map<String, String> params) throws Refusal {
        switch (service) {
            case "mStateConnect":
                return field("states", Data.select(states, null, null, "STATE_CD", "STATE"));
            case "mCountryConnect":
                return field("listCountry", Data.select(countries, null, null, "COUNTRY_CD", "COUNTRY"));
            case "mDistrictConnect":
            case "mDistrictConnectWithoutPS":
                List<Map<String, Object>> list = Data.select(districts, "STATE_CD",
                        required(params, "state_cd"), "DISTRICT_CD", "DISTRICT");
                if (service.equals("mDistrictConnect")) {
                    for (Map<String, Object> district : list) {
                        district.put("policeStationsDataSet", field("policeStationLists",
                                Data.select(stations, "DISTRICT_CD", (String) district.get("DISTRICT_CD"), "PS_CD", "PS")));
                    }
                }
                return field("districtLists", found(list, "no district in state " + params.get("state_cd")));
            case "mDistrictOfficeConnect":
                return field("districtOffices", found(Data.select(districtOffices, "DISTRICT_CD",
                        required(params, "district_cd"), "OFFICE_CD", "OFFICE_NAME"), "no office in this district"));
            default:
                return field("stateOffices", found(Data.select(stateOffices, "STATE_CD",
                        required(params, "state_cd"), "OFFICE_CD", "OFFICE_NAME"), "no office in this state"));
        }
    }

    private static Map<String, Object> field(String name, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(name, value);
        return map;
    }

    private static List<Map<String, Object>> found(List<Map<String, Object>> list, String message) throws Refusal {
        if (list.isEmpty()) {
            throw new Refusal("404", message);
        }
        return list;
    }
}
