/*
 * The client is built lazily on first use, with the FS OkHttp interceptors added to its builder.
 */
package com.dranotix.voltron;

import com.fullstory.FS;

import okhttp3.OkHttpClient;

/** One shared OkHttp client; units derive theirs from it with newBuilder(). */
public final class OkHttpProvider {

    private static final OkHttpProvider INSTANCE = new OkHttpProvider();

    private OkHttpClient defaultClient;

    private OkHttpProvider() {
    }

    public static OkHttpProvider getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so concurrent first calls build only one client; every later call returns that
     * same instance.
     */
    public synchronized OkHttpClient getDefaultOkhttpClient() {
        if (defaultClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            FS.okhttp_addInterceptors(builder);
            defaultClient = builder.build();
        }
        return defaultClient;
    }
}
