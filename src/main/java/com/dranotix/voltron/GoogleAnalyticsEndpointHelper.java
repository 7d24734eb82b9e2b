package com.dranotix.voltron;

public final class GoogleAnalyticsEndpointHelper {

    /**
     * Retrofit requires a base URL; request paths are resolved against this host.
     */
    private static final String GOOGLE_ANALYTICS_BASE = "https://www.google-analytics.com";

    private GoogleAnalyticsEndpointHelper(){}

    /** Setting: another collection host (e.g. a local stand-in); null keeps the real one. */
    private static String endpointOverride;

    public static String getGoogleAnalyticsEndpoint() {
        return endpointOverride != null ? endpointOverride : GOOGLE_ANALYTICS_BASE;
    }

    public static void setGoogleAnalyticsEndpoint(String endpoint) {
        endpointOverride = endpoint;
    }

}
