/*
 * Parses the tickets data and hand-written JSON through TmxEventTicketsResponseBody.fromJson and
 * checks the parsed fields and helpers. These cover the source, the GA seat type, rotating entry
 * detection, defaults for missing keys, null for non-JSON input, the delayed status rules and
 * conversion to the public ticket model. body is parsed when each test instance is created, and
 * the !! makes every test fail if the data stops parsing.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The tickets body as the prefetcher and EventTicketsManager read it (stubs/data/tickets/tickets.json). */
@RunWith(RobolectricTestRunner::class)
class TmxEventTicketsResponseBodyTest {

    private val body = TmxEventTicketsResponseBody.fromJson(StubServer.data("tickets/tickets.json"))!!

    @Test
    fun parsesTheFansTicketsAndSpotsRotatingEntry() {
        val tickets = body.tickets!!
        // The tickets data holds five tickets.
        assertEquals(5, tickets.size)
        val host = tickets.first { it.mTicketId == "T-3" }
        assertEquals(EventSource.HOST, host.source)
        assertEquals("ORD-77", host.mRefOrderId)
        assertTrue(host.isSeatTypeGA())
        assertTrue(body.hasRotatingEntryTicket())

        // Keeping only ARCHTICS tickets removes every rotating entry ticket, so the check must
        // turn false.
        val barcodeOnly = TmxEventTicketsResponseBody(tickets = tickets.filter { it.source == EventSource.ARCHTICS }.toMutableList())
        assertFalse(barcodeOnly.hasRotatingEntryTicket())
    }

    @Test
    fun keysMissingFromTheBodyKeepTheirDefaults() {
        val parsed = TmxEventTicketsResponseBody.fromJson("""{"tickets":[{"ticket_id":"X"}]}""")!!
        // Lists not sent stay empty so a merged body can still take the orders of the next call.
        assertTrue(parsed.voidedOrders!!.isEmpty())
        assertTrue(parsed.failed!!.isEmpty())
        val ticket = parsed.tickets!!.single()
        // A ticket with only its id gets a sent count of zero, no delayed status and an empty
        // entry gate.
        assertEquals(0, ticket.mTransferSentCount)
        assertFalse(ticket.isInDelayedStatus())
        assertEquals("", ticket.entryGate)
    }

    @Test
    fun aBodyThatIsNotJsonGivesNull() {
        assertNull(TmxEventTicketsResponseBody.fromJson("<html>gateway error</html>"))
    }

    @Test
    fun delayedTicketsAreThoseNotYetDeliveredOrHeldByTheProvider() {
        // A delivery date one minute ahead makes the ticket delayed, with time left above zero.
        val later = TmxEventTicketsResponseBody.EventTicket(mDeliveryDateMillis = System.currentTimeMillis() + 60_000)
        assertTrue(later.isInDelayedStatus())
        assertTrue(later.durationToDeliveryDate > 0)
        // A third-party status of delayed is enough on its own, with no delivery date set.
        val held = TmxEventTicketsResponseBody.EventTicket(mDelivery = TmxEventTicketsResponseBody.Delivery(mThirdPartyStatus = "delayed"))
        assertTrue(held.isInDelayedStatus())
        // A delivery date 1 ms after the epoch is long past, so the ticket is not delayed.
        assertFalse(TmxEventTicketsResponseBody.EventTicket(mDeliveryDateMillis = 1L).isInDelayedStatus())
    }

    @Test
    fun publicTicketsCarryOrderFieldsAsEmptyTextWhenTheServerLeftThemOut() {
        // T-1 carries its order source, ticket type and section label over to the public model.
        val full = body.tickets!!.first { it.mTicketId == "T-1" }.convertToPSDKEventTicket()
        assertEquals("BOX_OFFICE", full.mOrderSource)
        assertEquals("STANDARD", full.mTicketType)
        assertEquals("101", full.mSectionLabel)

        // When the server left the order fields out, they become empty strings, while the ticket
        // type stays null.
        val bare = TmxEventTicketsResponseBody.EventTicket(mTicketId = "X").convertToPSDKEventTicket()
        assertEquals("", bare.mOrderPurchaseDate)
        assertEquals("", bare.mPrintStatus)
        assertEquals("", bare.mPrintEligibility)
        assertEquals("", bare.mOrderSource)
        assertNull(bare.mTicketType)
    }
}
