/*
 * Holds the parsed form of a reply carrying a status string and a list of entries, each with a
 * language code, an id, a title and a URL. Gson fills the fields from the @SerializedName keys,
 * and @Keep keeps the classes from being removed by shrinking.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LearningResponse {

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

    @Keep
    public class ResponseObject {

        @SerializedName("langcd")
        @Expose
        private Integer langcd;
        @SerializedName("vId")
        @Expose
        private Integer vId;
        @SerializedName("vTitle")
        @Expose
        private String vTitle;
        @SerializedName("vURL")
        @Expose
        private String vURL;

        public Integer getLangcd() {
            return langcd;
        }

        public void setLangcd(Integer langcd) {
            this.langcd = langcd;
        }

        public Integer getVId() {
            return vId;
        }

        public void setVId(Integer vId) {
            this.vId = vId;
        }

        public String getVTitle() {
            return vTitle;
        }

        public void setVTitle(String vTitle) {
            this.vTitle = vTitle;
        }

        public String getVURL() {
            return vURL;
        }

        public void setVURL(String vURL) {
            this.vURL = vURL;
        }

    }

}
