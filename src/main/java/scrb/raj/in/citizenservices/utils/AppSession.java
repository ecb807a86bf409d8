package scrb.raj.in.citizenservices.utils;

import scrb.raj.in.citizenservices.services_params.WSPDistrictOfficeConnect;
import scrb.raj.in.citizenservices.services_params.WSPLoginConnect;
import scrb.raj.in.citizenservices.services_params.WSPStateConnect;
import scrb.raj.in.citizenservices.services_params.WSPStateOfficeConnect;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;

/**
 * In-memory state shared by the screens of one run: the lists loaded from the server, the logged-in
 * citizen and the values of the complaint form, step by step.
 */
public class AppSession {

    private static AppSession instance;

    /**
     * Synchronized so two first callers cannot make two instances. State lives only as long as the
     * process.
     */
    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    // lists from the server
    public WSPStateConnect stateConnect;
    /**
     * Only getInstance is synchronized; these fields are plain and unguarded.
     */
    public wspDistrictConnect districtConnect;
    public wspDistrictConnect districtResponse;
    public WSPStateOfficeConnect stateOfficeConnect;
    public WSPDistrictOfficeConnect districtOfficeConnect;
    public boolean isDistrictOffice;

    // complaint login
    public WSPLoginConnect loginDetails = new WSPLoginConnect();
    /**
     * Empty strings, not null, unlike the other text fields.
     */
    public String username = "";
    public String password = "";
    public String sedition;

    // complaint step 1: where
    public String districtCode;
    public String policeStationCode;
    public String officeCode;
    public String placeOfOccurrence;
    public String nationalityCode;
    public String mobileNumber;
    public boolean locationKnown;
    public boolean districtKnown;

    // complaint step 2: what and when
    public String incidentFrom;
    public String incidentTo;
    public String complainantName;
    public String complaintNatureCd;

    // complaint step 3: complainant's address
    public String tempHouse;
    public String tempStreet;
    public String tempColony;
    public String tempVillage;
    public String tempTehsil;
    public String tempPincode;
    public String stateCd;
    public String districtCd;
    public String policeStationCd;
    public String countryCd;

    // complaint step 4: description, and the server's answer
    public String complaintRemarks;
    public String complaintDescription;
    public String successMessage;
    public String registrationNumber;

    // citizen tip and police telephone directory
    public String selectedDistrictId;
    public wspDistrictConnect.DistrictLists selectedDistrict;
    public boolean psKnown;
    public String userName;
    public String tipDescription;
    public String responseMessage;
}
