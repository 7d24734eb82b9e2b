/*
 * Holds a delivery's barcode plus a display barcode, which Gson fills from the display_barcode
 * JSON key.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

data class Delivery(
    val barcode: String,
    @field:SerializedName("display_barcode")
    val displayBarcode: String
)
