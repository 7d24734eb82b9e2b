/*
 * Fills a ticket image from a TicketImageData: init loads the event header and optional sponsor
 * logo with Picasso, then passes the name, description, streaming flag and third-party order state
 * on to showEventDetails and showOverlayForState. Image loads finish asynchronously, so if the
 * header fails, its error callback later rescales the header and hides a sponsor logo that init
 * already made visible.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentBrandingTicketImageBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

internal class BrandingTicketImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTicketImage(context, attrs, defStyleAttr) {

    companion object {
        const val BRANDING_EVENT_IMAGE_TAG = "BRANDING_EVENT_IMAGE_TAG"
    }

    /**
     * The layout is inflated and attached to this view only when binding is first read, which is
     * the first call in init.
     */
    private val binding: TicketsFragmentBrandingTicketImageBinding by lazy {
        TicketsFragmentBrandingTicketImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(ticketImageData: TicketImageData) {
        showEventImage(ticketImageData.eventImage)
        showSponsorImage(ticketImageData.sponsorImage)
        showEventDetails(
            ticketImageData.eventName,
            ticketImageData.eventDescription,
            ticketImageData.isStreamingEvent
        )
        showOverlayForState(ticketImageData.thirdPartyOrderState)
    }

    private fun showEventImage(headerImage: String?) {
        // The header view is nullable in the binding; without it no request is made, so the
        // failure path never runs.
        binding.ticketsIvEventImage?.let { imageView ->
            val request = Picasso.get().load(headerImage)
            // The tag groups this request under a fixed name so it can be found or cancelled by
            // that name later; a request may only be tagged once (tag throws otherwise).
            request.tag(BRANDING_EVENT_IMAGE_TAG)
            request.placeholder(R.drawable.tickets_placeholder_event_image)
            request.into(
                imageView,
                object : Callback {
                    override fun onSuccess() {}

                    // On failure the placeholder stays, the header switches to a ratio-based
                    // height, and the sponsor logo is removed.
                    override fun onError(e: Exception) {
                        scaleEventImage()
                        hideSponsorImage()
                    }
                }
            )
        }
    }

    /**
     * This only applies when the view's params are ConstraintLayout params; MATCH_CONSTRAINT lets
     * the ratio from resources derive the height from the width.
     */
    private fun scaleEventImage() {
        (binding.ticketsIvEventImage?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.dimensionRatio = context.resources.getString(R.string.tickets_ticket_image_demension_ratio)
            binding.ticketsIvEventImage?.layoutParams?.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
    }

    private fun showSponsorImage(sponsorImage: String?) {
        val sponsorIv = binding.ticketsIvSponsorImage
        // A null URL leaves the sponsor view in its layout-defined visibility.
        if (sponsorImage != null && sponsorIv != null) {
            sponsorIv.visibility = View.VISIBLE
            Picasso.get().load(sponsorImage).into(sponsorIv, null)
        }
    }

    private fun hideSponsorImage() {
        binding.ticketsIvSponsorImage?.visibility = View.GONE
    }
}
