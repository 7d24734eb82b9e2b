package com.dranotix.tickets.util

/**
 * Replacement for calls to [android.util.Log]; logging is switched off, so every call does nothing.
 */
object Log {
    /**
     * Every overload keeps the same signature as its android.util.Log counterpart, so callers only
     * swap the import.
     */
    @JvmStatic
    fun v(tag: String, msg: String) {
    }

    @JvmStatic
    fun v(tag: String, msg: String, tr: Throwable) {
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
    }

    @JvmStatic
    fun d(tag: String, msg: String, tr: Throwable) {
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
    }

    @JvmStatic
    fun i(tag: String, msg: String, tr: Throwable) {
    }
}
