/*
 * Holds an app-update check result: a status flag, a message and an update type string, with a
 * debug toString.
 */
package scrb.raj.in.citizenservices.pojo;

import androidx.annotation.Keep;

@Keep
public class AppUpdateInfoPojo {

    private boolean status;

    private String message;
    private String updateType;

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    @Override
    public String toString() {
        // With message "m", status true and updateType "x" this gives "ClassPojo [message = m,
        // status = true+update type=x]".
        return "ClassPojo [message = " + message + ", status = " + status + "+update type=" + updateType + "]";
    }
}
