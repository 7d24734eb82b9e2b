/*
 * Drives the tickets screen's transfer button after the SDK has been started with the assign API
 * key, and checks that the click opens the assign sender for the event. The before hook signs in
 * and marks custom tabs as unbindable. The test builds EventTicketsView from the HOST-2002 event
 * in the events data, waits for the button to become enabled, clicks it, and reads the next
 * started intent. The after hook clears the base URL property.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.browser.customtabs.CustomTabsService
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.startTicketsSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AuthApi
import stubs.server.StubServer
import stubs.server.TicketsApi
import testing.all

/**
 * The assign flow from the tickets screen: where the client configuration turns the assign flow on (the stand-in's
 * "assign-api-key") and a ticket can be assigned, the pager's Transfer opens the assign sender for the event.
 */
@RunWith(RobolectricTestRunner::class)
class AssignFromTicketsScreenTest {
    @get:Rule
    val stubs = AuthServerRule { AuthApi.register(it).also { server -> TicketsApi().register(server) } }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun signIn() {
        startTicketsSdk(stubs, "42", apiKey = "assign-api-key")
        shadowOf(context as Application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @After
    fun forgetTheSetting() {
        System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
    }

    @Test
    fun transferOpensTheAssignSender() {
        // Builds the same EventInfo the event list passes, from the one event with host id
        // HOST-2002; single throws if that id is missing or appears twice.
        val event = EventInfo(TmxEventListResponseBody.fromJson(StubServer.data("tickets/events.json")).events.single { it.mHostEventId == "HOST-2002" })
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, Intent(context, EventTicketsView::class.java).putExtra("selected_event", event)).setup().get()
        // Re-evaluated on each call because pages are added asynchronously; singleOrNull gives
        // null unless exactly one shown button carries the transfer text.
        val transfer = { screen.window.decorView.all().filterIsInstance<Button>().singleOrNull { it.isShown && it.text == context.getString(R.string.tickets_send_tickets) } }
        // The button appears before it is usable, so the wait is on isEnabled and not merely on
        // its presence.
        idleUntil { transfer()?.isEnabled == true }

        transfer()!!.performClick()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(AssignSenderActivity::class.java.name, intent.component!!.className)
        // The event parcel under assign_event must carry the event's name exactly as it appears in
        // the events data.
        assertEquals("Spring concert", intent.getParcelableExtra<EventUI>("assign_event")!!.name)
    }
}
