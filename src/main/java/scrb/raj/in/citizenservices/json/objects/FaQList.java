/*
 * Holds the parsed form of a reply whose responseObject array Gson turns into FaqResponseObject
 * items next to a status string. @Keep and @Expose keep the mapping working after shrinking and
 * under an expose-only Gson.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class FaQList {

    @SerializedName("responseObject")
    @Expose
    private List<FaqResponseObject> responseObject = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<FaqResponseObject> getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(List<FaqResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
