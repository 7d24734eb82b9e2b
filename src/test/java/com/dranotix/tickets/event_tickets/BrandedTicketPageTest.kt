/*
 * Renders one pager page inside a bare activity and checks that it shows the event. The page is
 * for ticket T-4, copied with a host branding background colour, an event image link on the
 * loopback address and a POSTED posting status. The asserts expect the title bar to show the
 * event's name and the ticket-state overlay to be visible. Picasso's content provider is set up
 * first so Picasso has its context under Robolectric when the page asks it for the image.
 */
package com.dranotix.tickets.event_tickets

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The pager's page of a ticket with its host's branding shows the event on the branded ticket image. */
@RunWith(RobolectricTestRunner::class)
class BrandedTicketPageTest {

    @Test
    fun aBrandedTicketsPageShowsItsEvent() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val event = EventInfo(TmxEventListResponseBody.fromJson(StubServer.data("tickets/events.json")).events.single { it.mHostEventId == "HOST-2002" })
        // copy keeps the rest of T-4 from the tickets data and replaces only the branding, image
        // link and posting status.
        val ticket = TmxEventTicketsResponseBody.fromJson(StubServer.data("tickets/tickets.json"))!!.tickets!!.single { it.mTicketId == "T-4" }.copy(
            hostv3Branding = TmxEventTicketsResponseBody.EventTicket.HostV3Branding(backgroundColor = "#112233"),
            mEventImageLink = "http://127.0.0.1:9/event.png", mPostingStatus = "POSTED"
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // newInstance gets the ticket, the event, position 0 and false; commitNow attaches the
        // page synchronously so its view exists once the looper has been idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TmxSingleTicketView.newInstance(ticket, event, 0, false)).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.window.decorView
        assertEquals("Spring concert", page.findViewById<TextView>(R.id.tickets_view_title_bar).text.toString())
        // With POSTED as the posting status, the state overlay is expected to be visible.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tickets_fl_ticket_state_overlay).visibility)
    }
}
