/*
 * Decrypts Base64 text with AES keyed by the raw bytes of a string and returns the result as UTF-8
 * text; decryptBytes does the work and decrypt only converts its bytes to a String.
 */
package com.tools.modern.mod.ads;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    /**
     * This field and keySpec are replaced on every decryptBytes call, so they hold only the last
     * call's objects.
     */
    Cipher cipher = null;
    private SecretKeySpec keySpec = null;
    private byte[] key = null;

    public AesDecryptor(String encryptionKey)
            throws IllegalArgumentException {
        // Key bytes use the default charset; AES accepts only 16, 24 or 32 bytes, and any other
        // length makes cipher.init fail inside decryptBytes.
        key = encryptionKey.getBytes();
    }


    /**
     * Any failure in decryptBytes gives null bytes, which reach this String constructor, so bad
     * input shows up here as an exception rather than a null result.
     */
    public String decrypt(String stringToDecrypt) {

        byte[] decryptedBytes = decryptBytes(stringToDecrypt);
        String decrypted = new String(decryptedBytes, Charset.forName("UTF-8"));

        return decrypted;
    }


    // Decrypts Base64-encoded AES ciphertext; returns null on failure
    protected byte[] decryptBytes(String stringToDecrypt) {
        byte[] decryptedBytes = null;
        try {
            // "AES" without mode or padding takes the provider's default transformation, so input
            // must have been encrypted with that same default.
            cipher = Cipher.getInstance("AES");
            keySpec = new SecretKeySpec(key, "AES");

            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // Base64.DEFAULT tolerates line breaks; malformed Base64 throws
            // IllegalArgumentException, which the catch below turns into a null return.
            byte[] encryptedBytes = Base64.decode(stringToDecrypt.getBytes(), Base64.DEFAULT);

            decryptedBytes = cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return decryptedBytes;
    }
}
