package com.dranotix.purchase.internal.ui.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.TraceLoggerHolder

/**
 * This class handles the timeout behaviour for webview load.
 * When the ping is 20 seconds then the callback in [startProgressBarTimer] is executed.
 */
internal class ProgressBarTimerImpl : ProgressBarTimer {
    private var job: Job? = null

    override val timeout: Long
        get() = timeoutAfter

    override suspend fun startProgressBarTimer(callback: () -> Unit, coroutineScope: CoroutineScope) {
        // Cancelling the earlier job keeps only one countdown alive, so restarting never fires the
        // callback twice.
        job?.cancel()
        job = coroutineScope.launch {
            TraceLoggerHolder.logger.d()
            var i = 0
            // Each tick suspends in delay, so cancelling the job stops the countdown at the next
            // second; 20 ticks of 1000 ms take about 20 s.
            while (i < timeoutAfter) {
                i++
                delay(second)
            }
            TraceLoggerHolder.logger.d()
            // Runs inside the launched coroutine, so it only runs if the job was not cancelled
            // before the last tick.
            callback()
        }
    }

    companion object {
        private const val second: Long = 1000
        private const val timeoutAfter: Long = 20
    }
}
