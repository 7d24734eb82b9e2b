/*
 * Routes navigation events of the discovery WebView to a DiscoveryListener and decides which links
 * stay inside the WebView. Requests that have a local copy are answered from app assets through
 * WebViewResourceMappingHelper. Link clicks stay inside only when DiscoveryUtils recognises the
 * path or a country switch is in progress, and all others go to the listener as external URLs. The
 * class reads shared DiscoveryUtils state, namely homeUrl, defaultDiscoveryHomeUrl and
 * isSwitchingCountry, and resets isSwitchingCountry once a page finishes. With no listener set,
 * every callback still runs but its events are dropped.
 */
package com.dranotix.mobile.discovery

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.defaultDiscoveryHomeUrl
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.doesUrlContainHandledPath
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.homeUrl
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.isLoadingHome
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.isSwitchingCountry
import com.dranotix.mobile.discovery.util.WebViewResourceMappingHelper

class DiscoveryWebViewClient : WebViewClient() {
    private var listener: DiscoveryListener? = null
    private val tag = "DiscoveryWebViewClient"

    fun setListener(listener: DiscoveryListener) {
        this.listener = listener
    }

    /**
     * Called for every resource request, off the UI thread. It returns the asset-backed response
     * when a local copy exists, and otherwise the default, which lets the WebView fetch from the
     * network.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        var webResourceResponse: WebResourceResponse? = null
        FS.log_i(tag, "request url:" + request?.url)
        if (WebViewResourceMappingHelper.isLocalResourceAvailable(request?.url.toString())) {
            webResourceResponse =
                WebViewResourceMappingHelper.loadFileFromAssertFolder(
                    view?.context,
                    request?.url.toString()
                )
        } else {
            webResourceResponse = super.shouldInterceptRequest(view, request)
        }
        return webResourceResponse
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        val urlToOpen = request?.url.toString();
        FS.log_i(tag, "disco sdk: shouldOverrideUrlLoading url:" + urlToOpen)
        var shouldOverrideUrl: Boolean
        val parsedUrl: Uri = Uri.parse(urlToOpen)
        // Going through super returns false, so the WebView loads the URL itself, while returning
        // true cancels the load here. During a country switch, every URL is kept in the WebView
        // whatever its path.
        if (doesUrlContainHandledPath(parsedUrl) || isSwitchingCountry) {
            shouldOverrideUrl = super.shouldOverrideUrlLoading(webView, request)
        } else {
            // Hand unhandled links to the listener as external urls
            listener?.didLaunchExternalUrl(urlToOpen)
            shouldOverrideUrl = true
        }
        return shouldOverrideUrl
    }

    /**
     * Uses exact string equality, so a URL with any extra or reordered query parameter counts as
     * non-home.
     */
    private fun isHomeUrl(url: String): Boolean {
        return url == homeUrl || url == defaultDiscoveryHomeUrl
    }

    /**
     * The listener can get didLoadHome or didLoadNonHome here in addition to the call from
     * onPageStarted for the same navigation.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (isHomeUrl(url)) {
            listener?.didLoadHome(url)
        } else {
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
        // Resets the flag so later links are filtered again, and clears the back/forward list so
        // going back cannot return to pages loaded before the switch.
        if (isSwitchingCountry) {
            isSwitchingCountry = false
            view.clearHistory()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        FS.log_d("Debug Domain", "Current url -> $url")
        listener?.onPageStarted(url)
        // Uses DiscoveryUtils.isLoadingHome, which is a different test from the isHomeUrl check
        // used in doUpdateVisitedHistory.
        if (isLoadingHome(url)) {
            listener?.didLoadHome(url)
        } else {
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(view, url)

    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        listener?.onWebViewError(view, request, error)
    }
}
