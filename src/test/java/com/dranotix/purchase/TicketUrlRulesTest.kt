/*
 * Builds the URL handler chain from one instance of every handler and registers listeners that
 * record a label and the address passed on. Each test then feeds addresses through shouldHandle. A
 * false result means no listener was called and the web view keeps the address. A true result
 * means a handler took it, and the recorded pair shows which listener was used and with what
 * address. setUp calls setUpListeners, setUpData and setupHandlers in that order, and every test
 * starts from an empty call list. No Robolectric runner is used, since the inputs are plain
 * java.net.URI values.
 */
package com.dranotix.purchase

import com.dranotix.purchase.internal.usecase.ticket.TicketArtistUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketCheckoutUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketDefaultUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketEventDetailsPageUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketLiveNationStreamUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketMicroSiteUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketQueueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUnsupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.usecase.ticket.TicketVFAppNotSupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketVenueUrlHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.URI

/** What the purchase web view does with each address the page navigates to (the handler chain). */
class TicketUrlRulesTest {

    /**
     * The labels follow what the tests expect rather than the parameter names: handleUrlForQueue
     * records "load" and handleSupportedUrl records "unsupported".
     */
    private val calls = mutableListOf<Pair<String, String>>()
    private lateinit var handlers: TicketUrlHandlers

    @Before
    fun setUp() {
        handlers = TicketUrlHandlers(
            TicketUnsupportedUrlHandler(), TicketArtistUrlHandler(), TicketCheckoutUrlHandler(),
            TicketDefaultUrlHandler(), TicketEventDetailsPageUrlHandler(), TicketLiveNationStreamUrlHandler(),
            TicketMicroSiteUrlHandler(), TicketQueueUrlHandler(), TicketVenueUrlHandler(),
            TicketVFAppNotSupportedUrlHandler()
        )
        handlers.setUpListeners(
            handleUrlForCheckout = { calls += "checkout" to it.toString() },
            handleUrlForLiveNationStream = { calls += "stream" to it.toString() },
            handleUrlForDefaultUseCase = { calls += "default" to it.toString() },
            handleUrlForQueue = { calls += "load" to it.toString() },
            handleSupportedUrl = { calls += "unsupported" to it.toString() }
        )
        // Both data arguments are null for every test here.
        handlers.setUpData(null, null)
        handlers.setupHandlers()
    }

    /**
     * Addresses are parsed with java.net.URI, so a malformed string throws before it reaches the
     * chain.
     */
    private fun handle(url: String) = handlers.shouldHandle(URI(url))

    @Test
    fun eventPagesLoadInTheViewAndGetTheAppFlagsWhenMissing() {
        // An event page that already carries both app flags is left to the view, and nothing is
        // recorded.
        assertFalse(handle("https://www.dranotix.com/x/event/04005F6D?f_app=true&f_appview=true"))
        assertTrue(calls.isEmpty())

        assertTrue(handle("https://www.dranotix.com/x/event/04005F6D"))
        // Without the flags, the page is passed on with ?&f_app=true&f_appview=true appended.
        // Because the address had no query, the result begins with "?&".
        assertEquals(listOf("load" to "https://www.dranotix.com/x/event/04005F6D?&f_app=true&f_appview=true"), calls)
    }

    @Test
    fun checkoutAndSecureSitesAreTakenOutOfTheView() {
        // Checkout addresses go to the checkout listener. Only the label is checked, not the
        // address passed on.
        assertTrue(handle("https://checkout.dranotix.com/checkout/order?id=1"))
        assertTrue(handle("https://secure.ticketmaster.example/account?x=1"))
        assertEquals("checkout", calls[0].first)
        // The secure-site address keeps its x=1 query and gains &f_app=true&f_appview=true before
        // it goes to the "unsupported" listener.
        assertEquals("unsupported" to "https://secure.ticketmaster.example/account?x=1&f_app=true&f_appview=true", calls[1])
    }

    @Test
    fun linksWithoutAHostFallToTheDefault() {
        // A tel: link has no host and reaches the default listener unchanged.
        assertTrue(handle("tel:+15551234567"))
        assertEquals(listOf("default" to "tel:+15551234567"), calls)
    }

    @Test
    fun artistPagesStayInTheViewAndOtherSitesFallToTheDefault() {
        // An artist path on another host stays in the view, while an unrelated address goes to the
        // default listener unchanged, with no app flags added.
        assertFalse(handle("https://www.partner.example/the-harbour-lights-tickets/artist/806431"))
        assertTrue(calls.isEmpty())
        assertTrue(handle("https://help.example.org/faq"))
        assertEquals(listOf("default" to "https://help.example.org/faq"), calls)
    }
}
