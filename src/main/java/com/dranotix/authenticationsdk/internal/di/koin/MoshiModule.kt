package com.dranotix.authenticationsdk.internal.di.koin

import com.squareup.moshi.Moshi
import gq.f_2

internal class MoshiModule {
    /**
     * Registers f_2(6) on the builder so the adapter factory it returns takes part in lookups.
     */
    fun moshi(): Moshi = Moshi.Builder()
        .add(f_2(6))
        .build()
}
