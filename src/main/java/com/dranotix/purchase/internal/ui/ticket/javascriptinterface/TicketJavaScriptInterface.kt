/*
 * Declares the methods a WebView page can call from JavaScript, plus nullable callback properties
 * that concrete subclasses provide storage for. Only the two login methods have bodies here; they
 * log the call and then defer to UnifiedJsInterface.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import logging.TraceLoggerHolder

/**
 * The same listener is passed to UnifiedJsInterface, and it is open so subclasses may override it.
 */
internal abstract class TicketJavaScriptInterface(open val ticketWebViewListener: TicketWebViewListener) :
    UnifiedJsInterface(ticketWebViewListener) {
    /**
     * These are abstract, so each subclass supplies the storage, and null means no handler is set.
     */
    abstract var enableCalendar: (() -> Unit)?
    abstract var onShowSignInWithJsonCallback: ((String) -> Unit)?
    abstract var onInitMFACallback: ((String) -> Unit)?
    abstract var onLoginStatusRequestedCallback: (() -> Unit)?
    abstract var onUpdateLoginCallback: (() -> Unit)?
    abstract var onShowSignInCallback: (() -> Unit)?
    abstract var onSignOut: (() -> Unit)?
    abstract var onError: ((String) -> Unit)?
    abstract var onViewList: (() -> Unit)?
    abstract var onViewMap: (() -> Unit)?
    abstract var onViewOfferCard: (() -> Unit)?
    abstract var onStartAnimation: (() -> Unit)?
    abstract var onStopAnimation: (() -> Unit)?
    abstract var appSpaLoaded: ((String) -> Unit)?
    abstract var didViewQueueIt: ((String) -> Unit)?

    @JavascriptInterface
    abstract fun appviewEnableCalendar()

    /**
     * WebView invokes annotated bridge methods on its own background thread, not the main thread.
     */
    @JavascriptInterface
    abstract fun onShowSignIn(json: String)

    @JavascriptInterface
    abstract fun onShowSignIn()

    @JavascriptInterface
    abstract fun appviewSpaLoad(jsonString: String)

    @JavascriptInterface
    abstract fun viewQueueIt(json: String)

    /**
     * The annotation is repeated because an override does not inherit method annotations, and
     * WebView exposes only annotated methods.
     */
    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        TraceLoggerHolder.logger.logCall()
        super.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        TraceLoggerHolder.logger.logCall()
        super.appviewShowSignIn(json)
    }

    /**
     * This override is abstract, so every subclass must supply its own MFA handling.
     */
    @JavascriptInterface
    abstract override fun appviewInitMFA(json: String)

    @JavascriptInterface
    abstract fun onUpdateLogin()

    @JavascriptInterface
    abstract fun onLoginStatusRequested()

    @JavascriptInterface
    abstract fun appviewSignOut()

    /**
     * This method accepts a null error text.
     */
    @JavascriptInterface
    abstract fun didPresentError(error: String?)

    @JavascriptInterface
    abstract fun didViewList()

    @JavascriptInterface
    abstract fun didViewMap()

    @JavascriptInterface
    abstract fun didViewOfferCard()

    @JavascriptInterface
    abstract fun startAnimating()

    @JavascriptInterface
    abstract fun stopAnimating()
}
