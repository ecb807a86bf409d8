/*
 * Holds a status string and a list of police stations, each a name with an integer code.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class PoliceStationResponse {
    private String status;

    /**
     * There is no name annotation, so the reply key must be responseObject. Only getters exist at
     * this level.
     */
    private List<PoliceStation> responseObject;

    public List<PoliceStation> getResponseObject() {
        return responseObject;
    }

    public String getStatus() {
        return status;
    }

    @Keep
    public static class PoliceStation {
        private String psName;

        private int policeCode;

        @Override
        public boolean equals(Object o)
        {
            if (this == o)
                return true;


            if (o == null || PoliceStation.class != o.getClass())
                return false;

            PoliceStation that = (PoliceStation) o;
            // Two stations are equal when the code and name both match. hashCode uses the same two
            // fields in a different order, which keeps it consistent.
            return policeCode == that.policeCode && Objects.equals(psName, that.psName);
        }

        public int getPoliceCode() {
            return policeCode;
        }

        public String getPsName() {
            return psName;
        }
        @Override
        public int hashCode() {
            return Objects.hash(psName, policeCode);
        }
        public void setPoliceCode(int policeCode) {
            this.policeCode = policeCode;
        }

        public void setPsName(String psName) {
            this.psName = psName;
        }
        @Override
        public String toString() {
            // Trims surrounding spaces, so " Sadar " displays as "Sadar". psName must be non-null
            // here, or trim throws a NullPointerException.
            return psName.trim();
        }

    }
}
