/*
 * Fills the transfer-details screen from an EventDetailUIModel and switches the accept button
 * between its loading and normal states. showDetails runs a fixed series of private loaders. Each
 * loader looks up one view in the host activity by id, then either fills it or hides it with GONE
 * when its data is missing. The seat line comes from the first ticket only, rebuilt as a
 * response-body ticket and passed through SeatSupressionManager. The header and note are string or
 * plural resources rendered as legacy HTML, and errors appear as a short toast.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.buildSenderInfo
import com.dranotix.tickets.util.DateUtil
import com.squareup.picasso.Picasso

internal class EventDetailsUIActionsImpl(
        private val activity: TransferInAppDetailsActivity,
        private val configManager: ConfigManager
) : EventDetailsUIActions {

    companion object {
        /**
         * formatDateString rewrites a date only when it splits into exactly this many ",
         * "-separated parts.
         */
        const val DATE_SPLIT_PARTS = 3
    }

    /**
     * Reads every label and override from tickets.first(), so any other tickets are ignored, and
     * first() throws on a non-null empty list. A missing suppression flag defaults to false.
     */
    private fun getSeatSuppresionLabels(event: EventDetailUIModel) : String {
        val displayLabels = SeatSupressionManager(
                configManager,
                TmxEventTicketsResponseBody.EventTicket(
                        sectionLabel = event?.tickets?.first()?.mSectionLabel,
                        sectionLabelOverride = TmxEventTicketsResponseBody.EventTicket.SuppressedLabel(
                                event.tickets?.first()?.mSectionLabelOverride?.mSuppressed?: false, value = event.tickets?.first()?.mSectionLabelOverride?.mValue
                        ),
                        rowLabel = event.tickets?.first()?.mRowLabel,
                        rowLabelOverride = TmxEventTicketsResponseBody.EventTicket.SuppressedLabel(event.tickets?.first()?.mRowLabelOverride?.mSuppressed?: false,value = event.tickets?.first()?.mRowLabelOverride?.mValue),
                        seatLabel = event.tickets?.first()?.mSeatLabel,
                        seatLabelOverride = TmxEventTicketsResponseBody.EventTicket.SuppressedLabel(event.tickets?.first()?.mSeatLabelOverride?.mSuppressed?: false,value = event.tickets?.first()?.mSeatLabelOverride?.mValue)
                ),
                object : SeatSupressionLabels {
                    // The default titles come from string resources. The display values are
                    // derived from the first ticket's raw labels through getDisplayTextForLabel.
                    override val generalAdmission: String = activity.getString(R.string.tickets_general_admission_label)
                    override val defaultSectionLabel: String = activity.getString(R.string.tickets_section_label)
                    override val defaultRowLabel: String = activity.getString(R.string.tickets_row_label)
                    override val defaultSeatLabel: String = activity.getString(R.string.tickets_seat_label)
                    override val displaySectionLabel: String = (event.tickets?.first()?.mSectionLabel).getDisplayTextForLabel()
                    override val displayRowLabel: String =  (event.tickets?.first()?.mRowLabel).getDisplayTextForLabel()
                    override val displaySeatLabel: String = (event.tickets?.first()?.mSeatLabel).getDisplayTextForLabel()
                }
        ).invoke()

        // With section, row and seat pairs of ("Sec", "101"), ("Row", "B") and ("Seat", "5"), this
        // gives "Sec 101, Row B, Seat 5".
        val res = "${displayLabels.section.title} ${displayLabels.section.value}, ${displayLabels.row.title} ${displayLabels.row.value}, ${displayLabels.seat.title} ${displayLabels.seat.value}"
        return res
    }

    /**
     * Returns null when ticketCount is null, and loadHeader then hides the header.
     */
    private fun getTransferMessage(event: EventDetailUIModel): Spanned? {

        val senderInfo = buildSenderInfo(
                event.senderName,
                event.senderLastName,
                event.senderEmail
        )
        val eventName = event.eventName

        // Picks the most specific plural template the data supports: sender, count and name first,
        // then sender and count, then count and name, then count alone. For example, a non-blank
        // sender, a count of 2 and a blank event name select the second template.
        val pluralStringId = when {
            senderInfo != null && senderInfo.isBlank().not()
                    && event.ticketCount != null
                    && eventName != null && eventName.isBlank().not() -> {
                R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount_eventname
            }
            senderInfo != null && senderInfo.isBlank().not()
                    && event.ticketCount != null -> {
                R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount
            }
            event.ticketCount != null
                    && eventName != null && eventName.isBlank().not() -> {
                R.plurals.tickets_transfer_in_app_details_message_with_ticketcount_eventname
            }
            event.ticketCount != null -> {
                R.plurals.tickets_transfer_in_app_details_message_with_ticketcount
            }
            else -> null
        }

        // Every template gets the same arguments in the same order: sender, count, then event
        // name. The count also serves as the plural quantity. The ?: fallbacks only satisfy
        // typing, because a template is chosen only when ticketCount is non-null.
        return if (pluralStringId != null) {
            HtmlCompat.fromHtml(
                    activity.resources.getQuantityString(
                            pluralStringId,
                            event.ticketCount ?: 0,
                            senderInfo,
                            event.ticketCount ?: 0,
                            event.eventName ?: ""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else null
    }

    /**
     * Hides the date view when DateUtil returns null or a blank string.
     */
    private fun loadDate(event: EventDetailUIModel) {
        val appCompatTextView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_date)

        val convertedDate = DateUtil.getFormattedDate(
                appCompatTextView.context,
                event.date
        )

        if (convertedDate != null && convertedDate.isBlank().not()) {
            appCompatTextView.visibility = View.VISIBLE
            appCompatTextView.text = formatDateString(convertedDate)
        } else {
            appCompatTextView.visibility = View.GONE
        }
    }

    /**
     * For example, "A, B, C" becomes "A, B @ C". Any other number of parts, including a part that
     * has its own ", ", leaves the text unchanged.
     */
    private fun formatDateString(dateText: String): String {
        val split = dateText.split(", ")
        return if (split.size == DATE_SPLIT_PARTS) {
            "${split[0]}, ${split[1]} @ ${split[2]}"
        } else {
            dateText
        }
    }

    /**
     * A non-null but blank name is still shown, because only null hides the title.
     */
    private fun loadEventName(event: EventDetailUIModel) {
        val appCompatTextView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_title)
        val eventName = event.eventName
        if (eventName != null) {
            appCompatTextView.visibility = View.VISIBLE
            appCompatTextView.text = eventName

            // "== true" treats a null streamingEvent as not streaming. The else branch clears the
            // end drawable, so a live-stream icon set on an earlier call does not remain.
            if (event.streamingEvent == true) {
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickets_icon_live_stream, 0)
            } else {
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            appCompatTextView.visibility = View.GONE
        }
    }

    /**
     * Shows the HTML transfer message from getTransferMessage, or hides the view when no template
     * applies.
     */
    private fun loadHeader(event: EventDetailUIModel) {
        val appCompatTextView = activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_message)
        val transferMessage = getTransferMessage(event)
        if (transferMessage != null) {
            appCompatTextView.visibility = View.VISIBLE
            appCompatTextView.text = transferMessage
        } else {
            appCompatTextView.visibility = View.GONE
        }
    }

    // Loads the event image with the shared image loader
    private fun loadImage(event: EventDetailUIModel) {
        // The placeholder stays visible until the image arrives. noFade swaps it in without a
        // fade, and the null callback means load failures are not observed here.
        val imageRequestBuilder = Picasso.get().load(event.eventImageLink)
        imageRequestBuilder.placeholder(R.drawable.tickets_placeholder_event_image)
        imageRequestBuilder.noFade()
        imageRequestBuilder.into(activity.findViewById<ImageView>(R.id.tickets_iv_event_image), null)
    }

    /**
     * Hides the note when it is null or blank. Otherwise it picks the "with sender" template only
     * when buildSenderInfo returns non-blank text.
     */
    private fun loadNote(event: EventDetailUIModel) {

        val appCompatTextView = activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_note)

        val note = event.note.takeUnless { it.isNullOrBlank() }

        if (note != null) {

            val senderInfo = buildSenderInfo(
                    event.senderName,
                    event.senderLastName,
                    event.senderEmail
            )

            appCompatTextView.visibility = View.VISIBLE
            appCompatTextView.text = HtmlCompat.fromHtml(
                    if (senderInfo != null && senderInfo.isBlank().not()) {
                        activity.resources.getString(R.string.tickets_transfer_in_app_details_note_with_sender, senderInfo, note)
                    } else {
                        activity.resources.getString(R.string.tickets_transfer_in_app_details_note, note)
                    },
                    HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            appCompatTextView.visibility = View.GONE
        }
    }

    /**
     * This is the only loader that never hides its view. The seat text is always set.
     */
    private fun loadSectionRowSeat(event: EventDetailUIModel) {
        val appCompatTextView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_secrowseat)
        appCompatTextView.text =  getSeatSuppresionLabels(event)
    }

    private fun loadTicketsCount(event: EventDetailUIModel) {
        val appCompatTextView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_tickets_sent)
        // Only a null count hides the view. A count of 0 is still shown, using plural quantity 0.
        val count = event.ticketCount?.toInt()
        if (count != null) {
            appCompatTextView.visibility = View.VISIBLE
            appCompatTextView.text = activity.resources.getQuantityString(
                    R.plurals.tickets_event_tickets,
                    count,
                    count)
        } else {
            appCompatTextView.visibility = View.GONE
        }
    }

    private fun loadVenue(event: EventDetailUIModel) {
        val appCompatTextView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_venue)
        val eventVenue = event.eventVenue
        if (eventVenue != null) {
            appCompatTextView.visibility = View.VISIBLE
            appCompatTextView.text = eventVenue
        } else {
            appCompatTextView.visibility = View.GONE
        }
    }

    /**
     * Each loader touches only its own view. The final call resets the accept button, so a button
     * left spinning by showLoading returns to normal once the details are drawn.
     */
    override fun showDetails(event: EventDetailUIModel) {
        loadHeader(event = event)
        loadImage(event = event)
        loadEventName(event = event)
        loadDate(event = event)
        loadVenue(event = event)
        loadTicketsCount(event = event)
        loadSectionRowSeat(event = event)
        loadNote(event = event)
        activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button).setNormalState()
    }

    /**
     * Errors are shown only as a short toast, and the view states stay as they were.
     */
    override fun showError(errorMsg: String) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }
    override fun showLoading() {
        // Puts the accept button into its loading state, and showDetails or showNormalState later
        // resets it.
        activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button).setLoadingState()
    }
    override fun showNormalState() {
        activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button).setNormalState()
    }
}
