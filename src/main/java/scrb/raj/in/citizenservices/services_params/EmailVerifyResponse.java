package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

/**
 * Answer of emailverify.htm.
 */
@Keep
public class EmailVerifyResponse {
}
