/*
 * Shows an event's tickets grouped by seat group in a RecyclerView so the user can pick seats for
 * a transfer or resale. The ticket list is read from a file named in the fragment arguments, and
 * the operation is also read from the arguments. Both are handed to the presenter, which decides
 * what to show and calls back through the view methods: showSeats, showTitle, selectSeats and the
 * two dialogs. The adapter holds the live selection. Each tap goes from the adapter to the
 * presenter and comes back as selectSeats, which also forwards the selection to a parent transfer
 * dialog when there is one.
 */
package com.dranotix.tickets.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSpecificSeatSelectionBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.getEventTicketsFromTicketIds
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.PresenceSdkFileUtils

class TmxSpecificSeatSelectionView : Fragment(), TmxSeatSelectionContract.View {

    private var _binding: TicketsFragmentSpecificSeatSelectionBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Lazy because requireContext needs an attached fragment. The click callback passes both the
     * clicked group and ticket and the adapter's current selection, so the presenter can compare
     * them.
     */
    private val adapter by lazy {
        TmxSpecificSeatGroupAdapter(
            requireContext()
        ) { clickedGroupKey, clickedTicket, currentSelectedGroupKey, currentSelectedTickets ->
            onSeatGroupSelected(
                clickedGroupKey,
                clickedTicket,
                currentSelectedGroupKey,
                currentSelectedTickets
            )
        }
    }

    private val ticketOperation by lazy {
        // The safe cast yields null when the argument is missing or of another type.
        arguments?.getSerializable(TICKET_OPERATION) as? TicketOperation
    }

    private val eventTickets by lazy {
        // A missing or empty file name yields null tickets without touching the file. Otherwise
        // the file is read once, on first access, and the result is cached.
        arguments?.getString(EVENT_TICKETS)?.takeIf { it.isNotEmpty() }?.let { fileName ->
            PresenceSdkFileUtils.retrieveTicketList(context, fileName)
        }
    }

    /**
     * Read live from the adapter, so this reflects what the adapter currently holds rather than a
     * separate copy.
     */
    private val selectedGroupId
        get() = adapter.selectedGroupId
    private val selectedTickets
        get() = adapter.selectedTickets

    fun getTransferableSelectedSeatsForMoreTicketActionsFlow(selectedTickets: List<EventTicket>): Map<String, List<EventTicket>> {
        // The grouping is computed by the adapter from the tickets passed in, not from its own
        // selection.
        return adapter.getSelectedTicketsForTransferBySeatGroup(selectedTickets)
    }

    private val presenter: TmxSeatSelectionPresenter by lazy {
        TmxSeatSelectionPresenter(
            mModel = TmxSeatSelectionModel(
                mConfigManager = ConfigManager.getInstance(requireContext()),
                resources = requireContext().resources,
            ),
        )
    }

    /**
     * Set in onCreateView. It stays null when the parent is not a TmxTransferDialogView, and then
     * selections are not forwarded.
     */
    private var transferParentFragment: TmxTransferDialogView? = null

    private fun onSeatGroupSelected(
        clickedGroupKey: String,
        clickedTicket: EventTicket,
        currentSelectedGroupKey: String?,
        currentSelectedTickets: List<EventTicket>?,
        ) {
        // isCalledByUser is true here. The confirmation path in showDialogDifferentGroupsWarning
        // replays the same click with false.
        presenter.onSeatGroupSelected(
            clickedGroupKey = clickedGroupKey,
            clickedTicket = clickedTicket,
            isCalledByUser = true,
            currentSelectedGroupKey = currentSelectedGroupKey,
            currentSelectedTickets = currentSelectedTickets,
        )
    }

    // Declining the group switch restarts the presenter with the current selection.
    private fun onDifferentGroupsWarningConfirmed(dialog: DialogInterface, which: Int) {
        // Restarts with the group and tickets the adapter still holds, so the tapped seat from the
        // other group is not applied.
        presenter.start(eventTickets, ticketOperation, selectedGroupId, selectedTickets)
        dialog.dismiss()
    }

    private fun onContiguousSeatsErrorDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TicketsFragmentSpecificSeatSelectionBinding.inflate(inflater, container, false)
        // Captured each time the view is created, before the presenter can call selectSeats.
        transferParentFragment = parentFragment as? TmxTransferDialogView
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is registered before start so the presenter has a target for its callbacks.
        presenter.setView(this)
        val selectedTicketsIds = arguments?.getStringArrayList(SELECTED_TICKETS)
        val selectedGroupKeys = arguments?.getString(SELECTED_GROUP_KEYS)

        // Preselected seats from the arguments are used only when the id list and the group key
        // are both non-empty. For example, ids ["a"] with an empty group key falls back to the
        // adapter's selection. With no ticket file, the resolved ticket list is null even when ids
        // are present.
        val (finalSelectedGroupKeys, finalSelectedTickets) = if (selectedTicketsIds != null &&
            selectedTicketsIds.isNotEmpty() && selectedGroupKeys != null && selectedGroupKeys.isNotEmpty()) {
            selectedGroupKeys to eventTickets?.getEventTicketsFromTicketIds(selectedTicketsIds)
        } else {
            selectedGroupId to selectedTickets
        }

