package com.dranotix.voltron;

final class GoogleAnalyticsEndpointHelper {

    /**
     * Retrofit requires a base URL; request paths are resolved against this host.
     */
    private static final String GOOGLE_ANALYTICS_BASE = "https://www.google-analytics.com";

    private GoogleAnalyticsEndpointHelper(){}

    public static String getGoogleAnalyticsEndpoint() {
        return GOOGLE_ANALYTICS_BASE;
    }

}
