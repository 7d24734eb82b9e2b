/*
 * Carries a context and an events listener. The private constructor leaves the chainable Builder's
 * build as the only way to create one, and unset values stay null.
 */
package com.dranotix.tickets

import android.content.Context

class EventsConfiguration private constructor(var context: Context?, var eventsListener: EventsListener?) {

    data class Builder(
    var mContext: Context? = null, var mEventsListener: EventsListener? = null) {

        fun context(context: Context) = apply { this.mContext = context }

        fun eventsListener(eventsListener: EventsListener) = apply { this.mEventsListener = eventsListener }

        fun build() = EventsConfiguration(mContext, mEventsListener)
    }
}
