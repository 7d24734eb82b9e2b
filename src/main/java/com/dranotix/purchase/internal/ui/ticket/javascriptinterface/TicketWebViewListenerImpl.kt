/*
 * Receives events from a WebView's page and hands each one to a callback property that the host
 * code assigns. Each handler writes a trace log entry and then invokes its callback only if one
 * has been set; an unset callback means the event is dropped. Page-view and user-action events
 * arrive as string maps and are converted into typed objects by the injected mappers before they
 * are forwarded.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import logging.TraceLoggerHolder

/*
The Javascript Interface accessed by the WebView to send messages back into the application
 */
internal class TicketWebViewListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper
) : TicketWebViewListener {

    /**
     * Receives the object that ualUserActionMapper builds in didPerformActionWith.
     */
    override var onActionPerformed: ((action: UALUserAction) -> Unit)? = null
    override var onPageViewed: ((pageview: UALPageView) -> Unit)? = null
    override var onInitMFACallback: ((String) -> Unit)? = null
    override var onLoginStatusRequestedCallback: (() -> Unit)? = null
    override var onShowSignInWithJsonCallback: ((String) -> Unit)? = null
    /**
     * Shares its name with the didViewQueueIt method; inside that method, the bare name refers to
     * this property.
     */
    override var didViewQueueIt: ((String) -> Unit)? = null
    /**
     * These have no override modifier, so they are not part of TicketWebViewListener; callers must
     * hold the concrete type to assign them.
     */
    var onShowSignInCallback: (() -> Unit)? = null
    var onStartAnimation: (() -> Unit)? = null
    var onStopAnimation: (() -> Unit)? = null
    var onViewOfferCard: (() -> Unit)? = null
    var onViewMap: (() -> Unit)? = null
    var onViewList: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null
    var onUpdateLoginCallback: (() -> Unit)? = null

    /*
    Purchase Offer Events
     */

    override fun didViewOfferCard() {
        TraceLoggerHolder.logger.log()
        onViewOfferCard?.invoke()
    }

    override fun didViewMap() {
        TraceLoggerHolder.logger.log()
        onViewMap?.invoke()
    }

    override fun didViewList() {
        TraceLoggerHolder.logger.log()
        onViewList?.invoke()
    }

    /*
    Purchase Cancel Events
     */

    @JavascriptInterface
    override fun didStopOfferCard() {
        TraceLoggerHolder.logger.log()
        // Invokes the list callback, so to the host a stop looks the same as didViewList.
        onViewList?.invoke()
    }

    override fun onShowSignIn() {
        TraceLoggerHolder.logger.log()
        onShowSignInCallback?.invoke()
    }

    /**
     * The overload that takes JSON goes to its own callback, not to onShowSignInCallback.
     */
    override fun onShowSignIn(json: String) {
        TraceLoggerHolder.logger.log()
        onShowSignInWithJsonCallback?.invoke(json)
    }

    @JavascriptInterface
    override fun didPresentError(error: String?) {
        TraceLoggerHolder.logger.log()
        // A null error becomes an empty string, so onError always receives a non-null String.
        onError?.invoke(error.orEmpty())
    }

    override fun didViewPage(pageView: Map<String, String>) {
        TraceLoggerHolder.logger.log()
        // The mapping runs even when onPageViewed is null, so any work or failure in the mapper
        // still happens.
        val view = ualPageViewMapper.fromMap(pageView)
        onPageViewed?.invoke(view)
    }

    override fun didViewQueueIt(json: String) {
        TraceLoggerHolder.logger.log()
        // Calls the property's lambda, not this method, because a function name alone would need
        // :: to be referenced; there is no recursion.
        didViewQueueIt?.invoke(json)
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        TraceLoggerHolder.logger.log()
        // As in didViewPage, the map is converted before the null check on the callback.
        val userAction = ualUserActionMapper.fromMap(action)
        onActionPerformed?.invoke(userAction)
    }

    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        TraceLoggerHolder.logger.log()
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>,
        json: String
    ) {
        TraceLoggerHolder.logger.log()
    }

    @JavascriptInterface
    override fun startAnimating() {
        TraceLoggerHolder.logger.log()
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun stopAnimating() {
        TraceLoggerHolder.logger.log()
        onStopAnimation?.invoke()
    }

    override fun onInitMFA(json: String) {
        TraceLoggerHolder.logger.log()
        onInitMFACallback?.invoke(json)
    }

    override fun onUpdateLogin() {
        TraceLoggerHolder.logger.log()
        onUpdateLoginCallback?.invoke()
    }

    override fun onLoginStatusRequested() {
        TraceLoggerHolder.logger.log()
        onLoginStatusRequestedCallback?.invoke()
    }
}
