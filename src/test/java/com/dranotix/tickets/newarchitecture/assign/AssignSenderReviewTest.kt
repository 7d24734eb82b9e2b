/*
 * Walks AssignSenderViewModel through a whole sender flow by dispatching events inside a launched
 * ComponentActivity. It uses a CountrySelectorRepositoryImpl built from DeviceCountry("CA") and
 * SupportedCountriesSource, and the bridge from testBridge. After the owner and one assignee are
 * confirmed, the test reopens that assignee and edits it. It then checks that exactly one PUT
 * reached the server and that step3's assigneeSelection is null again. Every dispatch goes through
 * step, which keeps idling the main looper so the view model's asynchronous work and server calls
 * settle before the state is read.
 */
package com.dranotix.tickets.newarchitecture.assign

import androidx.activity.ComponentActivity
import androidx.test.core.app.ActivityScenario
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.AssignSenderDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import stubs.server.TicketsAssignApi

/** The sender view model's assignee edit, against the stub tickets API. */
@RunWith(RobolectricTestRunner::class)
class AssignSenderReviewTest {

    /**
     * Started on construction. Each test instance gets its own server with its routes registered,
     * closed in tearDown.
     */
    private val server = StubServer().start().also { TicketsAssignApi().register(it) }

    @After
    fun tearDown() = server.close()

    /** A saved edit of an assignee closes the edit selection, as a new assignee's confirm does. */
    @Test
    fun editedAssigneeClosesTheSelection() {
        val bridge = testBridge(server)
        // Set before the factory builds the view model, so the injector and the view model use the
        // same bridge.
        AssignInjector.initPSDKBridge(bridge)
        val countries = CountrySelectorRepositoryImpl(DeviceCountry("CA"), SupportedCountriesSource())
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            val viewModel = AssignSenderDIFactory(activity, bridge, countries).viewModel
            // own becomes the owner's ticket and seat goes to the friend. extra stays unassigned
            // and is passed to the edit below as the remaining ticket.
            val (own, seat, extra) = listOf("t1", "t2", "t3").map {
                Ticket(it, "Row 2, Seat $it", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, isArchtics = false)
            }
            val friend = Contact("Ana", "Lee", "ana@example.invalid", Contact.Type.MAIL)
            fun send(event: AssignSenderEvents) = step(viewModel) { viewModel.dispatch(event) }
            send(AssignSenderEvents.NewAssign(Event("ev-953", "Cup Final", listOf(own, seat, extra))))
            send(AssignSenderEvents.OnAttending.Yes)
            send(AssignSenderEvents.OnOwner.SelectTicket.Click(own))
            send(AssignSenderEvents.OnOwner.TicketSelected.Confirm(own, emptyList()))
            send(OnAssignee.SelectTicket.Click(seat))
            send(OnAssignee.TicketSelected.SelectContact.FromRecent.Select(seat, friend))
            send(OnAssignee.TicketSelected.ContactSelected.Confirm(friend, seat, emptyList()))
            // Confirming a new assignee leaves no selection open. The edit's result is compared
            // against this baseline.
            assertNull(viewModel.viewState.value.step3?.assigneeSelection)

            // the assignee's seat and contact go back in progress, then its edit view opens
            send(OnAssignee.SelectTicket.Click(seat))
            send(OnAssignee.TicketSelected.SelectContact.FromRecent.Select(seat, friend))
            // firstNotNullOf throws if no confirmed ticket has an assignee, so this line also
            // checks that the earlier confirm took effect.
            val assignee = viewModel.viewState.value.step3!!.confirmed!!.tickets.firstNotNullOf { it.assignee }
            send(OnAssignee.TicketConfirmed.Edit(assignee))
            assertNotNull(viewModel.viewState.value.step3?.assigneeSelection)
            // Saving the edit must send exactly one PUT to the server and close the selection, as
            // the first confirm did.
            send(OnAssignee.TicketSelected.ContactSelected.Edit(friend, emptyList(), listOf(extra)))
            assertEquals(1, server.received().count { it.method == "PUT" })
            assertNull(viewModel.viewState.value.step3?.assigneeSelection)
        }
    }

    /**
     * Runs the action, then 50 rounds of idling the main looper with a 20 ms sleep each, about
     * 1000 ms in total. This gives work finishing off the main thread time to post its result back
     * and have it processed.
     */
    private fun step(viewModel: AssignSenderViewModel, action: () -> Unit) {
        action()
        // A fixed count rather than a condition, so each step waits the full second even when the
        // state is already settled.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
