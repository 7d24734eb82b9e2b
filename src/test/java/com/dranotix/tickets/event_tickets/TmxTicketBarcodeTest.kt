/*
 * Drives TmxTicketBarcodePresenter against a recording fake view and checks which entry layout it
 * picks for tickets from the data. It then checks TmxTicketBarcodePagerModel's time popup rule.
 * show() wires a presenter to a fresh Screen, runs start with an online flag inside runBlocking,
 * and returns the screen, whose shown list records the display calls in order. The same fixed
 * labels object goes to every presenter. The assign test first initialises the assign injector's
 * bridge before showing the ticket.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.ZalraBexUI
import com.dranotix.tickets.newarchitecture.assign.testBridge
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * A ticket's barcode page: the entry layout the presenter picks for the tickets of the API's
 * data, and the pager's "check your device time" popup rule.
 */
@RunWith(RobolectricTestRunner::class)
class TmxTicketBarcodeTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Parsed once per test instance; each test picks its ticket by id and changes it with copy.
     */
    private val tickets = TmxEventTicketsResponseBody.fromJson(StubServer.data("tickets/tickets.json"))!!.tickets!!

    /**
     * Fixed seat, row and section labels plus their defaults, so the presenter gets seat
     * suppression labels without any configuration.
     */
    private val labels = object : SeatSupressionLabels {
        override val displaySeatLabel: String? = "5"
        override val displayRowLabel: String? = "C"
        override val displaySectionLabel: String? = "101"
        override val defaultSeatLabel = "Seat"
        override val defaultRowLabel = "Row"
        override val generalAdmission = "GA"
        override val defaultSectionLabel = "Section"
    }

    /** Records what the presenter shows. */
    private class Screen : TmxTicketBarcodeContract.View {
        /**
         * Display calls in order, each recorded as a short tag; calls the tests do not check
         * record nothing.
         */
        val shown = mutableListOf<String>()
        /**
         * The last secure token or barcode handed to the secured entry view; it stays null until
         * that call happens.
         */
        var entryCode: String? = null
        var retVersion: RetVersion? = null
        override fun showProgress(isLoading: Boolean) {}
        override fun displayGoogleWallet(url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?) { shown += "googleWallet" }
        override fun displayAndroidPay(url: String?, eventId: String?) { shown += "androidPay:$url" }
        override fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean) { shown += "delivery:$deliveryServiceType" }
        /**
         * The ticket handed to displayAssignTicket, kept so a test can read its status.
         */
        var assigned: ZalraBexUI? = null
        override fun displayAssignTicket(ticket: ZalraBexUI?, barcodeUrl: Int) { shown += "assign"; assigned = ticket }
        override fun displaySeatRestrictions(seatData: List<TMXSeatData.SeatRestriction>?) {}
        override fun displayDelayedTicket() { shown += "delayed" }
        override fun disableScreenCapture() { shown += "secure" }
        override fun displaySuperBowlTicket(section: String?, row: String?, seat: String?, delivery: TmxEventTicketsResponseBody.Delivery?) { shown += "superbowl" }
        override fun displayCustomerName(customerName: String?) {}
        override fun displayEntryGate(entryGate: String?) {}
        /**
         * Only a visible save button is recorded, so the tag means the presenter offered it.
         */
        override fun displaySaveToPhoneButton(isVisible: Boolean) { if (isVisible) shown += "saveToPhone" }
        override fun displayGoogleWalletButton(isVisible: Boolean) {}
        override fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?) {}
        override fun showNoInternetDialog() { shown += "offline" }
        override fun isAppSupportingColorization() = false
        override fun displayTicketHeading(headingText: String?) {}
        override fun displaySeatSupressionViews(data: SeatSupression?) {}
        override fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket) {}
        override fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion) {
            shown += "entry"
            entryCode = secureTokenOrBarcode
            this.retVersion = retVersion
        }
        override fun displayCustomerReferenceNumber(customerId: String?) {}
    }

    private fun show(ticket: TmxEventTicketsResponseBody.EventTicket, online: Boolean = true): Screen {
        val screen = Screen()
        TmxTicketBarcodePresenter(TmxTicketBarcodeModel(ticket), ConfigManager.getInstance(context), labels).apply {
            setView(screen)
            // start suspends, so runBlocking returns only after it has finished and every display
            // call is in shown.
            runBlocking { start(online, context) }
        }
        return screen
    }

    @Test
    fun aMobileTicketShowsItsEntryCodeOnASecuredScreen() {
        val screen = show(tickets.first { it.mTicketId == "T-1" })
        // For T-1 the screen is secured before the entry view is shown, and the list also checks
        // that order.
        assertEquals(listOf("secure", "entry"), screen.shown)
        // The code shown is the ticket's barcode from the data, with the default version.
        assertEquals("100000000001", screen.entryCode)
        assertEquals(RetVersion.Default, screen.retVersion)
    }

    @Test
    fun theTicketsStateChoosesTheEntryLayout() {
        val rotating = tickets.first { it.mTicketId == "T-3" }
        // T-3 is copied with a secure token, binding required and a wallet JWT.
        val bound = rotating.copy(mDelivery = rotating.mDelivery!!.copy(secureToken = "dG9rZW4=", bindingRequired = true, androidWalletJwt = "jwt"))
        val screen = show(bound)
        // The secure token wins over the barcode, a bound token is polled encrypted, and a wallet token offers the save.
        assertEquals("dG9rZW4=", screen.entryCode)
        assertEquals(RetVersion.Encrypted, screen.retVersion)
        assertTrue("saveToPhone" in screen.shown)

        // A BOXOFFICE delivery service type gives the delivery layout, a delivery date one minute
        // ahead the delayed one, and a WILLCALL delivery type the layout tagged superbowl.
        assertTrue("delivery:BOXOFFICE" in show(rotating.copy(mDeliveryServiceType = "BOXOFFICE")).shown)
        assertTrue("delayed" in show(rotating.copy(mDeliveryDateMillis = System.currentTimeMillis() + 60_000)).shown)
        assertTrue("superbowl" in show(rotating.copy(mDelivery = TmxEventTicketsResponseBody.Delivery(mType = "WILLCALL"))).shown)
    }

    @Test
    fun aTicketTheFanAssignedShowsItsAssigneesStatus() {
        // The bridge is built from a stub server started only for that call; use closes the server
        // when the block ends.
        StubServer().start().use { AssignInjector.initPSDKBridge(testBridge(it)) }
        val pending = AssignSecureTicket("A-1", "pending", "", AssignSecureTicket.Recipient("Sam", "Lee", "sam@example.invalid", null), null, false, "OTHER")
        // Assigned to someone else: the page shows the assignee's status.
        assertEquals(ZalraBexUI.STATUS.PENDING, show(tickets.first { it.mTicketId == "T-1" }.copy(assign = pending)).assigned?.status)
    }

    @Test
    fun offlineWithoutAStoredCodeTheFanIsToldToGoOnline() {
        // With no stored barcode, only the offline start asks the fan to go online.
        val noCode = tickets.first { it.mTicketId == "T-1" }.copy(mBarcode = null)
        assertTrue("offline" in show(noCode, online = false).shown)
        assertFalse("offline" in show(noCode, online = true).shown)
    }

    @Test
    fun theTimePopupShowsOnceAfterTheClockChanged() {
        val prefs = context.getSharedPreferences(TmxTicketBarcodePagerView.TIME_CHANGED_FILENAME, Context.MODE_PRIVATE)
        // Clears the prefs before setting the time-changed flag so no earlier popup time remains;
        // commit writes synchronously.
        prefs.edit().clear().putBoolean(TmxTicketBarcodePagerView.TIME_CHANGED_PREF, true).commit()
        // The model works over the parsed tickets, starts at position 1, and reads and writes the
        // given prefs.
        val model = TmxTicketBarcodePagerModel(tickets, 1, prefs)
        assertEquals(1, model.getStartPositionForBarcode())
        // With the flag set and no popup time stored, the popup is due.
        assertTrue(model.needShowTOTPPopup())
        model.saveNtpPopupTime()
        // Within the delay the popup stays away even with the flag still set.
        assertFalse(model.needShowTOTPPopup())
        // Once the flag is cleared, the popup stays away even after the stored time is reset to 0.
        model.clearTimeBeenChangedFlag()
        prefs.edit().putLong(TmxTicketBarcodePagerView.NTP_POPUP_TIME, 0L).commit()
        assertFalse(model.needShowTOTPPopup())
    }
}
