/*
 * Lets code report a caught error through one call without knowing where it goes.
 */
package config

/** Records a caught error; app.device.ErrorReporter sends it to Crashlytics. */
interface ExceptionReporter {
    fun reportError(error: Throwable)
}
