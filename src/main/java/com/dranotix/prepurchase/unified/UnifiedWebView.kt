package com.dranotix.prepurchase.unified

import android.webkit.WebView

internal interface UnifiedWebView {
    /**
     * Does nothing unless the implementing class is a WebView.
     */
    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        forWebView {
            UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn)
        }
    }

    // Runs the action only when the implementation is itself a WebView.
    fun forWebView(action: (WebView) -> Any) {
        if (this is WebView) {
            action.invoke(this)
        }
    }
}
