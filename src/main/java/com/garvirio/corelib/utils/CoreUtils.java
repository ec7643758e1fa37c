/*
 * Groups small helpers used by the network tasks and UI code: an MD5 hex digest for request
 * signatures, a connectivity check, dp-to-pixel conversion, a seconds timestamp, Gson JSON
 * conversion, and encryption and decryption through CryptoUtil. Apart from its lazily created
 * shared instance, the only state it touches is the static field in StaticStore, which
 * setSharedValue overwrites. The connectivity check first reads a preference through
 * PreferencesHelper, which can override the system's answer.
 */
package com.garvirio.corelib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.garvirio.hbdi.utils.CryptoUtil;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

public class CoreUtils {

    static CoreUtils instance = null;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static CoreUtils getInstance(){
        if (instance == null) instance = new CoreUtils();
        return instance;
    }


    public void setSharedValue(String value){
        StaticStore.value = value;
    }


    /**
     * Returns the MD5 of the string's bytes, in the platform default charset, as 32 upper-case hex
     * characters. The request tasks use it to sign their calls. It returns an empty string only
     * when MD5 is unavailable.
     */
    public String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] bytes = digest.digest();
            int len = bytes.length;
            // Each byte needs two hex characters, so a 16-byte digest gives a 32-character
            // capacity.
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xff);
                // Left-pads single-digit values: byte 0x0A masks to 10, toHexString gives "a", and
                // the padding makes it "0a". The loop never runs more than once.
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            System.out.println("***********************************"+sb.toString().toUpperCase());
            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * A non-empty "connexionstate" preference overrides the system check. Its text is parsed with
     * Boolean.valueOf, so "true" in any case gives true and any other text gives false. The active
     * network is queried only when the preference is empty, which is also what a missing key
     * returns.
     */
    public boolean isNetworkAvailable(Context context) {
        if (PreferencesHelper.getInstance().getString(context,"connexionstate").equals("")) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ((ni != null) && ni.isConnectedOrConnecting());
        } else
            return Boolean.valueOf(PreferencesHelper.getInstance().getString(context,"connexionstate"));
    }


    public int dpToPx(Context context, float dp){
        // Scales by the display density and truncates the float result toward zero: 10dp at
        // density 1.5 gives 15, and 1dp at 0.75 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    public String currentTimestamp(){
        // Unix time in whole seconds, as a decimal string. The tasks place it in the signed text
        // as well as in the request.
        return (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())+"");
    }


    public String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> className) {
        Gson gson = new Gson();
        return gson.fromJson(json, className);
    }

    /**
     * Any exception from CryptoUtil is printed and an empty string is returned, so callers cannot
     * tell a failure from an empty result. The same holds for decrypt.
     */
    public String encrypt(String value) {
        String ret = "";
        try {
            ret = CryptoUtil.encrypt("YOUR_ENCRYPTION_KEY", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String decrypt(String value) {
        String ret = "";
        try {
            ret = CryptoUtil.decrypt("YOUR_ENCRYPTION_KEY", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
