package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

/**
 * Answer of requeststatement.htm: status "success" when the statement request is taken.
 */
@Keep
public class Notification161Object {
    private String status;

    public String getStatus() {
        return status;
    }
}
