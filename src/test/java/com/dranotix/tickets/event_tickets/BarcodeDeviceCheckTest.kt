/*
 * Walks ticket T-3's view-ticket button through the device check. The first click starts
 * MFAActivity for a result. The test runs that activity, feeds a verified device token into its
 * JavaScript interface, hands the result back to the tickets screen by hand, and expects the
 * barcode pager to open at the page's position. A second click must then go straight to the
 * barcode pager. The last device validation request must carry the verified token in its x-tmx-dvt
 * header. Every step waits with idleUntil because the screen's requests and fragment transactions
 * complete asynchronously.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.browser.customtabs.CustomTabsService
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.startTicketsSdk
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The device check from the tickets screen: a ticket whose barcode asks for a device check, with no verified device
 * token yet, opens the MFA screen; the token it verifies carries the flow on to the barcode screen,
 * and from then on the barcode opens at once.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeDeviceCheckTest {
    @get:Rule
    val stubs = AuthServerRule { AuthApi.register(it).also { server -> TicketsApi().register(server) } }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun forgetTheSetting() {
        System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
    }

    @Test
    fun theDeviceCheckOpensFromTheBarcodeAndItsTokenShowsTheBarcode() {
        startTicketsSdk(stubs, "42")
        // No browser here offers custom tabs.
        shadowOf(context as Application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val event = EventInfo(TmxEventListResponseBody.fromJson(StubServer.data("tickets/events.json")).events.single { it.mHostEventId == "HOST-2002" })
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, Intent(context, EventTicketsView::class.java).putExtra("selected_event", event)).setup().get()
        // Finds the pager page whose single_ticket argument is ticket T-3; it gives null until
        // that page exists, and the cast requires that argument to be an EventTicket.
        val page = { screen.supportFragmentManager.all().filterIsInstance<TmxSingleTicketView>().singleOrNull { (it.requireArguments().getSerializable("single_ticket") as TmxEventTicketsResponseBody.EventTicket).mTicketId == "T-3" } }
        // Matched by button text, so the lookup fails if the page shows no view-ticket button or
        // more than one.
        val viewTicket = { page()!!.requireView().all().filterIsInstance<Button>().single { it.text == context.getString(R.string.tickets_single_ticket_view_ticket) } }
        // The page's view must exist before viewTicket can call requireView on it.
        idleUntil { page()?.view != null }

        viewTicket().performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        // Reading nextStartedActivityForResult consumes the pending start, so the later peeks wait
        // for a new start and do not see this one again.
        val mfa = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MFAActivity::class.java.name, mfa.intent.component!!.className)

        val check = Robolectric.buildActivity(MFAActivity::class.java, mfa.intent).setup().get()
        val webView = check.findViewById<WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview)
        // The MFA page is loaded through loadDataWithBaseURL; the interface is called only after
        // that load has happened.
        idleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        // The widget verifies the host member its client token was made for.
        (shadowOf(webView).getJavascriptInterface(MFAWebViewClient.JSInterface) as MFAWebViewClient).onDeviceVerified("""{"verifiedDeviceToken":"dvt-h42"}""")
        idleUntil { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        // Robolectric does not route results between these activities on its own, so the check's
        // result code and intent are passed to the screen together with the original request
        // intent.
        shadowOf(screen).receiveResult(mfa.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val barcode = shadowOf(screen).nextStartedActivityForResult
        assertEquals(TmxTicketAccessPagerView::class.java.name, barcode.intent.component!!.className)
        // The barcode pager must open at the position the page was created with; the default of -1
        // makes a missing extra fail the comparison.
        assertEquals(page()!!.requireArguments().getInt("single_ticket_position"), barcode.intent.getIntExtra("ticket_position", -1))

        // The verified token holds for the signed-in member: no second check.
        viewTicket().performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        assertEquals(TmxTicketAccessPagerView::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
        // The last validation request is the one the second click made, and it must send the
        // verified token.
        assertEquals("dvt-h42", stubs.server.received().last { it.path.endsWith("/mfa/device/validation") }.header("x-tmx-dvt"))
    }
}
