/*
 * Wraps one ticket and its event for a card, deriving display flags, names, dates and image data
 * on each property read rather than caching them. The ticket's own fields win over the event's
 * where both exist, for source, name, image and promoter branding. It also reads, writes and
 * deletes files under the app's private files directory and queues the GET request that fetches a
 * third-party PDF ticket.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxInputStreamNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One ticket card of the tickets pager: the ticket and its event, the texts and states read from
 * them, and the third-party PDF ticket kept in the app's files.
 */
class TmxSingleTicketModel(
    private val context: Context,
    val ticketInfo: EventTicket,
    val eventInfo: TmxEventListModel.EventInfo,
    val position: Int
) {
    /**
     * Public mutable state for callers; this class never reads or writes these itself.
     */
    var areTicketsLoading: Boolean = false
    var downloadFileName: String? = null
    var downloadedPdfName: String? = null

    /**
     * The ticket's source wins; the event's source is used only when the ticket has none.
     */
    val ticketSource: EventSource?
        get() = ticketInfo.source ?: eventInfo.mSource

    /**
     * Looked up from UserInfoManager on every read, so it follows the currently signed-in member.
     */
    val memberId: String
        get() = UserInfoManager.getInstance(context).getMemberId()

    val seatInfo: String
        get() = ticketInfo.getSeatInfo()

    /**
     * True when either the flag or the seat type says general admission.
     */
    val isGeneralAdmission: Boolean
        get() = ticketInfo.mGeneralAdmission || ticketInfo.isSeatTypeGA()

    /** A third-party resale ticket that carries the third party's order status. */
    val isValidThirdPartyResale: Boolean
        get() = ticketInfo.mThirdPartyResale && !ticketInfo.mOrderStatus.isNullOrEmpty()

    val isF2FExchangeEnabled: Boolean
        get() = ticketInfo.mIsF2FExchangeEnabled

    val isSuperbowl: Boolean
        get() = ticketInfo.isSuperbowl

    /**
     * Delivery type checks ignore case, and a missing delivery or type gives false.
     */
    val isUPS: Boolean
        get() = deliveryTypeIs("UPS")
    val isFlashSeats: Boolean
        get() = deliveryTypeIs("FLASHSEATS")
    val isParkwhiz: Boolean
        get() = deliveryTypeIs("PARKWHIZ")
    val isMobileTransfer: Boolean
        get() = deliveryTypeIs("MOBILE_TRANSFER")

    /** The third party is already preparing the tickets, so no ready-by date is shown. */
    val isTicketInProgress: Boolean
        get() = ticketInfo.mDelivery?.mThirdPartyStatus.equals("IN_PROGRESS", ignoreCase = true)

    /** Month and day of the third party's delivery date ("yyyy-MM-dd"), e.g. "Jan" and "15". */
    val monthFromDate: String?
        get() = deliveryDate()?.let { SimpleDateFormat("MMM", Locale.getDefault()).format(it) }
    /**
     * The delivery date is parsed with Locale.US, but the month name is formatted in the device
     * locale. An unparsable or missing date makes both values null.
     */
    val dayFromDate: String?
        get() = deliveryDate()?.let { SimpleDateFormat("d", Locale.getDefault()).format(it) }

    /** The transfer recipient's first name and the rest of the name. */
    val firstName: String?
        get() = ticketInfo.recipient?.trim()?.substringBefore(' ')
    /**
     * Example: " Ann Lee Smith " gives first name "Ann" and last name "Lee Smith". A single word
     * gives that word and a null last name, and a null recipient gives null for both.
     */
    val lastName: String?
        get() = ticketInfo.recipient?.trim()?.takeIf { ' ' in it }?.substringAfter(' ')?.trim()

    val androidWalletJwt: String?
        get() = ticketInfo.mDelivery?.androidWalletJwt

    /** A streaming event's page is its delivery link. */
    val linkForLiveStream: String?
        get() = ticketInfo.mDelivery?.mThirdPartyUrl?.takeIf { ticketInfo.mStreamingEvent && it.isNotEmpty() }

    /** Milliseconds until the tickets are delivered. */
    val countDownDuration: Long
        get() = ticketInfo.durationToDeliveryDate

    /**
     * A zero or negative duration means no timer.
     */
    fun shouldShowCountDownTimer(): Boolean = countDownDuration > 0

    fun getDisplayTextForLabel(label: String?): String = label.getDisplayTextForLabel()

    /**
     * Rebuilt on every read. The sponsor image and isBrandingTicket both come from hostv3Branding,
     * and the verified logo follows the resale flag alone.
     */
    val ticketImageData: TicketImageData
        get() = TicketImageData(
            isBrandingTicket = ticketInfo.hostv3Branding != null,
            eventName = ticketInfo.mEventName ?: eventInfo.mEventName,
            eventDescription = ticketInfo.mEventDescription,
            eventImage = ticketInfo.mEventImageLink ?: eventInfo.mEventImageLink,
            sponsorImage = ticketInfo.hostv3Branding?.imageUrl,
            thirdPartyOrderState = orderState(),
            showTMVerifiedLogo = ticketInfo.mThirdPartyResale,
            isStreamingEvent = ticketInfo.mStreamingEvent,
            promoterBranding = ticketInfo.mPromoterBranding ?: eventInfo.mPromoterBranding
        )

    /** The overlay over the ticket image: posted, sent, transferred, or the third party's order state. */
    private fun orderState(): ThirdPartyOrderState? = when {
        // Branch order decides the overlay. Posting state beats transfer state, which beats a
        // voided order, and third-party order states count only for a valid resale. For example, a
        // POSTED ticket whose order status is FAILED shows POSTED, and all comparisons ignore
        // case.
        ticketInfo.mPostingStatus.equals("POSTED", true) || ticketInfo.mPostingStatus.equals("PENDING POSTED", true) ->
            ThirdPartyOrderState.POSTED
        ticketInfo.mTransferStatus.equals("TRANSFER PENDING", true) -> ThirdPartyOrderState.SENT
        ticketInfo.mTransferStatus.equals("TRANSFER COMPLETE", true) -> ThirdPartyOrderState.COMPLETED
        ticketInfo.isVoidedOrder -> ThirdPartyOrderState.ERROR
        !isValidThirdPartyResale -> null
        ticketInfo.mOrderStatus.equals("CONFIRMED", true) -> ThirdPartyOrderState.THIRD_PARTY_CONFIRMED
        // A ticket notification becomes delayed or plain, depending on the ticket's delayed check.
        ticketInfo.mOrderStatus.equals("TICKET_NOTIFICATION", true) ->
            if (ticketInfo.isInDelayedStatus()) ThirdPartyOrderState.THIRD_PARTY_DELAYED else ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION
        ticketInfo.mOrderStatus.equals("FAILED", true) || ticketInfo.mOrderStatus.equals("REFUNDED", true) -> ThirdPartyOrderState.ERROR
        else -> null
    }

    /**
     * All file helpers resolve names against context.filesDir. delete returns false when nothing
     * was removed, for example when the file is absent.
     */
    fun fileExists(fileName: String): Boolean = File(context.filesDir, fileName).exists()

    fun deleteFile(fileName: String): Boolean = File(context.filesDir, fileName).delete()

    fun saveToInternalStorage(bytes: ByteArray, fileName: String) {
        // Overwrites an existing file with the same name.
        File(context.filesDir, fileName).writeBytes(bytes)
    }

    /** Fetches the third party's PDF ticket; the bytes or the error go to the given listeners. */
    fun downloadThirdPartyTicket(url: String, listener: Response.Listener<ByteArray>, errorListener: Response.ErrorListener) {
        // The listeners run when the queue finishes the request; this method returns right after
        // queuing.
        val request = TmxInputStreamNetworkRequest(Request.Method.GET, url, errorListener, listener, null)
        // The queue only counts and tags requests, never reads their bodies, so a byte request
        // goes through it like the string requests.
        @Suppress("UNCHECKED_CAST")
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request as Request<String?>)
    }

    private fun deliveryTypeIs(type: String): Boolean = ticketInfo.mDelivery?.mType.equals(type, ignoreCase = true)

    /**
     * Null on a missing delivery, a missing date or a ParseException, so callers only ever see a
     * Date or null.
     */
    private fun deliveryDate() = ticketInfo.mDelivery?.deliveryDate?.let {
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)
        } catch (e: ParseException) {
            null
        }
    }
}
