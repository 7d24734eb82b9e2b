/*
 * A Gson request body for starting a transfer, with snake_case JSON keys set by SerializedName.
 * Every field is nullable, so each kind of transfer fills only the fields it uses.
 */
package com.dranotix.tickets.transfer

import com.google.gson.annotations.SerializedName

/**
 * Body of a transfer request (POST transfers.json): the tickets of one order (host) or event
 * (Archtics) and their recipient. Null fields are left out of the JSON.
 */
data class InitiateTransferPostBody(
    @SerializedName("event_id") val eventId: String?,
    @SerializedName("order_token") val orderToken: String?,
    @SerializedName("encoded_order_id") val encodedOrderId: String?,
    @SerializedName("seat_transfer_ids") val seatTransferIds: List<String>?,
    @SerializedName("ticket_ids") val ticketIds: List<String>?,
    @SerializedName("is_archtics") val isArchtics: Boolean?,
    @SerializedName("note") val note: String?,
    @SerializedName("recipient") val recipient: TransferRecipient?,
) {
    /**
     * The object nested under the "recipient" key. Email and phone are separate nullable fields,
     * so either one can be sent without the other.
     */
    data class TransferRecipient(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: String?,
    )
}
