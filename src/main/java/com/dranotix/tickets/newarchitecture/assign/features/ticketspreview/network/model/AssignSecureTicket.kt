/*
 * Models an assigned ticket with its status, expiry, optional recipient and sender, and assign
 * type. Gson maps each field through its SerializedName key. Recipient and Sender are Serializable
 * too, so the whole object graph can go through Java serialization.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JvmField exposes each property to Java callers as a public field instead of a getter.
 */
data class AssignSecureTicket(
    @JvmField
    @SerializedName("id")
    val id: String,

    @JvmField
    @SerializedName("status")
    val status: String,

    @JvmField
    @SerializedName("expiration_date_time")
    val expirationDateTime: String,

    @JvmField
    @SerializedName("recipient")
    val recipient: Recipient?,

    @JvmField
    @SerializedName("sender")
    val sender: Sender?,

    @JvmField
    @SerializedName("dependent")
    val dependant: Boolean,

    @JvmField
    @SerializedName("assignType")
    val assignType: String?
): Serializable {

    data class Recipient(
        @JvmField @SerializedName("first_name") val firstName: String?,
        @JvmField @SerializedName("last_name") val lastName: String?,
        @JvmField @SerializedName("email") val email: String?,
        @JvmField @SerializedName("phone") val phone: String?
    ): Serializable {
        companion object {
            /**
             * Java serialization checks this nested UID separately from the outer class's UID.
             */
            private const val serialVersionUID: Long = -105L
        }
    }

    /**
     * The fan who assigned the ticket; as for the recipient, any field may be absent.
     */
    data class Sender(
        @JvmField @SerializedName("first_name") val firstName: String?,
        @JvmField @SerializedName("last_name") val lastName: String?,
        @JvmField @SerializedName("email") val email: String?,
        @JvmField @SerializedName("phone") val phone: String?
    ): Serializable

    companion object {
        private const val serialVersionUID: Long = -104L
    }

}
