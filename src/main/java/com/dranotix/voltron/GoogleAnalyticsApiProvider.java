/*
 * Lazily builds and caches the pieces needed for analytics calls: a Gson converter, an OkHttp
 * client with request logging, and the Retrofit API that uses both. Each getter creates its object
 * on the first call and returns the same instance afterwards. getGoogleAnalyticsApi pulls in the
 * other two on its first call.
 */
package com.dranotix.voltron;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides an API for google analytic calls
 */
public class GoogleAnalyticsApiProvider {

    private OkHttpClient googleAnalyticsClient;
    private GoogleAnalyticsApi googleAnalyticsApi;
    private GsonConverterFactory gsonConverterFactory;

    @NonNull
    private GsonConverterFactory getConverter() {
        // The converter wraps the Gson from GsonProvider and is created only once per provider.
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getGson());
        }
        return gsonConverterFactory;
    }

    /**
     * Creates a google analytics Api
     * @return - {@link GoogleAnalyticsApi} analytics api access
     */
    public GoogleAnalyticsApi getGoogleAnalyticsApi() {
        // The base URL is read only when the API is first built, so a later
        // setGoogleAnalyticsEndpoint call does not reach this cached API.
        if (googleAnalyticsApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(GoogleAnalyticsEndpointHelper.getGoogleAnalyticsEndpoint())
                    .client(getGoogleAnalyticsClient())
                    .addConverterFactory(getConverter())
                    .build();
            googleAnalyticsApi = retrofit.create(GoogleAnalyticsApi.class);
        }
        return googleAnalyticsApi;
    }

    /**
     * Creates a google analytics client
     * @return - {@link OkHttpClient} client
     */
    public OkHttpClient getGoogleAnalyticsClient() {
        if (googleAnalyticsClient == null) {
            // newBuilder starts from the default client's settings, so the interceptor added below
            // applies only to this new client.
            OkHttpClient.Builder builder = OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // The logging level is fixed when the client is built: BODY when logging is enabled in
            // the config, otherwise NONE.
            interceptor.setLevel(Voltron.getConfig().isLoggingEnabled()
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(interceptor);
            googleAnalyticsClient = builder.build();
        }
        return googleAnalyticsClient;
    }
}
