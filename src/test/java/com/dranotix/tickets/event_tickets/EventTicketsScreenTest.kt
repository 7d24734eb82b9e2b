/*
 * Exercises EventTicketsView under Robolectric against the AuthServerRule's server, which also
 * carries the tickets routes. Before each test, signIn starts the tickets SDK with id 42 and makes
 * the custom tabs service unbindable. Afterwards, forgetTheSetting clears the base URL system
 * property. ticketsScreen builds the screen from the HOST-2002 event and waits until a ticket page
 * shows. Each test then presses buttons found by their string resource and waits with idleUntil on
 * server requests and the newest pager's texts. It checks both the requests the server received
 * and what the screen shows.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.resale.TmxCancelResaleView
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.startTicketsSdk
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.SimpleWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.AuthApi
import stubs.server.StubServer
import stubs.server.TicketsApi
import testing.all

/**
 * The event tickets screen and resale from the event list's entry (TmxEventListView starts EventTicketsView with the chosen
 * event): the host event's tickets come from the tickets API stand-in into the pager, a page a ticket;
 * the listed ticket's Cancel Listing, once confirmed, cancels its posting with the fan's host session
 * and the screen reloads the tickets, now unlisted; its Edit Listing opens the listing page, signed
 * in, in the SDK's web view, which the page closes through its script bridge. Transfer: a ticket sent to a
 * recipient (Transfer, the device check, a seat, the recipient) shows as sent once the transfer's poll
 * completes it, and its Cancel Transfer gives it back.
 */
