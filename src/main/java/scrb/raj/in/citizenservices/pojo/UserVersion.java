package scrb.raj.in.citizenservices.pojo;

import androidx.annotation.Keep;

/**
 * Answer of the user version call: status true when the user has the current version.
 */
@Keep
public class UserVersion {
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
