package com.salesforce.marketingcloud;

/**
 * Stand-in for the Salesforce Marketing Cloud push SDK, which is not served here: it keeps the log
 * settings; no server is contacted and no push arrives.
 */
public final class MarketingCloudSdk {
    private static int logLevel = android.util.Log.WARN;
    private static MCLogListener logListener;

    private MarketingCloudSdk() {}

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogListener(MCLogListener listener) {
        // Never called here, unlike the SDK's listener.
        logListener = listener;
    }
}
