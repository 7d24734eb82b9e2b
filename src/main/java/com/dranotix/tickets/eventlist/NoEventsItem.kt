package com.dranotix.tickets.eventlist

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.transfer.EventListItemUI

/**
 * Entity for no events. Used to display view holder
 */
internal class NoEventsItem : EventListItemUI {
    /**
     * The adapter uses this view type to choose NoEventsViewHolder, which bind casts to without
     * checking.
     */
    override val viewType: Int = 2

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as TmxEventListAdapter.NoEventsViewHolder).bindItems()
    }
}
