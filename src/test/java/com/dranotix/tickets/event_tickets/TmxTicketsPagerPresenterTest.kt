/*
 * Drives TmxTicketsPagerPresenter against a View built with java.lang.reflect.Proxy, so every view
 * call is recorded in calls as its method name and arguments, and the tests assert on the latest
 * call of a given name. Each presenter gets its input through storage: the ticket list is first
 * written to two files with PresenceSdkFileUtils, and then those file names and the selected
 * ticket go into the Bundle. start needs a coroutine scope, which scope() takes from a bare
 * LifecycleOwner.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.PresenceSdkFileUtils
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ticket pager's presenter as the event tickets screen starts it: the tickets come from the
 * files the screen stored, the chosen ticket is shown first, and transfer/sell follow the event.
 */
@RunWith(RobolectricTestRunner::class)
class TmxTicketsPagerPresenterTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * One list per test instance. The transfer test clears it between its two presenters, so the
     * second assertion sees only the second presenter's calls.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * The handler returns null for every method, so only View methods returning Unit or a nullable
     * type can be called on it. args is null for methods with no parameters, hence orEmpty().
     */
    private val view = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(TmxTicketsPagerContract.View::class.java)
    ) { _, method, args -> calls += method.name to args.orEmpty().toList(); null } as TmxTicketsPagerContract.View

    /**
     * All tickets share event E1 and order O1, so they differ only by id, seat and transfer
     * status, which defaults to AVAILABLE.
     */
    private fun ticket(id: String, seat: String, transferStatus: String = "AVAILABLE") = EventTicket(
        mTicketId = id, mEventId = "E1", mEventName = "Show", mOrderId = "O1", mSectionLabel = "101",
        mRowLabel = "A", mSeatLabel = seat, mTransferStatus = transferStatus, mPostingStatus = "AVAILABLE",
        source = EventSource.ARCHTICS
    )

    private fun presenter(eventInfo: TmxEventListModel.EventInfo, tickets: List<EventTicket>, toSelect: EventTicket?): TmxTicketsPagerPresenter {
        PresenceSdkFileUtils.storeTicketList(context, tickets, "pager_tickets.ser")
        // The same list goes into both files, so the transferable set always equals the full set
        // here.
        PresenceSdkFileUtils.storeTicketList(context, tickets, "pager_transferable.ser")
        val args = Bundle().apply {
            putString("event_tickets", "pager_tickets.ser")
            putString("transferrable_tickets", "pager_transferable.ser")
            // A null toSelect stores null under the key, which leaves the presenter with no chosen
            // ticket.
            putSerializable("ticket_to_select", toSelect)
        }
        val model = TmxTicketsPagerModel(context, eventInfo, false)
        return TmxTicketsPagerPresenter(view, model, context, ConfigManager.getInstance(context), args)
    }

    /**
     * canBeSold is always true, so between calls only the transfer flag varies.
     */
    private fun event(canTransfer: Boolean) = TmxEventListModel.EventInfo(
        TmxEventListResponseBody.TmEvent(mArchticsEventId = "E1", mName = "Show", source = EventSource.ARCHTICS)
    ).apply { canBeTransfered = canTransfer; canBeSold = true }

    /**
     * The registry is never moved past its initial state. Because of that, the scope is never
     * cancelled by a lifecycle ending during the test.
     */
    private fun scope() = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }.lifecycleScope

    /**
     * last throws NoSuchElementException when the view never received that method, and that
     * exception fails the test.
     */
    private fun lastArgs(name: String) = calls.last { it.first == name }.second

    @Test
    fun startShowsTheStoredTicketsAtTheChosenOne() {
        val tickets = listOf(ticket("T1", "1"), ticket("T2", "2"), ticket("T3", "3"))
        presenter(event(true), tickets, tickets[2]).start(scope())

        // The pager list keeps the stored order T1, T2, T3.
        assertEquals(listOf("T1", "T2", "T3"), (lastArgs("populateEventList")[0] as List<*>).map { (it as EventTicket).mTicketId })
        // The chosen ticket tickets[2] is T3, so the current page is 2, its index in the stored
        // list.
        assertEquals(2, lastArgs("setCurrentPageItem")[0])
    }

    @Test
    fun transferFollowsTheEventsTransferFlag() {
        val tickets = listOf(ticket("T1", "1"))
        presenter(event(false), tickets, null).handleTransfer()
        // With canBeTransfered false, the popup receives the arguments (false, true) and
        // sendTickets is never called.
        assertEquals(listOf(false, true), lastArgs("displayTransferResaleDisabledPopup"))
        assertTrue(calls.none { it.first == "sendTickets" })

        calls.clear()
        presenter(event(true), tickets, null).handleTransfer()
        assertTrue(calls.any { it.first == "sendTickets" })
    }
}
