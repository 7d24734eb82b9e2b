/*
 * Carries a ticket's barcode and its display form, which Gson reads from the snake_case key
 * display_barcode.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Delivery(
    val barcode: String,
    @SerializedName("display_barcode") val displayBarcode: String
): Serializable {

    companion object {
        private const val serialVersionUID: Long = -10L
    }
}