        presenter.start(eventTickets, ticketOperation, finalSelectedGroupKeys, finalSelectedTickets)

        subscribeMoreTicketActions()
    }

    override fun selectSeats(selectedGroupKey: String?, selectedTickets: List<EventTicket>?) {
        // The adapter is updated first. The parent is told only when the ticket list is non-null,
        // so a null list leaves the parent's selection as it was.
        adapter.selectGroup(selectedGroupKey, selectedTickets)
        selectedTickets?.let {
            transferParentFragment?.setSelectedTickets(it, selectedGroupKey)
        }
    }

    fun selectSeatsFromMoreTicketActionsFlow(groupKey: String?, tickets: List<EventTicket>?) {
        // The same restart as in onViewCreated, but with the group and tickets supplied by the
        // caller.
        presenter.start(eventTickets, ticketOperation, groupKey, tickets)
    }

    override fun showDialogContiguousSeatsError() {
        // Not cancelable, so the dialog closes only through the OK button.
        val dialog = AlertDialog.Builder(
            requireContext(),
            R.style.TMTicketsBrandingColorDialogStyle
        )
            .setMessage(R.string.tickets_contigious_seats_warning)
            .setCancelable(false)
            .setPositiveButton(R.string.tickets_okay) { dialog, which ->
                onContiguousSeatsErrorDismissed(dialog, which)
            }
            .create()
        dialog.show()
    }

    override fun showDialogDifferentGroupsWarning(
        groupKey: String,
        ticket: EventTicket,
        currentSelectedGroupKey: String?,
        currentSelectedTickets: List<EventTicket>?,
    ) {
        // Yes replays the original click with isCalledByUser false. No restarts the presenter with
        // the existing selection.
        AlertDialog.Builder(
            requireContext(),
            R.style.TMTicketsBrandingColorDialogStyle
        )
            .setTitle(R.string.tickets_seats_different_group_title)
            .setMessage(R.string.tickets_seats_different_group_message)
            .setCancelable(false)
            .setPositiveButton(R.string.tickets_yes) { _, _ ->
                presenter.onSeatGroupSelected(
                    groupKey, ticket, false, currentSelectedGroupKey, currentSelectedTickets
                )
            }
            .setNegativeButton(R.string.tickets_no) { dialog, which ->
                onDifferentGroupsWarningConfirmed(dialog, which)
            }
            .create()
            .show()
    }

    override fun showSeats(
        hashMap: Map<String, List<EventTicket>>,
        seatingMessage: String?
    ) {
        // The map keys are seat group keys and the values are their tickets. The map and the info
        // text are set on the adapter before it is attached.
        binding.ticketsGroupSeatSelectionRv.layoutManager = LinearLayoutManager(requireContext())
        adapter.updateTicketsMap(hashMap)
        adapter.mInfoText = seatingMessage
        binding.ticketsGroupSeatSelectionRv.adapter = adapter

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.tickets_seat_selection_divider)?.let {
            divider.setDrawable(it)
        }
        binding.ticketsGroupSeatSelectionRv.addItemDecoration(divider)
    }

    override fun showTitle(@StringRes titleRes: Int) {
        binding.ticketsSeatSelectionTitle.setText(titleRes)
    }

    enum class TicketOperation {
        TRANSFER, RESELL
    }

    companion object {
        /**
         * These keys are shared by the factory methods below and the lazy readers above.
         */
        private const val EVENT_TICKETS = "event_tickets"
        private const val TICKET_OPERATION = "ticket_operation"
        private const val SELECTED_TICKETS = "selected_tickets"
        private const val SELECTED_GROUP_KEYS = "selected_group_keys"

        /**
         * fileName names the stored ticket list. selectedTickets holds ticket ids, which are
         * resolved to tickets in onViewCreated.
         */
        fun newInstanceWithPreselectedSeats(
            fileName: String?,
            operation: TicketOperation?,
            selectedTickets: ArrayList<String>?,
            selectedGroupKey: String?
        ) =
            TmxSpecificSeatSelectionView().apply {
                val bundle = Bundle()
                bundle.putString(EVENT_TICKETS, fileName)
                bundle.putSerializable(TICKET_OPERATION, operation)
                bundle.putStringArrayList(SELECTED_TICKETS, selectedTickets)
                bundle.putString(SELECTED_GROUP_KEYS, selectedGroupKey)
                arguments = bundle
            }

        /**
         * No selection arguments are stored, so onViewCreated falls back to the adapter's
         * selection.
         */
        fun newInstanceWithoutPreselectedSeats(fileName: String?, operation: TicketOperation?) =
            TmxSpecificSeatSelectionView().apply {
                val bundle = Bundle()
                bundle.putString(EVENT_TICKETS, fileName)
                bundle.putSerializable(TICKET_OPERATION, operation)
                arguments = bundle
            }
    }
}
