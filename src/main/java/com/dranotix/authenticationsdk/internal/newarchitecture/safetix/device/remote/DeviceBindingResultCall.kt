/*
 * Adapts a Retrofit call so that enqueue reports every outcome through onResponse, inside a
 * successful Response. A transport failure becomes GenericError, and a 2xx reply becomes Success
 * with a body or GenericError without one. Any other status becomes NetworkError built from the
 * ServerError body. Cancellation, state, request and timeout queries go straight to the wrapped
 * call.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult

import okio.Timeout

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.Request

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Wraps a Retrofit call so that its outcome is delivered as a [BaseResult]. */
internal class DeviceBindingResultCall<S: Any, E: Any>(
    private val delegate: Call<S>,
) : Call<BaseResult<*, *>> {
    /**
     * Clones the delegate instead of reusing it, because a Retrofit call can run only once, and
     * wraps the copy in a new instance.
     */
    override fun clone(): Call<BaseResult<*, *>> {
        return DeviceBindingResultCall<S, E>(delegate.clone())
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<BaseResult<*, *>>) {
        delegate.enqueue(object : Callback<S> {
            // Throwables such as timeouts or lost connections are not passed to onFailure, so
            // callers need to handle only onResponse. Note that t.message may be null.
            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.GenericError(t.message)))
            }

            override fun onResponse(call: Call<S>, response: Response<S>) {
                if (response.isSuccessful) {
                    // A successful response with a null body is delivered as a GenericError.
                    val body = response.body()
                    if (body != null) {
                        callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.Success(body)))
                    } else {
                        callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.GenericError("Empty response body")))
                    }
                } else {
                    // Non-2xx bodies are parsed as ServerError; a missing or unreadable body leaves
                    // the status, code and message null.
                    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    val jsonAdapter = moshi.adapter(ServerError::class.java)

                    // Exceptions from reading or parsing the error body are caught here, so the
                    // callback is still reached with a NetworkError.
                    val errorResponse = runCatching {
                        response.errorBody()?.string()?.let { jsonAdapter.fromJson(it) }
                    }.getOrNull()

                    callback.onResponse(
                        this@DeviceBindingResultCall,
                        Response.success(
                            BaseResult.NetworkError(
                                status = errorResponse?.status,
                                error = errorResponse?.error,
                                message = errorResponse?.message
                            )
                        )
                    )
                }
            }
        })
    }

    override fun execute(): Response<BaseResult<*, *>> {
        return Response.success(BaseResult.Success(delegate.execute().body()!!))
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
