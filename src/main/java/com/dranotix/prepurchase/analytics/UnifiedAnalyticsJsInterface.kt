/*
 * Receives analytics calls from web-page JavaScript and forwards them to a replaceable
 * UnifiedAnalyticsListener. Cart and transaction events are parsed twice, once by Gson into entity
 * objects and once flattened into a key-path map, and UalUtils combines both into the cleaned
 * listener arguments. Page views go through the injected mapper; actions use the flattened map
 * alone. The promoted-click and location-selector calls only trace. Every forward is skipped while
 * the listener is null.
 */
package com.dranotix.prepurchase.analytics

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.dranotix.foundation.UalUtils
import com.dranotix.foundation.UnifiedAnalyticsListener
import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper

import org.json.JSONException

import logging.TraceLoggerHolder

import com.github.wnameless.json.flattener.JsonFlattener

internal open class UnifiedAnalyticsJsInterface(
    listener: UnifiedAnalyticsListener,
    private val mapper: UALPageViewMapper
) : IUnifiedAnalyticsJsInterface {
    /**
     * Mutable so that setListener can replace or clear the listener after construction.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        TraceLoggerHolder.logger.trace()
        Gson().fromJson(json, AddToCartEvent::class.java).apply {
            // Nothing is forwarded when getCart yields null for the parsed event.
            UalUtils.getCart(this)?.let { cart ->
                JsonFlattener.flattenAsMap(json).also { cartFlat ->
                    val products = UalUtils.cleanProductsList(this.cart?.products, cartFlat)
                    listener?.didAddToCart(cart, products, UalUtils.cleanAddToCart(cartFlat))
                }
            }
        }
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        TraceLoggerHolder.logger.trace()
        val actionFlat = JsonFlattener.flattenAsMap(json)
        listener?.didPerformActionWith(UalUtils.cleanAction(actionFlat))
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    override fun appviewLogPageView(json: String) {
        TraceLoggerHolder.logger.trace()
        // The mapper's map is cleaned before it reaches the listener. The method is declared to
        // throw JSONException to its caller.
        val map = UalUtils.cleanMap(mapper.jsonStringToMap(json))
        listener?.didViewPage(map)
    }

    override fun appviewTmPromotedClick(json: String) {
        TraceLoggerHolder.logger.trace()
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        TraceLoggerHolder.logger.trace()
        Gson().fromJson(json, TransactionEvent::class.java).apply {
            // Same pattern as appviewAddToCartEvent: a null transaction means no callback.
            UalUtils.getTransaction(this)?.let { transaction ->
                JsonFlattener.flattenAsMap(json).also { transactionFlat ->
                    val products = UalUtils.cleanProductsList(this.transaction?.products, transactionFlat)
                    listener?.didTransaction(transaction, products, UalUtils.cleanTransaction(transactionFlat))
                }
            }
        }
    }

    override fun displayNativeLocationSelector() {
        TraceLoggerHolder.logger.trace()
    }

    /**
     * Passing null turns every forwarding method into a no-op apart from its trace.
     */
    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }
}
