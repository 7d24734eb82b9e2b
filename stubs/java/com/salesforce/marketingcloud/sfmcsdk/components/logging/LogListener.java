package com.salesforce.marketingcloud.sfmcsdk.components.logging;

/** Stand-in for the Marketing Cloud SDK's log listener (see com.salesforce.marketingcloud.sfmcsdk.SFMCSdk). */
public interface LogListener {
    void out(LogLevel level, String tag, String message, Throwable throwable);

    /** Writes to Logcat. */
    final class AndroidLogger implements LogListener {
        @Override
        public void out(LogLevel level, String tag, String message, Throwable throwable) {
            int priority = level == LogLevel.ERROR ? android.util.Log.ERROR : level == LogLevel.WARN ? android.util.Log.WARN : android.util.Log.DEBUG;
            android.util.Log.println(priority, tag, throwable == null ? message : message + "\n" + android.util.Log.getStackTraceString(throwable));
        }
    }
}
