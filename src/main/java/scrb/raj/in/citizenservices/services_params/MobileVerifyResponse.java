package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

/**
 * Answer of mobileverify.htm: status "1" when the OTP is right.
 */
@Keep
public class MobileVerifyResponse {
    /**
     * A string compared with "1", not a number or boolean.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
