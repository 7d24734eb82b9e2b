/*
 * Both getters share one flag, so a read through either uses up the value for both. If T is
 * nullable, null content and an already-read event both give null.
 */
package com.dranotix.purchase.internal.util

/**
 * A value delivered through LiveData that is to be acted on once, even when the LiveData
 * redelivers it to a new observer.
 */
internal open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /** The content the first time, then null. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** Same as [getContentIfNotHandled]. */
    fun getContentIfNotConsumed(): T? = getContentIfNotHandled()
}
