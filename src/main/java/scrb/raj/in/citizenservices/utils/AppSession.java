package scrb.raj.in.citizenservices.utils;

import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;

/**
 * What the screens share while the app runs: the chosen district and police station, and the
 * district list last loaded.
 */
public class AppSession {

    private static AppSession instance;

    public String districtCode;
    public String policeStationCode;
    public wspDistrictConnect districtConnect;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    // citizen tip and police telephone directory
    public wspDistrictConnect districtResponse;
    public String selectedDistrictId;
    public wspDistrictConnect.DistrictLists selectedDistrict;
    public String officeCode;
    public boolean psKnown;
    public boolean districtKnown;
    public String userName;
    public String tipDescription;
    public String responseMessage;
}
