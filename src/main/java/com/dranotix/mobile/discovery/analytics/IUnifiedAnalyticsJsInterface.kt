/*
 * Methods a page can call from JavaScript. @Keep stops shrinking from renaming them, and WebView
 * runs such calls on a background thread, not the main thread.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

/**
 * The analytics calls the discovery pages make on the app (the page's JSON in each call).
 */
@Keep
interface IUnifiedAnalyticsJsInterface {
    @JavascriptInterface
    fun appviewAddToCartEvent(json: String)

    @JavascriptInterface
    fun appviewLogAction(json: String)

    @JavascriptInterface
    fun appviewLogPageView(json: String)

    @JavascriptInterface
    fun appviewTransactionEvent(json: String)
}
