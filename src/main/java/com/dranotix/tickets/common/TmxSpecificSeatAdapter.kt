/*
 * Shows one seat group's tickets as selectable seat cells, each with a label built from the ticket
 * and a checkbox. The adapter keeps the ticket list and a separate selection list. swapTicketData
 * and setSelectedTickets replace those lists without notifying, so the caller must call
 * notifyDataSetChanged afterwards, as the group adapter does. Clicking a cell reports the ticket
 * through onSeatSelected and flips its checkbox locally, and the next bind sets the checkbox again
 * from the selection list.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewSeatSelectionItemBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil
import androidx.core.content.res.ResourcesCompat

internal class TmxSpecificSeatAdapter(
    private val context: Context,
    initialTickets: List<EventTicket>,
    private val onSeatSelected: ((EventTicket) -> Unit)
) : RecyclerView.Adapter<TmxSpecificSeatAdapter.SeatHolder>() {

    inner class SeatHolder(private val binding: TicketsViewSeatSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ticket: EventTicket, position: Int) {
            // The cast uses as?, so if the resource is not a GradientDrawable the tint step is
            // skipped and the seat label gets a null background.
            val backgroundDrawable = ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.tickets_top_rounded_blue_background,
                null
            ) as? GradientDrawable
            backgroundDrawable?.setColor(TMTicketsBrandingColor.getTicketColor(context))
            with(binding) {
                ticketsTvSpecificSeatNumber.background = backgroundDrawable
                val theme = TMTicketsThemeUtil.getTheme(context)
                ticketsTvSpecificSeatNumber.setTextColor(theme.color)
                itemView.setOnClickListener {
                    onSeatSelected.invoke(ticket)
                    ticketsSeatSelectedChb.isChecked = !ticketsSeatSelectedChb.isChecked
                }
                // General admission tickets (case-insensitive GA) and tickets with a null or empty
                // seat label are numbered by their 1-based list position, so position 0 shows "1".
                // Any other ticket shows its seat label.
                val (seatType, seatValue) = if (ticket.mSeatType.equals("GA", true) ||
                    ticket.mSeatLabel.isNullOrEmpty()
                ) {
                    context.getString(R.string.tickets_resale_specific_seat_info_ticket) to (position + 1).toString()
                } else {
                    context.getString(R.string.tickets_resale_specific_seat_info_name) to ticket.mSeatLabel
                }
                ticketsTvSpecificSeatNumber.text =
                    itemView.resources.getString(R.string.tickets_pair_placeholder, seatType, seatValue)
                ticketsTvSpecificSeatNumber.tag = ticket.mSeatLabel
                // The checkbox state is recomputed from selectedTickets on every bind using
                // EventTicket equality, so a recycled holder does not keep another ticket's check.
                ticketsSeatSelectedChb.isChecked = selectedTickets.contains(ticket)
            }
        }
    }

    /**
     * Public and mutable: the group holder compares it by equality with incoming lists to decide
     * whether to swap in new data.
     */
    val tickets: MutableList<EventTicket> = initialTickets.toMutableList()
    private val selectedTickets = mutableListOf<EventTicket>()

    override fun getItemCount() = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatHolder {
        return SeatHolder(TicketsViewSeatSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun swapTicketData(tickets: List<EventTicket>) {
        this.tickets.clear()
        this.tickets.addAll(tickets)
    }

    fun setSelectedTickets(selectedTickets: List<EventTicket>) {
        this.selectedTickets.clear()
        this.selectedTickets.addAll(selectedTickets)
    }

    override fun onBindViewHolder(holder: SeatHolder, position: Int) {
        holder.bind(tickets[position], position)
    }
}
