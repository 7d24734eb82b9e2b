/*
 * Passes WebView page events to an optional TMDiscoveryListener and decides which link taps stay
 * in the WebView, go to the listener for interception, or are handed off as external URLs. Home
 * versus non-home is decided by DiscoveryUtils.isHomePath both when a page starts and when history
 * updates, so one navigation can report didLoadHome or didLoadNonHome more than once. The listener
 * is null until setListener runs, and while it is null every callback is skipped.
 */
package com.dranotix.prepurchase

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isDetailPage
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isTMDesktop
import logging.TraceLogger

internal class TMDiscoveryWebViewClient : WebViewClient() {

    private var listener: TMDiscoveryListener? = null

    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        when {
            DiscoveryUtils.isHomePath(Uri.parse(url)) -> listener?.didLoadHome(url)
            else -> listener?.didLoadNonHome(url)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
        // The first page that finishes after a country switch resets the flag and clears history;
        // on TMDiscoveryWebView that reseeds the back stack with the new home URL.
        if (DiscoveryUtils.isSwitchingCountry) {
            DiscoveryUtils.isSwitchingCountry = false
            view.clearHistory()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        TraceLogger.debug()
        listener?.onPageStarted(url)
        when {
            DiscoveryUtils.isHomePath(Uri.parse(url)) -> {
                TraceLogger.debug()
                listener?.didLoadHome(url)
            }
            else -> {
                TraceLogger.debug()
                listener?.didLoadNonHome(url)
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        listener?.onWebViewError(view, request, error)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        TraceLogger.high()

        val handledPathUri = Uri.parse(url)

        // The listener gets an empty Uri before every decision, whichever branch follows.
        listener?.shouldInterceptURL(Uri.EMPTY)

        when {
            // During a country switch every URL takes this branch, even without a handled path.
            DiscoveryUtils.doesUrlContainHandledPath(handledPathUri) || DiscoveryUtils.isSwitchingCountry -> {
                when {
                    handledPathUri.isTMDesktop() || url.isDetailPage() -> {
                        listener?.shouldInterceptURL(handledPathUri)
                    }
                    else -> {
                        // Returns the default decision, so the WebView loads handled-path pages
                        // that are neither desktop nor detail pages itself.
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
            url.isIdentity() || url.isFastlyDebug() -> {
                listener?.shouldInterceptURL(handledPathUri)
            }
            else -> {
                listener?.didLaunchExternalUrl(url)
            }
        }
        // Returning true stops the WebView from loading the URL; the listener is left to act on
        // it.
        return true
    }

    fun setListener(listener: TMDiscoveryListener?) {
        this.listener = listener
    }
}
