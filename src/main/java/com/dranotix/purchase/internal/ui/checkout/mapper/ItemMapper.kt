/*
 * Builds Item lists from two sources: parsed order line items and products reported with a
 * transaction.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.purchase.entity.Item
import com.dranotix.purchase.internal.ui.checkout.entity.OrderDataItem

internal class ItemMapper {
    /**
     * A null list yields null, not an empty list, and a missing basePrice becomes 0.0.
     */
    fun createItem(items: List<OrderDataItem>?): List<Item>? {
        return items?.map {
            Item(
                it.ticketTypeID,
                it.ticketTypeName,
                it.basePrice?.toDouble() ?: 0.0,
                it.convenienceFee,
                it.facilityFee,
                it.tax,
                it.quantity
            )
        }
    }

    /**
     * productType is read from the product's attributes under a dotted key, and it is null when
     * that key is absent.
     */
    fun createOrderItem(products: List<Product>): List<Item> {
        return products.map {
            Item(
                it.id,
                it.name,
                it.price,
                quantity = it.quantity,
                variant = it.variant,
                productType = it.attributes["productInfo.productClass"] as String?
            )
        }
    }
}
