package sdk.pendo.io;

import android.content.Context;

import java.util.Map;

/**
 * STAND-IN for the Pendo in-app guidance SDK (sdk.pendo.io, not served by the registry).
 * It sends nothing anywhere: it keeps whether initSDK ran and the last visitor, account and
 * their data handed to switchVisitor, so a run or a test can see what the app told Pendo.
 * The app key passed to initSDK is not kept.
 */
public final class Pendo {

    private static boolean initialized;
    private static int switchCount;
    private static String visitorId;
    private static String accountId;
    private static Map<String, Object> visitorData;
    private static Map<String, Object> accountData;

    private Pendo() {
    }

    public static synchronized void initSDK(Context context, String appKey, Object initParams) {
        initialized = true;
    }

    public static synchronized void switchVisitor(String visitorId, String accountId,
            Map<String, Object> visitorData, Map<String, Object> accountData) {
        Pendo.visitorId = visitorId;
        Pendo.accountId = accountId;
        Pendo.visitorData = visitorData;
        Pendo.accountData = accountData;
        switchCount++;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Number of switchVisitor calls so far. */
    public static synchronized int getSwitchCount() {
        return switchCount;
    }

    public static synchronized String getVisitorId() {
        return visitorId;
    }

    public static synchronized String getAccountId() {
        return accountId;
    }

    public static synchronized Map<String, Object> getVisitorData() {
        return visitorData;
    }

    public static synchronized Map<String, Object> getAccountData() {
        return accountData;
    }
}
