/*
 * Contract for a checkout countdown that publishes its remaining time as text and signals once
 * when it reaches zero.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import com.dranotix.purchase.internal.util.Event
import kotlinx.coroutines.CoroutineScope

internal interface CartTimerDelegate {
    val pendingTimeLiveData: LiveData<String>
    val timerFinishedLiveData: LiveData<Event<Unit>>

    suspend fun setTimer(pendingTime: String, coroutineScope: CoroutineScope)
    fun stopTimer()
}
