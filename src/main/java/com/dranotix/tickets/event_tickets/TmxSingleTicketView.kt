/*
 * Shows one ticket in the tickets pager and carries out what its presenter decides. The fragment
 * builds its views in code, creates TmxSingleTicketPresenter over the model, the variant view and
 * the seat labels, and then answers the presenter's View calls by filling those views or opening
 * dialogs and screens. Taps on the state buttons come back through Actions and go straight to the
 * presenter. The ticket, event info, position and loading flag live only in the arguments bundle
 * written by newInstance, so state survives recreation. The presenter and variant view exist only
 * after onCreateView, and onDestroyView detaches the presenter and drops every view reference.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxCancelResaleView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.launch
import java.io.File

/**
 * One page of the tickets pager: the ticket's image, seat and state, with the buttons its state
 * offers. The screens it opens report back to the pager (barcode, cancel transfer, cancel resale)
 * or to the hosting activity (save to phone).
 */
class TmxSingleTicketView : Fragment(), TmxSingleTicketContract.View, TmxSingleTicketVariantView.Actions {

    /** Implemented by the activity that saves a ticket to the phone's wallet. */
    interface AndroidPayCallback {
        /**
         * Called by showUrl with the ticket and the URL the presenter produced for it.
         */
        fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String)
    }

    /** Implemented by the screen that signs in with Google before a wallet save. */
    interface GoogleWalletCallback {
        fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String)
    }

    /**
     * Read once from the arguments on first use. A missing entry and an entry that is not an
     * EventTicket both end in the same IllegalArgumentException.
     */
    private val ticket: EventTicket by lazy {
        requireArguments().getSerializable(ARG_TICKET) as? EventTicket
            ?: throw IllegalArgumentException("ticket cannot be null")
    }
    /**
     * newInstance accepts a null eventInfo and stores it as is, so a page created that way throws
     * here the first time the event info is read.
     */
    private val eventInfo: TmxEventListModel.EventInfo by lazy {
        requireArguments().getParcelable(ARG_EVENT_INFO)
            ?: throw IllegalArgumentException("event info cannot be null")
    }
    /**
     * Built on first use, so the fragment must be attached (requireContext). A missing position
     * reads as 0, the Bundle.getInt default.
     */
    private val model: TmxSingleTicketModel by lazy {
        TmxSingleTicketModel(requireContext(), ticket, eventInfo, requireArguments().getInt(ARG_POSITION))
    }
    /**
     * Assigned in onCreateView. Any call that reaches variantView or presenter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var variantView: TmxSingleTicketVariantView
    private lateinit var presenter: TmxSingleTicketPresenter
    /**
     * The getters run on every read rather than once, so they call getString and read the ticket
     * each time. They need the fragment to be attached whenever the presenter asks for them.
     */
    private val labels = object : SeatSupressionLabels {
        override val defaultRowLabel: String
            get() = getString(R.string.tickets_row_label)
        override val defaultSeatLabel: String
            get() = getString(R.string.tickets_seat_label)
        override val defaultSectionLabel: String
            get() = getString(R.string.tickets_section_label)
        override val displayRowLabel: String?
            get() = ticket.mRowLabel.getDisplayTextForLabel()
        override val displaySeatLabel: String?
            get() = ticket.getSeatInfo()
        override val displaySectionLabel: String?
            get() = ticket.mSectionLabel.getDisplayTextForLabel()
        override val generalAdmission: String
            get() = getString(R.string.tickets_general_admission_label)
    }

    /**
     * These are nullable so onDestroyView can release them. Every write below goes through ?., so
     * a presenter call that arrives after the view is gone does nothing.
     */
    private var imageContainer: FrameLayout? = null
    private var seatLabel: TextView? = null
    private var seatValue: TextView? = null
    private var infoIcon: TextView? = null
    private var verifiedLabel: TextView? = null
    private var progressBar: ProgressBar? = null

    /** The MFA screen's answer: a verified user sees the barcode, any other answer clears the spinner. */
    private val mfaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Result launchers must be registered before the fragment is created, which is why this is
        // a property initializer. Any result other than RESULT_OK, including a cancelled screen,
        // hides the spinner.
        if (it.resultCode == Activity.RESULT_OK) presenter.onMFASuccessForBarcode() else showViewTicketLoadingProgressBar(false)
    }

    /**
     * Views are stacked top to bottom: image, seat label, seat value, info icon, verified label,
     * spinner, then the container for the state buttons. The presenter is created last, so the
     * click listeners set here can rely on it by the time a tap is possible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        imageContainer = FrameLayout(context).also { root.addView(it) }
        seatLabel = TextView(context).also { root.addView(it) }
        // The seat value stays on one line, and any overflow is cut with an ellipsis.
        seatValue = TextView(context).apply { maxLines = 1; ellipsize = TextUtils.TruncateAt.END }.also { root.addView(it) }
        infoIcon = TextView(context).apply {
            text = getString(R.string.tickets_entry_info)
            visibility = View.GONE
            setOnClickListener { presenter.ticketInfoIconTapped() }
        }.also { root.addView(it) }
        verifiedLabel = TextView(context).apply { visibility = View.GONE }.also { root.addView(it) }
        progressBar = ProgressBar(context).apply { visibility = View.GONE }.also { root.addView(it) }
        val stateContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { root.addView(it) }
        // The variant view draws its buttons into stateContainer and reports taps to this fragment
        // through Actions.
        variantView = TmxSingleTicketVariantView(stateContainer, this)
        presenter = TmxSingleTicketPresenter(model, ConfigManager.getInstance(requireContext()), variantView, labels)
        // Attaches this fragment as the presenter's view. onDestroyView undoes this with
        // setView(null).
        presenter.setView(this)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read from the arguments each time a view is created, so an update made by
        // onTicketsLoadingChanged while the page had no view takes effect here.
        model.areTicketsLoading = requireArguments().getBoolean(ARG_TICKETS_LOADING)
        // start runs before manageButtonStates, and it is given the connectivity state measured at
        // this moment.
        presenter.start(TmxNetworkUtil.isDeviceConnected())
        presenter.manageButtonStates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter and drops the view references so the destroyed view tree is not
        // kept alive.
        presenter.setView(null)
        imageContainer = null
        seatLabel = null
        seatValue = null
        infoIcon = null
        verifiedLabel = null
        progressBar = null
    }

    /** Told by the pager when its tickets start or stop loading; pages without a view wait for their start. */
    fun onTicketsLoadingChanged(isLoading: Boolean, isConnected: Boolean) {
        // The arguments are updated even when there is no view, so a page whose view is created
        // later picks up the latest flag in onViewCreated.
        arguments?.putBoolean(ARG_TICKETS_LOADING, isLoading)
        if (view == null) {
            return
        }
        presenter.onLoadingChanged(isLoading, isConnected)
    }

    //<editor-fold desc="TmxSingleTicketContract.View">
    override fun applyBranding(ticketInfo: EventTicket) {
        // A ticket without a branding colour keeps its current background.
        val color = ticketInfo.hostv3Branding?.backgroundColor ?: return
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. Such a colour
        // is ignored and the background stays unchanged.
        try {
            view?.setBackgroundColor(Color.parseColor(color))
        } catch (ignored: IllegalArgumentException) {
        }
    }

    override fun displaySectionAndRow(section: String, row: String) {
        seatLabel?.text = getFormattedSeatInfoLabel(section, row)
    }

    /**
     * The seat value and the info icon share the same slot: this call shows the value and hides
     * the icon, while displayInfoIcon(true) does the reverse.
     */
    override fun displaySeatInfo(seatInfo: String) {
        seatValue?.text = seatInfo
        seatValue?.visibility = View.VISIBLE
        infoIcon?.visibility = View.GONE
    }

    /**
     * Passing false only hides the icon and leaves the seat value's visibility as it was.
     */
    override fun displayInfoIcon(display: Boolean) {
        infoIcon?.visibility = if (display) View.VISIBLE else View.GONE
        if (display) seatValue?.visibility = View.GONE
    }

    override fun checkIfSeatRangeFits() {
        // A seat range too long for the line is cut with an ellipsis rather than wrapped.
        seatValue?.ellipsize = TextUtils.TruncateAt.END
    }

    override fun displayVerifiedLogo(display: Boolean) {
        verifiedLabel?.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the seat label with a generic message and hides the seat value.
     */
    override fun displayNoInfoTicketHeader() {
        seatLabel?.text = getString(R.string.tickets_your_seats_ready)
        seatValue?.visibility = View.GONE
    }

    /**
     * Any image already in the container is removed first, so calling this again swaps the image
     * instead of stacking a second one. If the view is gone, nothing happens.
     */
    override fun displayTicketImageData(ticketImageData: TicketImageData) {
        val container = imageContainer ?: return
        container.removeAllViews()
        container.addView(
            if (ticketImageData.isBrandingTicket) BrandingTicketImage(requireContext()).apply { init(ticketImageData) }
            else TicketImage(requireContext(), ticketImageData)
        )
    }

    /**
     * Each part becomes its title and value joined by a space, parts with an empty value are
     * dropped, and the rest are joined with " / ". For example, section Sec/101, row with a null
     * value and seat Seat/5 give "Sec 101 / Seat 5". A null title leaves just the value.
     */
    override fun displaySeatSupressionViews(data: SeatSupression) {
        seatLabel?.text = listOf(data.section, data.row, data.seat)
            .filter { !it.value.isNullOrEmpty() }
            .joinToString(" / ") { listOfNotNull(it.title, it.value).joinToString(" ") }
    }

    override fun setAvailableTicket() {
        verifiedLabel?.visibility = View.GONE
    }

    /**
     * Hands the barcode request to the pager with the flag false. The Superbowl variant below
     * passes true. If the parent is not a pager, nothing happens.
     */
    override fun displayBarcodedTicket(position: Int, ticketInfo: EventTicket) {
        (parentFragment as? TmxTicketsPagerContract.View)?.barcodeSelected(position, false, ticketInfo)
    }

    override fun displayTicketsForSuperbowl(position: Int, ticketInfo: EventTicket) {
        (parentFragment as? TmxTicketsPagerContract.View)?.barcodeSelected(position, true, ticketInfo)
    }

    /**
     * Builds one "label: value" line each for order number, seat location, ticket type and
     * barcode, skipping null or empty values. The lines are shown in a dialog titled with the
     * event name.
     */
    override fun displayTicketDetails(ticketInfo: EventTicket, position: Int) {
        val lines = listOf(
            R.string.tickets_ticket_details_page_order_number to ticketInfo.mOrderId,
            R.string.tickets_ticket_details_page_seat_location to getFormattedSeatInfoLabel(
                ticketInfo.mSectionLabel.orEmpty(), ticketInfo.mRowLabel.orEmpty(), ticketInfo.mSeatLabel.orEmpty()
            ),
            R.string.tickets_ticket_details_page_ticket_type to ticketInfo.mTicketTypeDescription,
            R.string.tickets_ticket_details_page_barcode_number to ticketInfo.displayBarcode
        ).filter { !it.second.isNullOrEmpty() }
            .joinToString("\n") { getString(it.first) + ": " + it.second }
        AlertDialog.Builder(requireContext())
            .setTitle(ticketInfo.mEventName)
            .setMessage(lines)
            .setPositiveButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows the same fixed message whatever ticket is passed.
     */
    override fun displayTicketInfo(ticketInfo: EventTicket) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket)
            .setPositiveButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The UPS, Flash Seats and Parkwhiz actions all open the ticket's third-party delivery URL, or
     * show the seats-ready toast when the ticket has none.
     */
    override fun displayUPSTrackPackage(ticketInfo: EventTicket) = openThirdPartyPage(ticketInfo)

    override fun displayFlashSeatsTickets(ticketInfo: EventTicket) = openThirdPartyPage(ticketInfo)

    override fun displayParkwhizTickets(ticketInfo: EventTicket) = openThirdPartyPage(ticketInfo)

    /**
     * Saves the ticket to CANCELLED_TICKET_FILE and passes that file name, plus the access tokens
     * for the host, Archtics and Microflex backends, to the cancel-resale dialog.
     */
    override fun displayCancelPostedTicket(ticketInfo: EventTicket) {
        val context = requireContext()
        // The cancel screen reads the ticket back from this file and signs its calls with these tokens.
        PresenceSdkFileUtils.storeTicketList(context, listOf(ticketInfo), CANCELLED_TICKET_FILE)
        val tokens = TokenManager.getInstance(context)
        val args = Bundle().apply {
            putString("cancelled_event_ticket", CANCELLED_TICKET_FILE)
            putString("host_access_token", tokens.getAccessToken(TMLoginApi.BackendName.HOST))
            putString("archtics_access_token", tokens.getAccessToken(TMLoginApi.BackendName.ARCHTICS))
            putString("mfx_access_token", tokens.getAccessToken(TMLoginApi.BackendName.MICROFLEX))
        }
        // The pager is set as the dialog's listener. If the pager is not a
        // TmxCancelResaleListener, the listener is set to null.
        TmxCancelResaleView.newInstance(args).apply {
            setListener(this@TmxSingleTicketView.parentFragment as? TmxCancelResaleListener)
        }.show(parentFragmentManager, TmxCancelResaleView::class.java.name)
    }

    override fun displayCancelTransferForTicket(ticketInfo: EventTicket) {
        val args = Bundle().apply {
            // The ticket's own source takes priority, and the event's source is used only when the
            // ticket has none.
            val source = ticketInfo.source ?: eventInfo.mSource
            putString("transfer_id", ticketInfo.mTransferId)
            // The cancel call checks the order: host orders by their reference id, others by event.
            putString("order_id", if (source == EventSource.HOST) ticketInfo.mRefOrderId else ticketInfo.mEventId)
            putSerializable("event_source", source)
            putBoolean("is_streaming_event", ticketInfo.mStreamingEvent)
            // The quantity sent is the ticket's transfer sent count.
            putInt("transfer_quantity", ticketInfo.mTransferSentCount)
            putString("event_id", ticketInfo.mEventId)
            putString("event_code", ticketInfo.mEventCode)
            putString("encode_order_id", ticketInfo.mEncodedOrderId)
        }
        // The pager is set as the dialog's listener. If the pager is not a
        // TmxCancelTransferListener, the listener is set to null.
        CancelTransferView.newInstance(args).apply {
            setListener(this@TmxSingleTicketView.parentFragment as? TmxCancelTransferListener)
        }.show(parentFragmentManager, CancelTransferView::class.java.name)
    }

    /**
     * The posting actions open the intent built by TransferSellNAMHandler with page settings for
     * the given event source.
     */
    override fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource?) {
        startActivity(namHandler(eventSource).cancelPosting(eventId, postingId))
    }

    override fun launchEditListingWebView(eventId: String, postingId: String, eventSource: EventSource?) {
        startActivity(namHandler(eventSource).editListing(eventId, postingId))
    }

    override fun launchManagePostingWebView(eventSource: EventSource) {
        // If the event has no id, nothing is opened.
        eventInfo.mEventId?.let { startActivity(namHandler(eventSource).sell(it)) }
    }

    override fun launchLiveStream(link: String) = openUrl(link)

    /**
     * Only an activity that implements AndroidPayCallback receives the save request. Any other
     * activity gets nothing.
     */
    override fun showUrl(ticketInfo: EventTicket, url: String) {
        (activity as? AndroidPayCallback)?.onSaveToPhoneTapped(ticketInfo, url)
    }

    override fun onAndroidPayPresenceError() {
        Toast.makeText(requireContext(), "Google Wallet error", Toast.LENGTH_SHORT).show()
    }

    override fun showDownloadingProgress(show: Boolean) = showViewTicketLoadingProgressBar(show)

    override fun displayDownloadError() {
        Toast.makeText(requireContext(), R.string.tickets_banner_get_tickets_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shares the PDF from the app's files directory. The authority is the package name, a dot and
     * the presenter's provider name, which must match a FileProvider declared for the app. The
     * read grant lets the chosen viewer open the file.
     */
    override fun displayIntentChooser(fileName: String) {
        val context = requireContext()
        val uri = FileProvider.getUriForFile(
            context, context.packageName + "." + TmxSingleTicketPresenter.TMX_PDF_PROVIDER_NAME, File(context.filesDir, fileName)
        )
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    override fun displayTmxToast() {
        Toast.makeText(requireContext(), R.string.tickets_your_seats_ready, Toast.LENGTH_SHORT).show()
    }

    override fun showViewTicketLoadingProgressBar(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * MFAIntentBuilder may return no intent. In that case MFA is not shown and the spinner is
     * hidden, because no result will arrive to hide it.
     */
    override fun showMFAForBarcode() {
        MFAIntentBuilder(requireActivity(), model.memberId).build()?.let { mfaLauncher.launch(it) }
            ?: showViewTicketLoadingProgressBar(false)
    }

    override fun showNoInternetDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
            .setPositiveButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Binds this device to the event's secure entry with the signed-in account, then shows the
     * barcode; a failed binding (or a source without sign-in) shows no barcode.
     */
    override fun startBindingProcess(deviceBindingId: String, ticketId: String, eventSource: EventSource?) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed before the binding call returns.
        val context = requireContext()
        val authSource = eventSource?.toAuthSource()
        val authentication = TicketsSDKSingleton.getTMAuthentication()
        viewLifecycleOwner.lifecycleScope.launch {
            // If the event source has no auth source, or no authentication object is available,
            // the result is null and the failure branch runs.
            val result = if (authSource != null && authentication != null) {
                authentication.boundDeviceIdSignature(context, authSource, deviceBindingId, context.packageName)
            } else null
            // Only a Success result continues to processBarcode. Every other result hides the
            // spinner and shows the failure toast.
            if (result is BaseResult.Success<*>) {
                presenter.processBarcode()
            } else {
                showViewTicketLoadingProgressBar(false)
                Toast.makeText(context, R.string.tickets_banner_get_tickets_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The show and hide calls and the visibility toggles all map onto setButtonVisible for the
     * named button. The availability toggles use setButtonEnabled.
     */
    override fun showEditPostingButton() = variantView.setButtonVisible(TmxSingleTicketVariantView.StateButton.EDIT_POSTING, true)

    override fun hideEditPostingButton() = variantView.setButtonVisible(TmxSingleTicketVariantView.StateButton.EDIT_POSTING, false)

    override fun toggleEditPostingVisibility(isVisible: Boolean) =
        variantView.setButtonVisible(TmxSingleTicketVariantView.StateButton.EDIT_POSTING, isVisible)

    override fun toggleEditPostingAvailability(isEnabled: Boolean) =
        variantView.setButtonEnabled(TmxSingleTicketVariantView.StateButton.EDIT_POSTING, isEnabled)

    override fun toggleManagePostingVisibility(isVisible: Boolean) =
        variantView.setButtonVisible(TmxSingleTicketVariantView.StateButton.MANAGE_POSTING, isVisible)

    override fun toggleManagePostingAvailability(isEnabled: Boolean) =
        variantView.setButtonEnabled(TmxSingleTicketVariantView.StateButton.MANAGE_POSTING, isEnabled)

    override fun toggleCancelPostingVisibility(isVisible: Boolean) =
        variantView.setButtonVisible(TmxSingleTicketVariantView.StateButton.CANCEL_POSTING, isVisible)

    override fun toggleCancelPostingAvailability(isEnabled: Boolean) =
        variantView.setButtonEnabled(TmxSingleTicketVariantView.StateButton.CANCEL_POSTING, isEnabled)

    override fun toggleCancelTransferVisibility(isVisible: Boolean) =
        variantView.setButtonVisible(TmxSingleTicketVariantView.StateButton.CANCEL_TRANSFER, isVisible)

    override fun toggleCancelTransferAvailability(isEnabled: Boolean) =
        variantView.setButtonEnabled(TmxSingleTicketVariantView.StateButton.CANCEL_TRANSFER, isEnabled)
    //</editor-fold>

    //<editor-fold desc="TmxSingleTicketVariantView.Actions">
    override fun onViewBarcode() {
        // The tap is handled in a coroutine scoped to the view, so it is cancelled if the view is
        // destroyed. viewLifecycleOwner is available only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch { presenter.viewBarcodeTapped() }
    }

    /**
     * The remaining taps are passed straight to the matching presenter method, except onOpenUrl,
     * which opens the URL here.
     */
    override fun onTicketDetails() = presenter.ticketDetailsTapped()

    override fun onWatch() = presenter.watchOnTapped()

    override fun onOpenUrl(url: String) = openUrl(url)

    override fun onCancelTransfer() = presenter.cancelTransferTapped()

    override fun onEditPosting() = presenter.editPostedTicketTapped()

    override fun onCancelPosting() = presenter.cancelPostedTicketTapped()

    override fun onManagePosting() = presenter.managePostedTicketTapped()

    override fun onDownloadThirdPartyTicket() = presenter.downloadThirdPartyTicket()

    override fun onTrackPackage() = presenter.viewUPSTrackPackageTapped()

    override fun onViewFlashSeats() = presenter.viewFlashSeatsTapped()

    override fun onViewParkwhiz() = presenter.viewParkwhizTapped()

    override fun onViewSuperbowl() = presenter.viewSuperbowlTapped()
    //</editor-fold>

    private fun namHandler(eventSource: EventSource?) = TransferSellNAMHandler(NAMWebPageSettings(requireContext(), eventSource))

    private fun openThirdPartyPage(ticketInfo: EventTicket) {
        // The toast is shown when there is no delivery, no URL, or an empty URL.
        ticketInfo.mDelivery?.mThirdPartyUrl?.takeIf { it.isNotEmpty() }?.let { openUrl(it) } ?: displayTmxToast()
    }

    private fun openUrl(url: String) {
        // Opens the link with whichever app handles ACTION_VIEW for that URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        private const val ARG_TICKET = "single_ticket"
        private const val ARG_EVENT_INFO = "single_ticket_event_info"
        private const val ARG_POSITION = "single_ticket_position"
        private const val ARG_TICKETS_LOADING = "single_ticket_tickets_loading"
        /**
         * The cancel-resale dialog finds the saved ticket under this file name, which it receives
         * in its arguments.
         */
        private const val CANCELLED_TICKET_FILE = "presence_sdk_cancelled_resale_ticket.ser"

        @JvmStatic
        fun newInstance(
            ticket: EventTicket,
            eventInfo: TmxEventListModel.EventInfo?,
            position: Int,
            areTicketsLoading: Boolean
        ): TmxSingleTicketView = TmxSingleTicketView().apply {
            // These are the only place the page's inputs are kept. The properties above read them
            // lazily, and onTicketsLoadingChanged rewrites the loading flag.
            arguments = Bundle().apply {
                putSerializable(ARG_TICKET, ticket)
                putParcelable(ARG_EVENT_INFO, eventInfo)
                putInt(ARG_POSITION, position)
                putBoolean(ARG_TICKETS_LOADING, areTicketsLoading)
            }
        }
    }
}
