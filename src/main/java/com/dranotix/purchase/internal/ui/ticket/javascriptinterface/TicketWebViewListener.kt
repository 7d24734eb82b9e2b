/*
 * Declares the optional callback properties and the event methods that a ticket WebView listener
 * adds on top of UnifiedJsListener.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.mobile.discovery.unified.UnifiedJsListener

interface TicketWebViewListener: UnifiedJsListener {
    var onActionPerformed: ((UALUserAction) -> Unit)?
    var onPageViewed: ((UALPageView) -> Unit)?

    var onShowSignInWithJsonCallback: ((String) -> Unit)?
    var didViewQueueIt: ((String) -> Unit)?

    var onInitMFACallback: ((String) -> Unit)?
    var onLoginStatusRequestedCallback: (() -> Unit)?
    fun didPresentError(error: String?)
    fun didViewOfferCard()
    fun didViewList()
    fun didViewMap()
    /**
     * This shares its name with the didViewQueueIt property. Kotlin resolves a call such as
     * didViewQueueIt(json) to this function rather than to the property's invoke.
     */
    fun didViewQueueIt(json: String)
    fun didStopOfferCard()
    fun stopAnimating()
    fun startAnimating()
}
