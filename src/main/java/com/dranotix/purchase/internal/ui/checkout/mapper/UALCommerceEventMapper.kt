/*
 * Converts discovery cart, product and transaction objects into their foundation counterparts and
 * wraps them in a UALCommerceEvent. fromParams serves cart and transaction events, where either
 * the cart or the transaction may be null. fromICCPTransaction builds an event that carries only
 * the ICCP transaction and its currency code.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.foundation.entity.cart.Cart as FTCCart
import com.dranotix.foundation.entity.transaction.Product as FTCProduct
import com.dranotix.foundation.entity.transaction.Transaction as FTCTransaction
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.ICCPTransaction
import com.dranotix.purchase.entity.UALCommerceEvent

internal class UALCommerceEventMapper {
    private fun fromCart(cart: Cart?) : FTCCart? =
            cart?.let { FTCCart(
                    it.totalAmount, it.tax, it.shipping, it.currency
            ) }

    private fun fromProductList(productList: List<Product>) : List<FTCProduct> =
            productList.map { FTCProduct(
                    it.name, it.id, it.price, it.quantity, it.category, null, it.variant, it.attributes
            ) }

    private fun fromTransaction(transaction: Transaction?) : FTCTransaction? =
            transaction?.let { FTCTransaction(
                    it.transactionId, it.totalAmount, it.tax, it.shipping, it.currency
            ) }

    /**
     * Products and custom attributes are empty rather than null, and no cart or transaction is
     * attached.
     */
    internal fun fromICCPTransaction(iccpTransaction: ICCPTransaction) =
            UALCommerceEvent(eventType = UALCommerceEvent.EventType.ICCPTransaction,
            currency = iccpTransaction.currencyCode, iccpTransaction = iccpTransaction,
                products = listOf(), customAttributes = mapOf())

    /**
     * Currency is the cart's currency when that is non-null and otherwise the transaction's, so it
     * is null only when neither one provides a currency.
     */
    fun fromParams(eventType: UALCommerceEvent.EventType,
                            cart:Cart?,
                            products: List<Product>,
                            transaction: Transaction?,
                            customAttributes: Map<String, String>
    ) : UALCommerceEvent =
            UALCommerceEvent(eventType, cart?.currency ?: transaction?.currency,
                    fromCart(cart), fromTransaction(transaction), null, fromProductList(products),
                    customAttributes = customAttributes)
}
