package scrb.raj.in.citizenservices.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The "var" wrapper of the pass services: AES-256/CBC with a fresh 16-byte IV written before the
 * cipher text, the whole in Base64 (NO_WRAP). The AES key is the SHA-256 of a pass phrase; the app
 * and the server share the pass phrase below.
 */
public class PayloadCipher {

    /**
     * The key is derived from this phrase, so app and server must change it together. Texts made
     * with the old phrase then no longer decrypt.
     */
    private static final String PASS_PHRASE = "citizen-services-var-v1";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String text) {
        return encrypt(PASS_PHRASE, text);
    }

    /**
     * Throws IllegalArgumentException when the text is not one made by encrypt with this pass
     * phrase.
     */
    public static String decrypt(String text) {
        return decrypt(PASS_PHRASE, text);
    }

    static String encrypt(String passPhrase, String text) {
        try {
            byte[] iv = new byte[16];
            // A fresh IV each call means the same text never encrypts to the same output twice.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(passPhrase), new IvParameterSpec(iv));
            // PKCS5 padding rounds up to whole 16-byte blocks: 5 bytes give 16, and 16 bytes give
            // 32.
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The layout is the IV, then the cipher text. A 5-byte text gives 16 + 16 = 32 bytes,
            // which is 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String passPhrase, String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // Anything valid holds at least the 16-byte IV plus one block.
            if (in.length < 32) {
                throw new IllegalArgumentException("not a cipher text");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 bytes are the IV and the rest is the cipher text.
            cipher.init(Cipher.DECRYPT_MODE, key(passPhrase), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // A wrong pass phrase usually ends here as a padding failure.
            throw new IllegalArgumentException("not a cipher text", e);
        }
    }

    private static SecretKeySpec key(String passPhrase) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(passPhrase.getBytes(StandardCharsets.UTF_8));
        // The 32-byte digest gives an AES-256 key.
        return new SecretKeySpec(digest, "AES");
    }
}