@RunWith(RobolectricTestRunner::class)
class EventTicketsScreenTest {
    @get:Rule
    val stubs = AuthServerRule { AuthApi.register(it).also { server -> TicketsApi().register(server) } }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun signIn() {
        // Runs before each test, so every screen starts signed in; later checks expect access-42
        // as the host token on the server's requests.
        startTicketsSdk(stubs, "42")
        // No browser here offers custom tabs.
        shadowOf(context as Application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @After
    fun forgetTheSetting() {
        // A system property is process-wide, so clearing it keeps a base URL set during one test
        // out of the next.
        System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
    }

    /**
     * Only TextViews that are shown are kept, so text in hidden views never counts as being on
     * screen.
     */
    private fun View.texts() = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * single fails if no Button, or more than one, carries the text, so each press reaches exactly
     * one button.
     */
    private fun View.button(text: Int) = all().filterIsInstance<Button>().single { it.text == context.getString(text) }

    /** The event's tickets screen, as the event list opens it, once its pages show. */
    private fun ticketsScreen(): EventTicketsView {
        // Parses events.json and picks the event whose host id is HOST-2002; single fails if that
        // id is missing or repeated.
        val event = EventInfo(TmxEventListResponseBody.fromJson(StubServer.data("tickets/events.json")).events.single { it.mHostEventId == "HOST-2002" })
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, Intent(context, EventTicketsView::class.java).putExtra("selected_event", event)).setup().get()
        // The view-ticket label appears only once a ticket page is on screen, so this waits for
        // the first tickets load to finish.
        idleUntil { context.getString(R.string.tickets_single_ticket_view_ticket) in screen.window.decorView.texts() }
        return screen
    }

    @Test
    fun cancellingAListingReloadsTheTicketsUnlisted() {
        val screen = ticketsScreen()
        val listed = context.getString(R.string.tickets_single_ticket_posted)
        assertTrue(listed in screen.window.decorView.texts())
        // One TmxSingleTicketView per ticket page, two before the cancel.
        assertEquals(2, screen.supportFragmentManager.all().count { it is TmxSingleTicketView })

        screen.window.decorView.button(R.string.tickets_single_ticket_cancel_listing).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = screen.supportFragmentManager.all().single { it is TmxCancelResaleView } as TmxCancelResaleView
        // OK on the confirmation dialog sends the cancel, and the screen then fetches the tickets
        // again.
        confirm.requireDialog().findViewById<View>(R.id.tickets_btn_okay_resale).performClick()
        // The reload adds a new pager over the old one.
        val shown = { screen.supportFragmentManager.all().filterIsInstance<TmxTicketsPagerView>().last().requireView().texts() }
        // Waits for the second fetch of HOST-2002's tickets, after the initial load, and for the
        // posted label to leave the newest pager. The pager is looked up again on every poll.
        idleUntil { stubs.server.received().count { it.path.endsWith("/securetickets/HOST-2002.json") } == 2 && listed !in shown() }

        val cancel = stubs.server.received().single { it.path.endsWith("/postings/P-1") }
        // Method and header are paired so one assertion checks both; the header value is the token
        // the signIn step set up.
        assertEquals("DELETE" to "access-42", cancel.method to cancel.header("Access-Token-Host"))
        assertEquals(2, screen.supportFragmentManager.all().count { it is TmxTicketsPagerView })
        assertTrue(shown().toString(), listed !in shown() && context.getString(R.string.tickets_single_ticket_view_ticket) in shown())
    }

    @Test
    fun moreOptionsShowsTheRefundActionsUntilTheirCancelClosesThem() {
        val screen = ticketsScreen()
        // What the pager's More options button does.
        screen.supportFragmentManager.all().filterIsInstance<TmxTicketsPagerView>().last().presenter.onMoreOptionsTapped()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tickets_refund_action_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun editListingOpensTheListingPageSignedInUntilThePageClosesIt() {
        val screen = ticketsScreen()
        screen.window.decorView.button(R.string.tickets_single_ticket_edit_listing).performClick()

        // nextStartedActivity removes the intent from Robolectric's record, so it is read only
        // once and kept here.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(SimpleWebView::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra(SimpleWebView.PARAM_URL)!!
        // The deeplink parameter is Base64 with no wrapping or padding; decoding it gives the page
        // path with its flow and posting id.
        val deeplink = String(Base64.decode(url.substringAfter("deeplink="), Base64.NO_WRAP or Base64.NO_PADDING))
        assertTrue(deeplink, deeplink.startsWith("my-events/HOST-2002?flow=editListing&postingId=P-1&"))
        // The access token is set as the amsotc cookie on the host domain, which is how the
        // listing page opens signed in.
        assertTrue(CookieManager.getInstance().getCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE).contains("amsotc=access-42"))

        // Robolectric does not start activities by itself, so the recorded intent is replayed to
        // build the web screen.
        val web = Robolectric.buildActivity(SimpleWebView::class.java, intent).setup().get()
        val webView = web.window.decorView.all().filterIsInstance<WebView>().single()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        (shadowOf(webView).getJavascriptInterface("Android") as MoreTicketActionsJSInterface).appviewCloseWebview("")
        // The close can be posted to the looper, so the looper is pumped until the activity is
        // finishing.
        idleUntil { web.isFinishing }
        assertTrue(web.isFinishing)
    }

    @Test
    fun aHostTicketSentToARecipientShowsAsSentAndItsCancelTransferGivesItBack() {
        val screen = ticketsScreen()
        screen.window.decorView.button(R.string.tickets_send_tickets).performClick()
        // The transfer asks for the device check first; its verified token carries the flow on.
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        // The intent started for a result is taken once and replayed to build the device check's
        // MFAActivity.
        val mfa = shadowOf(screen).nextStartedActivityForResult
        val check = Robolectric.buildActivity(MFAActivity::class.java, mfa.intent).setup().get()
        val webView = check.findViewById<WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview)
        // Waits until MFAActivity has loaded its page content with a base URL before its script
        // bridge is called.
        idleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        (shadowOf(webView).getJavascriptInterface(MFAWebViewClient.JSInterface) as MFAWebViewClient).onDeviceVerified("""{"verifiedDeviceToken":"dvt-h42"}""")
        idleUntil { check.isFinishing }
        // Robolectric does not route activity results back, so the check's result code and data
        // are handed to the tickets screen by hand.
        shadowOf(screen).receiveResult(mfa.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        // The transfer dialog is opened only after the screen receives the check's result.
        idleUntil { screen.supportFragmentManager.all().any { it is TmxTransferDialogView } }
        val dialog = (screen.supportFragmentManager.all().single { it is TmxTransferDialogView } as TmxTransferDialogView).requireDialog()

        // A seat is chosen; then the recipient is typed in and the ticket sent.
        (dialog.window!!.decorView.all().single { it is TextView && it.text == "Ticket 1" }.parent as View).performClick()
        dialog.findViewById<View>(R.id.tickets_tv_forward).performClick()
        // Each step's views exist only after the previous click is processed, so the test waits
        // for them before touching them.
        idleUntil { dialog.findViewById<View>(R.id.tickets_transfer_add_recipient) != null }
        dialog.findViewById<View>(R.id.tickets_transfer_add_recipient).performClick()
        idleUntil { dialog.findViewById<View>(R.id.tickets_send_first_name) != null }
        dialog.findViewById<EditText>(R.id.tickets_send_first_name).setText("Bo")
        dialog.findViewById<EditText>(R.id.tickets_send_last_name).setText("Park")
        dialog.findViewById<EditText>(R.id.tickets_send_mail_or_mobile).setText("bo@mail.example")
        dialog.findViewById<View>(R.id.tickets_btn_initiate_transfer).performClick()
        // The pending text takes the recipient's first and last names joined by a space, "Bo
        // Park", from the fields filled in above.
        val sentTo = context.getString(R.string.tickets_single_ticket_transfer_pending, "Bo Park")
        val shown = { screen.supportFragmentManager.all().filterIsInstance<TmxTicketsPagerView>().last().requireView().texts() }
        // Waits until the transfer's poll completes and the newest pager shows the pending text.
        idleUntil { sentTo in shown() }
        assertTrue(shown().toString(), sentTo in shown())
        assertEquals("dvt-h42", stubs.server.received().single { it.path.endsWith("/mfa/transfers.json") }.header("x-tmx-dvt"))

        val pending = context.getString(R.string.tickets_single_ticket_cancel_transfer)
        screen.window.decorView.button(R.string.tickets_single_ticket_cancel_transfer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel Transfer first asks for confirmation in a CancelTransferView; its OK sends the
        // cancel.
        val confirm = screen.supportFragmentManager.all().single { it is CancelTransferView } as CancelTransferView
        confirm.requireDialog().findViewById<View>(R.id.tickets_btn_okay).performClick()
        // Three fetches of the tickets are expected: the initial load, the reload after the
        // transfer and the reload after the cancel.
        idleUntil { stubs.server.received().count { it.path.endsWith("/securetickets/HOST-2002.json") } == 3 && pending !in shown() }

        assertEquals("DELETE", stubs.server.received().single { it.path.endsWith("/transfers/TR-1.json") }.method)
        // Once the transfer is given back, the ticket shows the view-ticket label again and no
        // longer the sent text.
        assertTrue(shown().toString(), sentTo !in shown() && context.getString(R.string.tickets_single_ticket_view_ticket) in shown())
    }

    @Test
    fun aRefusedGoogleWalletBindingIsReportedAsItsResult() {
        // The Google sign-in comes back to the tickets screen with its token; the stand-in has no
        // binding route, so the binding call answers 404.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("tmx://google/success?token=g-token")).setClass(context, EventTicketsView::class.java)
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, back).setup().get()
        // The model is taken from the screen's ViewModelProvider, so it is the same instance the
        // screen holds.
        val binding = ViewModelProvider(screen)[GoogleBindingModel::class.java]
        // The binding answer arrives asynchronously, so the test waits until the model holds any
        // response.
        idleUntil { binding.response.value != null }
        assertEquals("POST", stubs.server.received().single { it.path.endsWith("/binding/complete") }.method)
        // The response text is also the failure message, so a failure shows what came back instead
        // of the 404.
        assertTrue(binding.response.value.toString(), binding.response.value?.contains("404") == true)
    }
}
