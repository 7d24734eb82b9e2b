/*
 * Gson models for the assign call. Properties without SerializedName, such as tickets, recipient
 * and process, keep their Kotlin names as JSON keys.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of an assign request: the event, the tickets with what to do with each, who receives them
 * ("OTHER") or that the owner keeps them ("SELF").
 */
data class AssignRequest(
    @SerializedName("event_id")
    val eventId: String,
    val tickets: List<Ticket>,
    val recipient: Recipient? = null,
    val process: String
) {
    /**
     * One ticket entry in the request; requestedAction is optional and defaults to null.
     */
    data class Ticket(
        val id: String,
        @SerializedName("is_dependant")
        val isDependant: Boolean,
        @SerializedName("requested_action")
        val requestedAction: String? = null
    )

    /**
     * Every recipient field may be null, so a recipient can carry just an email or just a phone
     * number.
     */
    data class Recipient(
        val email: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("phone_number")
        val phoneNumber: String?
    )
}
