package scrb.raj.in.citizenservices.utils;

import android.content.Context;

import com.datainfosys.rajasthanpolice.publicapp.R;

/**
 * The "seed" cipher of the Connect services: the same AES scheme as PayloadCipher, keyed by the
 * pass phrase in the string resource seed_pass_phrase (res/values/cipher.xml).
 */
public class MCoCoRy {

    /**
     * mode "ENCODE" enciphers text, "DECODE" deciphers it; any other mode, or a text that DECODE
     * cannot read, throws.
     */
    public String crypt(Context context, String text, String mode) throws Exception {
        // The pass phrase is read on every call, including calls with a bad mode.
        String passPhrase = context.getString(R.string.seed_pass_phrase);
        // The mode match is case-sensitive, so "encode" throws.
        if ("ENCODE".equals(mode)) {
            return PayloadCipher.encrypt(passPhrase, text);
        }
        if ("DECODE".equals(mode)) {
            // Unreadable text throws IllegalArgumentException from PayloadCipher.
            return PayloadCipher.decrypt(passPhrase, text);
        }
        throw new IllegalArgumentException("mode must be ENCODE or DECODE: " + mode);
    }
}
