package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

/**
 * Answer of registerDevice.htm; callers only test it for null.
 */
@Keep
public class TokenRegister {
}
