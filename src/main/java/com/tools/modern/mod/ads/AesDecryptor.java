package com.tools.modern.mod.ads;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    Cipher cipher = null;
    private SecretKeySpec keySpec = null;
    private byte[] key = null;

    public AesDecryptor(String encryptionKey)
            throws IllegalArgumentException {
        key = encryptionKey.getBytes();
    }


    public String decrypt(String stringToDecrypt) {

        byte[] decrytedBytes = decryptBytes(stringToDecrypt);
        String decrypted = new String(decrytedBytes, Charset.forName("UTF-8"));

        return decrypted;
    }


    // Decrypts Base64-encoded AES ciphertext; returns null on failure
    protected byte[] decryptBytes(String stringToDecrypt) {
        byte[] decrytedBytes = null;
        try {
            cipher = Cipher.getInstance("AES");
            keySpec = new SecretKeySpec(key, "AES");

            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] encrypedPwdBytes = Base64.decode(stringToDecrypt.getBytes(), Base64.DEFAULT);

            decrytedBytes = cipher.doFinal(encrypedPwdBytes);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return decrytedBytes;
    }
}
