/*
 * Measures elapsed whole seconds between a start Date and an end Date. Callers set both before
 * reading time, and clear resets both to null.
 */
package com.dranotix.purchase.internal.util

import com.dranotix.purchase.internal.extension.valueOrDefault
import java.util.Date

internal class TimeDuration {
    companion object {
        private const val SECONDS = 1000
    }

    private var startTime: Date? = null
    private var endTime: Date? = null

    fun setStartTime(time: Date = Date()) {
        startTime = time
    }

    /**
     * Milliseconds are divided by 1000 with integer division, so ends 2500 ms apart read as 2
     * seconds.
     */
    val time: Long
        get() = (endTime?.time.valueOrDefault(0) - startTime?.time.valueOrDefault(0)) / SECONDS

    fun setEndTime(time: Date = Date()) {
        endTime = time
    }

    fun clear() {
        startTime = null
        endTime = null
    }
}
