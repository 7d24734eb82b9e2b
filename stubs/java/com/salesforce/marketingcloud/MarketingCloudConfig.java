package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

/** Stand-in for the Marketing Cloud push settings (see MarketingCloudSdk): the values the app sets. */
public final class MarketingCloudConfig {
    public final String applicationId;
    public final String accessToken;
    public final String senderId;
    public final String marketingCloudServerUrl;
    public final NotificationCustomizationOptions notificationCustomizationOptions;

    private MarketingCloudConfig(Builder builder) {
        this.applicationId = builder.applicationId;
        this.accessToken = builder.accessToken;
        this.senderId = builder.senderId;
        this.marketingCloudServerUrl = builder.serverUrl;
        this.notificationCustomizationOptions = builder.options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String serverUrl;
        private NotificationCustomizationOptions options;

        public Builder setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }

        public Builder setAccessToken(String accessToken) { this.accessToken = accessToken; return this; }

        public Builder setSenderId(String senderId) { this.senderId = senderId; return this; }

        public Builder setMarketingCloudServerUrl(String serverUrl) { this.serverUrl = serverUrl; return this; }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) { this.options = options; return this; }

        /**
         * Ignores the context and checks no value, so a config with a missing application id,
         * token or server URL still builds; the SDK's builder refuses a config that lacks its
         * required values.
         */
        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(this);
        }
    }
}
