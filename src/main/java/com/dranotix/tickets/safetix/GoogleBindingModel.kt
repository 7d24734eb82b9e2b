/*
 * ViewModel for two wallet steps: building a Google Pay save link from a stored ticket's JWT, and
 * completing account binding through GoogleBindingRepository. getAndroidWalletUrl reads the
 * serialized ticket list from local storage, finds the ticket and appends its JWT to the save URL.
 * completeGoogleBinding fetches the host token and posts the server reply, or an exception's text,
 * to response, so callers observe response rather than get a return value.
 */
package com.dranotix.tickets.safetix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.launch

class GoogleBindingModel(private val googleBindingRepository: GoogleBindingRepository): ViewModel() {
    /**
     * Read-only view of _response, so only this model can set results.
     */
    val response: LiveData<String>
        get() = _response
    private val _response = MutableLiveData<String>()

    /**
     * Returns null when no list is stored, no ticket matches, or the match has no JWT.
     */
    fun getAndroidWalletUrl(context: Context, ticketId: String) : String? {
        val ticketsFileName: String = "presence_sdk_tickets_for_barcode_view.ser"
        if(ticketsFileName.isEmpty()) {
            Log.e(EventTicketsListView.TAG, "Error retrieving file name where event tickets are stored.")
            return null
        }
        //Attempt to retrieve tickets from storage
        val eventTickets =
            PresenceSdkFileUtils.retrieveTicketList(context, ticketsFileName)

        // The first ticket whose ID matches ignoring case wins; for example, ID abc matches a
        // stored ABC.
        eventTickets?.find { ticketId.equals(it.mTicketId, ignoreCase = true) }?.let {
            return getAndroidWalletUrl(it)
        }

        return null
    }

    /**
     * Returns null when the JWT is null or empty.
     */
    private fun getAndroidWalletUrl(eventTicket: TmxEventTicketsResponseBody.EventTicket) : String? {
        val joseToken = eventTicket.mDelivery?.androidWalletJwt.takeUnless { it.isNullOrEmpty() } ?: return null

        val sb = StringBuilder().apply {
            append("https://pay.google.com/gp/v/save/")
            append(joseToken)
        }
        return sb.toString()
    }

    /**
     * Does nothing when there is no authentication or no host token; the result is posted on the
     * main thread via viewModelScope. A failed request posts its exception's text instead.
     */
    fun completeGoogleBinding(googleToken: String) {
        viewModelScope.launch {
            val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return@launch
            authentication.getToken(AuthSource.HOST)?.let { tmToken ->
                _response.value = try {
                    googleBindingRepository.startGoogleBinding(GoogleBindingData(tmToken, googleToken))
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

    }

    /**
     * Always hands back the one instance it was built with, whatever modelClass asks for, so the
     * provider keeps the caller-built model.
     */
    class Factory(private val viewModel: GoogleBindingModel): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
