/*
 * md5 gives a lowercase hex digest of text. encode turns text into the Base64 of its AES
 * ciphertext and decode reverses it, each building a fresh cipher from the key derived once at
 * class load. Failures are caught and returned as an empty string, the same result as empty input.
 */
package com.solnenia.commonutil;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5, and the AES (ECB, PKCS5, Base64 text) the app keeps its saved password and the server's
 * secure data in.
 */
public class AESUtils {
    /**
     * The key is the 32-character hex MD5 of a fixed string. As 32 UTF-8 bytes it forms a 256-bit
     * AES key.
     */
    private static final String KEY = md5("com.solnenia.exercise");

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0–255 so it prints as two hex
                // digits; byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when the text can't be encrypted.
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // NO_WRAP keeps the Base64 on one line, and decode reads it with the same flag.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when the text can't be decrypted.
     */
    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
