/*
 * Shows an Android WebView inside Compose that loads a URL, and can first wipe cookies, cache,
 * history and form data. The cookiesCleared state controls loading: update loads the URL only once
 * that flag is true, and the clearing callback sets it after attaching the client.
 */
package com.dranotix.authenticationsdk.internal.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.fullstory.FS

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ComposeWebView(
    context: Context,
    url: String,
    clearCookies: Boolean = false,
    client: WebViewClient? = null,
) {
    // Starts true when no clearing is asked, so the first update loads at once; with clearCookies
    // it stays false until the removeAllCookies callback runs.
    val cookiesCleared = remember { mutableStateOf(!clearCookies) }
    // The update lambda is remembered per url and flag value, so changing either rebuilds it and
    // reloads; while the flag is false update does nothing.
    AndroidView(
        factory = {
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                if (clearCookies) {
                    // The client is attached only after cookies and cached data are gone
                    CookieManager.getInstance().removeAllCookies {
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        clearHistory()
                        clearCache(true)
                        clearFormData()
                        client?.let { client -> FS.setWebViewClient(this, client) }
                        // Changing this state causes recomposition, so update runs again with the
                        // flag true and finally loads the URL.
                        cookiesCleared.value = true
                    }
                } else {
                    client?.let { client -> FS.setWebViewClient(this, client) }
                }
            }
        },
        update = remember(url, cookiesCleared.value) {
            { webView: WebView -> if (cookiesCleared.value) trackAndLoadUrl(webView, url) }
        },
    )
}

/**
 * The view is registered with FS before navigation starts, so the first page load is included.
 */
private fun trackAndLoadUrl(webView: WebView, url: String) {
    FS.trackWebView(webView)
    webView.loadUrl(url)
}
