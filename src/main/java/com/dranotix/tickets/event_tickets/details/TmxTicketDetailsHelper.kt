/*
 * Builds the ordered list of label and value pairs shown on a ticket's details page from one
 * EventTicket. getTicketData runs a fixed sequence of private extension functions on a single list
 * inside buildList, so the order of the calls is the order of the rows. Each step reads fields
 * from the ticket, takes its labels from Android string resources, and adds zero or more pairs,
 * usually skipping fields that are null or empty. Most values are strings, but some are typed
 * objects: a GA seat holder, a price breakdown list and the TermsAndConditions marker. Consumers
 * must therefore check the type of each value. DataClient supplies the account and order
 * identifiers, and a caller can pass in its own instance.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.event_tickets.getFormattedSeatInfoLabel
import com.dranotix.tickets.event_tickets.getSeatInfo
import com.dranotix.tickets.event_tickets.isTicketHostUSCA
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.getCurrencyFromPriceBreakdown
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * The value is Any because rows hold a String, a List of BreakdownPrice, a
 * TicketDetailsHostUSCAWithGA or the TermsAndConditions object.
 */
internal typealias TicketDetailsPairList = List<Pair<String, Any>>
private typealias MutableTicketDetailsPairList = MutableList<Pair<String, Any>>

/**
 * Alias under which DataClient is used as the parameter type and the default value in
 * getTicketData.
 */
typealias UserInfoFetcher = TmxTicketDetailsHelper.DataClient

object TmxTicketDetailsHelper {

    class DataClient {

        /**
         * Maps the current member id to an account id. A null or empty result means
         * addVenueNameAndDetails adds no account row.
         */
        fun getArchticsAccountId(context: Context): String? =
            UserInfoManager.getArchticsAccountId(UserInfoManager.getInstance(context).getMemberId())

        /**
         * Removes every "cop-order-" occurrence, so "cop-order-123" becomes "123". A null order id
         * stays null.
         */
        fun filterOrderId(ticketDetails: EventTicket) =
            ticketDetails.mOrderId?.replace("cop-order-", "")
    }

    /**
     * A new DataClient is created on each call unless one is passed. configManager reaches only
     * the default seat location path.
     */
    fun getTicketData(
        configManager: ConfigManager,
        context: Context,
        ticketDetails: EventTicket,
        userInfoFetcher: UserInfoFetcher = UserInfoFetcher(),
    ): TicketDetailsPairList =
        buildList {
            // The section label is passed on its own so addSeatLocation can require it to be
            // non-null for the GA path.
            addSeatLocation(ticketDetails.mSectionLabel, context, configManager, ticketDetails)
            addEventNameAndDateTime(context, ticketDetails)
            addEntryInfo(context, ticketDetails)
            addTicketInfo(context, ticketDetails)
            addBarcodeNumber(context, ticketDetails)
            addVenueNameAndDetails(context, ticketDetails, userInfoFetcher)
            addTicketType(context, ticketDetails)
            addTicketAttributes(context, ticketDetails)
            addPurchaseDate(context, ticketDetails)
            addTicketPrice(context, ticketDetails)
            addTermsAndConditions(context, ticketDetails)
        }

