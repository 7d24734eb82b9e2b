package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.fullstory.FS
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

internal object OkHttpSingleton {
    private const val CACHE_FILE_NAME = "http-cache"

    private fun generateCacheDir(context: Context) =
        Cache((File(context.cacheDir, CACHE_FILE_NAME)), Int.MAX_VALUE.toLong())

    private fun generateOkHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        FS.okhttp_addInterceptors(builder)
        return builder
            .cache(generateCacheDir(context))
            .build()
    }

    /**
     * Each call builds a new client, but all share the same cache directory.
     */
    fun provideOkHttpClient(context: Context): OkHttpClient {
        return generateOkHttpClient(context)
    }
}
