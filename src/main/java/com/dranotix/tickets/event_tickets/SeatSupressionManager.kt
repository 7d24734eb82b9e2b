/*
 * Works out which section, row and seat titles and values a ticket shows, and which
 * general-admission banner applies. invoke starts from the display labels and passes the result
 * through a chain of let steps. Each step returns a modified copy, so a later step overwrites what
 * an earlier one set for the same field. The steps read the ticket's label overrides, its
 * general-admission flags and source, and the region and Archtics settings from ConfigManager. The
 * last two steps adjust titles, blank fields and banner flags for general admission.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

class SeatSupressionManager(
        val configManager: ConfigManager,
        val ticket: TmxEventTicketsResponseBody.EventTicket,
        val labels: SeatSupressionLabels
) {

    /**
     * Evaluated once, on first access, and reused by the later steps; it gives the same result as
     * the top-level isTicketHostUSCA function.
     */
    private val isHostTicketOrUSCA: Boolean by lazy {
        ticket.source == EventSource.HOST
                && ( configManager.isUS() || configManager.isCanada())
    }

    operator fun invoke() : SeatSupression {
        // The starting value carries only display values: titles are null, seat is empty and
        // specialCase holds its defaults.
        return SeatSupression(
                section = SeatSupression.Item(value = labels.displaySectionLabel),
                row = SeatSupression.Item(value = labels.displayRowLabel)
        ).let { supression ->
            if (ticket.mSectionLabelOverride == null) {
                // With no section override, the default section label becomes the title and the
                // display value is kept.
                supression.copy(
                        section = supression.section.copy(title = labels.defaultSectionLabel)
                )
            } else if (ticket.mSectionLabelOverride?.mSuppressed == false) {
                if (ticket.mSectionLabelOverride?.mValue.isNullOrBlank()) {
                    // A non-suppressed override with a null or blank value falls back to the
                    // default section title.
                    supression.copy(
                            section = SeatSupression.Item(
                                    title = labels.defaultSectionLabel,
                                    value = labels.displaySectionLabel
                            )
                    )
                } else {
                    supression.copy(
                            section = SeatSupression.Item(
                                    title = ticket.mSectionLabelOverride?.mValue,
                                    value = labels.displaySectionLabel
                            )
                    )
                }
            } else {
                // section.suppressed == true
                if (!configManager.isArchticsOnly() && ticket.source != EventSource.MICROFLEX) {
                    // Reached when mSuppressed is true and also when it is null, because the
                    // earlier test matches only false. Outside Archtics-only configs and for
                    // non-MICROFLEX sources, the section is blanked to empty strings; otherwise it
                    // becomes an Item with null title and value.
                    supression.copy(section = SeatSupression.Item(title = "", value = ""))
                } else {
                    supression.copy(section = SeatSupression.Item())
                }
            }
        }.let { supression ->
            if (ticket.mGeneralAdmission && isHostTicketOrUSCA) {
                // Replaces the whole specialCase, so both banner flags return to false; the
                // barcode title pairs the general-admission label with the ticket's section label.
                supression.copy(
                        specialCase = SeatSupression.SpecialCase(
                                sectionAsGATitleForBarcode = SeatSupression.Item(
                                        labels.generalAdmission,
                                        ticket.mSectionLabel
                                )
                        )
                )
            } else supression
        }.let { supression ->
            if (ticket.mGeneralAdmission && (configManager.isArchticsOnly() || isHostTicketOrUSCA)) {
                // Every branch of the two following steps sets row and seat again.
                supression.copy(
                        row = SeatSupression.Item("", ""),
                        seat = SeatSupression.Item("", ""))
            } else supression
        }.let { supression ->
            if (ticket.mRowLabelOverride == null) {
                // With no row override, the default row title and display value are used.
                supression.copy(
                        row = SeatSupression.Item(
                                title = labels.defaultRowLabel,
                                value = labels.displayRowLabel
                        )
                )
            } else if (ticket.mRowLabelOverride?.mSuppressed == true) {
                // Unlike the section step, a null mSuppressed does not land here; it takes the
                // non-suppressed branch below.
                supression.copy(
                        row = SeatSupression.Item(title = "", value = "")
                )
            } else {
                if (ticket.mRowLabelOverride?.mValue.isNullOrBlank()) {
                    supression.copy(
                            row = SeatSupression.Item(
                                    title = labels.defaultRowLabel,
                                    value = labels.displayRowLabel
                            )
                    )
                } else {
                    supression.copy(
                            row = SeatSupression.Item(
                                    title = ticket.mRowLabelOverride?.mValue,
                                    value = labels.displayRowLabel
                            )
                    )
                }
            }
        }.let { supression ->
            if (ticket.mSeatLabelOverride == null) {
                // The seat step mirrors the row step: no override gives defaults, suppressed gives
                // empty strings, and a blank override value gives defaults.
                supression.copy(
                        seat = SeatSupression.Item(
                                title = labels.defaultSeatLabel,
                                value = labels.displaySeatLabel
                        )
                )
            } else if (ticket.mSeatLabelOverride?.mSuppressed == true) {
                supression.copy(
                        seat = SeatSupression.Item(title = "", value = "")
                )
            } else {
                if (ticket.mSeatLabelOverride?.mValue.isNullOrBlank()) {
                    supression.copy(
                            seat = SeatSupression.Item(
                                    title = labels.defaultSeatLabel,
                                    value = labels.displaySeatLabel
                            )
                    )
                } else {
                    supression.copy(
                            seat = SeatSupression.Item(
                                    title = ticket.mSeatLabelOverride?.mValue,
                                    value = labels.displaySeatLabel
                            )
                    )
                }
            }
        }.let { supression ->
            if (ticket.isSeatTypeGA() && configManager.isNotNA()) {
                // Clears only the titles and keeps the values, then selects the full-width banner.
                // The next step can still switch this, for example to the side banner for a
                // MICROFLEX ticket whose seat type is GA.
                supression.copy(
                        section = supression.section.copy(title = null),
                        row = supression.row.copy(title = null),
                        seat = supression.seat.copy(title = null),
                        specialCase = supression.specialCase.copy(
                                showGAFullWidthBanner = true,
                                showGASideBanner = false
                        )
                )
            } else {
                supression
            }
        }.let { supression ->
            if (ticket.mGeneralAdmission && isHostTicketOrUSCA
                    || ticket.mGeneralAdmission && (configManager.isArchticsOnly() || isHostTicketOrUSCA)
                    || (ticket.isSeatTypeGA() && ticket.source == EventSource.MICROFLEX)) {
                // The first two conditions together reduce to general admission combined with
                // either an Archtics-only config or a host ticket in the US or Canada. A match
                // blanks row and seat and selects the side banner instead of the full-width one.
                supression.copy(
                        row = SeatSupression.Item(title = "", value = ""),
                        seat = SeatSupression.Item(title = "", value = ""),
                        specialCase = supression.specialCase.copy(
                                showGAFullWidthBanner = false,
                                showGASideBanner = true
                        )
                )
            } else {
                supression
            }
        }
    }
}
