package com.dranotix.voltron;

import androidx.annotation.IntDef;

import com.dranotix.voltron.internal.MapperProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import com.dranotix.voltron.VoltronUnit;

import retrofit2.Call;

/**
 * This class helps track google analytic data
 */
public class GoogleAnalytics implements VoltronUnit {

    /**
     * Each instance owns its own provider, so the client and Retrofit API are built once per
     * instance, on first use.
     */
    private final GoogleAnalyticsApiProvider apiProvider = new GoogleAnalyticsApiProvider();
    private final MapperProvider mapperProvider = new MapperProvider();
    private final int endpoint;


    public GoogleAnalytics(@GoogleAnalytics.Endpoint int endpoint) {
        this.endpoint = endpoint;
    }

    public static GoogleAnalytics getInstance() {
        return Voltron.getUnit(GoogleAnalytics.class);
    }

    @GoogleAnalytics.Endpoint
    public int getEndpoint() {
        return endpoint;
    }

    /**
     * Production is the only allowed endpoint value; the annotation is kept in source only, so
     * nothing checks it at runtime.
     */
    @IntDef({
            Endpoint.ENDPOINT_PRODUCTION
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Endpoint {
        int ENDPOINT_PRODUCTION = 0;
    }

    /**
     * Default Analytics data that will be tracked. Sends a {@link Map} of String values to
     * google analytics endpoint
     * @param body - analytics data to track
     * @return - {@link NetworkCall} response type {@link Object}
     */
    public NetworkCall<Object> trackData(Map<String, String> body) {
        // The raw Call is passed with no mapper, so a success carries a placeholder object rather
        // than a parsed body.
        Call call = apiProvider.getGoogleAnalyticsApi().trackData(body);
        return new NetworkCall<>(GoogleAnalyticsRetrofitExecutor.withOutMapper(call));
    }

}
