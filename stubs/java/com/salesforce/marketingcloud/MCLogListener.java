package com.salesforce.marketingcloud;

/**
 * Stand-in for the Salesforce Marketing Cloud SDK's log listener (the SDK is not served here; see
 * MarketingCloudSdk): AndroidLogListener writes to Logcat.
 */
public interface MCLogListener {
    void out(int level, String tag, String message, Throwable throwable);

    final class AndroidLogListener implements MCLogListener {
        @Override
        public void out(int level, String tag, String message, Throwable throwable) {
            android.util.Log.println(level, tag, throwable == null ? message : message + "\n" + android.util.Log.getStackTraceString(throwable));
        }
    }
}
