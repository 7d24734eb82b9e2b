/*
 * Builds a ticketing module that shows the next home game for an event. build fetches the game
 * through NextHomeGameRetriever on the IO dispatcher. Only when a game comes back does it fill a
 * header with the game's image, a fixed label and the formatted title, and wire the left button to
 * pass the game's attraction id to clickListener. When the retriever yields null, the module is
 * returned without that content.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game

import android.content.Context
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame
import com.dranotix.tickets.event_tickets.modules.next_home_game.retriever.NextHomeGameRetriever
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManagerImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDeviceImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManagerImpl
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NextHomeGameModule(
    private val context: Context,
    private val eventId: String,
    private val repository: DiscoveryEventRepository,
    private val clickListener: (String) -> Unit
) : TicketsSDKModule {
    /**
     * This suspends for the fetch, so it must run in a coroutine; the view setup after withContext
     * runs back on the caller's context.
     */
    suspend fun build(): ModuleBase = ModuleBase(context).apply moduleBase@{
        // The next home game is fetched off the main thread; the views are filled in afterwards
        val nextHomeGame: NextHomeGame? = withContext(Dispatchers.IO) {
            NextHomeGameRetriever(
                repository = repository,
                dateManager = NextHomeDateManagerImpl(),
                imageManager = NextHomeImageManagerImpl(NextHomeDeviceImpl(context))
            ).invoke(eventId)
        }

        // A null game leaves the ModuleBase as constructed, with no header, button text or click
        // listener set.
        nextHomeGame?.also { game ->
            setHeader(R.layout.tickets_venue_concession_image).apply {
                // Only the image and two text views of this header are filled, so the merch and
                // experiences labels are hidden.
                findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
                findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE
                // A gradient alpha of 0.5 puts a half-dark gradient behind the image.
                ModuleBase.ImageOverride(
                    url = game.image,
                    gradientAlpha = 0.5f
                ).override(findViewById(R.id.tickets_iv_venue_consession))
                ModuleBase.TextOverride(
                    text = this@moduleBase.context.getString(R.string.tickets_next_home_game),
                    orientation = ModuleBase.TextOverride.Orientation.LEFT
                ).override(findViewById(R.id.tickets_tv_food))
                ModuleBase.TextOverride(
                    text = game.title.getFormattedLabel(),
                    orientation = ModuleBase.TextOverride.Orientation.RIGHT
                ).override(findViewById(R.id.tickets_tv_at_your_fingertips))
            }
            setLeftButtonText(context.getString(R.string.tickets_next_home_game_get_tickets))
            // The lambda captures game, so a click reports the attraction id fetched during this
            // build.
            setLeftClickListener { clickListener(game.attractionId) }
        }
    }

    /**
     * Adds a line break after every "vs.": "Lions vs. Bears" becomes "Lions vs." with " Bears" on
     * the next line, and the leading space is kept.
     */
    private fun String.getFormattedLabel(): String = replace("vs.", "vs.\n")
}
