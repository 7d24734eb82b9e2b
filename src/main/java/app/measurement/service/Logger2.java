/*
 * Binds a fixed log level and two flags to a CardItem, so callers log with just a message and up
 * to three arguments. Every method forwards to the item's log call and fills unused argument slots
 * with null.
 */
package app.measurement.service;

public final class Logger2 {
    public final int logLevel;
    public final boolean logWarnings;
    public final boolean logErrors;
    public final CardItem service;

    public Logger2(CardItem service, int level, boolean logErrors, boolean logWarnings) {
        this.service = service;
        this.logLevel = level;
        this.logErrors = logErrors;
        this.logWarnings = logWarnings;
    }

    /**
     * The message goes before the object, the reverse of this method's parameter order.
     */
    public final void logWarning(Object obj, String str) {
        this.service.log(this.logLevel, this.logErrors, this.logWarnings, str, obj, null, null);
    }

    public final void logError(Object arg2, String tag, Object data) {
        this.service.log(this.logLevel, this.logErrors, this.logWarnings, tag, arg2, data, null);
    }

    public final void logInfo(String tag) {
        this.service.log(this.logLevel, this.logErrors, this.logWarnings, tag, null, null, null);
    }

    public final void logDebug(String tag, Object arg1, Object arg2, Object arg3) {
        this.service.log(this.logLevel, this.logErrors, this.logWarnings, tag, arg1, arg2, arg3);
    }
}
