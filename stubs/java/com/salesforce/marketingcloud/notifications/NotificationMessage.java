package com.salesforce.marketingcloud.notifications;

/** Stand-in for a Marketing Cloud push message (see com.salesforce.marketingcloud.MarketingCloudSdk). */
public final class NotificationMessage {}
