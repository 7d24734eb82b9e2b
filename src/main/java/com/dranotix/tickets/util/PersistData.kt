/*
 * Writes an event or ticket selection into the activity's private preferences under fixed keys,
 * with apply committing asynchronously.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListModel

fun Activity.persistEventId(eventItem: TmxEventListModel.EventInfo?) {
    val preferences = this.getPreferences(Context.MODE_PRIVATE) ?: return
    val editor = preferences.edit()
    // Host ID takes priority over tap ID, which takes priority over event ID; a null item or
    // all-empty IDs writes nothing.
    when {
        !eventItem?.mHostEventId.isNullOrEmpty() -> editor.putString(
            "JUMPTOEVENT_search_string",
            eventItem?.mHostEventId
        )
        !eventItem?.tapEventId.isNullOrEmpty() -> editor.putString(
            "JUMPTOEVENT_search_string",
            eventItem?.tapEventId
        )
        !eventItem?.mEventId.isNullOrEmpty() -> editor.putString(
            "JUMPTOEVENT_search_string",
            eventItem?.mEventId
        )
    }
    editor.apply()
}

fun Activity.persistTicketId(ticketId: String) {
    val preferences = this.getPreferences(Context.MODE_PRIVATE) ?: return
    val editor = preferences.edit()
    // An empty ticket ID leaves any previously stored value unchanged.
    if (ticketId.isNotEmpty()) editor.putString("ticket_to_select", ticketId)
    editor.apply()
}
