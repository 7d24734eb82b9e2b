/*
 * Wraps one event entry as a list row of view type 1, which binds by passing its event info to the
 * event list adapter's view holder. The companion builds these rows from event infos in input
 * order, removes them from a mixed row list, and picks a status label string and colour for an
 * event.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel

class EventItemUI(val eventInfo: TmxEventListModel.EventInfo) : EventListItemUI {

    override val viewType: Int = 1

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        // Both casts throw if another holder or row type arrives, and the row is taken from item,
        // not this.
        val holder = viewHolder as TmxEventListAdapter.ViewHolder
        holder.bindItems((item as EventItemUI).eventInfo)
    }

    companion object {

        @JvmStatic
        fun clear(items: MutableList<EventListItemUI>) {
            val iterator = items.iterator()
            // Removing through the iterator avoids a concurrent modification error, and rows of
            // any other type stay in place.
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item is EventItemUI) iterator.remove()
            }
        }

        @JvmStatic
        fun getStatusLabelResources(
            eventInfo: TmxEventListModel.EventInfo,
            assignFlowEnabled: Boolean = false
        ): StatusLabelResource? {
            val hostOrders = eventInfo.mHostOrders
            // Branches are checked in order, so the first match wins: a past event whose status is
            // "CANCELLED" still gets the past label. Status matches ignore case, and a null status
            // skips all three.
            return when {
                eventInfo.mIsPastEvent -> StatusLabelResource(
                    R.string.tickets_past_event,
                    R.color.tickets_past_event_background
                )
                eventInfo.eventStatus?.equals("POSTPONED", true) == true -> {
                    StatusLabelResource(
                        R.string.tickets_event_status_postponed,
                        R.color.tickets_order_status_background
                    )
                }
                eventInfo.eventStatus?.equals("CANCELLED", true) == true -> {
                    StatusLabelResource(
                        R.string.tickets_event_status_canceled,
                        R.color.tickets_tm_red
                    )
                }
                eventInfo.eventStatus?.equals("RESCHEDULED", true) == true -> {
                    StatusLabelResource(
                        R.string.tickets_event_status_rescheduled,
                        R.color.tickets_event_status_rescheduled_color
                    )
                }
                eventInfo.mThirdPartyResale && !hostOrders.isNullOrEmpty() -> {
                    val orderStatuses = hostOrders.map { it.mOrderStatus }
                    when {
                        // With two or more host orders, the multiple label is used whatever the
                        // statuses are.
                        orderStatuses.size > 1 -> StatusLabelResource(
                            R.string.tickets_order_status_ticket_multiple,
                            R.color.tickets_order_status_background
                        )
                        orderStatuses.first()
                            .equals("CONFIRMED", true) -> StatusLabelResource(
                            R.string.tickets_order_status_confirmed,
                            R.color.tickets_order_status_background
                        )
                        orderStatuses.first()
                            .equals("TICKET_NOTIFICATION", true) -> StatusLabelResource(
                            com.dranotix.tickets.R.string.tickets_order_delayed,
                            R.color.tickets_order_status_background
                        )
                        // Example: one order with status "PENDING" and assignFlowEnabled false
                        // gives null, so no label.
                        assignFlowEnabled -> StatusLabelResource(
                            R.string.tickets_event_status_assign_flow,
                            R.color.tickets_orange
                        )
                        else -> null
                    }
                }
                assignFlowEnabled -> StatusLabelResource(
                    R.string.tickets_event_status_assign_flow,
                    R.color.tickets_orange
                )
                else -> null
            }
        }

        @JvmStatic
        fun mapToEventItemUI(eventInfoList: List<TmxEventListModel.EventInfo>): List<EventListItemUI> {
            // An empty input gives an empty list.
            return mutableListOf<EventListItemUI>().apply { eventInfoList.forEach { add(EventItemUI(it)) } }
        }
    }
}
