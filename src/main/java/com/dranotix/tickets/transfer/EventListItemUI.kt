/*
 * Contract for event list rows: a view type plus a binding step.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView

interface EventListItemUI {

    val viewType: Int

    fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI)
}
