/*
 * Reports a throwable twice: it prints the stack trace to standard error, then records the
 * throwable as a non-fatal exception in Firebase Crashlytics.
 */
package app.device;

import config.ExceptionReporter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorReporter implements ExceptionReporter {
    public final FirebaseCrashlytics errorLog;

    public ErrorReporter(
        FirebaseCrashlytics errorLog
    ) {
        this.errorLog = errorLog;
    }

    @Override
    public final void reportError(Throwable throwable) {
        throwable.printStackTrace();
        this.errorLog.recordException(throwable);
    }
}
