/*
 * Drives the assign sender flow end to end through its use cases, on a repository built from
 * in-memory cache sources, a Retrofit network layer and a contacts picker that always answers with
 * empty details. Each test gets a fresh StubServer with the TicketsAssignApi routes, so received
 * requests and server-side seat holds start empty. repository() reads retrofit, so it must be
 * called after setUp. startAssign must run before assignTo, because it stores the event, picks the
 * owner's seat and confirms the owner's tickets. The tests check both what the use cases emit and
 * which requests reached the server.
 */
package com.dranotix.tickets.newarchitecture.assign

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase.EditContactResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ExistingAssigneeError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer
import stubs.server.TicketsAssignApi

/** The sender side of assign: the owner keeps tickets, others go to a contact, against the stub tickets API. */
@RunWith(RobolectricTestRunner::class)
class AssignSenderTest {

    /**
     * Started fresh in setUp and closed in tearDown, so server.received() only holds requests made
     * by the current test.
     */
    private lateinit var server: StubServer
    private lateinit var retrofit: Retrofit
    /**
     * A single PostExecutionThreadImpl is handed to every use case in this class that takes one.
     */
    private val thread = PostExecutionThreadImpl()

    /**
     * Every seat starts AVAILABLE in both status fields and is non-Archtics; the id also ends the
     * seat label, so ticket("t3") reads "Sec 1, Row 1, Seat t3".
     */
    private fun ticket(id: String) =
        Ticket(id, "Sec 1, Row 1, Seat $id", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, isArchtics = false)

    /**
     * The three seats of one event: own is picked as the owner's seat, child is confirmed
     * alongside it, and friendSeat is left for a contact.
     */
    private val own = ticket("t1")
    private val child = ticket("t2")
    private val friendSeat = ticket("t3")
    private val friend = Contact("Ana", "Lee", "ana@example.invalid", Contact.Type.MAIL)

    @Before
    fun setUp() {
        server = StubServer().start()
        TicketsAssignApi().register(server)
        retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Each call builds new cache sources, so two repositories share nothing but the server. The
     * picker ignores its Uri, so no test reads device contacts.
     */
    private fun repository() = AssignSenderRepositoryImpl(
        AssignSenderCacheImpl(TicketsSource(), AssignSource(), ContactsSource()),
        AssignSenderNetworkImpl(retrofit.create(AssignSenderService::class.java)),
        object : AssignSenderContactsPicker {
            override suspend fun getContactDetails(contactUri: Uri) = ContactDetails("", "", emptyList(), emptyList())
        }
    )

    /**
     * The order is required: the event is stored before a seat is picked, and the owner seat is
     * picked before confirming. last() returns only the final emission of the confirm flow, for
     * example Result.Success(Unit) when the server accepts.
     */
    private fun startAssign(repository: AssignSenderRepositoryImpl) = runBlocking {
        StoreEventUseCase(repository)(Event("ev-900", "Cup Final", listOf(own, child, friendSeat)))
        SelectOwnerTicketUseCase(repository)(own)
        ConfirmOwnerTicketsUseCase(repository, thread)(listOf(child)).last()
    }

    /**
     * toList() collects every emission, so callers see Result.Loading before the final Success or
     * Error. The confirm is called with an empty list.
     */
    private fun assignTo(repository: AssignSenderRepositoryImpl, contact: Contact, seat: Ticket) = runBlocking {
        SelectAssigneeTicketUseCase(repository)(seat)
        SelectContactUseCase(repository)(contact)
        ConfirmAssigneeUseCase(repository, thread)(emptyList()).toList()
    }

    @Test
    fun ownerKeepsTicketsAndAssignsOneToAContact() {
        val repository = repository()
        assertEquals(Result.Success(Unit), startAssign(repository))
        val results = assignTo(repository, friend, friendSeat)
        // One Loading and then one Success shows the flow emits exactly two values on the happy
        // path.
        assertEquals(listOf(Result.Loading, Result.Success(Unit)), results)

        // Exactly two POSTs: the owner confirmation carries process SELF, and the assignee
        // confirmation carries the contact's email.
        val posts = server.received().filter { it.method == "POST" }
        assertEquals(2, posts.size)
        assertTrue(posts[0].body.contains("\"process\":\"SELF\""))
        assertTrue(posts[1].body.contains("\"email\":\"ana@example.invalid\""))
        // Once own and child are confirmed for the owner and friendSeat is assigned, no ticket is
        // left untaken.
        assertEquals(emptyList<Ticket>(), runBlocking { repository.getUntakenTickets() })
    }

    @Test
    fun sameContactTwiceIsRefusedAndDeletingFreesTheSeat() {
        val repository = repository()
        startAssign(repository)
        assignTo(repository, friend, friendSeat)
        // the same mail in other letter case is the same assignee
        val again = assignTo(repository, Contact("Ana", "Lee", "ANA@example.invalid", Contact.Type.MAIL), friendSeat)
        // The refusal comes as the flow's last emission, a Result.Error whose error is
        // ExistingAssigneeError.
        assertTrue((again.last() as Result.Error).error is ExistingAssigneeError)

        // Deleting the assignee sends one DELETE and returns friendSeat to the untaken list, so t3
        // becomes the only untaken id.
        val deleted = runBlocking { DeleteAssigneeUseCase(repository, thread)(friendSeat).last() }
        assertEquals(Result.Success(Unit), deleted)
        assertEquals(1, server.received().count { it.method == "DELETE" })
        assertEquals(listOf("t3"), runBlocking { repository.getUntakenTickets().map { it.id } })
    }

    @Test
    fun seatHeldByAnotherAssignIsRefusedByTheServer() {
        // The first repository's confirmation leaves its hold on the server. A second repository,
        // with its own empty cache, then claims the same event's owner seat and is refused, so the
        // conflict is found on the server, not in the cache.
        startAssign(repository())
        val other = repository()
        val result = runBlocking {
            StoreEventUseCase(other)(Event("ev-900", "Cup Final", listOf(own, child, friendSeat)))
            SelectOwnerTicketUseCase(other)(own)
            ConfirmOwnerTicketsUseCase(other, thread)(emptyList()).last()
        }
        assertTrue(result is Result.Error)
    }

    @Test
    fun changingTheRecipientReportsWhetherTheOriginalOneIsBack() {
        val repository = repository()
        startAssign(repository)
        assignTo(repository, friend, friendSeat)
        val other = Contact("Sam", "Ray", "sam@example.invalid", Contact.Type.MAIL)

        // Each edit first selects friendSeat and the current contact, because EditContactUseCase
        // acts on that selection.
        fun edit(from: Contact, to: Contact) = runBlocking {
            SelectAssigneeTicketUseCase(repository)(friendSeat)
            SelectContactUseCase(repository)(from)
            EditContactUseCase(repository, thread)(EditContactUseCase.Params(to, emptyList(), false)).last()
        }

        // Moving from the first contact to another gives SUCCESS_REASSIGN. Moving back to the
        // contact first assigned gives SUCCESS_REASSIGN_ORIGINAL, so the repository remembers the
        // first recipient across edits.
        assertEquals(Result.Success(EditContactResult.SUCCESS_REASSIGN), edit(friend, other))
        assertEquals(Result.Success(EditContactResult.SUCCESS_REASSIGN_ORIGINAL), edit(other, friend))
        // Each of the two edits sends exactly one PUT to a path ending in /recipient.json.
        assertEquals(2, server.received().count { it.method == "PUT" && it.path.endsWith("/recipient.json") })
    }
}
