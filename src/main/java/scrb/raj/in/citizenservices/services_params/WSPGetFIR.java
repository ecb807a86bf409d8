package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

/**
 * Answer of mGetFIRStatus. Fields map by name: FIR_STATUS on STATUS_CODE "200", else MESSAGE.
 */
@Keep
public class WSPGetFIR {
    public String STATUS;
    public String STATUS_CODE;
    public String MESSAGE;
    public String FIR_STATUS;

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }
}
