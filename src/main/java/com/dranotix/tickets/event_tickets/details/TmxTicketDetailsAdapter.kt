/*
 * Shows one ticket's details as a RecyclerView list of label/value pairs built by
 * TmxTicketDetailsHelper.getTicketData. The runtime type of each pair's value picks the row kind:
 * plain text, price breakdown, seat section or terms. getItemViewType maps the value to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by holder
 * class. The pair list is built lazily and refilled in place by swapData, which does not notify
 * the RecyclerView, so callers must request a redraw afterwards.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager

class TmxTicketDetailsAdapter(
    context: Context, ticketData: EventTicket, private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lazy, so ConfigManager is fetched only when the pair list is first built.
     */
    private val configManager by lazy { ConfigManager.getInstance(context) }

    /**
     * Mutable so swapData can replace the contents of the same list that getItemCount and binding
     * read.
     */
    private val values: MutableList<Pair<String, Any?>> by lazy {
        TmxTicketDetailsHelper.getTicketData(configManager, context, ticketData).toMutableList()
    }

    override fun getItemCount(): Int = values.size

    /**
     * A pair whose value is an empty list, or a list starting with anything but BreakdownPrice,
     * gets -1. onCreateViewHolder treats -1 like STANDARD_SECTION, and binding then shows only the
     * key because the value is not a String.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = values[position].second) {
            is String -> STANDARD_SECTION
            is List<*> -> if (item.isNotEmpty() && item[0] is BreakdownPrice) PRICE_SECTION else -1
            is TicketDetailsHostUSCAWithGA -> HOST_USCA_WITH_GA_SECTION
            is TmxTicketDetailsHelper.TermsAndConditions -> TERMS_SECTION
            else -> -1
        }
    }

    /**
     * Any view type other than the three special ones, including -1, inflates the plain key/value
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == PRICE_SECTION) {
            val view = inflater.inflate(
                R.layout.tickets_fragment_ticketdetailsitem_price, parent, false
            )
            PriceViewHolder(view)
        } else if (viewType == HOST_USCA_WITH_GA_SECTION) {
            val view = inflater.inflate(
                R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga, parent, false
            )
            HostUSCAWithGAViewHolder(view)
        } else if (viewType == TERMS_SECTION) {
            val view = inflater.inflate(
                R.layout.tickets_fragment_tickettermsitem, parent, false
            )
            TermsViewHolder(view)
        } else {
            val view = inflater.inflate(
                R.layout.tickets_fragment_ticketdetailsitem, parent, false
            )
            ViewHolder(view)
        }
    }

    /**
     * Branches on holder class rather than view type, so each item is bound by the holder created
     * for its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = values[position]
        if (holder is ViewHolder) {
            holder.ticketAttributeKey.text = item.first
            val text = item.second
            // Empty or non-String values hide the value view instead of showing blank text.
            // Visibility is restored for non-empty values, since holders are recycled across rows.
            if (text is String && text.isNotEmpty()) {
                holder.ticketAttributeValue.text = text
                holder.ticketAttributeValue.visibility = View.VISIBLE
            } else {
                holder.ticketAttributeValue.visibility = View.GONE
            }
        } else if (holder is PriceViewHolder) {
            holder.ticketAttributeKey.text = item.first

            // Recycled holders still carry rows from their previous item, and clearing them first
            // stops breakdown lines piling up across rebinds.
            if (holder.priceLayout.childCount > 0) {
                holder.priceLayout.removeAllViews()
            }

            // The safe cast and filterIsInstance skip anything that is not a BreakdownPrice
            // instead of throwing.
            val list = item.second as? List<*>
            list?.filterIsInstance<BreakdownPrice>()?.forEachIndexed { index, breakdownPrice ->
                val priceBreakdownItemView = PriceBreakdownItemView(holder.itemView.context)
                holder.priceLayout.addView(priceBreakdownItemView)
                // A null currency is passed as an empty string.
                priceBreakdownItemView.bind(
                    breakdownPrice.label, breakdownPrice.currency.orEmpty(), breakdownPrice.amount
                )

                // The entry at the list's last index is styled as the total; with three
                // BreakdownPrice entries, only index 2 gets it.
                if (index == list?.lastIndex) {
                    priceBreakdownItemView.setTotalStyle()
                }
            }

        } else if (holder is HostUSCAWithGAViewHolder) {
            // If the value is not a TicketDetailsHostUSCAWithGA, null is set and the text is
            // cleared.
            holder.seatTextView.text = (item.second as? TicketDetailsHostUSCAWithGA)?.section
        } else if (holder is TermsViewHolder) {
            // The terms text always comes from a fixed string resource, and the item's value is
            // not read.
            holder.termsTextView.text =
                resources.getString(R.string.tickets_event_ticket_details_terms_and_conditions_value)
        }
    }

    /**
     * Rebuilds the pairs using the given context's ConfigManager.
     */
    fun swapData(context: Context, ticketData: EventTicket) {
        values.clear()
        values.addAll(
            TmxTicketDetailsHelper.getTicketData(
                ConfigManager.getInstance(context), context, ticketData
            )
        )
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView =
            view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val ticketAttributeValue: AppCompatTextView =
            view.findViewById(R.id.tickets_ticket_detail_attribute_value)

        override fun toString(): String {
            return super.toString() + "'" + ticketAttributeKey + "' '" + ticketAttributeValue + "'"
        }
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView =
            view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val priceLayout: LinearLayout = view.findViewById(R.id.tickets_price_layout)
    }

    class HostUSCAWithGAViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seatTextView: TextView = view.findViewById(R.id.tv_sec_value)
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val termsTextView: TextView = view.findViewById(R.id.tickets_ticket_terms_value)
    }

    /**
     * View type ids; getItemViewType returns -1 for values that match none of them.
     */
    companion object {
        private const val STANDARD_SECTION = 0
        private const val PRICE_SECTION = 1
        private const val HOST_USCA_WITH_GA_SECTION = 2
        private const val TERMS_SECTION = 3
    }
}
