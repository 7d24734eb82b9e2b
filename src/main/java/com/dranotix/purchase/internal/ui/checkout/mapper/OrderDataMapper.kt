/*
 * Parses order JSON into OrderData with a Gson built on default settings, created anew for each
 * parse.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.internal.ui.checkout.entity.OrderData
import com.google.gson.GsonBuilder

internal class OrderDataMapper {
    internal fun parseOrder(orderJson: String): OrderData {
        val gson = GsonBuilder().create()
        return gson.fromJson(orderJson, OrderData::class.java)
    }
}
