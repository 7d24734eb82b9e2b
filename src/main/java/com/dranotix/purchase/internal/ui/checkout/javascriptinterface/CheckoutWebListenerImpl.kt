/*
 * Receives checkout events through the CheckoutWebListener methods and forwards each one to a
 * callback property that a consumer assigns beforehand. Cart, transaction and ICCP events pass
 * their arguments through unchanged. Page-view and user-action events arrive as string maps and
 * are first turned into UALPageView and UALUserAction by the injected mappers. The sign-in,
 * login-status and MFA hooks only write a trace log entry and forward nothing.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import logging.TraceLoggerHolder

internal class CheckoutWebListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper,
) : CheckoutWebListener {

    /**
     * Each callback stays null until it is assigned, and an event that arrives while its callback
     * is null is dropped without error.
     */
    override var onActionPerformed:((UALUserAction)->Unit)? = null
    override var onCartAdded: ((cart: Cart?, products: List<Product>, customAttributes: Map<String, String>) -> Unit)? = null
    override var onICCPTransactionComplete: ((transactionJson: String) -> Unit)? = null
    override var onPageViewed:(((UALPageView)->Unit))? = null
    override var onTransactionComplete: ((transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>, orderJson: String) -> Unit)? = null

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        onCartAdded?.invoke(cart, products, customAttributes)
    }
    override fun didICCPTransaction(json: String) {
        onICCPTransactionComplete?.invoke(json)
    }
    /**
     * The map is converted before the null check on onActionPerformed, so the mapper runs even
     * when nobody is listening.
     */
    override fun didPerformActionWith(action: Map<String, String>) {
        TraceLoggerHolder.log()
        val uaAction = ualUserActionMapper.fromMap(action)
        onActionPerformed?.invoke(uaAction)
    }
    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>, json: String) {
        onTransactionComplete?.invoke(transaction, products, customAttributes, json)
    }
    override fun didViewPage(pageView: Map<String, String>) {
        TraceLoggerHolder.log()
        val uaPv = ualPageViewMapper.fromMap(pageView)
        onPageViewed?.invoke(uaPv)
    }
    /**
     * No callback exists for these account hooks, and their JSON payloads are not read.
     */
    override fun onInitMFA(json: String) {
        TraceLoggerHolder.log()
    }
    override fun onLoginStatusRequested() {
        TraceLoggerHolder.log()
    }
    override fun onShowSignIn() {
        TraceLoggerHolder.log()
    }
    override fun onShowSignIn(json: String) {
        TraceLoggerHolder.log()
    }
    override fun onUpdateLogin() {
        TraceLoggerHolder.log()
    }
}
