/*
 * Turns text into a 64-character lower-case hex string for signing requests, by hashing its UTF-8
 * bytes with SHA-256.
 */
package scrb.raj.in.citizenservices.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures: the lower-case hex SHA-256 of the UTF-8 text.
 */
public class HashUtils {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two digits, keeping leading zeros, so 10 gives "0a" and
                // -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this wrap is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }
}
