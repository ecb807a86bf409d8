/*
 * Holds the parsed form of a JSON reply that carries a status string and a list of event entries.
 * Gson fills each field from the key named in its @SerializedName. @Expose also marks every field
 * for Gson's expose-only filter, if that filter is on. @Keep keeps the classes and their marked
 * members from being removed when the app is shrunk. Nothing here checks or changes values: each
 * getter returns whatever the parser stored.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CalendarResponse {

    @SerializedName("responseObject")
    @Expose
    private List<ResponseObject> responseObject = null;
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
     * One event entry. Gson creates these from the elements of the responseObject array and sets
     * each field from its key.
     */
    @Keep
    public  class ResponseObject {

        @SerializedName("agenda")
        @Expose
        private String agenda;
        @SerializedName("allPs")
        @Expose
        private Integer allPs;
        @SerializedName("district_cd")
        @Expose
        private Integer districtCd;
        @SerializedName("eventTitle")
        @Expose
        private String eventTitle;
        @SerializedName("fromDate")
        @Expose
        private String fromDate;
        @SerializedName("ps_cd")
        @Expose
        private Integer psCd;
        @SerializedName("specialGuest")
        @Expose
        private String specialGuest;
        @SerializedName("subAgenda")
        @Expose
        private String subAgenda;
        @SerializedName("toDate")
        @Expose
        private String toDate;
        @SerializedName("vanue")
        @Expose
        private String vanue;

        public String getAgenda() {
            return agenda;
        }

        public void setAgenda(String agenda) {
            this.agenda = agenda;
        }

        public Integer getAllPs() {
            return allPs;
        }

        public void setAllPs(Integer allPs) {
            this.allPs = allPs;
        }

        public Integer getDistrictCd() {
            return districtCd;
        }

        public void setDistrictCd(Integer districtCd) {
            this.districtCd = districtCd;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public String getFromDate() {
            return fromDate;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public Integer getPsCd() {
            return psCd;
        }

        public void setPsCd(Integer psCd) {
            this.psCd = psCd;
        }

        public String getSpecialGuest() {
            return specialGuest;
        }

        public void setSpecialGuest(String specialGuest) {
            this.specialGuest = specialGuest;
        }

        public String getSubAgenda() {
            return subAgenda;
        }

        public void setSubAgenda(String subAgenda) {
            this.subAgenda = subAgenda;
        }

        public String getToDate() {
            return toDate;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public String getVanue() {
            return vanue;
        }

        public void setVanue(String vanue) {
            this.vanue = vanue;
        }
    }
}
