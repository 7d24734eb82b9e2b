/*
 * Suspends until the Google Play services Task completes, then resumes with its result on success
 * or rethrows its failure exception to the caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.google.android.gms.tasks.Task

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun <TResult> Task<TResult>.await(): TResult = suspendCoroutine { cont ->
    addOnSuccessListener { result -> cont.resume(result) }
    addOnFailureListener { e -> cont.resumeWithException(e) }
}
