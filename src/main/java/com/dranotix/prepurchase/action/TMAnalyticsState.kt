/*
 * Paired with a string map of properties in webAnalyticsLiveData.
 */
package com.dranotix.prepurchase.action

/**
 * Kind of analytics event the page reported: a user action or a page view.
 */
enum class TMAnalyticsState {
    PerformAction,
    ViewPage
}
