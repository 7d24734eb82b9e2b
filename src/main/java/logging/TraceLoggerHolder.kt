/*
 * Exposes the one trace logger to Java through fields and forwarding shortcuts.
 */
package logging

/**
 * Holds the SDK's trace logger under the names the call sites use, with shortcuts for the common
 * levels.
 */
object TraceLoggerHolder {
    /**
     * All three fields hold the same object.
     */
    @JvmField val logger: TraceLogger = TraceLogger
    @JvmField val logSdk: TraceLogger = TraceLogger
    @JvmField val instance: TraceLogger = TraceLogger

    @JvmStatic fun log(vararg args: Any?) = TraceLogger.log(*args)
    @JvmStatic fun debug(vararg args: Any?) = TraceLogger.debug(*args)
    @JvmStatic fun error(vararg args: Any?) = TraceLogger.error(*args)
    @JvmStatic fun logError(vararg args: Any?) = TraceLogger.logError(*args)
    /**
     * logMessage logs at info and logFailure at error; the other shortcuts forward to the method
     * of the same name.
     */
    @JvmStatic fun logMessage(vararg args: Any?) = TraceLogger.info(*args)
    @JvmStatic fun logFailure(vararg args: Any?) = TraceLogger.error(*args)
}
