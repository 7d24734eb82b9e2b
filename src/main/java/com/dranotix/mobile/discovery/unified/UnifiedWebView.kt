package com.dranotix.mobile.discovery.unified

import android.webkit.WebView

interface UnifiedWebView {

    /**
     * Tells the page the login state; it does nothing when this view is not a WebView.
     */
    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        forWebView { UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn) }
    }

    // Runs the action only when this view is a WebView.
    fun forWebView(action: (WebView) -> Any?) {
        if (this is WebView) {
            action(this)
        }
    }
}
