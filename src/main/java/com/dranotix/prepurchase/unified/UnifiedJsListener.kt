package com.dranotix.prepurchase.unified

import com.dranotix.foundation.UnifiedAnalyticsListener
import com.dranotix.foundation.UnifiedFanCookiesListener

/**
 * One listener for both halves of UnifiedJsInterface: the page's analytics calls and its
 * sign-in (fan cookies) calls.
 */
interface UnifiedJsListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
