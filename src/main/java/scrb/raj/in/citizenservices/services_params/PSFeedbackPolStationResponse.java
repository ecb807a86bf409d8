/*
 * Holds a list of police stations read from the reply key Table. Each station is a code and a
 * name, both strings.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class PSFeedbackPolStationResponse {

    /**
     * Filled from the Table key. PSFeedbackDistrictsResponse reads the same key into a different
     * element type, so each reply must be parsed into its own class.
     */
    @SerializedName("Table")
    private List<PoliceStation> policeStations;

    public List<PoliceStation> getPoliceStations() {
        return policeStations;
    }

    @Keep
    public static class PoliceStation {

        @SerializedName("Pol_Stn_Code")
        private String psCode;

        @SerializedName("Pol_Stn_Nm_E")
        private String psName;

        /**
         * Equality needs both code and name to match, with nulls allowed. hashCode uses the same
         * pair.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PoliceStation.class != o.getClass()) return false;
            PoliceStation that = (PoliceStation) o;
            return Objects.equals(psCode, that.psCode) &&
                    Objects.equals(psName, that.psName);
        }

        public String getPsCode() {
            return psCode;
        }

        public String getPsName() {
            return psName;
        }

        @Override
        public int hashCode() {
            return Objects.hash(psCode, psName);
        }

        public void setPsCode(String psCode) {
            this.psCode = psCode;
        }

        public void setPsName(String psName) {
            this.psName = psName;
        }

        /**
         * Returns only the station name for display. The result is null if no name was set.
         */
        @Override
        public String toString() {
            return getPsName();
        }
    }
}
