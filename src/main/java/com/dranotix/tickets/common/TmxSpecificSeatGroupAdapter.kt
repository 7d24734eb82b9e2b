/*
 * Shows each seat group as a row holding a horizontal list of its seats, and passes seat clicks to
 * onSeatGroupSelected together with the group id and the current selection. updateTicketsMap fills
 * both the group-to-tickets map and the ordered id list that positions index into, and it drops a
 * selection whose group is gone. selectGroup sets the selected group and tickets. Both methods
 * call notifyDataSetChanged, after which each row gets its inner seat adapter on first bind and
 * new ticket data on later binds. Rows outside the selected group are dimmed, and the first row
 * can carry an info message.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsPodSeatingInfoMessageBinding
import com.dranotix.tickets.databinding.TicketsViewGroupSeatSelectionRowBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

internal class TmxSpecificSeatGroupAdapter(
    private val mContext: Context,
    private val onSeatGroupSelected: ((groupId: String, seat: EventTicket, selectedGroupId: String?, selectedTickets: List<EventTicket>?) -> Unit)
) : RecyclerView.Adapter<TmxSpecificSeatGroupAdapter.GroupHolder>() {

    /**
     * Sealed base for the two row layouts. It keeps the inner adapter and layout manager from its
     * first bind and reuses them when the holder is recycled, so the nested RecyclerView is wired
     * only once.
     */
    sealed class GroupHolder(
        itemView: View,
        private val seatSelectionRecyclerView: RecyclerView,
        val groupNameTextView: AppCompatTextView,
        val groupTotalTicketsTextView: AppCompatTextView
    ) : RecyclerView.ViewHolder(itemView) {
        private var adapter: TmxSpecificSeatAdapter? = null

        private var layoutManager: RecyclerView.LayoutManager? = null

        private val resources: Resources by lazy { itemView.resources }

        /**
         * An empty list changes nothing, so the previous title and count stay on screen. Section
         * and row come from the first ticket only, and the row part is appended unless the seat
         * type is GA or the row label is null or empty. For example, section 101 with row B gives
         * the section text, a comma, then the row text.
         */
        private fun assignSeatGroupInfo(tickets: List<EventTicket>) {
            if (tickets.isNotEmpty()) {
                val ticket = tickets.first()
                val homeTeamName = StringBuilder().apply {
                    append(resources.getString(R.string.tickets_section_title_label, ticket.mSectionLabel))
                    if (!ticket.mSeatType.equals("GA", true)
                            && !ticket.mRowLabel.isNullOrEmpty()) {
                        append(", ")
                        append(resources.getString(R.string.tickets_row_title_label, ticket.mRowLabel))
                    }
                }.toString()
                val tickets = resources.getQuantityString(
                    R.plurals.tickets_resale_ticket_group_count,
                    tickets.size,
                    tickets.size
                )
                groupNameTextView.text = homeTeamName
                groupTotalTicketsTextView.text = tickets
            }
        }
        internal fun bind(
            adapter: TmxSpecificSeatAdapter,
            layoutManager: RecyclerView.LayoutManager,
            isGroupSelected: Boolean,
            tickets: List<EventTicket>,
            selectedTickets: List<EventTicket>?
        ) {
            assignSeatGroupInfo(tickets)
            if (this.layoutManager == null) {
                this.layoutManager = layoutManager
                seatSelectionRecyclerView.setLayoutManager(this.layoutManager)
            }
            // On a reused holder the passed adapter is ignored. The kept adapter takes the new
            // tickets only when they differ by list equality, and the notifyDataSetChanged below
            // is needed because swapTicketData does not notify.
            if (this.adapter != null) {
                if (this.adapter!!.tickets != tickets) {
                    this.adapter!!.swapTicketData(tickets)
                    this.adapter!!.setSelectedTickets(tickets)
                }
            } else {
                this.adapter = adapter
                seatSelectionRecyclerView.setAdapter(this.adapter)
            }
            // Whichever branch ran above, the inner selection ends up as selectedTickets, or empty
            // when that is null.
            this.adapter?.setSelectedTickets(selectedTickets ?: emptyList())
            this.adapter?.notifyDataSetChanged()
            seatSelectionRecyclerView.alpha = if (isGroupSelected) ALPHA_ENABLED else ALPHA_DISABLED
        }

        /**
         * Layout with a message above a nested seat row; its seat list, title and count views come
         * from that nested row binding.
         */
        data class WithMessage(val binding: TicketsPodSeatingInfoMessageBinding) :
            GroupHolder(
                binding.root,
                binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsSeatSelectionRv,
                binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsGroupTitleTv,
                binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsTicketsCountTv
            ) {
            fun setText(text: String?) {
                binding.ticketsTvMessage.text = text
            }
        }

        data class Default(val binding: TicketsViewGroupSeatSelectionRowBinding) :
            GroupHolder(
                binding.root,
                binding.ticketsSeatSelectionRv,
                binding.ticketsGroupTitleTv,
                binding.ticketsTicketsCountTv
            )
    }

    /**
     * Read when holders are created and bound. mInfoText decides the first row's layout only at
     * the moment that holder is created.
     */
    var mInfoText: String? = null
    var selectedGroupId: String? = null
    var selectedTickets: List<EventTicket>? = null
    private val groupIdToTicketsMap = mutableMapOf<String, List<EventTicket>>()
    private val groupIds = mutableListOf<String>()

    companion object {
        private const val GROUP_HOLDER_WITH_MESSAGE = 0
        private const val GROUP_HOLDER = 1
        private const val ALPHA_ENABLED = 1f
        private const val ALPHA_DISABLED = 0.3f
    }

    /**
     * Counts the map entries. groupIds holds the same keys because updateTicketsMap fills both
     * from one map.
     */
    override fun getItemCount() = groupIdToTicketsMap.size

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can get the message layout.
        return if (position == 0) GROUP_HOLDER_WITH_MESSAGE else GROUP_HOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            GROUP_HOLDER_WITH_MESSAGE -> {
                // With no info text the message view type still inflates the default layout, so
                // the view type alone does not decide which holder subclass is returned.
                if (mInfoText.isNullOrEmpty()) {
                    GroupHolder.Default(
                        TicketsViewGroupSeatSelectionRowBinding.inflate(inflater, parent, false)
                    )
                } else {
                    GroupHolder.WithMessage(
                        TicketsPodSeatingInfoMessageBinding.inflate(inflater, parent, false)
                    )
                }
            }

            else -> GroupHolder.Default(
                TicketsViewGroupSeatSelectionRowBinding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * Keeps, for each group, those of its tickets found in selectedTickets by equality, and omits
     * groups with no matches. For example, groups A=[t1,t2] and B=[t3] with selection [t2] give
     * {A=[t2]}. Because the result is a HashMap, its key order is not defined.
     */
    fun getSelectedTicketsForTransferBySeatGroup(selectedTickets: List<EventTicket>): Map<String, List<EventTicket>> {
        val result = HashMap<String, List<EventTicket>>()
        groupIdToTicketsMap.entries.forEach {
            val allTicketsInGroup = it.value
            val selectedTicketsInThisGroup = mutableListOf<EventTicket>()
            allTicketsInGroup.forEach { ticketInGroup ->
                if (selectedTickets.contains(ticketInGroup)) {
                    selectedTicketsInThisGroup.add(ticketInGroup)
                }
            }
            if (selectedTicketsInThisGroup.isNotEmpty()) {
                result[it.key] = selectedTicketsInThisGroup
            }
        }

        return result
    }

    fun selectGroup(selectedGroupId: String?, selectedTickets: List<EventTicket>?) {
        this.selectedGroupId = selectedGroupId;
        this.selectedTickets = selectedTickets;
        notifyDataSetChanged();
    }

    fun updateTicketsMap(newMap: Map<String, List<EventTicket>>) {
        groupIdToTicketsMap.clear();
        groupIdToTicketsMap.putAll(newMap);

        groupIds.clear();
        groupIds.addAll(newMap.keys);

        // keep the current selection only if its group is still present
        selectedGroupId = newMap.keys.find { it == selectedGroupId }
        // If the group is kept, the selected tickets become all tickets now in that group;
        // otherwise both values become null.
        selectedTickets = selectedGroupId?.let { newMap[it] }

        notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val currentGroupId = groupIds[position];
        // A position whose id has no entry in the map is left unbound.
        groupIdToTicketsMap[currentGroupId]?.let {
            // A new adapter is built on every bind, but a recycled holder keeps the one from its
            // first bind, so that earlier click lambda is the one that runs.
            val adapter = TmxSpecificSeatAdapter(
                mContext,
                it
            ) { ticket ->
                onSeatGroupSelected.invoke(
                    groupIds.getOrNull(holder.adapterPosition) ?: currentGroupId,
                    ticket,
                    selectedGroupId,
                    selectedTickets
                )
            }

            val layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            holder.bind(
                adapter,
                layoutManager,
                selectedGroupId == null || currentGroupId == selectedGroupId,
                it,
                selectedTickets,
            )

            // Only the message holder shows mInfoText.
            if (holder is GroupHolder.WithMessage) {
                holder.setText(mInfoText)
            }
        }
    }
}
