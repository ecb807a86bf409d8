package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

/**
 * Reply of updateCitizenProfile.htm: status "true" when the profile was saved.
 */
@Keep
public class ProfileUpdateResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
