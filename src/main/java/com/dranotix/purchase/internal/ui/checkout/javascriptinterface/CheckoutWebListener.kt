package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction

import webanalytics.WebAnalyticsListener

/**
 * This listener receives the analytics and purchase events forwarded by the checkout page bridge.
 */
interface CheckoutWebListener : WebAnalyticsListener {
    var onICCPTransactionComplete: ((transactionDetail: String) -> Unit)?
    fun didICCPTransaction(json: String)
    /**
     * The argument types are star-projected, so invoking it needs a cast to the concrete Function4
     * type.
     */
    var onTransactionComplete: Function4<*, *, *, *, *>?
    var onCartAdded: ((cart: Cart, products: List<Product>? , analytics: Map<String, String>?) -> Unit)?

    var onPageViewed:  ((UALPageView) -> Unit )?
    var onActionPerformed: ((UALUserAction) -> Unit)?

}
