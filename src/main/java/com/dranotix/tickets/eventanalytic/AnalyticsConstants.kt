/*
 * Defines the analytics payload vocabulary: numeric defaults, a shared key string, and Gson-mapped
 * classes whose @SerializedName keys become JSON property names. Every payload class extends
 * AnalyticProperties and so carries a token. PostingDetails and EventDetails expose read-only
 * properties whose backing fields Gson fills by reflection, while AccountDetails exposes public
 * fields that callers assign directly. Type and EntryType pair each constant with a display
 * string, but only Type maps those strings for Gson too.
 */
package com.dranotix.tickets.eventanalytic

import com.google.gson.annotations.SerializedName

object AnalyticsConstants {

    const val DEFAULT_MAX_CACHE_SIZE = 500
    const val DEFAULT_BATCH_SIZE = 1

    /**
     * Same text as the Ticket Count JSON key used by PostingDetails, EventDetails and
     * AccountDetails, so a parameter built from it lines up with those serialized properties.
     */
    const val EVENT_PARAM_TICKETS_NUMBER = "Ticket Count"

    /**
     * Base of every payload class; token has a private setter, so only this class or Gson's
     * reflective field access can fill it.
     */
    abstract class AnalyticProperties {
        @SerializedName("token")
        var token: String? = null
            private set
    }

    class PostingDetails : AnalyticProperties() {
        /** The ID that was assigned to a posting of the specific event  */
        @SerializedName("Posting ID")
        var postingId: String? = null
            private set

        /** Number of ticket in a posting  */
        @SerializedName("Ticket Count")
        var ticketsNumber = 0
            private set

        /** Listing price of a ticket in the posting  */
        @SerializedName("Listing Price")
        var listingPrice: String? = null
            private set

        /**
         * The payment method the user chose.
         * Possible values: Debit Card, ACH, Seller Credit, Personal Check.
         */
        @SerializedName("Payment Method")
        var paymentMethod: PaymentMethod? = null
            private set

        /**
         * The card type the user chose in order to refund.
         */
        @SerializedName("Refund Method")
        var refundMethod: RefundMethod? = null
            private set

        /**
         * Gson writes these constants as the quoted strings, for example DEBIT_CARD as Debit Card.
         */
        enum class PaymentMethod {
            @SerializedName("Debit Card")
            DEBIT_CARD,
            @SerializedName("ACH")
            ACH,
            @SerializedName("Seller Credit")
            SELLER_CREDIT,
            @SerializedName("Personal Check")
            PERSONAL_CHECK
        }

        /**
         * Card types, looked up by name regardless of case.
         */
        enum class RefundMethod {
            VISA,
            AMEX,
            MC,
            DINERS,
            DISCOVER;

            companion object {

                /**
                 * Compares code with each constant's name, ignoring case, and returns the first
                 * match: visa gives VISA and mc gives MC, but Mastercard gives null; a null code
                 * also gives null, since null equals no constant name.
                 */
                @JvmStatic
                fun getEnumByString(code: String?): RefundMethod? {
                    for (e in values()) {
                        if (code.equals(e.name, ignoreCase = true)) return e
                    }
                    return null
                }
            }
        }
    }

    /**
     * eventId is the only value Kotlin callers can supply, through the constructor; the counts
     * start at 0 and type at null behind private setters, and the field: target puts the Event ID
     * key on the backing field Gson reads.
     */
    class EventDetails(@field:SerializedName("Event ID") val eventId: String) : AnalyticProperties() {

        @SerializedName("Ticket Count")
        var ticketCount = 0
            private set

        @SerializedName("Sold Ticket Count")
        var soldTicketCount = 0
            private set

        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount = 0
            private set

        @SerializedName("Posted Ticket Count")
        var postedTicketCount = 0
            private set

        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount = 0
            private set

        @SerializedName("Barcode Entry Ticket Count")
        var barcodeEntryTicketCount = 0
            private set

        @SerializedName("Print At Home Ticket Count")
        var printAtHomeCount = 0
            private set

        @SerializedName("Pick-up Info Ticket Count")
        var willCallCount = 0
            private set

        @SerializedName("Sent by Mail Ticket Count")
        var sentByMailCount = 0
            private set

        @SerializedName("Credit Card Entry Ticket Count")
        var creditCardEntryCount = 0
            private set

        @SerializedName("Delayed Entry Ticket Count")
        var delayedEntryTicketCount = 0
            private set

        @SerializedName("Days To Event")
        var daysToEvent = 0
            private set

        @SerializedName("VIP Ticket Count")
        var vipTicketCount = 0
            private set

        @SerializedName("Voided Order Count")
        var voidedOrderCount = 0
            private set

        @SerializedName("Type")
        var type: Type? = null
            private set

    }

    class AccountDetails : AnalyticProperties() {
        @JvmField
        @SerializedName("Ticket Count")
        var ticketCount = 0

        @JvmField
        @SerializedName("Sold Ticket Count")
        var soldTicketCount = 0

        @JvmField
        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount = 0

        @JvmField
        @SerializedName("Posted Ticket Count")
        var postedTicketCount = 0

        @JvmField
        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount = 0

        @JvmField
        @SerializedName("VIP Ticket Count")
        var vipTicketCount = 0

        @JvmField
        @SerializedName("Event Count")
        var eventCount = 0

        @JvmField
        @SerializedName("Order Count")
        var orderCount = 0

        @JvmField
        @SerializedName("3PE Event Count")
        var thirdPartyEventCount = 0

        @JvmField
        @SerializedName("MFX Event Count")
        var mfxEventCount = 0

        @JvmField
        @SerializedName("Archtics Event Count")
        var archticsEventCount = 0

        @JvmField
        @SerializedName("Host Event Count")
        var hostEventCount = 0
    }

    enum class Type(val value: String) {
        @SerializedName("Host")
        HOST("Host"),
        @SerializedName("Archtics")
        ARCHTICS("Archtics"),
        @SerializedName("3PE")
        THIRD_PARTY("3PE")
    }

    enum class EntryType(val value: String) {
        BARCODE("Barcode"),
        CREDIT_CARD("Credit Card"),
        PICK_UP_INFO("Pick-up Info"),
        PRINT_AT_HOME("Print At Home"),
        SENT_BY_MAIL("Sent by Mail"),
        PRESENCE("Presence"),
        PDF("PDF")
    }
}
