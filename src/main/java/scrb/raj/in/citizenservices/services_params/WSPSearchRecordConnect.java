/*
 * Holds STATUS, STATUS_CODE, MESSAGE and RECORD_STATUS texts as public fields; only the first two
 * have get/set methods, and MESSAGE and RECORD_STATUS are accessed directly.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

@Keep
public class WSPSearchRecordConnect {

    public String STATUS;
    public String STATUS_CODE;
    public String MESSAGE;
    public String RECORD_STATUS;

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }
}
