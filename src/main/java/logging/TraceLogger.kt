/*
 * Writes SDK trace messages to the Android log. Many alias methods each map to one log level, and
 * each joins its arguments into one line under the same tag.
 */
package logging

import android.util.Log

/**
 * The SDK's trace logger. Call sites pass what they have (often nothing); every level writes one
 * line to the Android log under [TAG].
 */
object TraceLogger {
    const val TAG = "TraceLogger"

    /**
     * Each argument's toString is joined with spaces; null prints "null" and no arguments give an
     * empty line, so ("a", null, 3) gives "a null 3".
     */
    private fun line(args: Array<out Any?>): String = args.joinToString(" ") { it.toString() }

    /**
     * trace and logCall log at verbose; warn and high at warn; info, h and logInfo at info; error,
     * e and logError at error; the rest at debug.
     */
    @JvmStatic fun log(vararg args: Any?) { Log.d(TAG, line(args)) }
    @JvmStatic fun trace(vararg args: Any?) { Log.v(TAG, line(args)) }
    @JvmStatic fun debug(vararg args: Any?) { Log.d(TAG, line(args)) }
    @JvmStatic fun info(vararg args: Any?) { Log.i(TAG, line(args)) }
    @JvmStatic fun warn(vararg args: Any?) { Log.w(TAG, line(args)) }
    @JvmStatic fun error(vararg args: Any?) { Log.e(TAG, line(args)) }
    @JvmStatic fun high(vararg args: Any?) { Log.w(TAG, line(args)) }
    @JvmStatic fun h(vararg args: Any?) { Log.i(TAG, line(args)) }
    @JvmStatic fun e(vararg args: Any?) { Log.e(TAG, line(args)) }
    @JvmStatic fun d(vararg args: Any?) { Log.d(TAG, line(args)) }
    @JvmStatic fun logInfo(vararg args: Any?) { Log.i(TAG, line(args)) }
    @JvmStatic fun logError(vararg args: Any?) { Log.e(TAG, line(args)) }
    @JvmStatic fun logDebug(vararg args: Any?) { Log.d(TAG, line(args)) }
    @JvmStatic fun logCall(vararg args: Any?) { Log.v(TAG, line(args)) }
    @JvmStatic fun l(vararg args: Any?) { Log.d(TAG, line(args)) }
}
