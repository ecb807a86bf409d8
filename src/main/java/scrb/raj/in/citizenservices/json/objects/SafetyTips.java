/*
 * Gson model of a safety-tips reply: a status string plus a list of tip entries, each with a
 * language code, id, text and type. @SerializedName ties each field to its JSON key, and @Expose
 * keeps it when Gson is built to require that annotation. Each entry also carries a local expanded
 * flag that has no JSON mapping.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SafetyTips {

    /**
     * The explicit null matches the default; it stays null if the JSON has no responseObject key.
     */
    @SerializedName("responseObject")
    @Expose
    private List<SafetyTipsResponseObject> responseObject = null;

    public List<SafetyTipsResponseObject> getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(List<SafetyTipsResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Non-static inner class, so creating one with new needs an enclosing SafetyTips instance.
     */
    public class SafetyTipsResponseObject {


        @SerializedName("langcd")
        @Expose
        private Integer langcd;
        @SerializedName("safetyId")
        @Expose
        private Integer safetyId;
        @SerializedName("details")
        @Expose
        private String details;
        @SerializedName("safetyType")
        @Expose
        private String safetyType;
        boolean expanded;

        public Integer getLangcd() {
            return langcd;
        }

        public void setIsExpended(boolean expended) {
            this.expanded = expended;
        }

        public void setLangcd(Integer langcd) {
            this.langcd = langcd;
        }

        public Integer getSafetyId() {
            return safetyId;
        }

        public void setSafetyId(Integer safetyId) {
            this.safetyId = safetyId;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getSafetyType() {
            return safetyType;
        }

        public void setSafetyType(String safetyType) {
            this.safetyType = safetyType;
        }

        public boolean getIsExpended() {
            return expanded;
        }

    }

}
