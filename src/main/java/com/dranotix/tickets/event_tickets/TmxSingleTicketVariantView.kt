/*
 * Renders the state section of a ticket card into one LinearLayout and wires its buttons to an
 * Actions callback. Each setup or display method first calls show, which empties the container and
 * forgets the previous buttons. It then adds a bold title, an optional second line and the buttons
 * for that state. Four buttons are kept in stateButtons under a StateButton key, so the presenter
 * can hide or disable them afterwards. Those toggles must therefore come after the setup call,
 * because an earlier toggle is lost when show clears the map.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import java.util.concurrent.TimeUnit

/**
 * The state part of one ticket card: what the ticket's state says (available, sent, listed, sold,
 * voided, or the third party's order state) and the buttons that state offers. Every setup call
 * replaces the part's content; the card's presenter picks the call.
 */
class TmxSingleTicketVariantView(
    private val container: LinearLayout,
    private val actions: Actions
) {
    /** What the state buttons ask the card to do. */
    interface Actions {
        fun onViewBarcode()
        fun onTicketDetails()
        fun onWatch()
        fun onOpenUrl(url: String)
        fun onCancelTransfer()
        fun onEditPosting()
        fun onCancelPosting()
        fun onManagePosting()
        fun onDownloadThirdPartyTicket()
        fun onTrackPackage()
        fun onViewFlashSeats()
        fun onViewParkwhiz()
        fun onViewSuperbowl()
    }

    /** The buttons whose visibility and availability the presenter sets after the state is shown. */
    enum class StateButton { CANCEL_TRANSFER, EDIT_POSTING, CANCEL_POSTING, MANAGE_POSTING }

    /**
     * Read from the container on every use, so it always matches the view the buttons are added
     * to.
     */
    private val context get() = container.context
    /**
     * Holds only buttons added since the last show call. Other buttons on the card cannot be
     * toggled through this map.
     */
    private val stateButtons = mutableMapOf<StateButton, Button>()

    /**
     * Does nothing when the current state added no such button. GONE, not INVISIBLE, so a hidden
     * button takes no space.
     */
    fun setButtonVisible(button: StateButton, isVisible: Boolean) {
        stateButtons[button]?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setButtonEnabled(button: StateButton, isEnabled: Boolean) {
        stateButtons[button]?.isEnabled = isEnabled
    }

    /**
     * The entry gate is the title and the delivery's first description line is the second line.
     * The two buttons are not registered, so presenter toggles never reach them.
     */
    fun setupAvailableTicket(entryGate: String, delivery: TmxEventTicketsResponseBody.Delivery?) {
        show(gateTitle(entryGate), delivery?.descriptionLine1)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewBarcode() }
        addButton(R.string.tickets_single_ticket_details) { actions.onTicketDetails() }
    }

    /**
     * The title is the countdown text, with the entry gate as a second line only when it is
     * non-empty. Only details is offered, with no View ticket button.
     */
    fun setupAvailableTicketWithTimer(ticket: EventTicket, countDownDuration: Long) {
        show(context.getString(R.string.tickets_single_ticket_starts_in, duration(countDownDuration)), ticket.entryGate.ifEmpty { null })
        addButton(R.string.tickets_single_ticket_details) { actions.onTicketDetails() }
    }

    /**
     * Same layout as setupAvailableTicket, but the second line is the delivery service type.
     */
    fun setupAvailableTicketForDeliveryType(entryGate: String, deliveryServiceType: String?) {
        show(gateTitle(entryGate), deliveryServiceType)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewBarcode() }
        addButton(R.string.tickets_single_ticket_details) { actions.onTicketDetails() }
    }

    /**
     * Details is the only action, so no barcode is offered.
     */
    fun setupUnavailableTicket(entryGate: String) {
        show(context.getString(R.string.tickets_your_seats_ready), entryGate.ifEmpty { null })
        addButton(R.string.tickets_single_ticket_details) { actions.onTicketDetails() }
    }

    /**
     * Gate title only, with a single Watch button and no details button.
     */
    fun setupStreamingAvailableTicket(entryGate: String, promoterBranding: TmxEventListResponseBody.PromoterBranding?) {
        show(gateTitle(entryGate), null)
        addButton(R.string.tickets_single_ticket_watch) { actions.onWatch() }
    }

    /**
     * Countdown text only, with no buttons.
     */
    fun setupStreamingTicketWithTimer(countDownDuration: Long) {
        show(context.getString(R.string.tickets_single_ticket_starts_in, duration(countDownDuration)), null)
    }

    /**
     * The button hands the venue app URL to Actions.onOpenUrl unchanged.
     */
    fun setupSuppressedVenueTicket(venueName: String, venueAppURL: String) {
        show(context.getString(R.string.tickets_single_ticket_open_venue_app, venueName), null)
        addButton(R.string.tickets_single_ticket_open_app) { actions.onOpenUrl(venueAppURL) }
    }

    fun setupPendingTransfer(
        orderId: String?, areTicketsLoading: Boolean, transferId: String?, transferDate: String?,
        firstName: String?, lastName: String?, sentCount: Int
    ) {
        // The recipient name joins the present parts. The transfer date becomes the second line
        // when it is non-empty.
        show(context.getString(R.string.tickets_single_ticket_transfer_pending, name(firstName, lastName)), transferDate)
        // Registered as CANCEL_TRANSFER and disabled while tickets are loading. The presenter can
        // change this afterwards through setButtonEnabled.
        addButton(R.string.tickets_single_ticket_cancel_transfer, StateButton.CANCEL_TRANSFER) { actions.onCancelTransfer() }
            .isEnabled = !areTicketsLoading
    }

    fun setupCompletedTransfer(orderId: String?, transferDate: String?, firstName: String?, lastName: String?, claimedCount: Int) {
        // Only text and no buttons, since a completed transfer leaves nothing to cancel.
        show(context.getString(R.string.tickets_single_ticket_transfer_complete, name(firstName, lastName)), transferDate)
    }

    fun setupPostedTicket(
        posting: EventTicket.Posting?, orderId: String?, isPending: Boolean, areTicketsLoading: Boolean,
        listedCount: Int, postedDate: String, isF2FExchangeEnabled: Boolean, isAssignFlowEnabled: Boolean
    ) {
        show(
            context.getString(if (isPending) R.string.tickets_single_ticket_posting_pending else R.string.tickets_single_ticket_posted),
            postedDate.ifEmpty { null }
        )
        // A pending posting shows only its title and date, so the three posting buttons never
        // exist for it. Toggles for them then do nothing.
        if (isPending) return
        addButton(R.string.tickets_single_ticket_edit_listing, StateButton.EDIT_POSTING) { actions.onEditPosting() }
        // Only cancel starts disabled while loading. Edit and manage start enabled and visible
        // until the presenter toggles them.
        addButton(R.string.tickets_single_ticket_cancel_listing, StateButton.CANCEL_POSTING) { actions.onCancelPosting() }
            .isEnabled = !areTicketsLoading
        addButton(R.string.tickets_single_ticket_manage_listing, StateButton.MANAGE_POSTING) { actions.onManagePosting() }
    }

    fun setupResoldTicket(posting: EventTicket.Posting?, orderId: String?, soldCount: Int, soldDate: String?) {
        // The sold date is the only detail shown, with no buttons.
        show(context.getString(R.string.tickets_single_ticket_sold), soldDate)
    }

    fun setupVoidedOrder(voidedOrderIds: List<String>?) {
        // Order ids are joined with ", " as the second line. For example, two ids A1 and B2 give
        // "A1, B2", and a null or empty list gives no second line.
        show(context.getString(R.string.tickets_tmx_error_view_voided_order_error), voidedOrderIds?.joinToString())
    }

    fun setupFakeTicket(voidedOrderIds: List<String>?) {
        show(context.getString(R.string.tickets_your_seats_ready), voidedOrderIds?.joinToString())
    }

    fun loadAssignState(orderId: String?, eventId: String, eventName: String, ticketId: String, assignSecureTicketData: AssignEntity) {
        val type = assignSecureTicketData.type
        // The when has no else branch, so Receiver and Sender are all the assign types. Only a
        // sender names the assignee.
        val title = when (type) {
            is AssignEntity.Type.Receiver -> context.getString(R.string.tickets_assign_assigned_to_you)
            is AssignEntity.Type.Sender ->
                context.getString(R.string.tickets_assign_assigned_to, name(type.assignee.firstName, type.assignee.lastName))
        }
        // A receiver gets no second line. A sender sees its status enum name.
        show(title, (type as? AssignEntity.Type.Sender)?.status?.name)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewBarcode() }
    }

    fun setupThirdPartyTicket(entryGate: String) {
        // The delayed title with a download button, which goes through
        // Actions.onDownloadThirdPartyTicket.
        show(context.getString(R.string.tickets_order_delayed), entryGate.ifEmpty { null })
        addButton(R.string.tickets_single_ticket_download) { actions.onDownloadThirdPartyTicket() }
    }

    fun setupDelayedTicket() {
        show(context.getString(R.string.tickets_order_delayed), context.getString(R.string.tickets_your_seats_ready))
    }

    fun displayThirdPartyTicketPDF() {
        show(context.getString(R.string.tickets_your_seat_info_is_on_the_pdf), null)
        addButton(R.string.tickets_single_ticket_download) { actions.onDownloadThirdPartyTicket() }
    }

    fun displayThirdPartyTicketInProgress() {
        // Both lines are fixed resource texts, with no buttons.
        show(context.getString(R.string.tickets_single_ticket_in_progress), context.getString(R.string.tickets_your_seats_ready))
    }

    fun displayThirdPartyTicketReadyBy(seats: Int, month: String?, day: String?) {
        // The seat count, month and day fill the ready-by resource, and the second line explains
        // when seat numbers appear.
        show(context.getString(R.string.tickets_single_ticket_ready_by, seats, month, day),
            context.getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket))
    }

    fun displayThirdPartyTicketCompletedUPS(ticket: EventTicket) {
        // The tracking number is the delivery's second description line, or an empty string
        // without a delivery.
        show(context.getString(R.string.tickets_third_party_ticket_notification_ups_complete_text, trackingNumber(ticket)), null)
        addButton(R.string.tickets_single_ticket_track) { actions.onTrackPackage() }
    }

    fun displayThirdPartyTicketInProgressUPS(ticket: EventTicket) {
        // In progress and delayed UPS states both still offer tracking.
        show(context.getString(R.string.tickets_single_ticket_in_progress), null)
        addButton(R.string.tickets_single_ticket_track) { actions.onTrackPackage() }
    }

    fun displayThirdPartyTicketDelayedUPS(ticket: EventTicket) {
        show(context.getString(R.string.tickets_order_delayed), null)
        addButton(R.string.tickets_single_ticket_track) { actions.onTrackPackage() }
    }

    fun displayThirdPartyTicketCompletedFlashSeats(ticket: EventTicket) {
        // The partner name is the raw delivery type text, or an empty string without a delivery.
        show(context.getString(R.string.tickets_third_party_ticket_notification_flash_seats_text, partnerName(ticket)), null)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewFlashSeats() }
    }

    fun displayThirdPartyTicketInProgressFlashSeats(ticket: EventTicket) {
        // The partner name fills two places in this resource.
        show(context.getString(R.string.tickets_third_party_ticket_progress_flash_seats_text, partnerName(ticket), partnerName(ticket)), null)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewFlashSeats() }
    }

    fun setupThirdPartyNotificationFlashSeatsTicket(ticket: EventTicket) {
        show(context.getString(R.string.tickets_third_party_ticket_notification_flash_seats_text, partnerName(ticket)), null)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewFlashSeats() }
    }

    fun displayThirdPartyTicketParkwhiz(ticket: EventTicket) {
        // Falls back to the PDF hint when the delivery has no first line. The second line appears
        // only when present.
        show(ticket.mDelivery?.descriptionLine1 ?: context.getString(R.string.tickets_your_seat_info_is_on_the_pdf), ticket.mDelivery?.descriptionLine2)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewParkwhiz() }
    }

    fun displayThirdPartyTicketSuperbowl(ticket: EventTicket) {
        show(ticket.mDelivery?.descriptionLine1 ?: context.getString(R.string.tickets_your_seat_info_is_on_the_pdf), ticket.mDelivery?.descriptionLine2)
        addButton(R.string.tickets_single_ticket_view_ticket) { actions.onViewSuperbowl() }
    }

    fun displayThirdPartyTicketInProgressSuperbowl(ticket: EventTicket) {
        // Shows the in-progress title with the delivery's first line, and no button.
        show(context.getString(R.string.tickets_single_ticket_in_progress), ticket.mDelivery?.descriptionLine1)
    }

    fun displayThirdPartyMobileTransferTicketCompleted(ticket: EventTicket) {
        // Mobile transfer states show only text, naming the partner from the delivery type.
        show(context.getString(R.string.tickets_third_party_mobile_transfer_completed_more_info_text, partnerName(ticket)), null)
    }

    fun displayThirdPartyMobileTransferTicketInProgress(ticket: EventTicket) {
        show(context.getString(R.string.tickets_third_party_mobile_transfer_ticket_progress_text, partnerName(ticket)), null)
    }

    fun displayThirdPartyMobileTransferTicketDelayed(ticket: EventTicket) {
        // The delayed title is followed by the in-progress partner text as its second line.
        show(context.getString(R.string.tickets_order_delayed),
            context.getString(R.string.tickets_third_party_mobile_transfer_ticket_progress_text, partnerName(ticket)))
    }

    fun setupThirdPartyNotificationTicket(ticket: EventTicket) {
        show(context.getString(R.string.tickets_third_party_ticket_notification_state_message_first_part, partnerName(ticket)), null)
    }

    fun displayThirdPartyFailedTicket(ticket: EventTicket) {
        // Failed and refunded states show the order id as the second line, with no buttons.
        show(context.getString(R.string.tickets_single_ticket_failed), ticket.mOrderId)
    }

    fun displayThirdPartyRefundedTicket(ticket: EventTicket) {
        show(context.getString(R.string.tickets_single_ticket_refunded), ticket.mOrderId)
    }

    fun setupUnknownTicketPlaceholder(ticket: EventTicket) {
        // Falls back to the generic ready text, with the raw order status as the second line.
        show(context.getString(R.string.tickets_your_seats_ready), ticket.mOrderStatus)
    }

    /** Replaces the part's content with a bold title and an optional line under it. */
    private fun show(title: String, message: String?) {
        // Clearing both the views and the map keeps stateButtons in step with what is on screen.
        container.removeAllViews()
        stateButtons.clear()
        container.addView(TextView(context).apply {
            text = title
            // Keeps the current typeface family and adds only bold.
            setTypeface(typeface, Typeface.BOLD)
        })
        // Null or empty messages add no second view, so states without details show a title alone.
        if (!message.isNullOrEmpty()) container.addView(TextView(context).apply { text = message })
    }

    /**
     * Returns the button so callers can set isEnabled right after adding it. A non-null
     * stateButton registers it for later toggles.
     */
    private fun addButton(@StringRes label: Int, stateButton: StateButton? = null, onClick: () -> Unit): Button =
        Button(context).apply {
            setText(label)
            setOnClickListener { onClick() }
            container.addView(this)
            stateButton?.let { stateButtons[it] = this }
        }

    private fun gateTitle(entryGate: String): String =
        if (entryGate.isEmpty()) context.getString(R.string.tickets_entry_info)
        else context.getString(R.string.tickets_single_ticket_gate, entryGate)

    private fun name(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName, lastName).joinToString(" ")

    private fun partnerName(ticket: EventTicket): String = ticket.mDelivery?.mType.orEmpty()

    private fun trackingNumber(ticket: EventTicket): String = ticket.mDelivery?.descriptionLine2.orEmpty()

    /** "2d 03:04:05" style countdown text, e.g. 93,845,000 ms gives "1d 02:04:05". */
    private fun duration(millis: Long): String {
        // Days are truncated, and each smaller unit keeps only its remainder within the larger
        // unit, through the modulo steps.
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format("%dd %02d:%02d:%02d", days, hours, minutes, seconds)
    }
}
