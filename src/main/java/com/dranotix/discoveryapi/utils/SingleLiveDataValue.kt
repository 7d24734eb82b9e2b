/*
 * The first call returns the content and marks it handled; every later call returns null.
 */
package com.dranotix.discoveryapi.utils

/**
 * A value posted through LiveData that is handed out once: later reads of the same wrapper get null.
 */
class SingleLiveDataValue<out T>(private val content: T) {

    /**
     * Starts false, is set once and is never reset.
     */
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
