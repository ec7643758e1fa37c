/*
 * Encrypts and decrypts strings with AES under a 16-byte key derived from text by keyFrom. The
 * one-argument pair uses the seed field as key text, wraps the ciphertext first as upper-case hex
 * and then as base64 of that hex, and returns "" on any failure. The two-argument pair takes the
 * key from the caller, returns plain hex, and lets GeneralSecurityException through.
 */
package com.garvirio.hbdi.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private static String seed = "SEED_PLACEHOLDER";

    public static String encrypt(String message) {
        try {
            // The message bytes use the platform default charset, matching the plain new String in
            // decrypt. A 16-byte ciphertext becomes 32 hex characters before the base64 step.
            return base64Encode(bytesToHex(encryptBytes(keyFrom(seed), message.getBytes())));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String code) {
        try {
            // Reverses encrypt step by step: base64 to hex text, then hex to bytes, then AES.
            return new String(decryptBytes(keyFrom(seed), hexToBytes(base64Decode(code))));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * AES under a 128-bit key taken from the SHA-256 of the key text (the same text always gives
     * the same key, unlike a seeded SHA1PRNG); the result is upper-case hex.
     */
    public static String encrypt(String key, String message) throws GeneralSecurityException {
        return bytesToHex(encryptBytes(keyFrom(key), message.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String key, String code) throws GeneralSecurityException {
        return new String(decryptBytes(keyFrom(key), hexToBytes(code)), StandardCharsets.UTF_8);
    }

    private static byte[] keyFrom(String key) throws GeneralSecurityException {
        // A SHA-256 digest is 32 bytes, and copyOf keeps the first 16 of them.
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
    }

    static private byte[] encryptBytes(byte[] raw, byte[] clear) throws GeneralSecurityException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // decryptBytes builds its cipher from the same "AES" string, so both sides get the same
        // provider-default mode and padding.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    static private byte[] decryptBytes(byte[] raw, byte[] encrypted) throws GeneralSecurityException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * Each pair of characters becomes one byte. A trailing odd character is ignored, and non-hex
     * text throws NumberFormatException. byteValue wraps values above 127, so "FF" gives -1.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] ba) {
        if (ba == null)
            return "";
        StringBuffer hexString = new StringBuffer(2 * ba.length);
        for (int i = 0; i < ba.length; i++) {
            appendHexPair(hexString, ba[i]);
        }
        return hexString.toString();
    }

    private static void appendHexPair(StringBuffer hexString, byte b) {
        String HEX_DIGITS = "0123456789ABCDEF";
        // Masking before the shift stops negative bytes from sign-extending: -1 is 0xFF, so high
        // and low are both 15 and give "FF", while 0x3A gives "3A".
        char high = HEX_DIGITS.charAt((b & 0xF0) >> 4);
        char low = HEX_DIGITS.charAt(b & 0x0F);
        hexString.append(high);
        hexString.append(low);
    }

    private static String base64Encode(String encodeTo) {
        byte[] data = new byte[0];
        try {
            data = encodeTo.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    private static String base64Decode(String decodeTo) {
        byte[] data = Base64.decode(decodeTo, Base64.DEFAULT);
        String text = null;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return text;
    }

    public static boolean isBase64(String decodeTo) {
        // At least one four-character group is required, so the empty string and any text
        // containing whitespace or line breaks fail. "QUJD" and "QUI=" match, but "QUJ" does not.
        String regrex = "([A-Za-z0-9+/]{4})*" + "([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)";
        Pattern p = Pattern.compile(regrex);
        Matcher m = p.matcher(decodeTo);
        boolean b = m.matches();
        return b;
    }
}
