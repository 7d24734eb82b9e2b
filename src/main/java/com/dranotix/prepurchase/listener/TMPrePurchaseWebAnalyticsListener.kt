/*
 * Receives a web page's load start, its completion with duration, load errors, and the page-view
 * and user-action events the page reports itself.
 */
package com.dranotix.prepurchase.listener

import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.discovery.entity.UALUserAction
import java.io.Serializable
import java.net.URL

/**
 * Serializable so the listener can be passed in a Bundle.
 */
interface TMPrePurchaseWebAnalyticsListener : Serializable {
    fun onLoadingPage(url: URL)

    /**
     * duration is the load time in seconds.
     */
    fun onPageLoadComplete(url: URL, duration: Long)

    fun errorOnWebpage(url: URL, error: Exception)

    fun onWebpageReportedUALPageView(pageView: UALPageView)

    fun onWebpageReportedUALUserAction(userAction: UALUserAction)
}
