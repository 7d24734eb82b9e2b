/*
 * Builds a two-button module keyed to an event's first attraction id, relabelling a venue header
 * and routing taps to game or concert callbacks with that id. build fetches event details on the
 * IO dispatcher, then applies text, image and button setup to the returned ModuleBase. If no id is
 * found, none of that setup is applied.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_artist_team

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.ModuleBase.ImageOverride
import com.dranotix.tickets.event_tickets.ModuleBase.TextOverride
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpcomingTorvaNorModule(
    private val context: Context,
    private val repository: DiscoveryEventRepository,
    private val eventId: String,
    private val onGamesClick: (attractionId: String) -> Unit,
    private val onConcertsClick: (attractionId: String) -> Unit
) : TicketsSDKModule {

    /**
     * withContext returns to the caller's dispatcher, so the view setup below runs there, which
     * must be a thread allowed to touch views.
     */
    suspend fun build(): ModuleBase = ModuleBase(context).also { moduleBase ->
        val attractionId = withContext(Dispatchers.IO) {
            // Null details, null attractions or an empty attraction list all give a null id.
            repository.getEventDetails(eventId)?.attractions?.firstOrNull()?.id
        }
        attractionId?.apply {
            val headerView: View = moduleBase.setHeader(R.layout.tickets_venue_concession_image)
            // Merch and experiences labels are hidden, leaving the food and fingertips text views,
            // which are relabelled below.
            headerView.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
            headerView.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE

            TextOverride(
                moduleBase.context.getString(R.string.tickets_upcoming_more_games),
                TextOverride.Orientation.LEFT
            ).override(headerView.findViewById<TextView>(R.id.tickets_tv_food))

            TextOverride(
                moduleBase.context.getString(R.string.tickets_upcoming_more_concerts),
                TextOverride.Orientation.RIGHT
            ).override(headerView.findViewById<TextView>(R.id.tickets_tv_at_your_fingertips))

            ImageOverride(
                R.drawable.ballarenahockey,
                0.5F
            ).override(headerView.findViewById<ImageView>(R.id.tickets_iv_venue_consession))

            // Inside this apply, context resolves to moduleBase's context, and both listeners
            // capture the non-null attractionId found above.
            moduleBase.apply {
                setLeftButtonText(context.getString(R.string.tickets_upcoming_games))
                setLeftClickListener { onGamesClick(attractionId) }
                setRightButtonText(context.getString(R.string.tickets_upcoming_concerts))
                setRightClickListener { onConcertsClick(attractionId) }
            }
        }
    }
}
