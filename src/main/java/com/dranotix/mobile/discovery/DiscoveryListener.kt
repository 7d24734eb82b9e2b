/*
 * Callbacks that a discovery web view host implements to follow navigation, page loading and load
 * failures.
 */
package com.dranotix.mobile.discovery

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * What the host of a DiscoveryWebView hears about its navigation: home or other pages, links that
 * leave the supported pages, page load progress and load errors.
 */
interface DiscoveryListener {
    fun didLaunchExternalUrl(url: String)
    fun didLoadHome(url: String)
    fun didLoadNonHome(url: String)
    fun onPageStarted(url: String)
    fun onPageFinished(url: String)
    /**
     * Unlike the other callbacks, these two take nullable platform objects as they are passed on.
     */
    fun onPageCommitVisible(view: WebView?, url: String?)
    fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
}
