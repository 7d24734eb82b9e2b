/*
 * Checks that TmxTicketDetailsHelper.getTicketData includes the barcode number row only once the
 * delivery date has passed. barcodeRows builds a minimal ticket with a barcode and a delivery date
 * string, then counts the rows labelled with the barcode-number string. The test uses dates three
 * days ahead and three days back so that neither the time zone nor the time of day can move the
 * result across the boundary.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsHelper
import com.dranotix.tickets.login.ConfigManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ticket details page shows the barcode number only once the ticket's delivery date (the
 * delivery's delivery_date) is reached: the time left is read from that date.
 */
@RunWith(RobolectricTestRunner::class)
class TicketDeliveryDateReviewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun barcodeRows(deliveryDate: String): Int {
        val ticket = TmxEventTicketsResponseBody.EventTicket(
            mTicketId = "T-9",
            mBarcode = "8800112233",
            mDelivery = TmxEventTicketsResponseBody.Delivery(deliveryDate = deliveryDate)
        )
        val label = context.getString(R.string.tickets_ticket_details_page_barcode_number)
        // Counts rows by label, so a duplicated barcode row would show up as 2 rather than 1.
        return TmxTicketDetailsHelper.getTicketData(ConfigManager.getInstance(context), context, ticket)
            .count { it.first == label }
    }

    @Test
    fun barcodeNumberWaitsForTheDeliveryDate() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000, so three days is 259,200,000.
        val dayMillis = 24 * 60 * 60 * 1000L
        // A date three days ahead gives no barcode row; a date three days back gives exactly one.
        assertEquals(0, barcodeRows(day.format(Date(System.currentTimeMillis() + 3 * dayMillis))))
        assertEquals(1, barcodeRows(day.format(Date(System.currentTimeMillis() - 3 * dayMillis))))
    }
}
