/*
 * Registers the observer with the process lifecycle, posting to the main looper because
 * addObserver must run there; registration happens after return.
 */
package com.dranotix.tickets.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

fun LifecycleObserver.addObserverOnMainThread() {
    Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
}
