package com.dranotix.authenticationsdk.ui.theme

import com.dranotix.tickets.ticketssdk.TicketsColors

object TicketsTheme {

    /**
     * Retrieves the current [TicketsColors]. See [TicketsColors] class
     */
    var customColors: TicketsColors =
        TicketsColors(
            lightColors = LightColorPalette,
            darkColors = DarkColorPalette
        )
}
