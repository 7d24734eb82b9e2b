package com.dranotix.authenticationsdk.internal.di.koin

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class MoshiModule {
    /**
     * Registers KotlinJsonAdapterFactory() on the builder so the adapter factory it returns takes part in lookups.
     */
    fun moshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
