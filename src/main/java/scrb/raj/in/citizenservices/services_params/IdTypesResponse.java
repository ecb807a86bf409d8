/*
 * Holds a status string and a list of identity document types. Each type is a numeric code with a
 * label, mapped from differently named reply keys.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class IdTypesResponse {
    private String status;

    /**
     * The reply key responseListObject fills this list. The Java field name can change freely, but
     * the annotation string cannot.
     */
    @SerializedName("responseListObject")
    private List<IdType> idTypes;

    public List<IdType> getIdTypes() {
        return idTypes;
    }

    public String getStatus() {
        return status;
    }

    public void setIdTypes(List<IdType> idTypes) {
        this.idTypes = idTypes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Keep
    public static class IdType {

        /**
         * Code and label come from the national_ID_TYPE_CD and national_ID_TYPE keys.
         */
        @SerializedName("national_ID_TYPE_CD")
        private int idTypeCode;

        @SerializedName("national_ID_TYPE")
        private String idType;

        /**
         * Two entries are equal only when the code and label both match and the classes are
         * identical, so a subclass never equals an IdType. hashCode hashes the same two fields to
         * stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || IdType.class != o.getClass()) return false;
            IdType that = (IdType) o;
            return idTypeCode == that.idTypeCode && Objects.equals(idType, that.idType);
        }

        public String getIdType() {
            return idType;
        }

        public int getIdTypeCode() {
            return idTypeCode;
        }

        @Override
        public int hashCode() {
            return Objects.hash(idTypeCode, idType);
        }


        public void setIdType(String idType) {
            this.idType = idType;
        }

        public void setIdTypeCode(int idTypeCode) {
            this.idTypeCode = idTypeCode;
        }


        /**
         * Returns only the label, so anything that renders the object as text shows the type name.
         * The result is null when no label was set.
         */
        @Override
        public String toString() {
            return idType;
        }
    }
}
