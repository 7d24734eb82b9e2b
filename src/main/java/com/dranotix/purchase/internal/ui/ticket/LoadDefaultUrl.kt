/*
 * Loads the default URL into the fragment's web view after recording it as the event URL.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.fullstory.FS

internal class LoadDefaultUrl(
    private val fragment: PurchaseFragment,
    private val defaultUrl: String
) : (Int) -> Unit {
    /**
     * The eventUrl is set before loading and the web view is registered with FullStory tracking
     * first.
     */
    override fun invoke(value: Int) {
        fragment.eventUrl = defaultUrl
        fragment.fragmentTmPurchaseBinding.webView.run {
            FS.trackWebView(this)
            loadUrl(defaultUrl)
        }
    }
}
