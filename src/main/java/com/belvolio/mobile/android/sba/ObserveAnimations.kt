package com.belvolio.mobile.android.sba

import android.app.Activity
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

private val animatorScale = MutableStateFlow(1f)

/** The system's animator duration scale (0 when the user has turned animations off). */
val animationScale: StateFlow<Float> = animatorScale.asStateFlow()

/**
 * Keeps [animationScale] in step with the system's animator duration scale setting, from now until
 * the calling coroutine is cancelled.
 */
suspend fun observeAnimations(activity: Activity) {
    val resolver = activity.applicationContext.contentResolver
    fun read() = Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    callbackFlow {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                trySend(read())
            }
        }
        resolver.registerContentObserver(Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE), false, observer)
        trySend(read())
        awaitClose { resolver.unregisterContentObserver(observer) }
    }.collect { animatorScale.value = it }
}
