/*
 * Runs a once-per-second countdown in a coroutine launched on the caller's scope and exposes it
 * through LiveData. setTimer cancels the stored job before launching a new one, and stopTimer
 * cancels that same job. When the count reaches zero, the coroutine posts a zero string and then a
 * one-shot finished event.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.purchase.internal.util.Event
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CartTimerDelegateImpl : CartTimerDelegate {

    private val pendingTimeMutableLiveData = MutableLiveData<String>()
    override val pendingTimeLiveData: LiveData<String> = pendingTimeMutableLiveData
    private val timerFinishedMutableLiveData = MutableLiveData<Event<Unit>>()
    override val timerFinishedLiveData: LiveData<Event<Unit>> = timerFinishedMutableLiveData
    private var job: Job? = null

    /**
     * Returns once the coroutine is launched. LiveData value writes need the main thread, so the
     * scope must dispatch there.
     */
    override suspend fun setTimer(pendingTime: String, coroutineScope: CoroutineScope) {
        job?.cancel()
        job = coroutineScope.launch {
            var minutes = pendingTime.toIntOrNull() ?: DEFAULT_TIME

            // Missing, zero, negative or too large values fall back to the default time
            if (minutes <= 0 || minutes > DEFAULT_TIME) {
                minutes = DEFAULT_TIME
            }
            // Counts down once per second
            while (minutes != 0) {
                pendingTimeMutableLiveData.value = formatTime(minutes)
                // Cancelling during this delay ends the loop, so a stopped timer posts neither the
                // zero string nor the finished event.
                delay(DELAY)
                minutes--
            }
            pendingTimeMutableLiveData.value = "00: 00"
            timerFinishedMutableLiveData.value = Event(Unit)
        }
    }

    override fun stopTimer() {
        job?.cancel()
    }

    private fun formatTime(pendingTimeInSeconds: Int): String {
        val minutes = pendingTimeInSeconds / SECONDS
        val seconds = pendingTimeInSeconds % SECONDS
        // The count is in seconds: 125 gives "02 : 05", and the 600 default gives "10 : 00".
        return String.format(Locale.getDefault(), "%02d : %02d", minutes, seconds)
    }

    companion object {
        private const val DELAY = 1_000L
        private const val DEFAULT_TIME = 600
        private const val SECONDS = 60
    }
}
