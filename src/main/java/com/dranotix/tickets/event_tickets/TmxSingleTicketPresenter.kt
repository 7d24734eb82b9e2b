/*
 * Drives one ticket card: it reads a single ticket and its event from the model, picks which
 * variant layout to show, and answers the card's taps. Setup runs through start or
 * onLoadingChanged into initTicket, which checks ticket states in a fixed order of precedence. It
 * also sets button visibility from region config and source, and gates the barcode behind device
 * binding and MFA checks. It downloads third-party PDFs through Volley, caches them in internal
 * storage, and opens them in a chooser. View calls are null-safe, so work done while the view is
 * detached is silently dropped.
 */
package com.dranotix.tickets.event_tickets

import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import java.util.Locale

/**
 * Acts as its own Volley success and error listener, so one instance serves as both callbacks of
 * the PDF download. Layout choices go to viewVariant, while dialogs, toggles and navigation go to
 * the contract view.
 */
class TmxSingleTicketPresenter(
        private val model: TmxSingleTicketModel,
        private val configManager: ConfigManager,
        private val viewVariant: TmxSingleTicketVariantView,
        seatSuppressionLabels: SeatSupressionLabels
) :
        BasePresenter<TmxSingleTicketContract.View?>(),
        TmxSingleTicketContract.Presenter, Response.Listener<ByteArray>, Response.ErrorListener {

    enum class ThirdPartyOrderState {
        POSTED, SENT, COMPLETED, ERROR, THIRD_PARTY_CONFIRMED, THIRD_PARTY_NOTIFICATION, THIRD_PARTY_DELAYED
    }

    /**
     * Built once from the ticket present at construction. initTicket calls it like a function at
     * the end of every setup pass.
     */
    private val seatSuppressionManager = SeatSupressionManager(
            configManager = configManager,
            ticket = model.ticketInfo,
            labels = seatSuppressionLabels
    )
    /**
     * Last connectivity seen by onConnectionChanged. It starts false, so a first notification of
     * false changes nothing and does not refresh the buttons.
     */
    private var isConnected = false

    override fun getModel(): TmxSingleTicketModel {
        return model
    }

    override fun getPosition(): Int {
        return model.position
    }

    val eventInfo: TmxEventListModel.EventInfo
        get() = model.eventInfo

    /**
     * Called after a successful MFA challenge, so it shows the barcode directly without checking
     * again.
     */
    override fun onMFASuccessForBarcode() {
        view?.displayBarcodedTicket(model.position, model.ticketInfo)
    }

    override fun onMFASuccessForSaveToPhone() {
        handleAndroidPayPresence()
    }

    /**
     * A failed token check while offline shows the no-internet dialog rather than an MFA prompt,
     * since the challenge could not be completed. The progress bar from viewBarcodeTapped is
     * hidden on every branch.
     */
    private fun onBarcodeTokenCallback(isValid: Boolean) {
        if (isValid) {
            view?.displayBarcodedTicket(model.position, model.ticketInfo)
        } else if (!TmxNetworkUtil.isDeviceConnected()) {
            view?.showNoInternetDialog()
        } else {
            view?.showMFAForBarcode()
        }
        view?.showViewTicketLoadingProgressBar(false)
    }

    override fun ticketDetailsTapped() {
        view?.displayTicketDetails(model.ticketInfo, getPosition())
    }

    override fun ticketInfoIconTapped() {
        view?.displayTicketInfo(model.ticketInfo)
    }

    override fun viewUPSTrackPackageTapped() {
        view?.displayUPSTrackPackage(model.ticketInfo)
    }

    override fun viewFlashSeatsTapped() {
        view?.displayFlashSeatsTickets(model.ticketInfo)
    }

    override fun viewParkwhizTapped() {
        view?.displayParkwhizTickets(model.ticketInfo)
    }

    override fun viewSuperbowlTapped() {
        view?.displayTicketsForSuperbowl(model.position, model.ticketInfo)
    }

    /**
     * Archtics-only configs cancel through a web view keyed by event and posting id. Other configs
     * show the native cancel screen for the ticket.
     */
    override fun cancelPostedTicketTapped() {
        if (isArchticsOnly()) {
            cancelPostingNAM()
        } else {
            cancelPostingNative()
        }
    }

    override fun editPostedTicketTapped() {
        editListingNAM()
    }

    override fun managePostedTicketTapped() {
        model.eventInfo.mSource?.let { view?.launchManagePostingWebView(it) }
    }

    override fun cancelTransferTapped() {
        view?.displayCancelTransferForTicket(model.ticketInfo)
    }

    override fun loadAvailableTicket(isConnected: Boolean) {
        initAvailableTicket(model.ticketInfo, isConnected)
    }

    /**
     * Reuses an already downloaded PDF when one exists and starts a network download only
     * otherwise. A missing or empty third-party URL only shows a toast.
     */
    override fun downloadThirdPartyTicket() {
        val ticketInfo = model.ticketInfo
        val urlString = ticketInfo.mDelivery?.mThirdPartyUrl
        if (urlString != null && urlString.isNotEmpty()) {
            var downloadFileName = ticketInfo.mOrderId
            if (downloadFileName == null || downloadFileName.isEmpty()) {
                downloadFileName = TEMP_PDF_FILE_NAME
            }
            // Example: order id "A1" gives "A1.pdf". A null or empty order id gives
            // "tempThirdPartyTicket.pdf", so every ticket without an order id shares that one file
            // name.
            val fileName = String.format(Locale.getDefault(), "%s.pdf", downloadFileName)
            val fileExists = model.fileExists(fileName)
            if (fileExists) {
                model.downloadedPdfName = fileName
                this.showPdfViewer()
            } else {
                view?.showDownloadingProgress(true)
                // The name is stored on the model because onResponse reads it back to know where
                // to save the bytes.
                model.downloadFileName = fileName
                model.downloadThirdPartyTicket(urlString, this, this)
            }
        } else {
            view?.displayTmxToast()
        }
    }

    /**
     * Does nothing unless a name is recorded and that file still exists on disk.
     */
    override fun showPdfViewer() {
        val downloadedFileName = model.downloadedPdfName
        if (downloadedFileName != null && downloadedFileName.isNotEmpty() && model.fileExists(downloadedFileName)) {
            view?.displayIntentChooser(downloadedFileName)
            // The file is deleted right after the chooser is shown. A later
            // downloadThirdPartyTicket call therefore finds no file and downloads again.
            model.deleteFile(downloadedFileName)
        }
    }

    /**
     * Any Volley failure ends the download spinner and shows one generic download error.
     */
    override fun onErrorResponse(error: VolleyError) {
        view?.showDownloadingProgress(false)
        view?.displayDownloadError()
    }

    /**
     * The spinner is hidden first, so a null body or a missing file name still clears it, with no
     * error and no viewer.
     */
    override fun onResponse(response: ByteArray?) {
        view?.showDownloadingProgress(false)
        val downloadFileName = model.downloadFileName
        if (response != null && downloadFileName != null && downloadFileName.isNotEmpty()) {
            model.saveToInternalStorage(response, downloadFileName)
            model.downloadedPdfName = downloadFileName
            this.showPdfViewer()
        }
    }

    override fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean {
        return configManager.isUS() || configManager.isCanada()
    }

    /**
     * US and Canada give BUSINESS_DAYS and Sweden gives EMAIL. Every other region falls through to
     * PAYOUT_TIMING.
     */
    fun onResoldTicketManageSoldDescription(): ResoldTicketDescription {
        if (configManager.isUS() || configManager.isCanada()) {
            return ResoldTicketDescription.BUSINESS_DAYS
        } else if (configManager.isSweden()) {
            return ResoldTicketDescription.EMAIL
        }
        return ResoldTicketDescription.PAYOUT_TIMING
    }

    override fun shouldEnableCancelActionForPendingTransfer(): Boolean {
        return configManager.isUS() || configManager.isCanada() || configManager.isArchticsOnly()
    }

    /**
     * The flag is stored before initTicket because the pending-transfer and posted layouts receive
     * model.areTicketsLoading.
     */
    override fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean) {
        model.areTicketsLoading = areTicketsLoading
        initTicket(isConnected)
    }

    override fun start(isConnected: Boolean) {
        initTicket(isConnected)
    }

    /**
     * Sets visibility and availability for the edit, manage, cancel-posting and cancel-transfer
     * buttons. A button is enabled only when it is visible, and its availability follows
     * connectivity.
     */
    override fun manageButtonStates() {
        val source = eventInfo.mSource
        // Reads live connectivity on each call rather than the isConnected field.
        val isConnected = TmxNetworkUtil.isDeviceConnected()
        val isUKEnv = (configManager.isUKEnvironment() || configManager.isNewZealand() || configManager.isAustralia())
        val isMicroFlex = source == EventSource.MICROFLEX
        val isSportXr = source == EventSource.SPORTXR
        // Uses the non-short-circuit Boolean or. This is harmless here because all three operands
        // are plain values.
        if (isUKEnv or isMicroFlex or isSportXr) {
            view?.toggleEditPostingVisibility(false)
        } else {
            view?.toggleEditPostingVisibility(true)
            view?.toggleEditPostingAvailability(isConnected)
        }

        // Example: a Canada config with an ARCHTICS source shows manage or cancel, while a Sweden
        // config with an ARCHTICS source hides both. UK, NZ and AU configs hide both for every
        // source.
        if (isUKEnv or isMicroFlex or isSportXr or (!(configManager.isUS() || configManager.isCanada()) && model.eventInfo.mSource == EventSource.ARCHTICS)) {
            view?.toggleManagePostingVisibility(false)
            view?.toggleCancelPostingVisibility(false)
        } else {
            // The assign flow replaces the cancel-posting button with the manage button. Only one
            // of the two is ever turned on here.
            if (configManager.isAssignFlowEnabled()) {
                view?.toggleManagePostingVisibility(true)
                view?.toggleManagePostingAvailability(isConnected)
            } else {
                view?.toggleCancelPostingVisibility(true)
                view?.toggleCancelPostingAvailability(isConnected)
            }
        }
        setupCancelTransfer(source, isConnected)
    }

    /**
     * Edit posting is offered only for ARCHTICS events in US or Canada configs.
     */
    override fun setupEditPostingAvailability() {
        if ((configManager.isUS() || configManager.isCanada()) &&
                model.eventInfo.mSource == EventSource.ARCHTICS) {
            view?.showEditPostingButton()
        } else {
            view?.hideEditPostingButton()
        }
    }

    /**
     * Shows the progress bar first. Device binding, when required, takes priority over any barcode
     * or MFA step. Binding starts only when both the binding id and the ticket id are present.
     */
    override suspend fun viewBarcodeTapped() {
        view?.showViewTicketLoadingProgressBar(true)
        if (shouldStartBinding()) {
            val deviceBindingId = model.eventInfo.deviceBindingId
            val ticketId = model.ticketInfo.mTicketId
            if (deviceBindingId != null && ticketId != null) {
                view?.startBindingProcess(deviceBindingId, ticketId, model.ticketSource)
            }
        } else {
            processBarcode()
        }
    }

    /**
     * MFA applies only when the ticket asks for it, is not delayed, MFA is enabled globally, and
     * MFA is enabled for this ticket source. In every other case the barcode is shown at once and
     * the spinner is hidden.
     */
    override suspend fun processBarcode() {
        if (shouldCheckMFA()) {
            if (configManager.isMfaEnabledForSource(model.ticketSource)) {
                val userId = model.memberId
                // Verification completes through the callback, and onBarcodeTokenCallback both
                // shows the result and ends the spinner.
                MFATokenVerifier().verify(userId) { isValid -> this.onBarcodeTokenCallback(isValid) }
            } else {
                view?.displayBarcodedTicket(model.position, model.ticketInfo)
                view?.showViewTicketLoadingProgressBar(false)
            }
        } else {
            view?.displayBarcodedTicket(model.position, model.ticketInfo)
            view?.showViewTicketLoadingProgressBar(false)
        }
    }

    /**
     * Refreshes the buttons only on an actual change, which avoids repeated toggles when the same
     * state is reported more than once.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
        if (this.isConnected != isConnected) {
            this.manageButtonStates()
            this.isConnected = isConnected
        }
    }

    override fun watchOnTapped() {
        model.linkForLiveStream?.let { view?.launchLiveStream(it) }
    }

    /**
     * Precedence runs streaming-with-timer, then streaming, then timer, then the plain delivery
     * types, then named delivery types. Marking the view as available always happens first.
     */
    private fun initAvailableTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket, isConnected: Boolean) {
        view?.setAvailableTicket()
        if (ticketInfo.mStreamingEvent && model.shouldShowCountDownTimer()) {
            viewVariant.setupStreamingTicketWithTimer(model.countDownDuration)
        } else if (ticketInfo.mStreamingEvent) {
            viewVariant.setupStreamingAvailableTicket(ticketInfo.entryGate, ticketInfo.mPromoterBranding)
        } else if (model.shouldShowCountDownTimer()) {
            viewVariant.setupAvailableTicketWithTimer(ticketInfo, model.countDownDuration)
        } else if (ticketInfo.mDeliveryServiceType == null ||
                ticketInfo.mDeliveryServiceType == "NONE" ||
                ticketInfo.mDeliveryServiceType == "UNKNOWN") {
            // Only the render statuses "AVAILABLE" and "NOT AVAILABLE", in any case, draw a plain
            // ticket. Any other status draws no layout in this branch.
            val startGate = ticketInfo.entryGate
            // Offline, a "NOT AVAILABLE" ticket is still shown when a barcode is cached
            if ("AVAILABLE".equals(ticketInfo.mRenderStatus, ignoreCase = true) ||
                    ("NOT AVAILABLE".equals(ticketInfo.mRenderStatus, ignoreCase = true) && !isConnected &&
                            (!ticketInfo.barcode.isNullOrEmpty() || !ticketInfo.barcodeUrl.isNullOrEmpty()))) {
                // Example: status "not available", offline, with a cached barcode, gives the
                // available layout. The same ticket online gives setupUnavailableTicket.
                viewVariant.setupAvailableTicket(startGate, ticketInfo.mDelivery)
            } else if ("NOT AVAILABLE".equals(ticketInfo.mRenderStatus, ignoreCase = true)) {
                viewVariant.setupUnavailableTicket(startGate)
            }
        } else {
            viewVariant.setupAvailableTicketForDeliveryType(ticketInfo.entryGate, ticketInfo.mDeliveryServiceType)
        }
    }

    /**
     * Only HOST events can be suppressed. All other sources, including a null source, always
     * return the not-suppressed status.
     */
    private fun shouldSuppressVenue(): TmxSuppressedVenueStatus {
        val unsuppressRule = configManager.getVenueUnsuppressRuleIdentifier()
        val rules = configManager.getVenueSuppressionRule()
        val venueId = model.eventInfo.mEventVenueId
        val isNotSuppressedVenue = TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
        return when (model.eventInfo.mSource) {
            EventSource.HOST -> {
                // The first rule whose venue discovery ids contain the venue wins. A rule with
                // null ids matches nothing.
                val venueRule = rules.firstOrNull { venueId in it.venueDiscoveryIds.orEmpty() }
                // A matching rule still does not suppress when it carries the unsuppress
                // identifier, or when its app URL or app name is blank.
                if (venueRule != null &&
                        venueRule.ruleIdentifier != unsuppressRule &&
                        venueRule.appUrl != null && venueRule.appUrl?.isNotBlank() == true &&
                        venueRule.appName != null && venueRule.appName?.isNotBlank() == true) {
                    TmxSuppressedVenueStatus.TmxSuppressedVenue(venueRule.appName ?: "", venueRule.appUrl ?: "")
                } else isNotSuppressedVenue
            }
            // Lists every source plus null so that the when stays exhaustive over the nullable
            // enum without an else branch.
            EventSource.THIRD_PARTY,
            EventSource.ARCHTICS,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
                null -> {
                isNotSuppressedVenue
            }
        }
    }

    /**
     * Paints the header and seat info, then picks exactly one state layout in a fixed precedence.
     * Ticket image and seat suppression views are always applied afterwards.
     */
    private fun initTicket(isConnected: Boolean) {
        val ticketInfo = model.ticketInfo
        view?.applyBranding(ticketInfo)
        view?.displaySectionAndRow(model.getDisplayTextForLabel(ticketInfo.mSectionLabel),
                model.getDisplayTextForLabel(ticketInfo.mRowLabel))
        // For valid third-party resale tickets that are not general admission, a seat value of "-"
        // shows the info icon instead of the seat text.
        if (model.isValidThirdPartyResale && !model.isGeneralAdmission) {
            if (model.seatInfo == "-") {
                view?.displayInfoIcon(true)
            } else {
                view?.displaySeatInfo(model.seatInfo)
            }
        } else {
            view?.displaySeatInfo(model.seatInfo)
        }
        val eventId = model.eventInfo.mEventId
        val eventName = model.eventInfo.mEventName
        val ticketId = model.ticketInfo.mTicketId
        val assignSecureTicket = model.ticketInfo.assign

        val orderId = model.ticketInfo.mOrderId
        // The suppression and current-user lookups are computed up front even when an earlier
        // branch wins.
        val suppressedVenueResult = shouldSuppressVenue()
        val psdkBridge: PSDKBridge? = AssignInjector.getPSDKBridge()
        val currentUser: CurrentUser? = psdkBridge?.getCurrentUser()

        // The order matters: a resale ticket or a suppressed venue hides transfer and posting
        // states, and the transfer status is checked before the posting status.
        if (model.isValidThirdPartyResale) {
            initThirdPartyResale()
        } else if (suppressedVenueResult is TmxSuppressedVenueStatus.TmxSuppressedVenue) {
            viewVariant.setupSuppressedVenueTicket(
                    venueName = suppressedVenueResult.getAppName(),
                    venueAppURL = suppressedVenueResult.getAppUrl()
            )
        } else if ("TRANSFER PENDING".equals(ticketInfo.mTransferStatus, true)) {
            viewVariant.setupPendingTransfer(ticketInfo.mOrderId,
                    model.areTicketsLoading, ticketInfo.mTransferId, ticketInfo.mTransferDate,
                    model.firstName, model.lastName, ticketInfo.mTransferSentCount)
            view?.checkIfSeatRangeFits()
        } else if ("TRANSFER COMPLETE".equals(ticketInfo.mTransferStatus, true)) {
            viewVariant.setupCompletedTransfer(ticketInfo.mOrderId, ticketInfo.mTransferDate,
                    model.firstName, model.lastName, ticketInfo.mTransferClaimedCount)
            view?.checkIfSeatRangeFits()
        } else if ("POSTED".equals(ticketInfo.mPostingStatus, true)) {
            viewVariant.setupPostedTicket(ticketInfo.mPosting, ticketInfo.mOrderId, false,
                    model.areTicketsLoading, ticketInfo.mResaleListedCount, ticketInfo.mPosting?.addDatetime
                    ?: "", model.isF2FExchangeEnabled, configManager.isAssignFlowEnabled())
        } else if ("PENDING POSTED".equals(ticketInfo.mPostingStatus, true)) {
            viewVariant.setupPostedTicket(ticketInfo.mPosting, ticketInfo.mOrderId, true,
                    model.areTicketsLoading, ticketInfo.mResaleListedCount, ticketInfo.mPosting?.addDatetime
                    ?: "", model.isF2FExchangeEnabled, configManager.isAssignFlowEnabled())
        } else if ("SOLD".equals(ticketInfo.mPostingStatus, true)) {
            // The resold layout gets a nullable posting date, whereas the posted layouts fall back
            // to an empty string.
            viewVariant.setupResoldTicket(ticketInfo.mPosting, ticketInfo.mOrderId, ticketInfo.mResaleSoldCount, ticketInfo.mPosting?.addDatetime)

        } else if (ticketInfo.isVoidedOrder) {
            view?.displayVerifiedLogo(ticketInfo.mThirdPartyResale)
            viewVariant.setupVoidedOrder(ticketInfo.voidedOrderIds)
        } else if (ticketInfo.isFakeTicket) {
            view?.displayNoInfoTicketHeader()
            view?.displayVerifiedLogo(ticketInfo.mThirdPartyResale)
            viewVariant.setupFakeTicket(voidedOrderIds = ticketInfo.voidedOrderIds)
        } else if (assignSecureTicket != null && eventId != null && eventName != null && ticketId != null && currentUser != null) {
            // Reached only when the assign data, event id, event name, ticket id and current user
            // are all non-null. Otherwise the chain continues to the identity and delayed checks.
            viewVariant.loadAssignState(
                    orderId = orderId,
                    eventId = eventId,
                    eventName = eventName,
                    ticketId = ticketId,
                    assignSecureTicketData = assignSecureTicket.mapToData(ticketId, eventId, currentUser)
            )
        } else if (ticketInfo.isIdentityEntry()) {
            val startGate = ticketInfo.entryGate
            viewVariant.setupAvailableTicket(startGate, ticketInfo.mDelivery)
        } else if (ticketInfo.isInDelayedStatus()) {
            if (!"NONE".equals(ticketInfo.mDeliveryServiceType, true) &&
                    !"UNKNOWN".equals(ticketInfo.mDeliveryServiceType, true)) {
                initAvailableTicket(ticketInfo, isConnected)
            } else if (ticketInfo.isThirdPartyType) {
                viewVariant.setupThirdPartyTicket(ticketInfo.entryGate)
            } else {
                viewVariant.setupDelayedTicket()
            }
        } else {
            initAvailableTicket(ticketInfo, isConnected)
        }
        view?.displayTicketImageData(model.ticketImageData)
        view?.displaySeatSupressionViews(seatSuppressionManager())
    }

    /**
     * Dispatches on the order status, ignoring case. Within each status the delivery flags are
     * checked in a fixed order, so a ticket with several flags set gets the first match.
     */
    private fun initThirdPartyResale() {
        view?.displayVerifiedLogo(true)
        // Resale tickets normally show the info icon. Tickets with the isSuperbowl flag show the
        // seat text instead.
        if (model.isSuperbowl) {
            view?.displayInfoIcon(false)
            view?.displaySeatInfo(model.seatInfo)
        }
        val ticketInfo = model.ticketInfo
        //
        // Switch based on order status
        //
        when {
            "COMPLETED".equals(ticketInfo.mOrderStatus, true) -> {
                if (model.isUPS) {
                    viewVariant.displayThirdPartyTicketCompletedUPS(ticketInfo)
                } else if (model.isFlashSeats) {
                    viewVariant.displayThirdPartyTicketCompletedFlashSeats(ticketInfo)
                } else if (model.isParkwhiz) {
                    viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo)
                } else if (model.isSuperbowl) {
                    viewVariant.displayThirdPartyTicketSuperbowl(ticketInfo)
                } else if (model.isMobileTransfer) {
                    viewVariant.displayThirdPartyMobileTransferTicketCompleted(ticketInfo)
                } else {
                    viewVariant.displayThirdPartyTicketPDF()
                }
            }
            "CONFIRMED".equals(ticketInfo.mOrderStatus, true) -> {
                //
                // Confirmed state has a "in progress" verbage
                //
                if (model.isUPS) {
                    viewVariant.displayThirdPartyTicketInProgressUPS(ticketInfo)
                } else if (model.isFlashSeats) {
                    viewVariant.displayThirdPartyTicketInProgressFlashSeats(ticketInfo)
                } else if (model.isParkwhiz) {
                    viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo)
                } else if (model.isSuperbowl) {
                    viewVariant.displayThirdPartyTicketInProgressSuperbowl(ticketInfo)
                } else if (model.isMobileTransfer) {
                    viewVariant.displayThirdPartyMobileTransferTicketInProgress(ticketInfo)
                } else {
                    // Shows a ready-by date only when the ticket is not in progress and both the
                    // month and the day are non-empty. Otherwise the generic in-progress layout is
                    // shown.
                    val monthTBD = model.monthFromDate
                    val dayTBD = model.dayFromDate
                    val isTBDDisabled = model.isTicketInProgress || monthTBD.isNullOrEmpty() || dayTBD.isNullOrEmpty()
                    if (!isTBDDisabled) {
                        viewVariant.displayThirdPartyTicketReadyBy(
                                seats = ticketInfo.mThirdPartySeatQty,
                                month = monthTBD,
                                day = dayTBD
                        )
                    } else {
                        viewVariant.displayThirdPartyTicketInProgress()
                    }
                }
            }
            "TICKET_NOTIFICATION".equals(ticketInfo.mOrderStatus, true) -> {
                if (model.isUPS) {
                    viewVariant.displayThirdPartyTicketDelayedUPS(ticketInfo)
                } else if (model.isFlashSeats) {
                    viewVariant.setupThirdPartyNotificationFlashSeatsTicket(ticketInfo)
                } else if (model.isParkwhiz) {
                    viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo)
                } else if (model.isMobileTransfer) {
                    viewVariant.displayThirdPartyMobileTransferTicketDelayed(ticketInfo)
                } else {
                    viewVariant.setupThirdPartyNotificationTicket(ticketInfo)
                }
            }
            "FAILED".equals(ticketInfo.mOrderStatus, true) -> {
                viewVariant.displayThirdPartyFailedTicket(ticketInfo)
            }
            "REFUNDED".equals(ticketInfo.mOrderStatus, true) -> {
                viewVariant.displayThirdPartyRefundedTicket(ticketInfo)
            }
            else -> {
                // Any unrecognized or null order status gets the placeholder.
                viewVariant.setupUnknownTicketPlaceholder(ticketInfo)
            }
        }
    }

    private fun isArchticsOnly(): Boolean {
        return configManager.isArchticsOnly()
    }

    /**
     * Needs a non-empty event id and posting id. Without them the tap does nothing.
     */
    private fun cancelPostingNAM() {
        val eventId = model.eventInfo.mEventId
        val postingId = model.ticketInfo.mPosting?.getPostingId()
        if (null != eventId && eventId.isNotEmpty() &&
                null != postingId && postingId.isNotEmpty()) {
            view?.launchCancelPostingWebView(eventId, postingId, model.ticketSource)
        }
    }

    private fun editListingNAM() {
        val eventId = model.eventInfo.mEventId
        val postingId = model.ticketInfo.mPosting?.getPostingId()
        if (null != eventId && eventId.isNotEmpty() &&
                null != postingId && postingId.isNotEmpty()) {
            view?.launchEditListingWebView(eventId, postingId, model.ticketSource)
        }
    }

    private fun cancelPostingNative() {
        view?.displayCancelPostedTicket(model.ticketInfo)
    }

    /**
     * Shows the save URL only for a non-empty wallet JWT, which is appended to a fixed save
     * prefix. A missing JWT reports an error instead.
     */
    private fun handleAndroidPayPresence() {
        val ticketInfo = model.ticketInfo
        val walletJwt = model.androidWalletJwt
        if (walletJwt != null && walletJwt.isNotEmpty()) {
            view?.showUrl(ticketInfo, "https://pay.google.com/gp/v/save/" + model.androidWalletJwt)
        } else {
            view?.onAndroidPayPresenceError()
        }
    }

    private fun shouldCheckMFA(): Boolean {
        return model.ticketInfo.isMfaOnViewBarcodeEnabled && !model.ticketInfo.isInDelayedStatus() && configManager.isMfaEnabled()
    }

    /**
     * Binding needs both the ticket's requirement flag and the config switch.
     */
    private fun shouldStartBinding(): Boolean {
        return model.ticketInfo.isDeviceKeyBindingRequired &&
                configManager.isSafetixDeviceBindingEnabled()
    }

    /**
     * Hides cancel transfer for SportXR and MicroFlex sources, and for HOST events in UK, IE, AU,
     * NZ and MX configs. It also hides it for ARCHTICS events in UK or IE configs. Example: HOST
     * with a Canada config shows the button and enables it only when online.
     */
    private fun setupCancelTransfer(source: EventSource?, isConnected: Boolean) {
        val cancelTransferUSCAOnMefeUK = source == EventSource.HOST && (configManager.isUK() || configManager.isIE())
        val cancelTransferUSCAOnArchticsUK = source == EventSource.ARCHTICS && (configManager.isUK() || configManager.isIE())

        val cancelTransferUSCAOnMefeAUNZ = source == EventSource.HOST && (configManager.isAustralia() || configManager.isNewZealand())
        val cancelTransferUSCAOnMefeMX = source == EventSource.HOST && configManager.isMx()
        val isSportXr = source == EventSource.SPORTXR
        val isMicroFlex = source == EventSource.MICROFLEX

        val shouldHideCancelTransfer =
                cancelTransferUSCAOnMefeUK || cancelTransferUSCAOnArchticsUK ||
                        cancelTransferUSCAOnMefeAUNZ || cancelTransferUSCAOnMefeMX
                        || isSportXr || isMicroFlex
        if (shouldHideCancelTransfer) {
            view?.toggleCancelTransferVisibility(false)
        } else {
            view?.toggleCancelTransferVisibility(true)
            view?.toggleCancelTransferAvailability(isConnected)
        }
    }

    companion object {

        /**
         * Fallback base name used by downloadThirdPartyTicket when the order id is null or empty.
         */
        const val TEMP_PDF_FILE_NAME = "tempThirdPartyTicket"
        const val TMX_PDF_PROVIDER_NAME = "TmxProvider"
    }
}
