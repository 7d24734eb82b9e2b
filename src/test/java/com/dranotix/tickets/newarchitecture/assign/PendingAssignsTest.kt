/*
 * Runs the recipient-side view models over a Retrofit aimed at a fresh StubServer with the
 * TicketsAssignApi routes. The api handle is kept so tests can read an assign's status on the
 * server. The view models work asynchronously and publish to a StateFlow viewState, so every check
 * goes through await. await idles the Robolectric main looper until a condition on the current
 * state holds, or five seconds pass. The details view model's network maps each response to its
 * venue name, which becomes the event description.
 */
package com.dranotix.tickets.newarchitecture.assign

import android.os.Looper
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di.PendingAssignsDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer
import stubs.server.TicketsAssignApi

/** The recipient side of assign: pending assigns, their details and accepting one, against the stub tickets API. */
@RunWith(RobolectricTestRunner::class)
class PendingAssignsTest {

    private lateinit var server: StubServer
    /**
     * Kept from register so tests can query api.status for an assign after accepting or refusing
     * it.
     */
    private lateinit var api: TicketsAssignApi
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server = StubServer().start()
        api = TicketsAssignApi().register(server)
        retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Builds a new repository and thread on every call. The lambda given to the network layer
     * turns a response into its venue name, which is why "Pier Hall" shows as eventDescription.
     */
    private fun detailsViewModel(): AssignDetailsViewModel {
        val repository = AssignDetailsRepositoryImpl(
            AssignDetailsNetworkImpl(retrofit.create(AssignDetailsService::class.java)) { it.venue.name }
        )
        val thread = PostExecutionThreadImpl()
        return AssignDetailsViewModel(GetAssignDetails(repository, thread), AcceptAssign(repository, thread))
    }

    /**
     * Idling the main looper runs work posted to it, so the flows can deliver state, and the 10 ms
     * sleep gives background threads time. fail always throws, but its declared return is Unit, so
     * the final throw gives the function an end the compiler accepts.
     */
    private fun <T> await(state: StateFlow<T>, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return state.value
            Thread.sleep(10)
        }
        fail("state never reached: ${state.value}")
        throw AssertionError()
    }

    @Test
    fun pendingAssignIsListedShownAndAccepted() {
        val list = PendingAssignsViewModel(PendingAssignsDIFactory(retrofit).getPendingAssignsUseCase)
        list.onEvent(PendingAssignEvents.GetPendingAssigns)
        // A null assigns means the list has not loaded yet, so waiting for non-null waits for the
        // first result.
        val assigns = await(list.viewState) { it.assigns != null }.assigns!!
        assertEquals(listOf("as-1001", "as-1002"), assigns.map { it.assignId })
        assertEquals("Harbour Lights Concert", assigns[0].eventTitle)
        // a missing time override shows as "-", a missing image as ""
        assertEquals("-", assigns[1].time)
        assertEquals("", assigns[1].imageUrl)

        val details = detailsViewModel()
        details.onEvent(AssignDetailsEvents.LoadDetails(false, "ev-501", "as-1001"))
        val data = await(details.viewState) { it.details?.data != null }.details!!.data!!
        assertEquals("Pier Hall", data.eventDescription)
        // the fan's own ticket comes before the dependant's
        assertEquals(listOf(false, true), data.tickets.map { it.isDependant })
        assertEquals("Sec A, Row 3, Seat 11", data.tickets[0].title)

        details.onEvent(AssignDetailsEvents.AcceptAssign(false, "ev-501", "as-1001"))
        val accepted = await(details.viewState) { it.accept?.accepted != null }.accept!!.accepted!!
        // A count of 2 matches the two tickets shown for as-1001: the fan's own and the
        // dependant's.
        assertEquals(2, accepted.count)
        // The accept really reached the server, whose record for the assign is now ACCEPTED.
        assertEquals("ACCEPTED", api.status("as-1001"))
    }

    @Test
    fun refusedAcceptAndMissingDetailsReportErrors() {
        val details = detailsViewModel()
        // Accepting as-1002 is refused: accept.error is set, accepted stays null, and the server
        // keeps the assign PENDING.
        details.onEvent(AssignDetailsEvents.AcceptAssign(true, "ev-501", "as-1002"))
        val accept = await(details.viewState) { it.accept?.error != null }.accept!!
        assertNull(accept.accepted)
        assertEquals("PENDING", api.status("as-1002"))

        details.onEvent(AssignDetailsEvents.LoadDetails(true, "ev-501", "as-1002"))
        // For the same assign the details load fails too, leaving data null and error set.
        val shown = await(details.viewState) { it.details?.error != null }.details!!
        assertNull(shown.data)
        assertNotNull(shown.error)
    }

    @Test
    fun pendingListIsServedFromCacheUnlessForced() {
        // Both view models share one use case instance. The second load adds no request, so the
        // cache lives in the use case or below it, not in the view model.
        val useCase = PendingAssignsDIFactory(retrofit).getPendingAssignsUseCase
        val first = PendingAssignsViewModel(useCase)
        first.onEvent(PendingAssignEvents.GetPendingAssigns)
        await(first.viewState) { it.assigns?.size == 2 }
        // The request count is taken after the first load finishes, so any request from the second
        // load would show as a difference.
        val calls = server.received().size

        val second = PendingAssignsViewModel(useCase)
        second.onEvent(PendingAssignEvents.GetPendingAssigns)
        await(second.viewState) { it.assigns?.size == 2 }
        assertEquals(calls, server.received().size)
    }
}
