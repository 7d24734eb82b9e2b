package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for how Marketing Cloud shows a push (see com.salesforce.marketingcloud.MarketingCloudSdk):
 * the small icon, what a tap opens and the channel.
 */
public final class NotificationCustomizationOptions {
    public final int smallIconResId;
    public final LaunchIntentProvider launchIntentProvider;
    public final ChannelIdProvider channelIdProvider;

    private NotificationCustomizationOptions(int smallIconResId, LaunchIntentProvider launchIntentProvider, ChannelIdProvider channelIdProvider) {
        this.smallIconResId = smallIconResId;
        this.launchIntentProvider = launchIntentProvider;
        this.channelIdProvider = channelIdProvider;
    }

    public static NotificationCustomizationOptions create(int smallIconResId, LaunchIntentProvider launchIntentProvider, ChannelIdProvider channelIdProvider) {
        return new NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider);
    }

    /** What a tap on the push opens. */
    public interface LaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    /** The channel a push is shown on. */
    public interface ChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage message);
    }
}
