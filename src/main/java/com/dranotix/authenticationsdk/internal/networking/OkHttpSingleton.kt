/*
 * Lazily builds one OkHttpClient for the process, with FullStory's OkHttp interceptors and a disk
 * cache under the app's cache directory.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.fullstory.FS
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

internal object OkHttpSingleton {
    private const val CACHE_FILE_NAME = "http-cache"

    @Volatile
    private var okHttpClient: OkHttpClient? = null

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
     * The client is built once and later calls return the same instance, so one cache owns the directory.
     */
    fun provideOkHttpClient(context: Context): OkHttpClient {
        // The volatile read skips the lock once the client exists, and the second check under the
        // lock stops two threads from both building one; only the first caller's context is used.
        return okHttpClient ?: synchronized(this) {
            okHttpClient ?: generateOkHttpClient(context).also { okHttpClient = it }
        }
    }
}
