package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Answer of mDistrictConnect (districts with their police stations) and of
 * mDistrictConnectWithoutPS (districts only, policeStationsDataSet absent). Field names are the
 * JSON keys.
 */
@Keep
public class wspDistrictConnect {
    public String STATUS_CODE;
    /**
     * Gson leaves it null when the key is absent, so check before iterating.
     */
    public List<DistrictLists> districtLists;

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public List<DistrictLists> getDistrictLists() {
        return districtLists;
    }

    @Keep
    public class DistrictLists {
        public String DISTRICT_CD;
        public String DISTRICT;
        /**
         * Null in the mDistrictConnectWithoutPS answer, so check it before reading stations.
         */
        public PoliceStationsDataSet policeStationsDataSet;
    }

    @Keep
    public class PoliceStationsDataSet {
        public List<PoliceStationLists> policeStationLists;

        public List<PoliceStationLists> getPoliceStationLists() {
            return policeStationLists;
        }
    }

    @Keep
    public class PoliceStationLists {
        public String PS_CD;
        public String PS;
    }
}
