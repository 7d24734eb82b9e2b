/*
 * Drives the in-app transfer flow end to end against a local tickets API stub. The transfer helper
 * sets up a TmxTransferDialogModel with the selected tickets and a recipient, then starts the
 * transfer through a factory that records each InitiateTransferNetworkRequest it builds. The test
 * replays that request over HttpURLConnection, lets the request parse the reply, and passes the
 * result back to the model. Some tests then fetch transfer details or cancel the transfer and
 * re-read the tickets' statuses. Other tests cover the host polling view model, refused and empty
 * replies, token handling under a signed-in auth client, and phone parsing with a country-less
 * locale.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.authenticationsdk.FakeAndroidKeyStore
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.TransferUrlUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.AuthApi
import stubs.server.StubServer
import stubs.server.TicketsApi
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern

/**
 * Sending tickets and cancelling the transfer: the transfer model builds the request from the
 * selected tickets and the recipient, the tickets API stand-in answers it, and the SDK's requests
 * read the replies (the host polling rate header, the transfer ids of the Archtics details call).
 * The calls go over HTTP with the fan's backend token, as Volley would send them.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private lateinit var server: StubServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Ignores every callback, because the tests call the parse and handle methods themselves and
     * read their results directly.
     */
    private val noListener = object : TmxNetworkRequestListener {
        override fun onResponse(response: String?) = Unit
        override fun onError(statusCode: Int, error: String?) = Unit
    }

    @Before
    fun setUp() {
        server = StubServer().also { TicketsApi().register(it) }.start()
        TmxGlobalConstants.TMX_BASE_URL = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** Sends a request over HTTP with one backend token; the reply as Volley hands it on. */
    private fun call(method: String, url: String, token: String, body: String? = null): NetworkResponse {
        // The token argument is used as the header name, with the fixed value "token", so it only
        // chooses which backend's header is sent.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty(token, "token")
        if (body != null) {
            // doOutput has to be set before the output stream is opened, or HttpURLConnection
            // refuses to write the body.
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = connection.responseCode
        // HttpURLConnection throws from inputStream for error statuses, so for 400 and above the
        // body is read from errorStream; this is how the refused-transfer test gets its body.
        val bytes = (if (status < 400) connection.inputStream else connection.errorStream).use { it.readBytes() }
        // headerFields holds the status line under a null key, which is dropped because a Volley
        // Header needs a name; only the first value of each header is kept.
        val headers = connection.headerFields.filterKeys { it != null }.map { Header(it.key, it.value.first()) }
        return NetworkResponse(status, bytes, false, 0, headers)
    }

    /**
     * Fetches the event's secure tickets with the chosen backend header; the two !! fail the test
     * if the body or its ticket list does not parse.
     */
    private fun tickets(eventId: String, token: String): List<EventTicket> =
        TmxEventTicketsResponseBody.fromJson(
            String(call("GET", server.baseUrl() + "tmx/v1/events/securetickets/$eventId.json", token).data)
        )!!.tickets!!

    /**
     * Keeps the request object the model built, together with its URL and body, so the test can
     * send it itself.
     */
    private class Sent(val request: TmxNetworkRequest, val url: String, val body: String?)

    /** The model with its tickets chosen and a recipient typed in; the request it queues is kept. */
    private fun transfer(tickets: List<EventTicket>, emailOrPhone: String, sent: MutableList<Sent>): TmxTransferDialogModel {
        val model = TmxTransferDialogModel(
            context, Pattern.compile(".+@.+\\..+"), TmxNetworkRequestQueue(context), tickets,
            TmxTransferDetailsRepoImpl(context), UserInfoManager.getInstance(context)
        )
        model.setSelectedTickets(tickets)
        /**
         * The padded " Ann " comes back as "Ann" in the response's recipient, so the name is
         * trimmed somewhere on the way.
         */
        model.setContactName(" Ann ", "Lee")
        model.setEmailOrPhone(emailOrPhone)
        model.setNote("enjoy")
        runBlocking {
            // The lambda is the model's request factory: it builds a real
            // InitiateTransferNetworkRequest from the values the model passes and records it, so
            // each test that starts one transfer finds exactly one entry in sent.
            model.initiateTransfer(noListener) { url, body, listener, ctx, mfa, dvt ->
                InitiateTransferNetworkRequest(url, body, listener, ctx, mfa, dvt, UserInfoManager.getInstance(ctx))
                    .also { sent += Sent(it, url, body) }
            }
        }
        return model
    }

    @Test
    fun archticsTicketsAreSentAndTheCancelGivesThemBack() {
        val sent = mutableListOf<Sent>()
        val model = transfer(tickets("ARC-1001", "Access-Token-Archtics").take(1), "ann@mail.example", sent)
        val request = sent.single()
        // For an Archtics event the orderId in the URL is the event id itself; the host test below
        // expects a separate order id instead.
        assertTrue(request.url.contains("/tmx/v1/transfers.json?orderId=ARC-1001"))

        // The request's own parseNetworkResponse reads the reply, and its result string is what
        // handleTransferResponse takes.
        val reply = request.request.parseNetworkResponse(call("POST", request.url, "Access-Token-Archtics", request.body))!!
        model.handleTransferResponse(reply.result)
        val response = model.transferInitiateResponseBody!!
        assertEquals(PollingTransferStatus.COMPLETED, response.pollingStatus)
        // An email recipient carries the trimmed names and the address, with no phone number.
        assertEquals(InitiateTransferPostBody.TransferRecipient("Ann", "Lee", "ann@mail.example", null), response.recipient)
        assertEquals(TransferRecipientType.RECIPIENT_TYPE_EMAIL, response.transferType)
        assertEquals("enjoy", response.note)

        // The Archtics details call gives the sent ticket its transfer id, matched by its seat.
        val details = call("GET", TransferUrlUtils.createArchticsTransferDetailsUrl("ARC-1001"), "Access-Token-Archtics")
        model.processTransferDetailsResponse(String(details.data))
        val transferId = response.transferId!!
        // After the details are processed, the single ticket being sent carries the transfer id
        // from the initiate response.
        assertEquals(listOf(transferId), model.transferringTickets!!.map { it.mTransferId })
        // Only the first ticket was sent, because of take(1), so the second one is still
        // AVAILABLE.
        assertEquals(listOf("TRANSFER PENDING", "AVAILABLE"), tickets("ARC-1001", "Access-Token-Archtics").map { it.mTransferStatus })

        val cancelUrl = TransferUrlUtils.getCancelTransferUrl(transferId, "ARC-1001", false, "ARC-1001", null, null)
        val cancel = CancelTransferNetworkRequest(cancelUrl, "", noListener, context)
        // The cancel reply goes through CancelTransferNetworkRequest's parser, and then through
        // TmxCancelTransferResponseBody.fromJson, which reads the polling status.
        val cancelled = TmxCancelTransferResponseBody.fromJson(cancel.parseNetworkResponse(call("DELETE", cancelUrl, "Access-Token-Archtics"))!!.result)
        assertEquals(PollingTransferStatus.COMPLETED, cancelled!!.pollingStatus)
        // Once the cancel completes, the first ticket is AVAILABLE again next to the second.
        assertEquals(listOf("AVAILABLE", "AVAILABLE"), tickets("ARC-1001", "Access-Token-Archtics").map { it.mTransferStatus })
    }

    @Test
    fun bothTicketsOfOneArchticsTransferGetItsTransferId() {
        val sent = mutableListOf<Sent>()
        val model = transfer(tickets("ARC-1001", "Access-Token-Archtics"), "ann@mail.example", sent)
        val reply = sent.single().request.parseNetworkResponse(call("POST", sent.single().url, "Access-Token-Archtics", sent.single().body))!!
        model.handleTransferResponse(reply.result)
        // One details item holds both seats of the transfer.
        val details = call("GET", TransferUrlUtils.createArchticsTransferDetailsUrl("ARC-1001"), "Access-Token-Archtics")
        model.processTransferDetailsResponse(String(details.data))
        val transferId = model.transferInitiateResponseBody!!.transferId!!
        // Both tickets, matched by their seats against the single details item, get the same
        // transfer id.
        assertEquals(listOf(transferId, transferId), model.transferringTickets!!.map { it.mTransferId })
    }

    @Test
    fun aHostTransferIsPolledAtTheRateOfItsHeader() {
        val sent = mutableListOf<Sent>()
        // A number typed with spaces is treated as a phone recipient, and the request goes out
        // with the host backend header.
        val model = transfer(tickets("HOST-2002", "Access-Token-Host").take(1), "+44 7400 123456", sent)
        val request = sent.single()
        // For a host event the orderId comes from the ticket data (ORD-77), not from the event id
        // HOST-2002.
        assertTrue(request.url.contains("orderId=ORD-77"))

        val reply = request.request.parseNetworkResponse(call("POST", request.url, "Access-Token-Host", request.body))!!
        model.handleTransferResponse(reply.result)
        val response = model.transferInitiateResponseBody!!
        assertEquals(PollingTransferStatus.ACCEPTED, response.pollingStatus)
        // The header's seconds become the body's milliseconds.
        assertEquals(1000L, response.pollingRate)
        // The typed "+44 7400 123456" comes out as "+447400123456", with the spaces removed and
        // the plus sign kept.
        assertEquals("+447400123456", response.recipient!!.phone)
        assertEquals(TransferRecipientType.RECIPIENT_TYPE_SMS, response.transferType)
        assertTrue(response.pollingKey!!.isNotEmpty())
    }

    @Test
    fun aHostTransferPollThatFailsIsPublishedAsFailed() {
        // Builds the polling chain with a real request queue, so the poll runs asynchronously and
        // the test waits for its LiveData.
        val polling = CreateTransferPollingViewModel(TransferPollingRepository(TransferPollingApiImpl(context, TmxNetworkRequestQueue(context))))
        // No transfer has this polling key, and no host session is signed in: the poll is refused.
        polling.startPolling("TP-0", 0, EventSource.HOST)
        // idleUntil keeps running pending work until the view model publishes a response; reading
        // the value earlier would find null.
        idleUntil { polling.response.value != null }
        assertEquals(PollingTransferStatus.FAILED, polling.response.value?.transferStatus)
    }

    @Test
    fun aRefusedTransferClearsTheTicketsBeingSent() {
        val sent = mutableListOf<Sent>()
        val model = transfer(tickets("ARC-1001", "Access-Token-Archtics"), "ann@mail.example", sent)
        // Both selected tickets are tracked as being sent before the reply arrives.
        assertEquals(2, model.transferringTickets!!.size)
        // Without a recipient's name the API answers 400; the model reports a generic error.
        val refused = call("POST", sent.single().url, "Access-Token-Archtics", sent.single().body!!.replace("\"Ann\"", "\"\""))
        assertEquals(400, refused.statusCode)
        // handleTransferErrorResponse maps the 400 to GENERIC and also clears the tickets being
        // sent, which is why the list reads null afterwards.
        assertEquals(TmxTransferError.GENERIC, model.handleTransferErrorResponse(refused.statusCode, String(refused.data)))
        assertNull(model.transferringTickets)
    }

    @Test
    fun anEmptyTransferDetailsReplyLeavesTheTicketsUnchanged() {
        val model = transfer(tickets("ARC-1001", "Access-Token-Archtics").take(1), "ann@mail.example", mutableListOf())
        // An empty details body is accepted without an exception and sets no transfer id.
        model.processTransferDetailsResponse("")
        assertNull(model.transferringTickets!!.single().mTransferId)
    }

    @Test
    fun anArchticsTransferRefusedAsUnauthorizedLeavesTheHostTokenAlone() {
        // The fan is signed in to the host too, and the host token has expired.
        val stubs = AuthServerRule().also { it.server = AuthApi.register(server) }
        // Robolectric has no Android keystore, so a fake one is installed before the auth client
        // stores anything.
        FakeAndroidKeyStore.install()
        // hostOverride is a static, so it is reset in the finally block to keep it from leaking
        // into later tests.
        UrlMapper.hostOverride = server.baseUrl()
        try {
            // The client is made without the remote configuration, which would turn on MFA for the other cases.
            val auth = runBlocking { TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").modernAccountsAutoQuickLogin(false).build(context) }
            // The SDK singleton is given a client built on this auth client, so code that reads
            // the singleton uses the signed-in session.
            TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient(TicketsSDKClient.Builder().authenticationSDKClient(auth)))
            stubs.signIn(auth, Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), "42")
            val model = transfer(tickets("ARC-1001", "Access-Token-Archtics"), "ann@mail.example", mutableListOf())
            // The host token expires only after the transfer has started, so only the error
            // handling below can react to it.
            stubs.expireHostToken(context)
            // Counting the requests first means only those sent while the error is handled are
            // checked for a refresh call.
            val before = server.received().size
            assertEquals(TmxTransferError.GENERIC, model.handleTransferErrorResponse(400, "{\"error\":\"Unauthorized\"}"))
            assertTrue(server.received().drop(before).none { it.path.endsWith("/accounts/refresh") })
        } finally {
            UrlMapper.hostOverride = null
        }
    }

    @Test
    fun aLocalNumberTypedWithNoDeviceCountryIsKeptAsTyped() {
        // Locale.setDefault changes the default for the whole JVM, so the previous value is saved
        // and restored in the finally block.
        val locale = Locale.getDefault()
        // A device locale that names no country leaves a number without '+' no region to parse in.
        Locale.setDefault(Locale.ENGLISH)
        try {
            val model = TmxTransferDialogModel(
                context, Pattern.compile(".+@.+\\..+"), TmxNetworkRequestQueue(context), emptyList(),
                TmxTransferDetailsRepoImpl(context), UserInfoManager.getInstance(context)
            )
            model.setEmailOrPhone("202 555 0123")
            // With no region to parse in, contactPhone keeps the spaces exactly as they were
            // typed.
            assertEquals("202 555 0123", model.contactPhone)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
