package scrb.raj.in.citizenservices.utils;

/**
 * The "key" field of the pass services, which signs the request: the HashUtils digest of the text.
 */
public class CryptoUtils {

    /**
     * The same text always gives the same 64-character key.
     */
    public static String generateKey(String text) {
        return HashUtils.hash(text);
    }
}
