package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The police stations of the asset ps_list.json. Field names are the JSON keys.
 */
@Keep
public class WSPLoadMapFindPSConnect {
    public List<PoliceStation> delhi_ps;

    @Keep
    public class PoliceStation {
        public String PS_Name;
        public String District;
        public String State_UT_Name;
        public String Lat;
        /**
         * Coordinates arrive as strings and must be parsed to doubles before
         * AppUtils.calculateDistance.
         */
        public String Long;
    }
}
