/*
 * Declares the calls a page's JavaScript can make on the native bridge: reporting analytics
 * events, each passed as a JSON string, and asking for the native location selector.
 */
package com.dranotix.prepurchase.analytics

import android.webkit.JavascriptInterface

import org.json.JSONException

internal interface IUnifiedAnalyticsJsInterface {
    @JavascriptInterface
    fun appviewLogAction(json: String)

    @JavascriptInterface
    @Throws(JSONException::class)
    fun appviewLogPageView(json: String)

    @JavascriptInterface
    fun appviewTransactionEvent(json: String)

    @JavascriptInterface
    fun appviewTmPromotedClick(json: String)

    @JavascriptInterface
    fun appviewAddToCartEvent(json: String)

    @JavascriptInterface
    fun displayNativeLocationSelector()
}
