/*
 * Bridges analytics calls from JavaScript in a WebView to a UnifiedAnalyticsListener. Each exposed
 * method takes a JSON string, flattens it with JsonFlattener into dotted keys, cleans it through
 * UalUtils and passes the result on. Cart and transaction events are also parsed with Gson into
 * typed objects and are dropped when UalUtils rejects them. setListener can swap or clear the
 * listener at any time.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent
import com.github.wnameless.json.flattener.JsonFlattener

open class UnifiedAnalyticsJsInterface(listener: UnifiedAnalyticsListener) :
    IUnifiedAnalyticsJsInterface {

    private var listener: UnifiedAnalyticsListener? = listener

    /**
     * Page JavaScript calls this on the WebView's bridge thread, not the main thread. Nothing
     * reaches the listener when the cart has no total or currency.
     */
    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        val addToCartEvent = Gson().fromJson(json, AddToCartEvent::class.java)
        val cart = UalUtils.getCart(addToCartEvent)
        if (cart != null) {
            val flatAttributes =
                JsonFlattener.flattenAsMap(json)
            val products = UalUtils.cleanProductsList(addToCartEvent.cart?.products, flatAttributes)
            listener?.didAddToCart(cart, products, UalUtils.cleanAddToCart(flatAttributes))
        }
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        val flatAttributes =
            JsonFlattener.flattenAsMap(json)
        listener?.didPerformActionWith(UalUtils.cleanAction(flatAttributes))
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        val flatAttributes =
            JsonFlattener.flattenAsMap(json)
        listener?.didViewPage(UalUtils.cleanMap(flatAttributes))
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        // The raw json string goes to the listener unchanged, next to the cleaned map.
        val transactionEvent = Gson().fromJson(json, TransactionEvent::class.java)
        val transaction = UalUtils.getTransaction(transactionEvent)
        if (transaction != null) {
            val flatAttributes =
                JsonFlattener.flattenAsMap(json)
            val products =
                UalUtils.cleanProductsList(transactionEvent.transaction?.products, flatAttributes)
            listener?.didTransaction(
                transaction,
                products,
                UalUtils.cleanTransaction(flatAttributes),
                json
            )
        }
    }

    /**
     * Passing null makes each bridge call skip the listener.
     */
    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }
}
