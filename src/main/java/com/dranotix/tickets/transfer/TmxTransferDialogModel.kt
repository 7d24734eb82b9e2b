/*
 * Holds the state of a ticket transfer dialog and turns it into a transfer request. Setters
 * collect the recipient (email or phone, name, country), the note and the selected tickets.
 * initiateTransfer builds the JSON body with createTransferPostBody, which also fixes
 * transferringTickets, the formatted phone and the recipient; it then picks the URL and token
 * flags from the first ticket's source and queues the request. Results come back through the
 * listener: handleTransferResponse stores the parsed response with the recipient, note and type
 * merged in, and handleTransferErrorResponse maps status codes to a TmxTransferError.
 * processTransferDetailsResponse then attaches transfer ids to transferringTickets by seat,
 * section and row.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.transfer.InitiateTransferPostBody.TransferRecipient
import com.dranotix.tickets.util.PhoneNumberHelper
import com.dranotix.tickets.util.TransferUrlUtils
import java.util.Locale
import java.util.regex.Pattern

class TmxTransferDialogModel(
    private val context: Context,
    private val emailPattern: Pattern,
    private val requestQueue: TmxNetworkRequestQueue,
    val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    private val transferDetailsRepo: TmxTransferDetailsRepo,
    private val userInfoManager: UserInfoManager,
    private val factories: Factories = Factories(
        configManagerFactory = { ConfigManager.getInstance(context) },
        tokenManagerFactory = { TokenManager.getInstance(context) },
    )
) {

    // Suppliers for the config and token managers, so tests can pass their own instead of the
    // context-based singletons.
    data class Factories(
        val configManagerFactory: () -> ConfigManager,
        val tokenManagerFactory: () -> TokenManager,
    )

    // Lazy, so the factory runs on first use rather than at construction, and only once per model.
    private val configManager by lazy {
        factories.configManagerFactory()
    }
    private val tokenManager by lazy {
        factories.tokenManagerFactory()
    }
    // Set only by createTransferPostBody, as the subset of the selected tickets that share the
    // first ticket's order or event. Cleared on any error response and by
    // clearTransferringTickets.
    var transferringTickets: List<EventTicket>? = null
        private set
    // Recorded by initiateTransfer and read later by handleTransferErrorResponse to choose which
    // backend's token to refresh.
    private var isArchticsRequest: Boolean = false
    var selectedTickets: List<EventTicket>? = null
        private set
    // Default region for parsing phone input, and replaced by the region found in a parsed number.
    private var countryCode: CountryOption? = null
    var contactFirstName: String? = null
        private set
    var contactLastName: String? = null
        private set
    var contactEmail: String? = null
        private set
    var contactPhone: String? = null
        private set
    var note: String? = null
        private set
    // Set by the last of setContactEmail or setContactPhone. It decides whether
    // createTransferPostBody keeps and formats the phone number.
    private var transferRecipientType: TransferRecipientType? = null
    private var recipient: TransferRecipient? = null
    var selectedGroupKey: String? = null
        private set
    var transferInitiateResponseBody: TmxInitiateTransferResponseBody? = null
        private set
    // Follows the first selected ticket, so a mixed-source selection is treated as the first
    // ticket's source. It is null when nothing is selected.
    val source: EventSource?
        get() = selectedTickets?.firstOrNull()?.source

    fun clearTransferringTickets() {
        transferringTickets = null
    }

    // Does nothing unless createTransferPostBody has already set transferringTickets and the first
    // of them has an event id.
    fun getTransferDetailsArchtics(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        transferringTickets?.firstOrNull()?.mEventId?.let { eventId ->
            transferDetailsRepo.getTransferDetailsArchtics(eventId, tmxNetworkRequestListener)
        }
    }

    // Any status gives at least GENERIC, and the transferring tickets are dropped in every case.
    fun handleTransferErrorResponse(statusCode: Int, error: String?): TmxTransferError {
        transferringTickets = null
        return when {
            // Needs both the status code match and the word in the error text; a null error falls
            // through to GENERIC.
            statusCode == UNAUTHORIZED_ERROR_CODE && error?.contains("Unauthorized") == true -> {
                // Refreshes the token of the backend used by the last initiateTransfer and still
                // reports GENERIC, so the caller has to retry.
                TokenManager.getInstance(context)
                    .refreshAccessToken(
                        when (isArchticsRequest) {
                            true -> TMLoginApi.BackendName.ARCHTICS
                            else -> TMLoginApi.BackendName.HOST
                        }
                    )
                TmxTransferError.GENERIC
            }

            statusCode == FORBIDDEN_ERROR_CODE -> {
                when {
                    // A refused request is reported as an invalid device token only when MFA is on
                    // for the selected tickets' source.
                    configManager.isMfaEnabledForSource(source) -> TmxTransferError.INVALID_DVT
                    else -> TmxTransferError.GENERIC
                }
            }

            else -> TmxTransferError.GENERIC
        }
    }

    // Relies on recipient having been built by createTransferPostBody. The note and transferType
    // are taken from the model's current state, not from the response.
    fun handleTransferResponse(response: String?) {
        val transferInitiateResponseBody =
            Gson().fromJson(response, TmxInitiateTransferResponseBody::class.java)
        this.transferInitiateResponseBody = transferInitiateResponseBody.copy(
            recipient = recipient,
            note = note,
            transferType = transferRecipientType
        )
    }

    // Returns null without sending anything when no tickets are selected; otherwise returns the
    // JSON body it queued. The request factory parameter lets tests capture the request instead of
    // building an InitiateTransferNetworkRequest.
    suspend fun initiateTransfer(
        tmxNetworkRequestListener: TmxNetworkRequestListener,
        tmxNetworkRequestFactory: (
            url: String,
            requestBody: String?,
            listener: TmxNetworkRequestListener,
            context: Context,
            isMfaEnabled: Boolean,
            dvt: String?,
        ) -> TmxNetworkRequest = ::getNewInitiateTransferNetworkRequest,
    ): String? {
        if (selectedTickets.isNullOrEmpty()) {
            return null
        }
        val ticket = selectedTickets?.first()

        // Must run before the request is built, because it also sets transferringTickets,
        // contactPhone and recipient.
        val requestBody = createTransferPostBody(selectedTickets!!)

        // One flag chooses both the MFA URL and the MFA setting passed to the request.
        val isMfaEnabled = configManager.isMfaEnabledForSource(source)

        val transferUrl = when {
            isMfaEnabled -> TransferUrlUtils.getTransferUrlForMfa(ticket!!)
            else -> TransferUrlUtils.getTransferUrl(ticket!!)
        }
        // Fetched even when MFA is off, and passed as it comes back.
        val dvt = getDVT()
        val initiateTransferRequest = tmxNetworkRequestFactory(
            transferUrl,
            requestBody,
            tmxNetworkRequestListener,
            context,
            isMfaEnabled,
            dvt
        )

        // handleTransferErrorResponse refreshes the Archtics token for a refused Archtics request.
        isArchticsRequest = ticket.source == EventSource.ARCHTICS
        when (ticket.source) {
            EventSource.ARCHTICS -> {
                // Each enable call is passed whether the matching stored token is non-empty.
                // Sources other than these three get no backend flags.
                initiateTransferRequest.enableArchticsRequest(!getArchticsAccessToken().isEmpty())
            }

            EventSource.HOST -> {
                initiateTransferRequest.enableHostRequest(getHostAccessToken().isNotEmpty())
                initiateTransferRequest.enableArchticsRequest(false)
            }

            EventSource.MICROFLEX -> {
                initiateTransferRequest.enableHostRequest(getHostAccessToken().isNotEmpty())
                initiateTransferRequest.enableMfxRequest(!getMfxToken().isEmpty())
            }

            else -> {
            }
        }
        // Tagged with START_TRANSFER so the queue can identify it.
        initiateTransferRequest.setTag(RequestTag.START_TRANSFER)
        requestQueue.addNewRequest(initiateTransferRequest)
        return requestBody
    }

    private fun getNewInitiateTransferNetworkRequest(
        url: String,
        requestBody: String?,
        tmxNetworkRequestListener: TmxNetworkRequestListener,
        context: Context,
        isMfaEnabled: Boolean,
        dvt: String?,
    ): TmxNetworkRequest = InitiateTransferNetworkRequest(
        url,
        requestBody,
        tmxNetworkRequestListener,
        context,
        isMfaEnabled,
        dvt,
        userInfoManager
    )

    // When no host member info is stored, the sender email counts as empty. An empty contactEmail
    // then counts as equal, while a null one does not.
    fun isRecipientEqualSender(): Boolean {
        val host = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        return (host?.email ?: "").equals(contactEmail, ignoreCase = true)
    }

    // Only tickets already in transferringTickets are updated; with none, the response is parsed
    // and then ignored.
    fun processTransferDetailsResponse(response: String) {
        try {
            val type = object : TypeToken<List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>() {}.type
            val detailItems: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>? =
                Gson().fromJson(response, type)
            val tickets = transferringTickets ?: return
            // A null or empty JSON response gives null here and, like a malformed one, leaves the
            // tickets unchanged.
            val flatResponse =
                (detailItems ?: return).mapNotNull { it.getTickets() }.flatten()
            val transferIds = detailItems.flatMap { detail -> detail.getTickets().orEmpty().map { detail.getTransferId() } }
            // transferIds repeats each detail item's transfer id once per ticket of that item, so
            // zip pairs every flattened ticket with the transfer id of its own detail item.
            flatResponse.zip(transferIds).forEach { (item, transferId) ->
                val key = arrayOf(
                    item.getSeatLabel(),
                    item.getSectionLabel(),
                    item.getRowLabel()
                )
                val format = "%s-%s-%s"
                // Java formatting turns a null label into the text null, so two tickets both
                // missing a label still match on that label. Seat 12, section A, row 3 gives
                // 12-A-3.
                val seatKey = String.format(Locale.getDefault(), format, *key)
                tickets.forEach { ticket ->
                    val tmxKey = arrayOf(
                        ticket.mSeatLabel,
                        ticket.mSectionLabel,
                        ticket.mRowLabel
                    )
                    val tmxSeatKey = String.format(
                        Locale.getDefault(),
                        format,
                        *tmxKey
                    )
                    // Case-insensitive, and every transferring ticket with the same key gets the
                    // id, so a duplicate seat key sets all of its matches.
                    if (tmxSeatKey.equals(seatKey, true)) {
                        ticket.mTransferId = transferId
                    }
                }
            }
        } catch (parseException: JsonParseException) {
            // a malformed response leaves the tickets unchanged
        }
    }

    // Sets the fields to empty strings rather than null; the recipient type and country are kept.
    fun resetContactDetails() {
        contactFirstName = ""
        contactLastName = ""
        contactEmail = ""
        contactPhone = ""
    }

    fun setContactEmail(email: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL
        contactEmail = email
    }

    fun setContactName(firstName: String?, lastName: String?) {
        // Trims spaces and control characters at both ends; null becomes an empty string.
        contactFirstName = firstName?.trim { it <= ' ' } ?: ""
        contactLastName = lastName?.trim { it <= ' ' } ?: ""
    }

    fun setContactPhone(phone: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS
        // Only empty input is rejected here (longer blank input doesn't parse and is kept as typed);
        // input of SMALLEST_PHONE_LENGTH (5) characters or fewer leaves contactPhone as it was while
        // the type still switches to SMS.
        if (phone.isNotEmpty() || phone.isNotBlank()) {
            if (phone.length > SMALLEST_PHONE_LENGTH) {
                // The chosen country's ISO code is the default region for numbers typed without a
                // leading '+'.
                // A number that does not parse is kept as typed; the transfer's validation rejects it.
                val phoneNumber = runCatching { PhoneNumberHelper.parsePhoneNumber(phone, countryCode?.isoCode) }
                    .getOrNull() ?: run { contactPhone = phone; return }
                // The parsed number's numeric country code, for example 1, is looked up among the
                // supported countries.
                val countryOption =
                    SupportedCountriesSource().getCountryOptionByCountryCode(phoneNumber.countryCode)
                this.countryCode = countryOption
                if (countryOption != null) {
                    // The prefix comes from the country option's string resource, followed by the
                    // national number with no separator.
                    applyCountryCode(phoneNumber.nationalNumber.toString(), countryOption)
                } else {
                    // With no supported country, the number is written back as a plus sign, the
                    // country code and the national number, for example +1 followed by the
                    // national digits.
                    contactPhone = "+${phoneNumber.countryCode}${phoneNumber.nationalNumber}"
                }
            }
        }
    }

    fun setCountryCode(countryCodeOption: CountryOption) {
        countryCode = countryCodeOption
    }

    private fun applyCountryCode(phone: String, countryCodeOption: CountryOption) {
        val countryCode = context.getString(countryCodeOption.countryCode)

        contactPhone = "$countryCode$phone"
    }

    fun setEmailOrPhone(emailOrPhone: String) {
        // The whole input has to match the pattern; anything else, including empty text, is
        // handled as a phone number.
        if (emailPattern.matcher(emailOrPhone).matches()) {
            setContactEmail(emailOrPhone)
        } else {
            setContactPhone(emailOrPhone)
        }
    }

    fun setNote(note: String?) {
        this.note = note
    }

    fun setSelectedGroupKey(selectedGroupKey: String?) {
        this.selectedGroupKey = selectedGroupKey
    }

    fun setSelectedTickets(selectedTickets: List<EventTicket>?) {
        this.selectedTickets = selectedTickets
    }

    // Takes its order or event identifier from the first ticket only, and transfers just the
    // tickets that share it. For example, HOST tickets with order ids A1, A1 and B2 send only the
    // two A1 tickets.
    private fun createTransferPostBody(tickets: List<EventTicket>): String? {
        if (tickets.isEmpty()) {
            return null
        }
        val ticket = tickets.first()
        val source = ticket.source
        // The order token and the encoded order id are sent only for HOST tickets.
        val orderToken = if (source == EventSource.HOST) ticket.orderToken else null
        val encodedOrderId = if (ticket.source == EventSource.HOST) ticket.mEncodedOrderId else null
        val orderIdentifier = when (ticket.source) {
            EventSource.HOST,
            EventSource.SPORTXR -> {
                ticket.mOrderId
            }

            EventSource.ARCHTICS,
            EventSource.MICROFLEX -> {
                ticket.mEventId
            }

            else -> {
                null
            }
        }
        val seatTransferIds = when (source) {
            // Seat transfer ids are sent only for HOST tickets; tickets without one are skipped.
            EventSource.HOST -> tickets.filter { ticket -> ticket.mOrderId.equals(orderIdentifier, ignoreCase = true) }
                .mapNotNull { it.mSeatTransferId }

            else -> null
        }
        val ticketIds = when (source) {
            // ARCHTICS ticket ids come from the matching event only. Every other source sends the
            // ids of all the given tickets.
            EventSource.ARCHTICS -> tickets.filter { ticket -> ticket.mEventId.equals(orderIdentifier, ignoreCase = true) }
                .mapNotNull { it.mTicketId }

            else -> tickets.mapNotNull { it.mTicketId }
        }
        transferringTickets = when (source) {
            EventSource.ARCHTICS ->
                tickets.filter { ticket -> ticket.mEventId.equals(orderIdentifier, ignoreCase = true) }

            else -> tickets.filter { ticket -> ticket.mOrderId.equals(orderIdentifier, ignoreCase = true) }
        }

        // Phone is sent only for an SMS recipient and is passed through
        // validateAndFormatPhoneNumber. For an email recipient it is set to null, which also
        // changes the visible contactPhone.
        contactPhone = when (transferRecipientType) {
            TransferRecipientType.RECIPIENT_TYPE_SMS -> contactPhone?.let(PhoneNumberHelper::validateAndFormatPhoneNumber)
            else -> null
        }

        // An empty or missing email is replaced by DEFAULT_EMAIL, so the recipient always has an
        // email value.
        val recipientEmail = when (contactEmail.isNullOrEmpty()) {
            true -> DEFAULT_EMAIL
            else -> contactEmail
        }

        // Kept on the model so that handleTransferResponse can attach it to the stored response.
        recipient = TransferRecipient(
            contactFirstName,
            contactLastName,
            recipientEmail,
            contactPhone,
        )

        val body = InitiateTransferPostBody(
            ticket.mEventId,
            orderToken,
            encodedOrderId,
            seatTransferIds,
            ticketIds,
            when (ticket.source) {
                // The flag is true only for ARCHTICS and is otherwise null.
                EventSource.ARCHTICS -> true
                else -> null
            },
            note,
            recipient
        )
        // HTML escaping is off, so characters like angle brackets and ampersands in names or notes
        // are written as they are.
        return GsonBuilder()
            .disableHtmlEscaping()
            .create().toJson(body)
    }

    private fun getArchticsAccessToken(): String =
        tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)

    private fun getHostAccessToken(): String =
        tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)

    private fun getMfxToken(): String =
        tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)

    private suspend fun getDVT(): String? {
        // Uses the UserInfoManager singleton for the member id, not the injected userInfoManager.
        val memberId = UserInfoManager.getInstance(context).getMemberId()
        return MFATokenVerifier().getDVT(memberId)
    }

    companion object {
        /**
         * A phone input must be longer than this to be parsed at all.
         */
        private const val SMALLEST_PHONE_LENGTH = 5
        private const val DEFAULT_EMAIL = "noreply@mail.example"
        /**
         * Both codes are compared in handleTransferErrorResponse; any other status maps to
         * GENERIC.
         */
        private const val FORBIDDEN_ERROR_CODE = 403
        private const val UNAUTHORIZED_ERROR_CODE = 400
    }
}
