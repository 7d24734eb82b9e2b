/*
 * Bridges calls from a WebView page's JavaScript into Kotlin. Each annotated method writes a debug
 * line through Timber and then invokes the matching nullable callback property, so the owning
 * screen decides the behavior by assigning those properties. An unassigned callback turns the call
 * into a logged no-op. WebView runs these methods on its own background thread rather than the
 * main thread, so every callback runs there as well.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import timber.log.Timber

internal class TicketJavaScriptInterfaceImpl(ticketWebViewListener: TicketWebViewListener) :
    TicketJavaScriptInterface(ticketWebViewListener) {

    /**
     * Every callback starts as null and the owner assigns it after construction. A page call that
     * arrives before assignment is logged and then dropped.
     */
    override var onShowSignInCallback: (() -> Unit)? = null
    override var onShowSignInWithJsonCallback: ((String) -> Unit)? = null
    override var didViewQueueIt: ((String) -> Unit)? = null

    override var enableCalendar: (() -> Unit)? = null
    override var onInitMFACallback: (((String) -> Unit))? = null
    override var onSignOut: (() -> Unit)? = null
    override var appSpaLoaded: ((String) -> Unit)? = null
    override var onError: ((String) -> Unit)? = null
    override var onViewList: (() -> Unit)? = null
    override var onViewMap: (() -> Unit)? = null
    override var onViewOfferCard: (() -> Unit)? = null
    override var onLoginStatusRequestedCallback: (() -> Unit)? = null
    override var onUpdateLoginCallback: (() -> Unit)? = null
    override var onStartAnimation: (() -> Unit)? = null
    override var onStopAnimation: (() -> Unit)? = null

    /**
     * Without this annotation WebView would not expose the method to page script. The same holds
     * for every method below.
     */
    @JavascriptInterface
    override fun onShowSignIn() {
        Timber.d("TicketJavaScriptInterface: onShowSignIn called")
        onShowSignInCallback?.invoke()
    }

    /**
     * This overload, which carries a payload, fires a different callback from the no-argument
     * form, so wiring one leaves the other unhandled. The JSON string is passed on without being
     * parsed.
     */
    @JavascriptInterface
    override fun onShowSignIn(json: String) {
        Timber.d("TicketJavaScriptInterface: onShowSignIn called")
        onShowSignInWithJsonCallback?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewEnableCalendar() {
        Timber.d("TicketJavaScriptInterface: appviewEnableCalendar called")
        enableCalendar?.invoke()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        Timber.d("TicketJavaScriptInterface: appviewInitMFA called")
        onInitMFACallback?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewSignOut() {
        Timber.d("TicketJavaScriptInterface: appviewSignOut called")
        onSignOut?.invoke()
    }

    @JavascriptInterface
    override fun appviewSpaLoad(jsonString: String) {
        Timber.d("TicketJavaScriptInterface: appviewSpaLoad called $jsonString")
        appSpaLoaded?.invoke(jsonString)
    }

    @JavascriptInterface
    override fun didPresentError(error: String?) {
        Timber.d("TicketJavaScriptInterface: didPresentError called")
        // A null error from script becomes an empty string, so onError always receives non-null
        // text; for example, didPresentError(null) invokes onError with "".
        onError?.invoke(error ?: "")
    }

    @JavascriptInterface
    override fun didViewList() {
        Timber.d("TicketJavaScriptInterface: didViewList called")
        onViewList?.invoke()
    }

    @JavascriptInterface
    override fun didViewMap() {
        Timber.d("TicketJavaScriptInterface: didViewMap called")
        onViewMap?.invoke()
    }

    @JavascriptInterface
    override fun didViewOfferCard() {
        Timber.d("TicketJavaScriptInterface: didViewOfferCard called")
        onViewOfferCard?.invoke()
    }

    @JavascriptInterface
    override fun onLoginStatusRequested() {
        Timber.d("TicketJavaScriptInterface: onLoginStatusRequested called")
        onLoginStatusRequestedCallback?.invoke()
    }

    @JavascriptInterface
    override fun onUpdateLogin() {
        Timber.d("TicketJavaScriptInterface: onUpdateLogin called")
        onUpdateLoginCallback?.invoke()
    }

    /**
     * Nothing pairs start and stop, so a repeated start, or a stop without a start, reaches its
     * callback unchanged.
     */
    @JavascriptInterface
    override fun startAnimating() {
        Timber.d("TicketJavaScriptInterface: startAnimating called")
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.d("TicketJavaScriptInterface: stopAnimating called")
        onStopAnimation?.invoke()
    }

    /**
     * Script calls viewQueueIt, but it fires the didViewQueueIt property, whose name the listener
     * interface also gives to a function.
     */
    @JavascriptInterface
    override fun viewQueueIt(json: String) {
        Timber.d("TicketJavaScriptInterface: viewQueueIt called")
        didViewQueueIt?.invoke(json)
    }

}
