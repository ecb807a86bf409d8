/*
 * Holds a message, a reasonCode text and a boolean status, each behind a plain get/set pair, and
 * renders all three in toString. Because status is primitive, it reads false until set, so an
 * unset status looks the same as a false one.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

@Keep
public class WomanSafetyResponse {

    private String message;
    private String reasonCode;
    private boolean status;

    public String getMessage() {
        return message;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "WomanSafetyResponse{" +
                "message='" + message + '\'' +
                ", reasonCode='" + reasonCode + '\'' +
                ", status=" + status +
                '}';
    }
}
