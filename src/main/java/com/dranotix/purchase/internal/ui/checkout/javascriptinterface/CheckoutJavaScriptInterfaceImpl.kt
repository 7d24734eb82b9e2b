/*
 * Bridges calls from the checkout page's JavaScript into native code. Most page-state calls, such
 * as errors, titles, the cart timer, URLs and order completion, are handed to nullable callback
 * properties that the host assigns. Analytics calls for add-to-cart, transactions, page views and
 * actions are parsed, flattened and cleaned first, then passed to the CheckoutWebListener given at
 * construction. A callback left null turns its matching call into a no-op.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface

import com.google.gson.Gson

import com.dranotix.foundation.UalUtils
import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.dranotix.purchase.toDiscoveryCart
import com.dranotix.purchase.toDiscoveryProductList
import com.dranotix.purchase.toDiscoveryTransaction

import com.github.wnameless.json.flattener.JsonFlattener

import logging.TraceLoggerHolder

internal class CheckoutJavaScriptInterfaceImpl(override val checkoutWebListener: CheckoutWebListener) :
    CheckoutJavaScriptInterface(checkoutWebListener) {
    /**
     * Every callback starts null and is invoked with a safe call. An event that arrives before the
     * host assigns its handler is dropped, not queued. Handlers run on the WebView's bridge
     * thread, not the main thread.
     */
    override var onShowError: ((error: String) -> Unit)? = null

    override var appViewOpenUrl: ((url: String) -> Unit)? = null

    override var appviewSetTitle: ((title: String) -> Unit)? = null

    override var onAppviewGoToMyEvents: ((json: String) -> Unit)? = null

    override var onCartTimerUpdated: ((time: String) -> Unit)? = null

    override var onViewShipping: (() -> Unit)? = null

    override var onViewBilling: (() -> Unit)? = null

    override var onViewUpsell: (() -> Unit)? = null

    override var onStartAnimation: (() -> Unit)? = null

    override var onStopAnimation: (() -> Unit)? = null

    override var onOrderCompleted: ((json: String) -> Unit)? = null

    /**
     * Passes the order JSON through unparsed, so any decoding is left to the onOrderCompleted
     * handler.
     */
    @JavascriptInterface
    override fun didCompleteOrder(json: String) {
        TraceLoggerHolder.logger.log()
        onOrderCompleted?.invoke(json)
    }

    @JavascriptInterface
    override fun presentError(error: String) {
        TraceLoggerHolder.logger.log()
        onShowError?.invoke(error)
    }

    @JavascriptInterface
    override fun startAnimating() {
        TraceLoggerHolder.logger.log()
        onStartAnimation?.invoke()

    }

    @JavascriptInterface
    override fun stopAnimating() {
        TraceLoggerHolder.logger.log()
    }

    /**
     * The same text is decoded twice. Gson maps it onto AddToCartEvent to build the Cart.
     * JsonFlattener turns it into a flat key map, so {"cart":{"id":"7"}} becomes "cart.id" -> "7",
     * and that map feeds product cleaning and the custom attributes.
     */
    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        TraceLoggerHolder.logger.log()
        val gson = Gson()
        val addToCartInfo = gson.fromJson(json, AddToCartEvent::class.java)
        val cart: Cart? = UalUtils.getCart(addToCartInfo)
        // When UalUtils.getCart yields null, the event is ignored and the listener hears nothing.
        if (cart != null) {
            val userInfo = JsonFlattener.flattenAsMap(json)
            val products: List<Product> =
                UalUtils.cleanProductsList(addToCartInfo.cart?.products, userInfo)
            checkoutWebListener.didAddToCart(
                cart.toDiscoveryCart(),
                products.toDiscoveryProductList(),
                UalUtils.cleanAddToCart(userInfo)
            )
        }
    }

    @JavascriptInterface
    override fun viewUpsells() {
        onViewUpsell?.invoke()

    }

    /**
     * Uses the same two-pass decoding as add-to-cart. It also forwards the untouched JSON, so the
     * listener keeps the full payload alongside the converted transaction.
     */
    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        TraceLoggerHolder.logger.log()
        val gson = Gson()
        val webTransactionEvent = gson.fromJson(json, TransactionEvent::class.java)
        val transaction = UalUtils.getTransaction(webTransactionEvent)
        // A missing transaction ends the call before any flattening, so nothing reaches the
        // listener.
        if (transaction == null) {
            return
        }
        val userInfo = JsonFlattener.flattenAsMap(json)
        val products =
            UalUtils.cleanProductsList(webTransactionEvent.transaction?.products, userInfo)

        checkoutWebListener.didTransaction(
            transaction = transaction.toDiscoveryTransaction(),
            products = products.toDiscoveryProductList(),
            customAttributes = UalUtils.cleanTransaction(userInfo),
            json = json
        )
    }

    /**
     * Unlike the other purchase events, the details are not parsed here; the raw string goes
     * straight to didICCPTransaction.
     */
    @JavascriptInterface
    override fun onTicketPurchaseCompleted(purchaseDetails: String) {
        TraceLoggerHolder.logger.log()
        checkoutWebListener.didICCPTransaction(purchaseDetails)
    }

    /**
     * Page views and actions skip Gson entirely. Only the flattened map, filtered by the matching
     * UalUtils cleaner, reaches the listener.
     */
    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        TraceLoggerHolder.logger.log()
        val userInfo = JsonFlattener.flattenAsMap(json)
        checkoutWebListener.didViewPage(UalUtils.cleanMap(userInfo))
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        TraceLoggerHolder.logger.log()
        val userInfo = JsonFlattener.flattenAsMap(json)
        checkoutWebListener.didPerformActionWith(UalUtils.cleanAction(userInfo))
    }

    @JavascriptInterface
    override fun appviewOpenURL(json: String) {
        appViewOpenUrl?.invoke(json)
    }

    @JavascriptInterface
    override fun cartExpirationTimerDidUpdate(timeRemaining: String) {
        TraceLoggerHolder.logger.log()
        onCartTimerUpdated?.invoke(timeRemaining)
    }

    @JavascriptInterface
    override fun appviewSetTitle(json: String) {
        appviewSetTitle?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewGoToMyEvents(json: String) {
        TraceLoggerHolder.logger.log()
        onAppviewGoToMyEvents?.invoke(json)
    }

    @JavascriptInterface
    override fun viewShipping() {
        onViewBilling?.invoke()
    }

    @JavascriptInterface
    override fun viewBilling() {
        onViewShipping?.invoke()
    }
}
