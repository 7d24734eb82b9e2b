/*
 * Declares the native receiver for checkout analytics and purchase results coming from the web
 * bridge. It combines one method with nullable callback properties that an implementer exposes to
 * outside handlers.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction

import com.dranotix.mobile.discovery.unified.UnifiedJsListener

interface CheckoutWebListener : UnifiedJsListener {
    /**
     * The bridge passes the page's purchase-details string to didICCPTransaction as it arrives,
     * without parsing it.
     */
    var onICCPTransactionComplete: ((transactionDetail: String) -> Unit)?
    fun didICCPTransaction(json: String)
    var onTransactionComplete: ((transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>, orderJson: String) -> Unit)?
    var onCartAdded: ((cart: Cart?, products: List<Product>, customAttributes: Map<String, String>) -> Unit)?

    var onPageViewed:  ((UALPageView) -> Unit )?
    var onActionPerformed: ((UALUserAction) -> Unit)?

}
