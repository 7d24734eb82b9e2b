/*
 * Drives a ticket-transfer dialog by passing user input (tickets, group key, contact details,
 * note, country) into the model and telling the view which screen to show. A transfer starts in
 * onTransferClicked, which checks connectivity, then the HOST sender-equals-recipient rule, then
 * form validity, before the model starts the request with the network listener. When a post body
 * comes back, it is parsed and handed to the stored listener. After a successful response, HOST
 * sources finish at once and ARCHTICS sources first fetch transfer details. Both paths end in
 * notifyTransferCompleted, which reports the outcome and dismisses the dialog.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.NumberInvalidException

internal class TmxTransferDialogPresenter(private val model: TmxTransferDialogModel) : BasePresenter<TmxTransferDialogContract.View>(), TmxTransferDialogContract.Presenter {
    /**
     * Replaced on every onTransferClicked call, so the asynchronous callbacks below report to the
     * listener from the latest click.
     */
    private var listener: TmxInitiateTransferListener? = null

    public override fun start() {
        // The view may be null, so every view call in this class is guarded and silently skipped
        // when it is.
        if (view != null) {
            view!!.showSeatSelectionFragment(model.eventTickets)
        }
    }

    override fun backToSeatsTapped() {
        if (view != null) {
            // Reopens seat selection with the model's current tickets and group key restored.
            view!!.showSeatSelectionFragmentWithPreselectedSeats(model.eventTickets, model.selectedTickets, model.selectedGroupKey)
        }
    }

    override fun enterRecipientTapped() {
        if (view != null) {
            view!!.showSendTicketsFragment(model.contactFirstName,
                    model.contactLastName, model.contactEmail,
                    model.contactPhone, model.selectedTickets
            )
        }
    }

    override fun sendToTapped() {
        if (view != null) {
            view!!.showSendToFragment()
        }
    }

    override suspend fun onTransferClicked(
            isOnline: Boolean, isFormInputValid: Boolean,
            tmxInitiateTransferListener: TmxInitiateTransferListener?
    ) {
        listener = tmxInitiateTransferListener
        if (!isOnline) {
            if (view != null) {
                view!!.showOfflineError()
            }
            return
        }
        // Only HOST events refuse a transfer back to the sender, and this check runs before form
        // validation.
        if (model.source == EventSource.HOST && model.isRecipientEqualSender()) {
            if (view != null) {
                view!!.showNeedDifferentRecipientDialog()
            }
            return
        }
        // An invalid form returns quietly, without progress or any message from here.
        if (!isFormInputValid) {
            return
        }

        if (view != null) {
            view!!.showProgress(true)
        }
        val transferBody: String?
        try {
            // The returned string is read as InitiateTransferPostBody JSON, and null counts as a
            // failed start.
            transferBody = model.initiateTransfer(mInitiateTransferListener)
        } catch (e: Exception) {
            // Number errors get their own message first, and every exception then also hides
            // progress and shows the retry message.
            if (e is NumberInvalidException) {
                if (view != null) {
                    view!!.showInvalidNumberError()
                }
            } else if (e is NumberFormatException) {
                if (view != null) {
                    view!!.showNumberParseError()
                }
            }

            if (view != null) {
                view!!.showProgress(false)
                view!!.showErrorMessageToRetry()
            }
            return
        }

        // On success, progress stays visible until notifyTransferCompleted or the network onError
        // hides it.
        if (transferBody != null) {
            if (listener != null) {
                listener!!.onTransferInitiateStarted(
                        Gson().fromJson(
                                transferBody,
                                InitiateTransferPostBody::class.java
                        )
                )
            }
        } else {
            if (view != null) {
                view!!.showProgress(false)
                view!!.showErrorMessageToRetry()
            }
            return
        }
    }

    override fun setSelectedGroupKey(groupKey: String?) {
        model.setSelectedGroupKey(groupKey)
    }

    override fun setSelectedTickets(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        model.setSelectedTickets(mSelectedTickets)
    }

    public override fun setContactName(firstName: String?, lastName: String?) {
        model.setContactName(firstName, lastName)
    }

    public override fun resetContactDetails() {
        model.resetContactDetails()
    }

    override fun setNote(note: String?) {
        model.setNote(note)
    }

    override fun setContactEmail(email: String) {
        model.setContactEmail(email)
    }

    override fun setContactPhone(phone: String) {
        model.setContactPhone(phone)
    }


    override fun setCountryCode(countryOption: CountryOption) {
        model.setCountryCode(countryOption)
    }

    private val mInitiateTransferListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
        override fun onResponse(response: String?) {
            // The response is stored in the model before the source decides what happens next.
            model.handleTransferResponse(response)
            if (model.source != null) {
                when (model.source) {
                    EventSource.HOST -> notifyTransferCompleted()
                    EventSource.ARCHTICS -> model.getTransferDetailsArchtics(transferDetailsListener)
                    // These sources take no further step after the response is stored.
                    null, EventSource.MICROFLEX, EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> {
                    }
                }
            }
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            Log.e("TmxTransferDialogModel", "Transfer failed:$errorMsg")
            if (view != null) {
                view!!.showProgress(false)
                view!!.showErrorMessageToRetry()
                // The model turns the error code and message into the value passed to showError.
                view!!.showError(model.handleTransferErrorResponse(errorCode, errorMsg))
            }
        }
    }

    /**
     * Used only for ARCHTICS after a successful transfer. Success and failure both complete the
     * transfer, so a failed details fetch still reports the initial response.
     */
    private val transferDetailsListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
        override fun onResponse(response: String?) {
            if (response != null) {
                model.processTransferDetailsResponse(response)
            }
            notifyTransferCompleted()
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            notifyTransferCompleted()
        }
    }

    /**
     * Order matters here: the listener reads transferringTickets before the model clears them, and
     * the dialog is dismissed last.
     */
    private fun notifyTransferCompleted() {
        if (view != null) {
            view!!.showProgress(false)
        }

        if (listener != null) {
            listener!!.onTransferInitiateResponse(
                    model.transferringTickets,
                    model.transferInitiateResponseBody
            )
        }
        model.clearTransferringTickets()
        if (view != null) {
            view!!.dismissWithStateLoss()
        }
    }
}
