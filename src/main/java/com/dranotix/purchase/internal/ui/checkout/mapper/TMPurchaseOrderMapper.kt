/*
 * Assembles a TMPurchaseOrder from one of two inputs, and both paths attach the DiscoveryEvent and
 * keep the raw JSON as rawResponse. One overload copies fields from a parsed OrderData and maps
 * its line items through ItemMapper.createItem. The other reads most fields from a flat attribute
 * map keyed by dotted data-layer paths and maps the products through ItemMapper.createOrderItem.
 * Both call the constructor positionally, so the argument order must match the TMPurchaseOrder
 * constructor exactly.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.extension.toDate
import com.dranotix.purchase.internal.ui.checkout.entity.OrderData

internal class TMPurchaseOrderMapper(
    private val itemMapper: ItemMapper
) {
    /**
     * Order dates are parsed with a 12-hour clock pattern and an AM/PM marker, and a null
     * orderDateTime leaves the date null.
     */
    fun createOrder(orderData: OrderData, discoveryEvent: DiscoveryEvent, json: String): TMPurchaseOrder {
        return TMPurchaseOrder(
            orderData.orderID,
            orderData.orderDateTime?.toDate("MM/dd/yyyy hh:mm:ss a"),
            discoveryEvent,
            orderData.eventID,
            orderData.eventName,
            orderData.artistID,
            orderData.artistName,
            orderData.venueID,
            orderData.venueName,
            orderData.majorCategoryName,
            orderData.minorCategoryName,
            orderData.promoterIdentifier,
            orderData.edpType,
            orderData.isResale,
            orderData.ticketQuantity,
            orderData.currencyCode,
            orderData.baseTotal,
            orderData.shippingTotal,
            orderData.orderProcessingFee,
            null,
            null,
            null,
            orderData.grandTotal,
            itemMapper.createItem(orderData.orderDataItems),
            orderData.billingCountry,
            orderData.billingPostalCode,
            orderData.billingStateProvince,
            orderData.paymentMethod,
            orderData.shippingMethod,
            orderData.ticketType,
                rawResponse = json
        )
    }

    /**
     * Missing keys give null for string fields and false for isResale, where only a
     * case-insensitive "true" counts as true. They give 0 for ticketQuantity, which also covers
     * non-numeric text. Upsell and voucher totals become null when missing or unparsable.
     */
    fun createOrder(transaction: Transaction, products: List<Product>,
                             orderAttributes: Map<String, String>, discoveryEvent: DiscoveryEvent,
                             json: String): TMPurchaseOrder {
        // The base total comes from taking tax and shipping out of the grand total: a total of
        // 100.0 with 8.0 tax and 12.0 shipping gives 80.0.
        val subTotal = transaction.totalAmount - transaction.tax - transaction.shipping
        // Compared with the OrderData overload, the orderProcessingFee slot is null here, and the
        // three billing slots after the item list are also null.
        return TMPurchaseOrder(
            transaction.transactionId,
            orderAttributes["digitalData.transaction.attributes.orderDateTime"]?.toDate("MM/dd/yyyy hh:mm:ss a"),
            discoveryEvent,
            orderAttributes["digitalData.page.attributes.eventID"],
            orderAttributes["digitalData.page.attributes.eventName"],
            orderAttributes["digitalData.page.attributes.artistID"],
            orderAttributes["digitalData.page.attributes.artistName"],
            orderAttributes["digitalData.page.attributes.venueID"],
            orderAttributes["digitalData.page.attributes.venueName"],
            orderAttributes["digitalData.page.category.primaryCategory"],
            orderAttributes["digitalData.page.category.subCategory1"],
            orderAttributes["digitalData.page.pageInfo.promoterID"],
            orderAttributes["digitalData.page.pageInfo.edpType"],
            orderAttributes["digitalData.transaction.attributes.isResale"]?.toBoolean() ?: false,
            orderAttributes["digitalData.transaction.total.ticketQuantity"]?.toIntOrNull() ?: 0,
            transaction.currency,
            subTotal,
            transaction.shipping,
            null,
            orderAttributes["digitalData.transaction.total.upsellTotal"]?.toDoubleOrNull(),
            orderAttributes["digitalData.transaction.total.voucherDiscount"]?.toDoubleOrNull(),
            transaction.tax,
            transaction.totalAmount,
            itemMapper.createOrderItem(products),
            null,
            null,
            null,
            orderAttributes["digitalData.transaction.total.paymentMethod"],
            orderAttributes["digitalData.transaction.total.shippingMethod"],
            orderAttributes["digitalData.transaction.item[0].productInfo.productVariant"],
                rawResponse = json
        )
    }
}
