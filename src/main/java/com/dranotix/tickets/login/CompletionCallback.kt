/*
 * Single-method callback that reports an account switch's outcome and can be written as a Kotlin
 * lambda.
 */
package com.dranotix.tickets.login

/**
 * Told once when an account switch ends: whether it succeeded and, if not, why.
 */
fun interface CompletionCallback {
    fun onCompletion(success: Boolean, errorMessage: String?)
}
