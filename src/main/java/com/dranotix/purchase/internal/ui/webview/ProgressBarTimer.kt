package com.dranotix.purchase.internal.ui.webview

import kotlinx.coroutines.CoroutineScope

/**
 * This class handles the timeout behaviour for webview load.
 * It delivers a ping every second, when the ping is as defined in [timeout] then
 * the callback in [startProgressBarTimer] is executed.
 */
internal interface ProgressBarTimer {

    /**
     * Number of one-second ticks counted before the callback runs, so 20 means the callback fires
     * about 20000 ms after start.
     */
    val timeout: Long

    /**
     * Start the timer with the provided callback to an activity.
     * When the timeout value is reached it will execute the callback.
     * Starting the timer again cancels the previously started one.
     * @param callback function to execute when the timer value is reached.
     */
    suspend fun startProgressBarTimer(
        callback: () -> Unit,
        coroutineScope: CoroutineScope
    )

}
