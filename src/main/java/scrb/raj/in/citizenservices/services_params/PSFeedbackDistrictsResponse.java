/*
 * Holds a list of police districts read from the reply key Table. Each district is a code and a
 * name, both strings.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class PSFeedbackDistrictsResponse {

    /**
     * Only a getter exists. The list is filled from the Table key and is null when that key is
     * absent.
     */
    @SerializedName("Table")
    private List<PS_District> districts;

    public List<PS_District> getDistricts() {
        return districts;
    }

    @Keep
    public static class PS_District {

        @SerializedName("Pol_Dist_Cd")
        private String psDistrictCode;

        @SerializedName("Pol_Dist_Nm_E")
        private String psDistrictName;

        /**
         * Equality needs both code and name to match, and either may be null. hashCode combines
         * the same pair, so districts behave correctly as set members or map keys.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PS_District.class != o.getClass()) return false;
            PS_District that = (PS_District) o;
            return Objects.equals(psDistrictCode, that.psDistrictCode) &&
                    Objects.equals(psDistrictName, that.psDistrictName);
        }

        public String getPsDistrictCode() {
            return psDistrictCode;
        }

        public String getPsDistrictName() {
            return psDistrictName;
        }

        @Override
        public int hashCode() {
            return Objects.hash(psDistrictCode, psDistrictName);
        }

        public void setPsDistrictCode(String psDistrictCode) {
            this.psDistrictCode = psDistrictCode;
        }

        public void setPsDistrictName(String psDistrictName) {
            this.psDistrictName = psDistrictName;
        }

        /**
         * Returns only the name, so text rendering shows the district name. The result is null if
         * no name was set.
         */
        @Override
        public String toString() {
            return getPsDistrictName();
        }
    }
}
