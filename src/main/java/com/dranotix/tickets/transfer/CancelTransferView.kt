/*
 * Shows a confirm-or-dismiss dialog for cancelling a ticket transfer. All transfer, order and
 * event values are read lazily from the arguments bundle passed to newInstance. Confirming
 * dismisses the dialog and hands those values to the presenter, while cancelling clears the
 * presenter's state first. A listener is forwarded to the presenter only once, in onCreate, so
 * setListener must be called before the fragment is created.
 */
package com.dranotix.tickets.transfer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentCancelDialogBinding
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource

class CancelTransferView : DialogFragment() {

    private var _binding: TicketsFragmentCancelDialogBinding? = null
    /**
     * Read only in onCreate, so a listener set after that point never reaches the presenter.
     */
    private var listener: TmxCancelTransferListener? = null

    private val transferId by lazy {
        arguments?.getString("transfer_id")
    }

    private val orderId by lazy {
        arguments?.getString("order_id")
    }

    private val source by lazy {
        arguments?.getSerializable("event_source") as? EventSource

    }

    private val isStreamingEvent by lazy {
        // Null arguments or a missing key both give false.
        arguments?.getBoolean("is_streaming_event", false) ?: false
    }

    private val eventId by lazy {
        arguments?.getString("event_id")
    }

    private val eventCode by lazy {
        arguments?.getString("event_code")
    }

    private val encodedOrderId by lazy {
        arguments?.getString("encode_order_id")

    }

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Built on first access, which happens in onCreate, and given the same arguments bundle the
     * lazy fields read.
     */
    private val presenter by lazy { CancelTransferPresenter(this, arguments) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setListener(listener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentCancelDialogBinding.inflate(inflater, container, false)

        binding.ticketsBtnCancel.setOnClickListener {
            // Presenter state is cleared before dismissing, so nothing from this dialog is left
            // behind when the user backs out.
            presenter.clearState()
            this@CancelTransferView.dismiss()
        }
        binding.ticketsBtnOkay.setOnClickListener {
            dismiss()
            // Any of these may be null when its key was absent from the arguments, and the
            // presenter receives them as they are.
            presenter.cancelTransfer(transferId, orderId, source, isStreamingEvent, eventId, eventCode, encodedOrderId)
        }

        return binding.root
    }

    fun sendTransferCancelAnalyticEvent() {
        val cancelTransferData = Bundle()
        // A null transferId or orderId is stored under its key as a null value, not left out.
        cancelTransferData.putString(
            UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID.actionDataName,
            transferId
        )
        cancelTransferData.putString(
            UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID.actionDataName,
            orderId
        )
        val data = UserAnalyticsDelegate.AnalyticsData(
            UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName,
            cancelTransferData
        )
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(data)
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): CancelTransferView {
            val cancelTransferView = CancelTransferView()
            // Arguments are set before the fragment is shown, so the lazy fields above can read
            // them.
            cancelTransferView.arguments = args

            return cancelTransferView
        }
    }
}
