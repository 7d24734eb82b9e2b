/*
 * Gson fills this class and its nested types from the JSON keys named in SerializedName; fromJson
 * is the one parsing entry point and turns a parse error into null. EventTicket derives delivery
 * timing, barcode source, seat number and status checks from its fields, reading the shared
 * Delivery type and the companion's constants. The nested types mirror JSON sub-objects, and the
 * two enums map fixed codes to English text. Properties declared in EventTicket's body, such as
 * isMfaOnViewBarcodeEnabled, isDeviceKeyBindingRequired and isFakeTicket, are outside its equals,
 * hashCode and copy, so a copy resets them to false.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable

/**
 * The body of events/securetickets.json: the fan's tickets of the asked orders, the host orders
 * voided since, the orders still being processed and the ones that failed to load. Parsed with
 * [fromJson]; every field has a default, so a missing key keeps it.
 */
data class TmxEventTicketsResponseBody(
    @SerializedName("tickets")
    var tickets: MutableList<EventTicket>? = mutableListOf(),
    @SerializedName("voided_orders")
    var voidedOrders: MutableList<HostVoidedOrder>? = mutableListOf(),
    @SerializedName("polling_orders")
    var pollingOrders: MutableList<String>? = mutableListOf(),
    @SerializedName("failed")
    var failed: MutableList<FailedTicket>? = mutableListOf(),
    @SerializedName("device_key_binding_required")
    var deviceKeyBindingRequired: Boolean = false
) : Serializable {

    /**
     * Reads the body-level flag; each EventTicket carries its own flag under the same key.
     */
    fun isDeviceKeyBindingRequired(): Boolean = deviceKeyBindingRequired

    /** True when a ticket shows a rotating barcode, which needs the secure entry clock in time. */
    fun hasRotatingEntryTicket(): Boolean = tickets.orEmpty().any { ticket ->
        ticket.mDelivery?.segmentType?.startsWith(ROTATING_SEGMENT_PREFIX, ignoreCase = true) == true
    }

    /**
     * One ticket (or, for voided orders, one stand-in line) of an order.
     */
    data class EventTicket(
        @JvmField @SerializedName("ticket_id") var mTicketId: String? = null,
        @JvmField @SerializedName("event_id") var mEventId: String? = null,
        @JvmField @SerializedName("disco_event_id") var mDiscoEventId: String? = null,
        @JvmField @SerializedName("event_name") var mEventName: String? = null,
        @JvmField @SerializedName("event_code") var mEventCode: String? = null,
        @JvmField @SerializedName("event_cpr_status") var mEventCPRStatus: String? = null,
        @JvmField @SerializedName("event_description") var mEventDescription: String? = null,
        @JvmField @SerializedName("event_image_link") var mEventImageLink: String? = null,
        @JvmField @SerializedName("artist_id") var mArtistId: String? = null,
        @JvmField @SerializedName("artist_name") var mArtistName: String? = null,
        @JvmField @SerializedName("event_date") var mEventDate: TmxEventListResponseBody.EventDate? = null,
        @JvmField @SerializedName("venue") var mVenue: String? = null,
        @JvmField @SerializedName("venue_details") var mVenueDetails: String? = null,
        @JvmField @SerializedName("order_id") var mOrderId: String? = null,
        @JvmField @SerializedName("ref_order_id") var mRefOrderId: String? = null,
        @JvmField @SerializedName("encoded_order_id") var mEncodedOrderId: String? = null,
        @JvmField @SerializedName("order_token") var orderToken: String? = null,
        @JvmField @SerializedName("order_status") var mOrderStatus: String? = null,
        @JvmField @SerializedName("purchase_date") var mPurchaseDate: String? = null,
        @JvmField @SerializedName("order_purchase_date") var mOrderPurchaseDate: String? = null,
        @JvmField @SerializedName("order_source") var mOrderSource: String? = null,
        @JvmField @SerializedName("print_status") var mPrintStatus: String? = null,
        @JvmField @SerializedName("print_eligibility") var mPrintEligibility: String? = null,
        @JvmField @SerializedName("section_label") var mSectionLabel: String? = null,
        @JvmField @SerializedName("row_label") var mRowLabel: String? = null,
        @JvmField @SerializedName("seat_label") var mSeatLabel: String? = null,
        @JvmField @SerializedName("seat_id") var mSeatId: String? = null,
        @JvmField @SerializedName("seat_type") var mSeatType: String? = null,
        @JvmField @SerializedName("section_label_override") var mSectionLabelOverride: SuppressedLabel? = null,
        @JvmField @SerializedName("row_label_override") var mRowLabelOverride: SuppressedLabel? = null,
        @JvmField @SerializedName("seat_label_override") var mSeatLabelOverride: SuppressedLabel? = null,
        @JvmField @SerializedName("general_admission") var mGeneralAdmission: Boolean = false,
        @JvmField @SerializedName("seat_attributes") var mSeatAttributes: List<SeatAttributes>? = null,
        @JvmField @SerializedName("ticket_type") var mTicketType: TicketType? = null,
        @JvmField @SerializedName("ticket_type_description") var mTicketTypeDescription: String? = null,
        @JvmField @SerializedName("vip_text") var vipText: String? = null,
        @JvmField @SerializedName("ticket_description") var ticketDescription: String? = null,
        @JvmField @SerializedName("ticket_lines") var ticketLines: List<String>? = null,
        @JvmField @SerializedName("terms") var mTerms: String? = null,
        @JvmField @SerializedName("currency") var mCurrency: String? = null,
        @JvmField @SerializedName("ticket_price") var ticketPrice: Float = 0f,
        @JvmField @SerializedName("price_breakdown") var mPriceBreakdown: List<BreakdownPrice>? = null,
        @JvmField @SerializedName("price_codes") var mPriceCodes: List<String>? = null,
        @JvmField @SerializedName("barcode") var mBarcode: String? = null,
        @JvmField @SerializedName("barcode_url") var mBarcodeUrl: String? = null,
        @JvmField @SerializedName("render_status") var mRenderStatus: String? = null,
        @JvmField @SerializedName("entry_gate") var mEntryGate: String? = null,
        @JvmField @SerializedName("delivery") var mDelivery: Delivery? = null,
        @JvmField @SerializedName("delivery_service_type") var mDeliveryServiceType: String? = null,
        @JvmField @SerializedName("source") var source: EventSource? = null,
        @JvmField @SerializedName("member_id_filter") var memberIdFilter: String? = null,
        @JvmField @SerializedName("streaming_event") var mStreamingEvent: Boolean = false,
        @JvmField @SerializedName("use_tmtt") var mUseTmtt: Boolean = false,
        @JvmField @SerializedName("superbowl") var isSuperbowl: Boolean = false,
        @JvmField @SerializedName("promoter_branding") var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        @JvmField @SerializedName("hostv3_branding") var hostv3Branding: HostV3Branding? = null,
        @JvmField @SerializedName("fan_info") var mFanInfo: FanInfo? = null,
        @JvmField @SerializedName("added_values") var addedValues: List<AddedValue>? = null,
        @JvmField @SerializedName("ticket_actions") var mTicketActions: List<TicketAction>? = null,
        @JvmField @SerializedName("sell_button_override_url") var sellButtonOverrideURL: String? = null,
        @JvmField @SerializedName("f2f_exchange_enabled") var mIsF2FExchangeEnabled: Boolean = false,
        @JvmField @SerializedName("third_party_resale") var mThirdPartyResale: Boolean = false,
        @JvmField @SerializedName("third_party_seat_qty") var mThirdPartySeatQty: Int = 0,
        @JvmField @SerializedName("third_party_seat_from") var mThirdPartySeatFrom: String? = null,
        @JvmField @SerializedName("third_party_seat_thru") var mThirdPartySeatThru: String? = null,
        @JvmField @SerializedName("transfer_status") var mTransferStatus: String? = null,
        @JvmField @SerializedName("transfer_id") var mTransferId: String? = null,
        @JvmField @SerializedName("seat_transfer_id") var mSeatTransferId: String? = null,
        @JvmField @SerializedName("transfer_date") var mTransferDate: String? = null,
        @JvmField @SerializedName("transfer") var mTransfer: Transfer? = null,
        @JvmField @SerializedName("recipient") var recipient: String? = null,
        @JvmField @SerializedName("transfer_sent_count") var mTransferSentCount: Int = 0,
        @JvmField @SerializedName("transfer_claimed_count") var mTransferClaimedCount: Int = 0,
        @JvmField @SerializedName("posting_status") var mPostingStatus: String? = null,
        @JvmField @SerializedName("posting_id") var mPostingId: String? = null,
        @JvmField @SerializedName("seat_posting_id") var mSeatPostingId: String? = null,
        @JvmField @SerializedName("posting") var mPosting: Posting? = null,
        @JvmField @SerializedName("resale_listed_count") var mResaleListedCount: Int = 0,
        @JvmField @SerializedName("resale_sold_count") var mResaleSoldCount: Int = 0,
        @JvmField @SerializedName("assign") var assign: AssignSecureTicket? = null,
        @JvmField @SerializedName("assign_status") var mAssignStatus: String? = null,
        @JvmField @SerializedName("exchange_status") var mExchangeStatus: String? = null,
        @JvmField @SerializedName("more_actions_status") var mMoreActionsStatus: String? = null,
        @JvmField @SerializedName("order_upgrade_eligible") var mOrderUpgradeEligible: Boolean = false,
        @JvmField @SerializedName("delivery_date_millis") var mDeliveryDateMillis: Long = 0L,
        @JvmField @SerializedName("voided_order") var isVoidedOrder: Boolean = false,
        @JvmField @SerializedName("voided_order_ids") var voidedOrderIds: List<String>? = null,
        @JvmField var mIsPastEvent: Boolean = false,
        @JvmField var tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem? = null
    ) : Serializable {

        /** Builds a ticket with only its seat labels, as the seat suppression rules read them. */
        constructor(
            sectionLabel: String?,
            sectionLabelOverride: SuppressedLabel?,
            rowLabel: String?,
            rowLabelOverride: SuppressedLabel?,
            seatLabel: String?,
            seatLabelOverride: SuppressedLabel?
        ) : this(
            mSectionLabel = sectionLabel,
            mSectionLabelOverride = sectionLabelOverride,
            mRowLabel = rowLabel,
            mRowLabelOverride = rowLabelOverride,
            mSeatLabel = seatLabel,
            mSeatLabelOverride = seatLabelOverride
        )

        // Java sees this getter as barcode(), because the plain getBarcode() name is taken by the
        // function below with the same signature; the other renamed getters here follow the same
        // rule.
        val barcode: String?
            @JvmName("barcode") get() = mBarcode

        val delivery: Delivery?
            @JvmName("delivery") get() = mDelivery

        // Gives empty text for a missing gate, whereas getEntryGate() below returns the stored
        // null, so Java callers choose by name.
        val entryGate: String
            @JvmName("entryGate") get() = mEntryGate.orEmpty()

        val eventId: String?
            @JvmName("eventId") get() = mEventId

        /** Milliseconds until the tickets are delivered (the delivery's date, "yyyy-MM-dd"); zero or less once they are. */
        val durationToDeliveryDate: Long
            @JvmName("durationToDeliveryDate") get() {
                // A positive mDeliveryDateMillis wins; otherwise the delivery date is parsed as
                // midnight in the device's time zone, and a missing or unparsable date gives 0.
                val millis = mDeliveryDateMillis.takeIf { it > 0L } ?: mDelivery?.deliveryDate?.let {
                    runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(it)?.time }.getOrNull()
                } ?: 0L
                // Zero means no date and is never made relative; a date ahead gives a positive
                // value and a past one a negative value, e.g. delivery 1,000 ms before now gives
                // -1,000.
                return if (millis <= 0L) 0L else millis - System.currentTimeMillis()
            }

        /** The seat label as a number, for ordering seats of a row; null when it is not one. */
        val ticketSeatNumber: Int?
            @JvmName("ticketSeatNumber") get() = mSeatLabel?.trim()?.toIntOrNull()

        // Same lookup as getBarcodeUrl(): the ticket's own URL, else the delivery's.
        val barcodeUrl: String?
            @JvmName("barcodeUrl") get() = getBarcodeUrl()

        /** The barcode number shown on the ticket. */
        val displayBarcode: String?
            @JvmName("displayBarcode") get() = mBarcode

        /** The barcode is shown only after a multi-factor check. */
        @JvmField @SerializedName("mfa_on_view_barcode") var isMfaOnViewBarcodeEnabled: Boolean = false

        /** The barcode is shown only once this device is bound to the fan's account. */
        @JvmField @SerializedName("device_key_binding_required") var isDeviceKeyBindingRequired: Boolean = false

        /** A stand-in line built by the app for an order whose tickets could not be read. */
        @JvmField var isFakeTicket: Boolean = false

        /** Sold on by a third party (resale or agent): its state comes from that party's order. */
        val isThirdPartyType: Boolean
            get() = source == EventSource.THIRD_PARTY || source == EventSource.THIRD_PARTY_PRIMARY ||
                source == EventSource.THIRD_PARTY_AGENT

        /** Entry is by the fan's identity, with no code to show. */
        fun isIdentityEntry(): Boolean = IDENTITY.equals(mDelivery?.segmentType, ignoreCase = true)

        // Same value as the barcode property; both names exist so Java callers can use either.
        fun getBarcode(): String? = mBarcode

        // Only null falls through, so an empty ticket-level string wins over a delivery URL.
        fun getBarcodeUrl(): String? = mBarcodeUrl ?: mDelivery?.mBarcodeUrl

        // Same value as delivery(); the pair exists for Java, as with barcode.
        fun getDelivery(): Delivery? = mDelivery

        // Unlike entryGate, keeps null as stored.
        fun getEntryGate(): String? = mEntryGate

        // null when the key is absent, and isThirdPartyType then reads false.
        fun getSource(): EventSource? = source

        fun getEventId(): String? = mEventId

        fun getDiscoEventId(): String? = mDiscoEventId

        fun getSeatId(): String? = mSeatId

        fun getMTicketType(): TicketType? = mTicketType

        fun getAssign(): AssignSecureTicket? = assign

        fun getAssignStatus(): String? = mAssignStatus

        fun getExchangeStatus(): String? = mExchangeStatus

        fun getMoreActionsStatus(): String? = mMoreActionsStatus

        fun getTicketPriceBreakdown(): List<BreakdownPrice>? = mPriceBreakdown

        fun getPriceCodes(): List<String>? = mPriceCodes

        /** The seats of the posting this ticket stands for, as the posting policy call lists them. */
        fun getPostingPolicyTickets(): List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> =
            tmxPostingItem?.tickets.orEmpty()

        // Reads the clock on every call, so two calls return different values for the same ticket.
        fun getDurationToDeliveryDate(): Long = durationToDeliveryDate

        // Plain accessor of the order_upgrade_eligible flag, which is false when the key is
        // absent.
        fun isOrderEligibleForUpgrade(): Boolean = mOrderUpgradeEligible

        // Matches the seat type code case-insensitively, so 'ga' counts; the mGeneralAdmission
        // flag is separate and is not read here.
        fun isSeatTypeGA(): Boolean = GENERAL_ADMISSION.equals(mSeatType, ignoreCase = true)

        /** The ticket is not yet deliverable: its delivery date lies ahead or the provider says so. */
        fun isInDelayedStatus(): Boolean =
            durationToDeliveryDate > 0 || DELAYED.equals(mDelivery?.mThirdPartyStatus, ignoreCase = true)

        // A plain class, not a data class, so two labels with equal fields are not equal; built
        // with no arguments, a label is unsuppressed and has no value.
        class SuppressedLabel(suppressed: Boolean = false, value: String? = null) : Serializable {
            @JvmField
            @SerializedName("suppressed")
            var mSuppressed: Boolean = suppressed

            @JvmField
            @SerializedName("value")
            var mValue: String? = value
        }

        // The Kotlin names differ from the keys: title fills label, and token fills barcode.
        data class AddedValue(
            @SerializedName("title") val label: String? = null,
            @SerializedName("token") val barcode: String? = null
        ) : Serializable

        // The colours and the image URL arrive as strings and are kept unparsed.
        data class HostV3Branding(
            @SerializedName("background_color") val backgroundColor: String? = null,
            @SerializedName("text_color") val textColor: String? = null,
            @SerializedName("image_url") val imageUrl: String? = null
        ) : Serializable

        // The name parts and the full name are separate nullable fields, and none is derived from
        // another here.
        data class FanInfo(
            @SerializedName("id") val id: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("first_name") val firstName: String? = null,
            @SerializedName("last_name") val lastName: String? = null
        ) : Serializable

        // Holds the transfer's id and status as sent; both may be null.
        data class Transfer(
            @SerializedName("transfer_id") val transferId: String? = null,
            @SerializedName("status") val status: String? = null
        ) : Serializable

        // postingId is a JvmField, so Java can read the field directly or call getPostingId(), and
        // both give the same value.
        data class Posting(
            @JvmField @SerializedName("posting_id") val postingId: String? = null,
            @SerializedName("add_datetime") val addDatetime: String? = null
        ) : Serializable {
            fun getPostingId(): String? = postingId
        }

        // Gson maps the upper-case codes through SerializedName, e.g. UPSELL becomes Upsell; an
        // unknown code leaves mTicketType null.
        enum class TicketType(private val text: String) {
            @SerializedName("STANDARD") Standard("Standard"),
            @SerializedName("VIP") Vip("VIP"),
            @SerializedName("UPSELL") Upsell("Add-on"),
            @SerializedName("PARKING") Parking("Parking");

            /**
             * Returns the fixed English text, e.g. Upsell gives Add-on.
             */
            fun toText(resources: Resources): String = text
        }
    }

    /**
     * Declared on the body rather than in EventTicket, and read through each ticket's mDelivery.
     * segmentType drives the rotating and identity checks, deliveryDate and mThirdPartyStatus
     * drive the delayed check, and mBarcodeUrl backs the ticket's own URL.
     */
    data class Delivery(
        @JvmField @SerializedName("type") var mType: String? = null,
        @JvmField @SerializedName("segment_type") var segmentType: String? = null,
        @JvmField @SerializedName("barcode_url") var mBarcodeUrl: String? = null,
        @JvmField @SerializedName("third_party_status") var mThirdPartyStatus: String? = null,
        @JvmField @SerializedName("third_party_url") var mThirdPartyUrl: String? = null,
        @JvmField @SerializedName("android_wallet_jwt") var androidWalletJwt: String? = null,
        @JvmField @SerializedName("delivery_date") var deliveryDate: String? = null,
        @JvmField @SerializedName("description_line_1") var descriptionLine1: String? = null,
        @JvmField @SerializedName("description_line_2") var descriptionLine2: String? = null,
        @JvmField @SerializedName("secure_token") var secureToken: String? = null,
        @JvmField @SerializedName("binding_required") var bindingRequired: Boolean? = null
    ) : Serializable

    /**
     * label is a JvmField and also has getLabel(), so Java may use either; an unknown label code
     * reads as null.
     */
    data class SeatAttributes(
        @JvmField @SerializedName("label") val label: Label? = null,
        @SerializedName("value") val value: String? = null
    ) : Serializable {
        fun getLabel(): Label? = label

        enum class Label(private val text: String) {
            @SerializedName("ENTRANCE") Entrance("Entrance"),
            @SerializedName("ACCESSIBLE") Accessible("Accessible"),
            @SerializedName("RESTRICTED_VIEW") RestrictedView("Restricted view"),
            @SerializedName("AGE_RESTRICTED") AgeRestricted("Age restricted");

            /**
             * Returns the fixed English text, e.g. RestrictedView gives Restricted view.
             */
            fun toText(resources: Resources): String = text
        }
    }

    /**
     * amount defaults to 0.0, so a missing amount reads as zero, not null; currency and label may
     * be null.
     */
    data class BreakdownPrice(
        @SerializedName("currency") val currency: String? = null,
        @SerializedName("amount") val amount: Double = 0.0,
        @SerializedName("label") val label: String? = null,
        @SerializedName("type") val type: String? = null
    ) : Serializable

    /**
     * The JSON name key fills buttonLabel; both fields may be null.
     */
    data class TicketAction(
        @SerializedName("name") val buttonLabel: String? = null,
        @SerializedName("url") val url: String? = null
    ) : Serializable

    /**
     * Entries of voided_orders; every id is null when its key is absent.
     */
    data class HostVoidedOrder(
        @JvmField @SerializedName("order_id") var mOrderId: String? = null,
        @JvmField @SerializedName("encoded_order_id") var mEncodedOrderId: String? = null,
        @JvmField @SerializedName("ref_order_id") var refOrderId: String? = null
    ) : Serializable

    /**
     * Describes one failed upstream call: its service, operation and refId, and the status and
     * message that came back; the nullable statusCode tells a missing code apart from zero.
     */
    data class FailedTicket(
        @SerializedName("service") val service: String? = null,
        @SerializedName("operation") val operation: String? = null,
        @SerializedName("ref_id") val refId: String? = null,
        @SerializedName("response_body") val responseBody: ResponseBody? = null
    ) : Serializable {
        data class ResponseBody(
            @SerializedName("status_code") val statusCode: Int? = null,
            @SerializedName("message") val message: String? = null
        ) : Serializable
    }

    /**
     * Constants for the checks above; EventTicket reads them because it is nested in this class.
     */
    companion object {
        /**
         * Used only for the parse error log below.
         */
        private const val TAG = "TmxEventTicketsResponseBody"
        /**
         * Matched as a prefix in any letter case, so any segment type that begins with these
         * letters counts as rotating.
         */
        private const val ROTATING_SEGMENT_PREFIX = "ROTATING"
        /**
         * Compared with mSeatType, ignoring case.
         */
        private const val GENERAL_ADMISSION = "GA"
        /**
         * Compared with the delivery's third-party status, ignoring case.
         */
        private const val DELAYED = "DELAYED"
        /**
         * Compared with the delivery's segment type, ignoring case, as a whole value rather than a
         * prefix.
         */
        private const val IDENTITY = "IDENTITY"

        /** Null when the text is not a tickets body. */
        @JvmStatic
        fun fromJson(json: String?): TmxEventTicketsResponseBody? =
            try {
                // Gson returns null for a null json, while malformed text or the wrong JSON shape
                // throws JsonSyntaxException, a JsonParseException subclass caught below. An
                // explicit null key, e.g. "tickets": null, replaces the default, so
                // hasRotatingEntryTicket reads tickets through orEmpty().
                Gson().fromJson(json, TmxEventTicketsResponseBody::class.java)
            } catch (e: JsonParseException) {
                // Only the message is logged; callers get null and cannot tell a parse error from
                // a null input.
                Log.e(TAG, "Error parsing tickets: ${e.message}")
                null
            }
    }
}
