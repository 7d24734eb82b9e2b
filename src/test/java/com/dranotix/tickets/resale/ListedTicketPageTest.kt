package com.dranotix.tickets.resale

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.startTicketsSdk
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.util.SimpleWebView
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * B7 from the ticket pager's page of a ticket the fan listed for resale (host ticket T-4, posting
 * P-1 of the tickets API stand-in): its Cancel Listing asks for confirmation and cancels the posting
 * with the fan's host session; its Edit Listing opens the listing page, signed in, in the SDK's web
 * view, which the page closes through its script bridge. A branded ticket's page shows the event.
 */
@RunWith(RobolectricTestRunner::class)
class ListedTicketPageTest {
    @get:Rule
    val stubs = AuthServerRule { AuthApi.register(it).also { server -> TicketsApi().register(server) } }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Stands in for the pager, which hosts the pages and hears how a cancelled posting ended. */
    class Pager : Fragment(), TmxCancelResaleListener {
        val events = mutableListOf<String>()
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
        override fun onResaleDeleteStarted() { events += "started" }
        override fun onResaleDeleteSuccess(postingId: String?) { events += "cancelled $postingId" }
        override fun onResaleDeleteFailed() { events += "failed" }
    }

    @Before
    fun signIn() = startTicketsSdk(stubs, "42")

    @After
    fun forgetTheSetting() {
        System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
    }

    private fun hostTicket(id: String): EventTicket {
        val connection = URL(stubs.server.baseUrl() + "tmx/v1/events/securetickets/HOST-2002.json").openConnection() as HttpURLConnection
        connection.setRequestProperty("Access-Token-Host", "access-42")
        return TmxEventTicketsResponseBody.fromJson(connection.inputStream.use { String(it.readBytes()) })!!.tickets!!.single { it.mTicketId == id }
    }

    private fun event() = EventInfo(TmxEventListResponseBody.fromJson(StubServer.data("tickets/events.json")).events.single { it.mHostEventId == "HOST-2002" })

    /** The page the pager makes for the ticket, shown in a pager stand-in. */
    private fun page(ticket: EventTicket): Pair<AppCompatActivity, Pager> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = Pager()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        pager.childFragmentManager.beginTransaction()
            .add(pager.requireView().id, TmxSingleTicketView.newInstance(ticket, event(), 0, false)).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to pager
    }

    private fun View.all(): List<View> = if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    private fun View.button(text: Int) = all().filterIsInstance<Button>().single { it.text == context.getString(text) }

    @Test
    fun cancelListingTakesTheTicketOffSale() {
        val ticket = hostTicket("T-4")
        assertEquals("POSTED" to "P-1", ticket.mPostingStatus to ticket.mPostingId)
        val (_, pager) = page(ticket)
        assertTrue(pager.requireView().all().any { it is TextView && it.text == context.getString(R.string.tickets_single_ticket_posted) })

        pager.requireView().button(R.string.tickets_single_ticket_cancel_listing).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = pager.childFragmentManager.findFragmentByTag(TmxCancelResaleView::class.java.name) as DialogFragment
        confirm.requireDialog().findViewById<View>(R.id.tickets_btn_okay_resale).performClick()
        idleUntil { "cancelled P-1" in pager.events }

        assertEquals(listOf("started", "cancelled P-1"), pager.events)
        val sent = stubs.server.received().last { it.path.endsWith("/postings/P-1") }
        assertEquals("DELETE" to "access-42", sent.method to sent.header("Access-Token-Host"))
        assertEquals("NOT AVAILABLE", hostTicket("T-4").mPostingStatus)
    }

    @Test
    fun editListingOpensTheListingPageSignedInUntilThePageClosesIt() {
        val (activity, pager) = page(hostTicket("T-4"))
        pager.requireView().button(R.string.tickets_single_ticket_edit_listing).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleWebView::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra(SimpleWebView.PARAM_URL)!!
        val deeplink = String(Base64.decode(url.substringAfter("deeplink="), Base64.NO_WRAP or Base64.NO_PADDING))
        assertTrue(deeplink, deeplink.startsWith("my-events/HOST-2002?flow=editListing&postingId=P-1&"))
        assertTrue(CookieManager.getInstance().getCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE).contains("amsotc=access-42"))

        val web = Robolectric.buildActivity(SimpleWebView::class.java, intent).setup().get()
        val webView = web.window.decorView.all().filterIsInstance<WebView>().single()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        (shadowOf(webView).getJavascriptInterface("Android") as MoreTicketActionsJSInterface).appviewCloseWebview("")
        idleUntil { web.isFinishing }
        assertTrue(web.isFinishing)
    }

    @Test
    fun aBrandedTicketsPageShowsItsEventOnTheBrandedImage() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val ticket = hostTicket("T-4").copy(
            hostv3Branding = EventTicket.HostV3Branding(backgroundColor = "#112233"), mEventImageLink = stubs.server.baseUrl() + "event.png"
        )
        val page = page(ticket).second.requireView()

        assertEquals("Spring concert", page.findViewById<TextView>(R.id.tickets_view_title_bar).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tickets_fl_ticket_state_overlay).visibility)
    }
}
