/*
 * Converts purchase-side cart, transaction and product entities into the matching discovery data
 * types, field by field, and renders dates as GMT text. The functions are stateless, and each
 * builds a new object from its receiver or argument.
 */
package com.dranotix.purchase

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.mobile.discovery.data.cart.Cart as DiscoveryCart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.foundation.entity.transaction.Product as PurchaseProduct
import com.dranotix.foundation.entity.transaction.Transaction as PurchaseTransaction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A missing price becomes 0.0 and a missing quantity becomes 0, so the discovery Product always
 * gets numbers. The other fields pass through unchanged.
 */
internal fun mapFromPurchaseProduct(product: PurchaseProduct): Product {
    return Product(
        product.name,
        product.id,
        product.variant,
        product.category,
        product.price ?: 0.0,
        product.quantity ?: 0,
        product.attributes
    )
}

internal fun Cart.toDiscoveryCart(): DiscoveryCart {
    return DiscoveryCart(totalAmount, tax, shipping, currency)
}

/**
 * Keeps the order and size of the list, and an empty list yields an empty list.
 */
internal fun List<PurchaseProduct>.toDiscoveryProductList(): List<Product> {
    return map { mapFromPurchaseProduct(it) }
}

internal fun PurchaseTransaction.toDiscoveryTransaction(): Transaction {
    return Transaction(
        transactionId,
        totalAmount,
        tax,
        shipping,
        currency
    )
}

internal fun Date.toGMT(): String {
    val stringDate = "dd MMM yyyy  HH:mm:ss"
    // The month abbreviation follows the device locale. The pattern puts two spaces between the
    // year and the hour.
    val df: DateFormat = SimpleDateFormat(stringDate, Locale.getDefault())
    // Without this line the time would be rendered in the device's zone while the text still ends
    // in "GMT".
    df.timeZone = TimeZone.getTimeZone("GMT")

    return "${df.format(this)} GMT"
}
