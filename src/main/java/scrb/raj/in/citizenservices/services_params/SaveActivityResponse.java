package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

/**
 * Answer of saveActivities.htm: status "true" when the activity is kept.
 */
@Keep
public class SaveActivityResponse {
    /**
     * The text "true" arrives as a string, so compare it as one.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
