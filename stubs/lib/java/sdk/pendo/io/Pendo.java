package sdk.pendo.io;

import android.content.Context;

import java.util.Map;

/**
 * STAND-IN for the Pendo in-app guidance SDK (sdk.pendo.io, not served by the registry).
 * It sends nothing anywhere: it keeps whether initSDK ran, how often switchVisitor ran and the
 * last visitor and visitor data handed to it, so a run or a test can see what the app told Pendo.
 * The app key passed to initSDK is not kept.
 */
public final class Pendo {

    private static boolean initialized;
    private static int switchCount;
    private static String visitorId;
    private static Map<String, Object> visitorData;

    private Pendo() {
    }

    public static synchronized void initSDK(Context context, String appKey, Object initParams) {
        initialized = true;
    }

    public static synchronized void switchVisitor(String visitorId, String accountId,
            Map<String, Object> visitorData, Map<String, Object> accountData) {
        Pendo.visitorId = visitorId;
        Pendo.visitorData = visitorData;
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

    public static synchronized Map<String, Object> getVisitorData() {
        return visitorData;
    }
}
