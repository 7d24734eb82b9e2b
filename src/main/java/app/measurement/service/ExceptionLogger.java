/*
 * Handles uncaught exceptions by logging each throwable at error level through the host's logger.
 * The tag checked non-null at construction is the message.
 */
package app.measurement.service;

import com.google.android.gms.common.internal.Preconditions;

public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final Scheduler host;
    public final String tag;

    public ExceptionLogger(Scheduler host, String tag) {
        this.host = host;
        Preconditions.checkNotNull(tag);
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable e) {
        host.getLogger().error.log(e, tag);
    }
}
