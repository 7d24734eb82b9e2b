/*
 * Shared base view for ticket images: subclasses supply a layout containing the title, description
 * and state overlay views, and these methods fill them. showEventDetails sets the texts and a
 * live-stream icon, and showOverlayForState maps a ThirdPartyOrderState to a drawable and reveals
 * the overlay. Views are looked up by ID on every call, and the safe calls skip any view the
 * layout lacks.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fullstory.FS
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState

internal abstract class BaseTicketImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Used as an expression, this when must cover every state, so a new state needs a drawable
     * here before the code compiles.
     */
    private fun getImageForOverlayState(thirdPartyOrderState: ThirdPartyOrderState): Int =
        when (thirdPartyOrderState) {
            ThirdPartyOrderState.POSTED -> R.drawable.tickets_posted_icon_circle
            ThirdPartyOrderState.SENT -> R.drawable.tickets_send_icon_circle
            ThirdPartyOrderState.COMPLETED -> R.drawable.tickets_sent_icon_circle
            ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION -> R.drawable.tickets_broken_third_party_ticket_state
            ThirdPartyOrderState.THIRD_PARTY_DELAYED -> R.drawable.tickets_broken_third_party_delayed
            ThirdPartyOrderState.THIRD_PARTY_CONFIRMED -> R.drawable.tickets_icon_confirmed_ticket
            ThirdPartyOrderState.ERROR -> R.drawable.tickets_icon_voided_ticket
        }

    fun showEventDetails(eventName: String?, description: String?, streamingEvent: Boolean?) {
        val contentTitle = findViewById<TextView>(R.id.tickets_view_title_bar)
        val contentDescription = findViewById<TextView>(R.id.tickets_view_description_bar)
        contentTitle?.text = eventName
        contentDescription?.text = description
        // Only true adds the icon at the end of the title; false or null leaves any icon set by an
        // earlier call in place.
        if (streamingEvent == true) {
            contentTitle?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.tickets_icon_live_stream,
                0
            )
        }
    }

    fun showOverlayForState(thirdPartyOrderState: ThirdPartyOrderState?){
        // A null state returns without touching the overlay, so an overlay shown earlier stays
        // visible.
        thirdPartyOrderState?.let {
            val resourceId = getImageForOverlayState(it)
            findViewById<FrameLayout>(R.id.tickets_fl_ticket_state_overlay)?.visibility = FrameLayout.VISIBLE
            findViewById<ImageView>(R.id.tickets_iv_ticket_state)?.apply {
                FS.Resources_setImageResource(this, resourceId)
                visibility = ImageView.VISIBLE
            }
        }
    }

}
