package com.dranotix.mobile.discovery.unified

import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsListener
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesListener

/**
 * Hears both halves of UnifiedJsInterface: the page's analytics and its sign-in requests.
 */
interface UnifiedJsListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
