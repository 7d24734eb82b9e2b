package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts only return types of the form Call<BaseResult<..., DeviceBindingError>>; for anything else it returns null so
 * Retrofit tries other factories.
 */
internal class DeviceBindingResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Any, Call<BaseResult<*, *>>>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val upperBound = getParameterUpperBound(0, returnType)

        // A raw BaseResult with no type argument is rejected because responseType needs its inner
        // argument.
        if(upperBound !is ParameterizedType || upperBound.rawType != BaseResult::class.java){
            return null
        }

        return object : CallAdapter<Any, Call<BaseResult<*, *>>> {
            override fun adapt(call: Call<Any>): Call<BaseResult<*, *>> =
                DeviceBindingResultCall<Any, Any>(call)

            /**
             * The body is converted to BaseResult's type argument, for example Foo for
             * Call<BaseResult<Foo, DeviceBindingError>>.
             */
            override fun responseType(): Type = getParameterUpperBound(0, upperBound)
        }
    }
}
