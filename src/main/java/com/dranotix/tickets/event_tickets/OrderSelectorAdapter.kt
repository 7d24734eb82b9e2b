/*
 * Shows orders in a RecyclerView, one row each, with the order id, the first section in fixed
 * views and any further sections inflated into a nested container. Each section is a pair whose
 * first value packs section, row and a general-admission flag joined by underscores, and whose
 * second value is the seat. The holder keeps the inflater from onCreateViewHolder for bind, and a
 * tap reports the row's position to the callback.
 */
package com.dranotix.tickets.event_tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R

internal class OrderSelectorAdapter(
    private val orders: List<DisplayableOrder>,
    private val clickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<OrderSelectorAdapter.ViewHolder>() {

    class ViewHolder(
        private val view: View,
        private val clickListener: (position: Int) -> Unit,
        private val layoutInflater: LayoutInflater
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Blank parts are skipped. For general admission the raw values are used; otherwise each
         * value is wrapped in its placeholder string. The row text always gets a leading space.
         */
        private fun getSecRowText(section: String, row: String, isGA: Boolean): String {
            val builder = StringBuilder()

            if (!section.isBlank()) {
                if (isGA) {
                    builder.append(section)
                } else {
                    builder.append(view.context.getString(R.string.tickets_sec_placeholder, section))
                }
            }

            if (!row.isBlank()) {
                if (isGA) {
                    builder.append(" $row")
                } else {
                    builder.append(" ${view.context.getString(R.string.tickets_row_placeholder, row)}")
                }
            }

            return builder.toString()
        }

        /**
         * Example: "Floor__true" splits into section "Floor", row "" and flag true, so the seat
         * view is hidden. Only a case-insensitive "true" sets the flag.
         */
        private fun setSectionAndSeat(view: View, sectionRowAndSeats: Pair<String, String>) {
            // first is encoded as "section_row_isGeneralAdmission"
            val codes = sectionRowAndSeats.first.split("_")
            val section = if (codes.isNotEmpty()) codes.first() else ""
            val row = if (codes.size > 1) codes[1] else ""
            val generalAdmission = if (codes.size > 2) codes[2].toBoolean() else false

            val sectionText = getSecRowText(section, row, generalAdmission)
            val ticketsSection: TextView = view.findViewById(R.id.tickets_section)

            // Hiding the view instead of leaving it empty keeps a blank line from taking up space.
            if (!sectionText.isBlank()) {
                ticketsSection.visibility = View.VISIBLE
                ticketsSection.text = sectionText
            } else {
                ticketsSection.visibility = View.GONE
            }

            val seat = sectionRowAndSeats.second
            val ticketsSeat: TextView = view.findViewById(R.id.tickets_seat)

            // A seat is never shown for general admission, even when seat text is present.
            if (!seat.isBlank() && !generalAdmission) {
                ticketsSeat.visibility = View.VISIBLE
                ticketsSeat.text = view.context.getString(R.string.precense_sdk_seat_holder, seat)
            } else {
                ticketsSeat.visibility = View.GONE
            }
        }

        fun bind(orderData: DisplayableOrder) {
            val ticketsId: TextView = view.findViewById(R.id.tickets_order_id)
            ticketsId.text = orderData.orderId

            // An empty section list falls back to a blank pair, so both the section and seat views
            // end up hidden.
            setSectionAndSeat(view, if(orderData.sections.isEmpty()) Pair("", "") else orderData.sections.first())

            val additionalSections: LinearLayout = view.findViewById(R.id.tickets_other_sections)
            // Recycled holders still carry the extra views from an earlier bind, which would stack
            // up without this clear.
            additionalSections.removeAllViews()
            if (orderData.hasAdditionalSections()) {
                // Starts at 1 because the first section already fills the fixed views.
                for (i in 1 until orderData.sections.size) {
                    val extraSectionView = layoutInflater.inflate(R.layout.tickets_select_order_section_seat, additionalSections, false)
                    setSectionAndSeat(extraSectionView, orderData.sections[i])
                    additionalSections.addView(extraSectionView)
                }
            }

            view.setOnClickListener {
                // The position is read at click time, so it follows later moves; it is NO_POSITION
                // (-1) if the holder is no longer bound.
                clickListener.invoke(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        return ViewHolder(inflater.inflate(R.layout.tickets_select_order_item, parent, false),
                clickListener,
                inflater
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun getItemCount(): Int {
        return orders.size
    }
}
