/*
 * Hook through which the host app opens help for a given event.
 */
package com.dranotix.tickets.eventlist

import android.content.Context

/**
 * Set by the host app (TicketsSDKSingleton.registerContextMenuListener) to answer the help item of
 * the tickets screens.
 */
interface ContextMenuListener {
    fun openHelp(context: Context, eventId: String)
}
