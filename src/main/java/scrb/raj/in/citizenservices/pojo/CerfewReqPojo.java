/*
 * Carries a pass request's number, creation time and status under the upper-case JSON keys
 * PASS_NUM, RECORD_CREATED_ON and REQ_STATUS. Two fields start with defaults, so Gson keeps them
 * when the JSON omits those keys.
 */
package scrb.raj.in.citizenservices.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CerfewReqPojo {
    /**
     * Starts as "-1", and REQ_STATUS starts as 0. A missing key in parsed JSON leaves these
     * defaults, while an explicit JSON null overwrites them with null.
     */
    @SerializedName("PASS_NUM")
    @Expose
    private String pASSNUM="-1";
    @SerializedName("RECORD_CREATED_ON")
    @Expose
    private String rECORDCREATEDON;
    @SerializedName("REQ_STATUS")
    @Expose
    private Integer rEQSTATUS=0;

    public String getPASSNUM() {
        return pASSNUM;
    }

    public String getRECORDCREATEDON() {
        return rECORDCREATEDON;
    }

    /**
     * Returns the boxed status. It is 0 by default but can be null after setREQSTATUS(null) or an
     * explicit JSON null.
     */
    public Integer getREQSTATUS() {
        return rEQSTATUS;
    }

    public void setPASSNUM(String pASSNUM) {
        this.pASSNUM = pASSNUM;
    }

    public void setRECORDCREATEDON(String rECORDCREATEDON) {
        this.rECORDCREATEDON = rECORDCREATEDON;
    }

    public void setREQSTATUS(Integer rEQSTATUS) {
        this.rEQSTATUS = rEQSTATUS;
    }
}
