/*
 * Covers the receiving side of in-app transfers, using a local tickets API stub and a few fake
 * accept APIs. The call helper sends raw HTTP requests with java.net.http and one backend's token
 * header. Through it the tests read an invite's event details into the details screen's data,
 * accept a host invite and poll its key to COMPLETED, then check the invite list and the fan's
 * tickets. The remaining tests wire AcceptTicket to AcceptTicketRepositoryImpl with a fake
 * AcceptTicketApi and an InvitesCacheImpl, and check the emitted results and the cached invite's
 * accepted status.
 */
package com.dranotix.tickets.transfer.inapp

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.remote.eventDetailsFromJson
import com.dranotix.tickets.transfer.inapp.details.remote.mapToData
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import stubs.server.TicketsApi
import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * In-app transfer invites: an invite's event details from the tickets API stand-in into the details
 * screen's data, and a host invite's acceptance answered with a polling key that polls to COMPLETED,
 * after which the tickets are the fan's.
 */
@RunWith(RobolectricTestRunner::class)
class InAppTransferFromTicketsApiTest {
    private lateinit var server: StubServer
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Header name and value pairs that choose the backend session each call is sent as.
     */
    private val archtics = "Access-Token-Archtics" to "a-token"
    private val host = "Access-Token-Host" to "h-token"

