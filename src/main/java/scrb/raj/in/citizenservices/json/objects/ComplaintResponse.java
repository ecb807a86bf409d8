/*
 * Holds the parsed form of a JSON reply with a status string and a list of complaint records. Gson
 * sets each field from its @SerializedName key, and @Expose keeps each one visible to an
 * expose-only Gson. The outer class carries @Keep so shrinking does not remove it. Values pass
 * through the getters and setters unchanged, with no checks or conversion.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ComplaintResponse {

    @SerializedName("responseObject")
    @Expose
    private List<ResponseObject> responseObject;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ResponseObject> getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(List<ResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One complaint record, built by Gson for each element of the responseObject array.
     */
    public class ResponseObject {

        @SerializedName("compDesc")
        @Expose
        private String compDesc;
        @SerializedName("compNatureCd")
        @Expose
        private int compNatureCd;
        @SerializedName("compRegDate")
        @Expose
        private String compRegDate;
        @SerializedName("compRemark")
        @Expose
        private String compRemark;
        @SerializedName("compYear")
        @Expose
        private String compYear;
        @SerializedName("complRegNum")
        @Expose
        private String complRegNum;
        @SerializedName("complainStatus")
        @Expose
        private String complainStatus;
        @SerializedName("districtCD")
        @Expose
        private String districtCD;
        @SerializedName("langCd")
        @Expose
        private String langCd;
        @SerializedName("psCD")
        @Expose
        private String psCD;

        public String getCompDesc() {
            return compDesc;
        }

        public void setCompDesc(String compDesc) {
            this.compDesc = compDesc;
        }

        public int getCompNatureCd() {
            return compNatureCd;
        }

        public void setCompNatureCd(int compNatureCd) {
            this.compNatureCd = compNatureCd;
        }

        public String getCompRegDate() {
            return compRegDate;
        }

        public void setCompRegDate(String compRegDate) {
            this.compRegDate = compRegDate;
        }

        public String getCompRemark() {
            return compRemark;
        }

        public void setCompRemark(String compRemark) {
            this.compRemark = compRemark;
        }

        public String getCompYear() {
            return compYear;
        }

        public void setCompYear(String compYear) {
            this.compYear = compYear;
        }

        public String getComplRegNum() {
            return complRegNum;
        }

        public void setComplRegNum(String complRegNum) {
            this.complRegNum = complRegNum;
        }

        public String getComplainStatus() {
            return complainStatus;
        }

        public void setComplainStatus(String complainStatus) {
            this.complainStatus = complainStatus;
        }

        public String getDistrictCD() {
            return districtCD;
        }

        public void setDistrictCD(String districtCD) {
            this.districtCD = districtCD;
        }

        public String getLangCd() {
            return langCd;
        }

        public void setLangCd(String langCd) {
            this.langCd = langCd;
        }

        public String getPsCD() {
            return psCD;
        }

        public void setPsCD(String psCD) {
            this.psCD = psCD;
        }

    }
}