    private fun MutableTicketDetailsPairList.addEventNameAndDateTime(
        context: Context,
        ticketDetails: EventTicket,
    ) {
        // An empty or null event name falls back to the default title string; a null description
        // becomes empty.
        add(
            Pair(
                ticketDetails.mEventName?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.title_event_default),
                ticketDetails.mEventDescription.orEmpty(),
            ),
        )
    }

    /**
     * The label is empty and the value is the section wrapped in TicketDetailsHostUSCAWithGA
     * rather than text. The Boolean returned by add is ignored by the caller.
     */
    private fun MutableTicketDetailsPairList.addGAHostUSCASeatLocation(sectionLabel: String): Boolean =
        add(Pair("", TicketDetailsHostUSCAWithGA(sectionLabel)))

    private fun MutableTicketDetailsPairList.addSeatLocation(
        sectionLabel: String?,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: EventTicket,
    ) {
        // All three conditions must hold. A GA USCA ticket with a null section label falls back to
        // default formatting. The USCA check uses ConfigManager.getInstance(context), not the
        // configManager parameter that the default path uses.
        if (ticketDetails.mGeneralAdmission && isTicketHostUSCA(ticketDetails, ConfigManager.getInstance(context)) && sectionLabel != null) {
            addGAHostUSCASeatLocation(sectionLabel)
        } else {
            addDefaultSeatLocation(context, configManager, ticketDetails)
        }
    }

    private fun MutableTicketDetailsPairList.addDefaultSeatLocation(
        context: Context,
        configManager: ConfigManager,
        ticketDetails: EventTicket,
    ) {
        // Combines the ticket's display values with fallback labels from resources.
        // SeatSupressionManager decides which of them appear. Each property is computed once, when
        // the object is created.
        val seatSuppressionDetails = object : SeatSupressionLabels {
            override val displaySeatLabel: String = ticketDetails.getSeatInfo().orEmpty()

            override val displayRowLabel: String = ticketDetails.mRowLabel.getDisplayTextForLabel()

            override val displaySectionLabel: String = ticketDetails.mSectionLabel.getDisplayTextForLabel()

            override val defaultSeatLabel: String = context.getString(R.string.tickets_seat_label)

            override val defaultRowLabel: String = context.getString(R.string.tickets_row_label)

            override val generalAdmission: String = context.getString(R.string.tickets_general_admission_label)

            override val defaultSectionLabel: String = context.getString(R.string.tickets_section_label)
        }

        // The result carries a title and value for section, row and seat. showGASideBanner
        // prefixes the whole text with the GA label and a trailing space.
        SeatSupressionManager(configManager, ticketDetails, seatSuppressionDetails).invoke().let { seatSupression ->
            val gaText = if (seatSupression.specialCase.showGASideBanner) {
                "${context.getString(R.string.tickets_general_admission_label)} "
            } else {
                ""
            }
            // Each item joins its non-null parts, so title "Sec" with value "101" gives "Sec 101",
            // a null title gives "101", and both null give "". getFormattedSeatInfoLabel then
            // combines the three items.
            add(
                Pair(
                    first = context.getString(R.string.tickets_ticket_details_page_seat_location),
                    second = gaText + getFormattedSeatInfoLabel(
                        getFormattedSeatItem(seatSupression.section.title, seatSupression.section.value),
                        getFormattedSeatItem(seatSupression.row.title, seatSupression.row.value),
                        getFormattedSeatItem(seatSupression.seat.title, seatSupression.seat.value),
                    ),
                ),
            )
        }
    }

    // Joins the title and value with a space, skipping missing parts
    private fun getFormattedSeatItem(title: String?, value: String?): String =
        arrayOf(title, value).filterNotNull().joinToString(" ")

    private fun MutableTicketDetailsPairList.addBarcodeNumber(context: Context, ticketDetails: EventTicket) {
        // A missing delivery date counts as mobile entry. Because of short-circuiting,
        // getDurationToDeliveryDate is called only when a date exists, and a duration of zero or
        // less also counts.
        val isMobileEntry = ticketDetails.delivery?.deliveryDate.isNullOrEmpty() || ticketDetails.getDurationToDeliveryDate() <= 0
        // Case-insensitive match. A null service type gives false, so the ticket is not treated as
        // NFC.
        val isNfcTicket = ticketDetails.mDeliveryServiceType.equals("CREDITCARD", true)
        // The barcode is shown only for mobile entry tickets that are not NFC. An empty barcode
        // adds no row either.
        val barcodeNumber = if (isMobileEntry && !isNfcTicket) {
            ticketDetails.displayBarcode
        } else {
            null
        }
        barcodeNumber?.let {
            if (it.isNotEmpty()) {
                add(
                    Pair(
                        first = context.getString(R.string.tickets_ticket_details_page_barcode_number),
                        second = it,
                    ),
                )
            }
        }
    }

    private fun MutableTicketDetailsPairList.addVenueNameAndDetails(
        context: Context,
        ticketDetails: EventTicket,
        userInfoFetcher: UserInfoFetcher,
    ) {
        val mVenue = ticketDetails.mVenue
        val mVenueDetails = ticketDetails.mVenueDetails
        // With both fields present, the venue name becomes the label and the details become the
        // value. With only the name, a generic venue label is used. Without a name, no venue row
        // is added even if details exist.
        if (!mVenue.isNullOrEmpty() && !mVenueDetails.isNullOrEmpty()) {
            add(Pair(mVenue, mVenueDetails))
        } else if (!mVenue.isNullOrEmpty()) {
            add(Pair(context.getString(R.string.tickets_ticket_details_page_venue_name), mVenue))
        }
        // Only HOST and MICROFLEX add an order number, and only ARCHTICS adds an account number.
        // Every other source, and a null source, adds nothing.
        when (ticketDetails.source) {
            EventSource.HOST, EventSource.MICROFLEX -> {
                userInfoFetcher.filterOrderId(ticketDetails)?.let {
                    if (it.isNotEmpty()) {
                        add(
                            Pair(
                                first = context.getString(R.string.tickets_ticket_details_page_order_number),
                                second = it,
                            ),
                        )
                    }
                }
            }
            EventSource.ARCHTICS -> {
                userInfoFetcher.getArchticsAccountId(context)?.let {
                    if (it.isNotEmpty()) {
                        add(Pair(context.getString(R.string.tickets_ticket_details_page_account_number), it))
                    }
                }
            }
            EventSource.THIRD_PARTY, EventSource.SPORTXR, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT, null -> {
            }
        }
    }

    private fun MutableTicketDetailsPairList.addTicketType(context: Context, ticketDetails: EventTicket) {
        // An empty description falls back to the ticket type's resource text.
        var mTicketTypeDescription: String? = ticketDetails.mTicketTypeDescription
        if (mTicketTypeDescription == null || mTicketTypeDescription.isEmpty()) {
            mTicketTypeDescription = ticketDetails.mTicketType?.toText(context.resources)
        }
        // An empty fallback is normalized to null so that no row is added.
        if (mTicketTypeDescription == null || mTicketTypeDescription.isEmpty()) {
            mTicketTypeDescription = null
        }
        mTicketTypeDescription?.let {
            add(
                Pair(
                    first = context.getString(R.string.tickets_ticket_details_page_ticket_type),
                    second = it,
                ),
            )
        }
    }

    private fun MutableTicketDetailsPairList.addTicketAttributes(context: Context, ticketDetails: EventTicket) {
        // Each attribute whose label text and value are both non-null adds one row. The label text
        // is inserted into the additional-information string.
        ticketDetails.mSeatAttributes?.forEach { seatAttribute ->
            val key = seatAttribute.label?.toText(context.resources)
            val value = seatAttribute.value
            if (key != null && value != null) {
                add(
                    Pair(
                        first = context.resources.getString(R.string.tickets_ticket_details_page_additional_information, key),
                        second = value,
                    ),
                )
            }
        }
    }

    private fun MutableTicketDetailsPairList.addPurchaseDate(context: Context, ticketDetails: EventTicket) {
        // Any purchase date that ZonedDateTime cannot parse as ISO date-time is dropped without a
        // row. A null date also adds nothing.
        try {
            ticketDetails.mPurchaseDate?.let {
                // The parsed ZonedDateTime is passed as the format argument of the date string
                // resource.
                val purchaseDateInZonedDateTime = ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
                add(
                    Pair(
                        first = context.getString(R.string.tickets_purchase_date_label),
                        second = context.getString(R.string.tickets_date_format, purchaseDateInZonedDateTime),
                    ),
                )
            }
        } catch (_: DateTimeParseException) {
        }
    }

    private fun MutableTicketDetailsPairList.addTicketPrice(context: Context, ticketDetails: EventTicket) {
        // A non-empty breakdown gets a synthetic total row placed first, using the list's currency
        // and the sum of the amounts. For example, amounts 50 and 7.5 give a total of 57.5,
        // followed by the two original items.
        val ticketPriceBreakdown = ticketDetails.getTicketPriceBreakdown()?.takeIf { it.isNotEmpty() }
        if (ticketPriceBreakdown != null) {
            add(
                Pair(
                    first = context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    second = listOf<TmxEventTicketsResponseBody.BreakdownPrice>(
                        TmxEventTicketsResponseBody.BreakdownPrice(
                            ticketPriceBreakdown.getCurrencyFromPriceBreakdown(),
                            ticketPriceBreakdown.sumOf { it.amount },
                            context.getString(R.string.tickets_ticket_details_page_ticket_price_total),
                            null,
                        ),
                    ) + ticketPriceBreakdown,
                ),
            )
        } else if (ticketDetails.ticketPrice > 0) {
            // Used only when no breakdown exists and the price is above zero. The same string is
            // passed as both arguments.
            val price = ticketDetails.ticketPrice.toString()
            add(
                Pair(
                    first = context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    second = ticketDetails.mCurrency.getFormattedPriceWithCurrencyByLocale(
                        price,
                        price,
                    ),
                ),
            )
        }

        // Price codes are added whichever price branch ran. Each code is a label with an empty
        // value.
        ticketDetails.getPriceCodes()?.forEach { priceCode ->
            add(Pair(priceCode, ""))
        }
    }

    private fun MutableTicketDetailsPairList.addEntryInfo(context: Context, ticketDetails: EventTicket) {
        val entryInfo = ticketDetails.entryGate
        if (entryInfo.isNotEmpty()) {
            add(Pair(context.getString(R.string.tickets_entry_info), entryInfo))
        }
    }

    private fun MutableTicketDetailsPairList.addTicketInfo(context: Context, ticketDetails: EventTicket) {
        // Priority order is vipText, then joined ticket lines for HOST tickets, then
        // ticketDescription, then mEventDescription. The last one is also the value of the event
        // name row, so it can appear twice.
        var ticketInfo = ticketDetails.vipText
        val ticketLines = ticketDetails.ticketLines
        val ticketDescription = ticketDetails.ticketDescription
        val eventDescription = ticketDetails.mEventDescription
        if (ticketInfo.isNullOrEmpty()) {
            ticketInfo = when {
                // For HOST tickets, a non-null but empty ticketLines list wins and yields "". No
                // row is added, and the description fallbacks are not tried.
                ticketDetails.source == EventSource.HOST && ticketLines != null -> {
                    // Lines are joined with CRLF, so ["A", "B"] becomes "A\r\nB".
                    ticketLines.joinToString(separator = "\r\n")
                }

                !ticketDescription.isNullOrEmpty() ->
                    ticketDescription

                !eventDescription.isNullOrEmpty() ->
                    eventDescription

                else -> null
            }
        }
        if (!ticketInfo.isNullOrEmpty()) {
            add(Pair(context.getString(R.string.tickets_ticket_info), ticketInfo))
        }
    }

    private fun MutableTicketDetailsPairList.addTermsAndConditions(context: Context, ticketDetails: EventTicket) {
        // Only the presence of terms is checked. The row's value is the TermsAndConditions marker,
        // not the terms text.
        if (!ticketDetails.mTerms.isNullOrEmpty()) {
            add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_terms_and_conditions),
                    TermsAndConditions,
                ),
            )
        }
    }

    /**
     * Singleton value that marks the terms row in place of text.
     */
    data object TermsAndConditions
}
