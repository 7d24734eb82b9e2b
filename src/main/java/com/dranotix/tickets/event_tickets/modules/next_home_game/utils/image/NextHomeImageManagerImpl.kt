package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDevice

internal class NextHomeImageManagerImpl(
    private val utils: NextHomeDevice
) : NextHomeImageManager {

    /**
     * Returns null when no 16_9 image fits within the device width; the first match in list order
     * wins, not the largest.
     */
    override fun getEventImage(event: EventSearchResults.Event) =
        event.images.firstOrNull {
            it.ratio == MIN_RATIO && it.width <= utils.deviceWidth
        }

    companion object {
        private const val MIN_RATIO = "16_9"
    }
}
