/*
 * Custom view that inflates the ticket image layout and fills it from TicketImageData: the event
 * image, the event details and an overlay for the third-party order state.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.dranotix.tickets.R
import com.dranotix.tickets.util.loadWithPicasso

/**
 * Displays:
 * <ul>
 *   <li> Event Image</li>
 *   <li> Event Name</li>
 *   <li> Event Description</li>
 *   <li> Order State Overlay (if applies)</li>
 * </ul>
 */
internal class TicketImage: BaseTicketImage {

    constructor(context: Context, ticketImageData: TicketImageData) : super(context) {
        init(ticketImageData)
    }

    /**
     * The attribute-set constructors only call the superclass; they do not inflate the layout or
     * fill in any data here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun init(ticketImageData: TicketImageData) {
        inflate(context, R.layout.tickets_fragment_ticket_include_image, this)
        ticketImageData.eventImage?.let { showEventImage(it) }
        showEventDetails(ticketImageData.eventName, ticketImageData.eventDescription, ticketImageData.isStreamingEvent)
        showOverlayForState(ticketImageData.thirdPartyOrderState)
    }

    private fun showEventImage(imageLink: String) {
        // Loaded through Picasso with a placeholder, and skipped when the view is not in the
        // layout. Called only when eventImage is not null.
        findViewById<ImageView>(R.id.tickets_iv_event_image)?.loadWithPicasso(imageLink, R.drawable.tickets_placeholder_event_image)
    }
}
