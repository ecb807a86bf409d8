package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

/**
 * Answer of mGetFIRStatus.
 */
@Keep
public class WSPGetFIR {
}
