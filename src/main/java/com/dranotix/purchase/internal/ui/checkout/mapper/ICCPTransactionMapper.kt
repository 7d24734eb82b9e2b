/*
 * Deserializes a JSON string into an ICCPTransaction, using a fresh default Gson instance on every
 * call.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.google.gson.Gson
import com.dranotix.purchase.entity.ICCPTransaction

internal class ICCPTransactionMapper {
    internal fun mapFromJson(json: String): ICCPTransaction {
        return Gson().fromJson(json, ICCPTransaction::class.java)
    }
}
