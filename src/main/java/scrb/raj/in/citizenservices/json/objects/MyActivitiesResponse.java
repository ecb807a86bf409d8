/*
 * Holds the parsed form of a reply carrying a status string and a list of activity entries. Gson
 * maps each entry from the keys activityId, activityMessage, langcd and loginId, and @Keep keeps
 * the classes from being removed by shrinking. No values are checked or converted after parsing.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MyActivitiesResponse {

    @SerializedName("responseObject")
    @Expose
    private List<MyActivitiesResponseObject> responseObject = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<MyActivitiesResponseObject> getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(List<MyActivitiesResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One activity entry, built by Gson for each element of the responseObject array.
     */
    @Keep
    public class MyActivitiesResponseObject {

        @SerializedName("activityId")
        @Expose
        private Integer activityId;
        @SerializedName("activityMessage")
        @Expose
        private String activityMessage;
        @SerializedName("langcd")
        @Expose
        private Integer langcd;
        @SerializedName("loginId")
        @Expose
        private Object loginId;

        public Integer getActivityId() {
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public String getActivityMessage() {
            return activityMessage;
        }

        public void setActivityMessage(String activityMessage) {
            this.activityMessage = activityMessage;
        }

        public Integer getLangcd() {
            return langcd;
        }

        public void setLangcd(Integer langcd) {
            this.langcd = langcd;
        }

        public Object getLoginId() {
            return loginId;
        }

        public void setLoginId(Object loginId) {
            this.loginId = loginId;
        }

    }
}
