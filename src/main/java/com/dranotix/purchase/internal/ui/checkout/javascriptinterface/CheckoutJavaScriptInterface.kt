package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.unified.UnifiedJsInterface

/**
 * Each callback is optional; while one is null, the matching call from the page is dropped without
 * effect.
 */
internal abstract class CheckoutJavaScriptInterface(open val checkoutWebListener: CheckoutWebListener) :
    UnifiedJsInterface(checkoutWebListener) {
    abstract var onShowError: ((error: String) -> Unit)?
    abstract var appViewOpenUrl: ((url: String) -> Unit)?
    abstract var appviewSetTitle: ((title: String) -> Unit)?
    abstract var onAppviewGoToMyEvents: ((json: String) -> Unit)?
    abstract var onCartTimerUpdated: ((time: String) -> Unit)?
    abstract var onViewShipping: (() -> Unit)?
    abstract var onViewBilling: (() -> Unit)?
    abstract var onViewUpsell: (() -> Unit)?
    abstract var onStartAnimation: (() -> Unit)?
    abstract var onStopAnimation: (() -> Unit)?
    abstract var onOrderCompleted: ((json: String) -> Unit)?

    /**
     * This method is invoked from js to notify checkout web has errors.
     *
     * @param error error message from web
     */
    @JavascriptInterface
    abstract fun presentError(error: String)

    /**
     * This method is invoked from js to notify checkout web is loading data and it's time
     * to start native loading animation.
     */
    @JavascriptInterface
    abstract fun startAnimating()

    /**
     * This method is invoked from js to notify checkout web is idle.
     */
    @JavascriptInterface
    abstract fun stopAnimating()

    /**
     * This method is invoked from js to notify checkout web is ready to load upsell page.
     */
    @JavascriptInterface
    abstract fun viewUpsells()

    /**
     * This method is invoked from js to notify checkout web is moving to billing. It takes no
     * payload.
     */
    @JavascriptInterface
    abstract fun viewBilling()

    /**
     * This method is invoked from js to notify checkout web is moving to shipping. It takes no
     * payload.
     */
    @JavascriptInterface
    abstract fun viewShipping()

    /**
     * Receives the purchase result from web.
     * @param purchaseDetails json string with the purchase details
     */
    @JavascriptInterface
    abstract fun onTicketPurchaseCompleted(purchaseDetails: String)

    /**
     * This method is invoked from js to request opening a URL.
     *
     * @param json of type [String] sent by web.
     */
    @JavascriptInterface
    abstract fun appviewOpenURL(json: String)

    /**
     * This method is invoked from js whenever the cart expiration timer updates.
     *
     * @param timeRemaining of type [String], it contains the time remaining on the cart timer
     */
    @JavascriptInterface
    abstract fun cartExpirationTimerDidUpdate(timeRemaining: String)

    /**
     * This method is invoked from js to change the page title.
     *
     * @param json of type [String] sent by web.
     */
    @JavascriptInterface
    abstract fun appviewSetTitle(json: String)

    /**
     * This method is invoked from js to go to the My Events page.
     *
     * @param json of type [String] sent by web.
     */
    @JavascriptInterface
    abstract fun appviewGoToMyEvents(json: String)

    /**
     * A handler method which will be called when user place order successfully.
     *
     * @param json of type [String] containing the order details.
     */
    @JavascriptInterface
    abstract fun didCompleteOrder(json: String)
}
