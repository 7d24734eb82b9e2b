/*
 * A bottom-sheet dialog that takes the user through a ticket transfer on three pages: seat
 * selection, choosing a recipient, and confirming the send. The show…Fragment methods implement
 * the view contract. Each one records the current `page`, rewires the back, forward and send
 * controls, and adds a new child fragment to the container. Child fragments pass the user's input
 * (tickets, contact, country, note) back through public setters that forward it to the presenter.
 * The presenter's model is built lazily from a ticket list read from a file named in the fragment
 * arguments, so arguments must be set before any lazy member is first touched.
 */
package com.dranotix.tickets.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.databinding.TicketsFragmentBaseBottomSheetBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.getTicketIdsFromEventTickets
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.transfer.TmxTransferDialogView.TransferPage.PAGE_SEAT_SELECTION
import com.dranotix.tickets.transfer.TmxTransferDialogView.TransferPage.PAGE_SEND_TICKETS
import com.dranotix.tickets.transfer.TmxTransferDialogView.TransferPage.PAGE_SEND_TO
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TmxToast
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Serves as both the presenter's view and the send-to child's callback, so recipient choices from
 * TmxSendToView reach the presenter through this fragment.
 */
class TmxTransferDialogView : TmxBaseBottomSheetFragment(), TmxTransferDialogContract.View,
        TmxSendToView.Callback {

    companion object {

        private const val TAG = "TmxTransferDialogView"
        /**
         * Height passed to setHeight once the view is created.
         */
        private const val HIGH_DIALOG = 480f
        /**
         * Fallback keyboard offset in scrollToBottomWithKeyboardOn, used when the host activity is
         * not an EventTicketsInterface.
         */
        private const val MAX_KEYBOARD_SIZE = 100

        /**
         * Arguments are set only when a bundle is given; with null, fileName resolves to null and
         * the ticket list is read with a null name.
         */
        fun getInstance(bundle: Bundle?): TmxTransferDialogView {
            val fragment = TmxTransferDialogView()
            bundle?.let {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    enum class TransferPage {
        PAGE_SEAT_SELECTION, PAGE_SEND_TO, PAGE_SEND_TICKETS
    }

    /**
     * Assigned in onCreateView; every view access after that goes through it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TicketsFragmentBaseBottomSheetBinding
    private val transferDetailsRepo: TmxTransferDetailsRepo by lazy {
        TmxTransferDetailsRepoImpl(context)
    }
    private val requestQueue by lazy {
        TmxNetworkRequestQueue.getInstance(requireContext())
    }
    private val userInfoManager by lazy {
        UserInfoManager.getInstance(requireContext())
    }
    /**
     * Created on first presenter access, which happens in onViewCreated, so requireContext and the
     * arguments-backed ticket list are available by then.
     */
    private val model by lazy {
        TmxTransferDialogModel(
            requireContext(), emailPattern, requestQueue, tickets,
            transferDetailsRepo, userInfoManager
        )
    }
    internal val presenter by lazy { TmxTransferDialogPresenter(model) }
    /**
     * Read from the file whose name is stored under the "event_tickets" argument.
     */
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket> by lazy {
        PresenceSdkFileUtils.retrieveTicketList(context, fileName)
    }
    private val fileName: String? by lazy {
        arguments?.getString("event_tickets")
    }

    /**
     * Null until a show…Fragment method runs; the back-key listener treats null the same as seat
     * selection.
     */
    private var page: TransferPage? = null
    // Last known inner child fragment in this dialog
    private var childFragment: Fragment? = null

    /**
     * Evaluated once. A null parent casts to null, and a parent that does not implement the
     * listener throws ClassCastException, which is logged and turned into null, so every use goes
     * through `?.`.
     */
    internal val initiateTransferListener: TmxInitiateTransferListener? by lazy {
        try {
            val fragment: Fragment? = parentFragment
            fragment as TmxInitiateTransferListener?
        } catch (ex: ClassCastException) {
            Log.e(TAG, "TmxTicketsPagerView must implement TmxInitiateTransferListener", ex)
            null
        }
    }

    private val emailPattern by lazy {
        val ptMatchEmailRegExp =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        Pattern.compile(ptMatchEmailRegExp)
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after the
     * fragment state has been saved.
     */
    override fun dismissWithStateLoss() = dismissAllowingStateLoss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TicketsFragmentBaseBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fires for every dismissal, including back-key dismissal on the seat page, so the parent
     * learns the flow ended.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        initiateTransferListener?.onTransferDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is attached before start, so the presenter already holds its view when it
        // starts.
        presenter.setView(this)
        presenter.start()
        subscribeMoreTicketActions()
        setHeight(HIGH_DIALOG)

        binding.ticketsBtnInitiateTransfer.run {
            setOnClickListener { onSendTicketsClick(it) }
            CommonUtils.changeButtonsToBranding(requireContext(), this)
        }
        binding.ticketsTvBack.setOnClickListener { this.onBackClick(it) }
        // Initial wiring only; each show…Fragment method replaces the forward button's listener
        // and visibility.
        binding.ticketsTvForward.run {
            setText(R.string.tickets_transfer_send_to)
            setOnClickListener { nextScreen() }
        }

        // Only the back key's ACTION_DOWN is examined. On the send-to and send-tickets pages it
        // returns true, consuming the event. On seat selection or a null page it returns false and
        // leaves the key to the framework.
        requireDialog().setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                when (page) {
                    PAGE_SEAT_SELECTION -> {
                        // No custom action for back, the framework handles it as dismiss
                        false
                    }
                    PAGE_SEND_TO, PAGE_SEND_TICKETS -> true
                    else -> false
                }
            } else {
                false
            }
        }
    }

    /**
     * Uses add, not replace, and no back stack, so earlier children stay in the container beneath
     * the new one; childFragment tracks only the latest addition.
     */
    private fun showFragment(fragment: Fragment) {
        childFragment = fragment
        childFragmentManager.beginTransaction()
            .add(R.id.tickets_fragments_container, fragment, null)
            .commit()
    }

    /**
     * The tickets are written to a fixed file name that the seat-selection fragment is given to
     * read back. Forward starts disabled until setSelectedTickets reports at least one ticket.
     */
    override fun showSeatSelectionFragment(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        enableDragging()

        page = PAGE_SEAT_SELECTION

        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.run {
            visibility = View.VISIBLE
            isEnabled = false
            setOnClickListener { forwardSeatSelectionClick(this) }
        }

        PresenceSdkFileUtils.storeTicketList(context, eventTickets, "presence_sdk_tickets_for_barcode_view.ser")

        showFragment(
            TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats(
                "presence_sdk_tickets_for_barcode_view.ser",
                TmxSpecificSeatSelectionView.TicketOperation.TRANSFER
            )
        )
    }

    /**
     * Same flow as showSeatSelectionFragment, but passes the ids of already chosen tickets and the
     * group key so the selection is restored.
     */
    override fun showSeatSelectionFragmentWithPreselectedSeats(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        selectedGroupKey: String?
    ) {
        enableDragging()

        page = PAGE_SEAT_SELECTION

        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.run {
            visibility = View.VISIBLE
            isEnabled = false
            setOnClickListener { onPreselectedSeatsNextClick(this) }
        }

        PresenceSdkFileUtils.storeTicketList(context, eventTickets, "presence_sdk_tickets_for_barcode_view.ser")

        showFragment(
            TmxSpecificSeatSelectionView.newInstanceWithPreselectedSeats(
                "presence_sdk_tickets_for_barcode_view.ser",
                TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
                selectedTickets?.getTicketIdsFromEventTickets(),
                selectedGroupKey
            )
        )
    }

    /**
     * Hides the quantity message and the send button left over from seat selection; back here
     * calls presenter.backToSeatsTapped.
     */
    override fun showSendToFragment() {
        enableDragging()

        page = PAGE_SEND_TO

        binding.ticketsTvMessageSend.visibility = View.GONE
        binding.ticketsBtnInitiateTransfer.visibility = View.GONE

        binding.ticketsTvBack.run {
            visibility = View.VISIBLE
            setOnClickListener { onBackClick(it) }
        }
        binding.ticketsTvForward.run {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_to))
        }

        showFragment(TmxSendToView.newInstance())
    }

    override fun onEnterRecipientSelected() {
        presenter.enterRecipientTapped()
    }

    /**
     * Dragging is disabled while the recipient form is shown. The back button here calls
     * nextScreen, the same presenter call the forward button makes.
     */
    override fun showSendTicketsFragment(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ) {
        disableDragging()

        page = PAGE_SEND_TICKETS

        binding.ticketsBtnInitiateTransfer.visibility = View.VISIBLE

        binding.ticketsTvBack.run {
            visibility = View.VISIBLE
            setOnClickListener { onSendTicketsBackClick(it) }
        }

        binding.ticketsTvForward.run {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_tickets))
        }

        showFragment(
            TmxSendTicketsView.getInstance(
                firstName,
                lastName,
                email,
                phone,
                selectedTickets
            )
        )
    }

    /**
     * Locks the dialog and shows a clickable overlay while work is in progress, so taps don't
     * reach the controls underneath.
     */
    override fun showProgress(progress: Boolean) {
        setDialogLocked(progress)
        binding.ticketsFlProgress.visibility = if (progress) View.VISIBLE else View.GONE
        binding.ticketsResellOverlayMain.apply {
            visibility = if (progress) View.VISIBLE else View.GONE
            isClickable = progress
        }
    }

    override fun showErrorMessageToRetry() {
        binding.ticketsBtnInitiateTransfer.setText(R.string.tickets_transfer_initiate_retry)
    }

    /**
     * Null errors are dropped; others go to the parent's listener if one was found.
     */
    override fun showError(error: TmxTransferError?) {
        error?.let {
            initiateTransferListener?.onTransferInitiateError(it)
        }
    }

    override fun showNumberParseError() {
        TmxToast.showShort(context, R.string.tickets_error_parse_number)
    }

    override fun showOfflineError() {
        TmxToast.showLong(context, R.string.tickets_tmx_error_view_offline_error)
    }

    override fun showInvalidNumberError() {
        TmxToast.showShort(context, R.string.tickets_error_invalid_number)
    }

    override fun showNeedDifferentRecipientDialog() {
        DialogUtils.showNeedDifferentRecipientDialog(requireContext(), null)
    }

    override fun resetContactDetails() {
        presenter.resetContactDetails()
    }

    private fun onPreselectedSeatsNextClick(view: View) {
        nextScreen()
    }

    private fun forwardSeatSelectionClick(forwardButton: View) {
        nextScreen()
    }

    /**
     * Acts only when the latest child is the send-tickets form. The presenter call runs in
     * lifecycleScope, so it is cancelled if the fragment is destroyed, and it receives
     * connectivity and form validity evaluated at that moment.
     */
    private fun onSendTicketsClick(view: View) {
        (childFragment as? TmxSendTicketsView)?.let { sendTicketFragment ->
            lifecycleScope.launch {
                presenter.onTransferClicked(
                    TmxNetworkUtil.isDeviceConnected(),
                    sendTicketFragment.isFormInputValid(), initiateTransferListener
                )
            }
        }
    }

    private fun onBackClick(view: View) {
        presenter.backToSeatsTapped()
    }

    private fun onSendTicketsBackClick(view: View) {
        nextScreen()
    }

    /**
     * Wired to forward on seat selection and to back on the send-tickets page.
     */
    fun nextScreen() = presenter.sendToTapped()

    /**
     * Shifts the bottom sheet by the soft keyboard height while the keyboard is on
     * and updates the window's soft input mode accordingly.
     */
    fun scrollToBottomWithKeyboardOn(modeOn: Boolean) {
        val dialog = requireDialog()
        // Does nothing when the dialog has no window.
        val window = dialog.window ?: return

        (requireView().parent as? ViewGroup)?.let { coordinatorLayout ->
            val coordinatorLayoutParams = coordinatorLayout.layoutParams
            (coordinatorLayoutParams as? CoordinatorLayout.LayoutParams)?.let { compatLayoutParams ->
                compatLayoutParams.topMargin = 0
                compatLayoutParams.bottomMargin = 0
                if (modeOn) {
                    // With a 300 px keyboard, topMargin becomes -300 and bottomMargin 300, which
                    // shifts the sheet up by 300 without changing its height. ADJUST_NOTHING stops
                    // the window from also resizing or panning. Turning the mode off resets both
                    // margins to 0 and restores pan.
                    val size = (activity as? EventTicketsInterface)?.calcSoftKeyboardSize() ?: MAX_KEYBOARD_SIZE
                    compatLayoutParams.topMargin = -size
                    compatLayoutParams.bottomMargin = size

                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
                coordinatorLayout.layoutParams = compatLayoutParams
            }
        }
    }

    /**
     * The whole string is treated as an email if it matches emailPattern; anything else, including
     * a malformed email, is passed on as a phone number.
     */
    override fun setContactEmailOrPhone(emailOrPhone: String) {
        emailOrPhone.takeIf { emailPattern.matcher(emailOrPhone).matches() }
            ?.let {
                presenter.setContactEmail(emailOrPhone)
            }
            ?: run {
                presenter.setContactPhone(emailOrPhone)
            }
    }

    override fun setContactEmail(email: String) {
        presenter.setContactEmail(email)
    }

    override fun setContactPhone(phone: String) {
        presenter.setContactPhone(phone)
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        presenter.setContactName(firstName, lastName)
    }

    override fun setCountryCode(countryOption: CountryOption) {
        presenter.setCountryCode(countryOption)
    }

    fun setNote(note: String?) {
        presenter.setNote(note)
    }

    /**
     * For 3 tickets, both plural strings receive 3, the message is shown and forward is enabled.
     * For 0, the message is hidden and forward is disabled. The accessibility announcement is made
     * on every call, even when the count is zero.
     */
    fun setSelectedTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>, selectedGroupKey: String?) {
        val ticketCount = eventTickets.size
        binding.ticketsBtnInitiateTransfer.text = resources
            .getQuantityString(R.plurals.tickets_button_text_send_tickets_plural, ticketCount, ticketCount)

        binding.ticketsTvMessageSend.run {
            text = resources.getQuantityString(
                R.plurals.tickets_transfer_quantity_selected_plural,
                ticketCount, ticketCount
            )
            // If the number of selected tickets has been updated, announce it for accessibility
            announceForAccessibility(getString(R.string.tickets_transfer_quantity_selected_to_transfer, ticketCount))
            visibility = if (ticketCount > 0) View.VISIBLE else View.GONE
        }
        binding.ticketsTvForward.isEnabled = ticketCount > 0

        // The presenter is updated after the UI, with the full list and the group key, which may
        // be null.
        presenter.setSelectedTickets(eventTickets)
        presenter.setSelectedGroupKey(selectedGroupKey)
    }
}
