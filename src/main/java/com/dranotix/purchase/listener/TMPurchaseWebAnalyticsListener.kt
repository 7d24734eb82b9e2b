/*
 * Callbacks the host implements. errorOnPageLoad fires when the page at url fails to load, and
 * errorOnWebpage for errors raised while the page runs; each passes the exception.
 */
package com.dranotix.purchase.listener

import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import java.net.URL

/**
 * What the purchase pages report: page views, user actions and commerce events, and the errors of
 * loading or running a page.
 */
interface TMPurchaseWebAnalyticsListener {
    fun onWebpageReportedUALPageView(pageView: UALPageView)
    fun onWebpageReportedUALUserAction(action: UALUserAction)
    fun onWebpageReportedUALCommerceEvent(event: UALCommerceEvent)
    fun errorOnPageLoad(url: URL, error: Exception)
    fun errorOnWebpage(url: URL, error: Exception)
}