    @Before
    fun setUp() {
        // The call helper builds its URLs from server.baseUrl() itself, so no global base URL is
        // set here.
        server = StubServer().also { TicketsApi().register(it) }.start()
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun call(method: String, path: String, token: Pair<String, String>, body: String? = null): HttpResponse<String> {
        // Paths are relative to tmx/v1/; a null body becomes noBody(), and method() is used
        // because the builder has no PATCH shortcut.
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "tmx/v1/" + path))
            .header(token.first, token.second)
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
            .build()
        // send blocks until the whole body has been read as a string.
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
    }

    @Test
    fun anInvitesEventDetailsBecomeTheDetailsScreensData() {
        // The raw JSON is parsed by eventDetailsFromJson and then mapped with the context into the
        // details screen's model.
        val details = call("GET", "member/invites/INV-1/events/ARC-1001.json", archtics).body()
            .eventDetailsFromJson().mapToData(context)
        assertEquals("Home opener", details.eventName)
        assertEquals("Harbour Arena", details.venueName)
        assertEquals(2, details.ticketCount)
        assertEquals(listOf("11", "12"), details.tickets!!.map { it.mSeatLabel })
        // The invite is on the Archtics backend: a host-only session does not see it.
        assertEquals(404, call("GET", "member/invites/INV-1/events/ARC-1001.json", host).statusCode())
    }

    @Test
    fun aHostAcceptancePollsToCompletedAndTheTicketsBecomeTheFans() {
        val missingOrder = call("PATCH", "member/invites/INV-2.json", host, """{"status":"accepted","event_id":"HOST-2002"}""")
        // Accepting a host invite without an order_id is answered with 400.
        assertEquals(400, missingOrder.statusCode())

        val accepted = AcceptInviteResponse.fromJson(
            call("PATCH", "member/invites/INV-2.json", host, """{"status":"accepted","event_id":"HOST-2002","order_id":"ORD-88"}""").body()
        )!!
        // Thread.sleep reads pollingRate as milliseconds, so the test waits one polling interval
        // before the first poll.
        Thread.sleep(accepted.pollingRate)
        // The poll body is parsed as the Accept variant, which carries the invite id and the
        // source besides the status.
        val poll = Gson().fromJson(
            call("GET", "member/invites/accept/${accepted.pollingKey}.json", host).body(),
            TransferPollingResponse.Accept::class.java
        )
        assertEquals(PollingTransferStatus.COMPLETED, poll.status)
        assertEquals("INV-2", poll.inviteId)
        assertEquals(EventSource.HOST, poll.source)
        // Once the acceptance has completed, the host session's invite list is an empty JSON
        // array.
        assertEquals("[]", call("GET", "member/invites.json", host).body())
        // %5B%5D is the URL encoding of [], so the query is orderIds[]=ORD-88, the order named in
        // the acceptance.
        val tickets = call("GET", "events/securetickets.json?orderIds%5B%5D=ORD-88", host).body()
        assertEquals(true, tickets.contains("\"ticket_id\":\"T-41\""))
    }

    @Test
    fun acceptingAnArchticsInviteOnItsDetailsScreenEndsAccepted() {
        // The accept call of an Archtics invite answers an empty success, as AcceptTicketApiImpl reads it.
        val api = object : AcceptTicketApi {
            override suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource) =
                AcceptInviteResponse("", 0)
        }
        val repository = AcceptTicketRepositoryImpl(api, InvitesCacheImpl())
        val polling = AcceptTransferPollingViewModel(TransferPollingRepository(TransferPollingApiImpl(context, TmxNetworkRequestQueue(context))))
        // AcceptTicket and SubscribeAcceptTicket share one repository, so the view model sees the
        // results of the accept it starts.
        val viewModel = EventDetailsViewModel(AcceptTicket(repository, polling), SubscribeAcceptTicket(repository))

        // join waits for the accept job to finish, and idling the main looper then delivers any
        // values posted to LiveData before the state is read.
        runBlocking { viewModel.acceptTicket("INV-1", "ARC-1001", null, EventSource.ARCHTICS).join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EventDetailsScreenState.Accepted, viewModel.eventDetails.value)
    }

    @Test
    fun aFailedAcceptPutsTheCachedInviteBackToIdle() {
        val api = object : AcceptTicketApi {
            override suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptInviteResponse =
                throw IOException("no connection")
        }
        val cache = InvitesCacheImpl().apply {
            // The cache is cleared first so that it holds only the one invite saved here.
            clear()
            saveInvites(listOf(InvitesDataModel(null, null, null, null, "ARC-1001", "INV-1", null, EventSource.ARCHTICS)))
        }
        val polling = AcceptTransferPollingViewModel(TransferPollingRepository(TransferPollingApiImpl(context, TmxNetworkRequestQueue(context))))
        // AcceptTicket is invoked as a function and returns a flow; toList collects it to the end,
        // so the last element is the final result.
        val results = runBlocking { AcceptTicket(AcceptTicketRepositoryImpl(api, cache), polling)("INV-1", "ARC-1001", null, EventSource.ARCHTICS).toList() }
        assertEquals(true, results.last() is AcceptTicketResult.Error)
        // The list read from the cache shows the invite ready to accept again, not accepting.
        assertEquals(InvitesDataModel.AcceptedStatus.IDLE, cache.getInvites().single().acceptedStatus)
    }

    @Test
    fun aHostAcceptWithNothingToPollMarksTheCachedInviteDone() {
        // An empty host reply, as AcceptTicketApiImpl reads it: no polling key and no rate.
        val api = object : AcceptTicketApi {
            override suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource) =
                AcceptInviteResponse("", 0)
        }
        val cache = InvitesCacheImpl().apply {
            clear()
            // A host invite needs its order id, ORD-88, unlike the Archtics invite above.
            saveInvites(listOf(InvitesDataModel(null, null, null, null, "HOST-2002", "INV-2", "ORD-88", EventSource.HOST)))
        }
        val polling = AcceptTransferPollingViewModel(TransferPollingRepository(TransferPollingApiImpl(context, TmxNetworkRequestQueue(context))))
        val results = runBlocking { AcceptTicket(AcceptTicketRepositoryImpl(api, cache), polling)("INV-2", "HOST-2002", "ORD-88", EventSource.HOST).toList() }
        assertEquals(AcceptTicketResult.Success, results.last())
        // With nothing to poll, the accept ends in Success at once and the cached invite is marked
        // DONE.
        assertEquals(InvitesDataModel.AcceptedStatus.DONE, cache.getInvites().single().acceptedStatus)
    }
}
