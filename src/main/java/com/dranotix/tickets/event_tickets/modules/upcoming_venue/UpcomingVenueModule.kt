/*
 * Builds a venue card for the tickets screen. A ModuleBase gets a concession image layout as its
 * header, four of that layout's text views are hidden, and its image is swapped for the upcoming
 * venue drawable. Two buttons are then labelled and wired, and each opens a fixed web page in a
 * web view through TmxWebUriHelper, started from the base's context.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_venue

import android.content.Context
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.util.TmxWebUriHelper

class UpcomingVenueModule(private val context: Context) : TicketsSDKModule {

    fun build(): ModuleBase {
        val base = ModuleBase(context)
        val view = base.setHeader(R.layout.tickets_venue_concession_image)
        // Hides the layout's own text lines, which this card does not fill.
        view.findViewById<View>(R.id.tickets_tv_food).visibility = View.GONE
        view.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
        view.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE
        view.findViewById<View>(R.id.tickets_tv_at_your_fingertips).visibility = View.GONE
        ModuleBase.ImageOverride(R.drawable.upcomingvenue, 0.5f).override(view.findViewById(R.id.tickets_iv_venue_consession))
        base.setLeftButtonText(base.context.getString(R.string.tickets_upcoming_venue_info))
        base.setLeftClickListener {
            openVenuePoliciesPage(base, it)
        }
        // Both buttons follow one pattern: a label from a string resource, then a click listener
        // that hands the base to a companion helper.
        base.setRightButtonText(base.context.getString(R.string.tickets_upcoming_venue_360))
        base.setRightClickListener {
            openVenue360Page(base, it)
        }
        return base
    }

    companion object {
        private fun openVenuePoliciesPage(base: ModuleBase, view: View) {
            base.context.startActivity(TmxWebUriHelper.openWebUriWebView(base.context, "https://www.venue.example/policies-faq"))
        }

        private fun openVenue360Page(base: ModuleBase, view: View) {
            base.context.startActivity(TmxWebUriHelper.openWebUriWebView(base.context, "https://tour360.example/web/index.html"))
        }
    }
}
