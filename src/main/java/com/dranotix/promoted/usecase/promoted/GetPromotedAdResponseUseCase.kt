/*
 * Fetches a promoted ad body from a URL and reports the outcome as a Resource. It turns Retrofit's
 * callback-based Call into a suspending function. execute calls makeNetworkCall, which enqueues
 * the call and suspends until a callback resumes the coroutine. Any exception raised on
 * resumption, including HTTP error statuses, is caught in execute and returned as Resource.Error.
 * Cancelling the coroutine cancels the underlying call.
 */
package com.dranotix.promoted.usecase.promoted

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.promoted.PromotedAdService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class GetPromotedAdResponseUseCase(
    private val promotedRepository: PromotedAdService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<String, ResponseBody>(coroutineDispatcher) {
    override suspend fun execute(parameter: String): Resource<ResponseBody> {
        return try {
            // The value can be null when a successful response carries no body, and it is still
            // wrapped in Success.
            val getPromotedAdHtmlStringResponse = makeNetworkCall(parameter)

            Resource.Success(getPromotedAdHtmlStringResponse)
        } catch (exception: Exception) {
            Resource.Error(exception)
        }
    }

    private suspend fun makeNetworkCall(url: String): ResponseBody? = suspendCancellableCoroutine { continuation ->
        val promotedAdCall = promotedRepository.getPromotedAdCall(url)
        promotedAdCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                // Skips resuming once the coroutine has been cancelled, because the cancellation
                // has already completed the continuation.
                if (!continuation.isCancelled) {
                    continuation.resumeWithException(throwable)
                }
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A status outside 200–299, for example 404, resumes with an HttpException that
                // carries the response, so execute returns Error.
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(
                        HttpException(response)
                    )
                }
            }
        })

        // Ties the coroutine's lifetime to the request, so cancelling the caller cancels the
        // in-flight call.
        continuation.invokeOnCancellation {
            promotedAdCall.cancel()
        }
    }
}
