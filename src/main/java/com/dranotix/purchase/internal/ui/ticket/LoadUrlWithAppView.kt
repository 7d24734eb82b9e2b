/*
 * Loads the app-view URL into the fragment's web view after recording it as the event URL.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.fullstory.FS

internal class LoadUrlWithAppView(
    private val fragment: PurchaseFragment,
    private val urlWithAppView: String
) : () -> Unit {
    /**
     * The eventUrl is set before loading, and the web view is registered for FullStory tracking
     * before the load starts.
     */
    override fun invoke() {
        fragment.eventUrl = urlWithAppView
        fragment.fragmentTmPurchaseBinding.webView.run {
            FS.trackWebView(this)
            loadUrl(urlWithAppView)
        }
    }
}
