/*
 * Turns a discovery event into a subtitle for the ticket screen and publishes it on one of three
 * LiveData streams. The event overload tests cases in order: a TBA text id, then a multiple-dates
 * text id, then a SubtitleDate tagged as timed entry, then one tagged as default date. Only the
 * first matching case is published. Both date helpers log any parse failure and return null
 * instead of throwing. The string overload skips all of this and publishes the given text
 * directly.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.extension.hasMultipleDatesAndTimes
import com.dranotix.purchase.internal.extension.isStartDateMissing
import com.dranotix.purchase.internal.extension.isTimedEntry
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleText

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import logging.TraceLoggerHolder

//this file contains both SubtitleDate formatter implementation
//as well as TBA/Multiple date and time formatter
internal class SubtitleDateFormatterImpl : SubtitleDateFormatter {
    /**
     * Holds a SubtitleText id, used when no date is shown.
     */
    private val subtitleTextMutableLiveData = MutableLiveData<Int>()
    private val subtitleDirectTextMutableLiveData = MutableLiveData<String>()
    private val subtitleDateMutableLiveData = MutableLiveData<SubtitleDate>()

    override val subtitleTextLiveDate: LiveData<Int> = subtitleTextMutableLiveData
    override val subtitleDirectTextLiveData: LiveData<String> = subtitleDirectTextMutableLiveData
    override val subtitleDateLiveData: LiveData<SubtitleDate> = subtitleDateMutableLiveData

    override fun setSubtitle(discoveryEvent: DiscoveryEvent) {
        // The first venue is read with getOrNull(0), like the venue name below, so an empty
        // venue list gives a null time zone.
        val timeZone = discoveryEvent.venues?.getOrNull(0)?.timeZone
        // Parsing runs before the checks, so a TBA or multiple-dates event still goes through both
        // parsers and may log errors.
        val dateTime = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)
        val time = discoveryEvent.localStartTime
        val date = getDate(discoveryEvent.localStartDate)
        // Order decides the result: an event that both lacks a start date and has multiple dates
        // is shown as TBA.
        if (discoveryEvent.isStartDateMissing()) {
            subtitleTextMutableLiveData.value = SubtitleText.TBA.id
            return
        }

        if (discoveryEvent.hasMultipleDatesAndTimes()) {
            subtitleTextMutableLiveData.value = SubtitleText.MULTIPLE_DATES.id
            return
        }

        if (discoveryEvent.isTimedEntry()) {
            subtitleDateMutableLiveData.value = SubtitleDate(
                SubtitleText.TIMED_ENTRY.id,
                dateTime,
                date,
                timeZone,
                discoveryEvent.venues?.getOrNull(0)?.name,
                time
            )
            return
        }

        subtitleDateMutableLiveData.value = SubtitleDate(
            SubtitleText.DEFAULT_DATE.id,
            dateTime,
            date,
            timeZone,
            discoveryEvent.venues?.getOrNull(0)?.name,
            time
        )
    }

    override fun setSubtitle(title: String) {
        subtitleDirectTextMutableLiveData.value = title
    }

    private fun getDate(localDate: String?): LocalDate? {
        try {
            // A null or malformed string makes parse throw, and the catch turns that into a logged
            // error and a null date.
            val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            return LocalDate.parse(localDate, dateFormat)
        } catch (e: Exception) {
            TraceLoggerHolder.logger.logError(e.toString())
            return null
        }
    }

    private fun getDateTime(date: String?, localDate: String?): LocalDateTime? {
        val dateTime: LocalDateTime?
        dateTime = try {
            val dateFormat = DateTimeFormatter.ISO_LOCAL_DATE
            // toLocalDateTime keeps the wall-clock time written in the string and does not convert
            // it to the device zone.
            val zonedDateTime = ZonedDateTime.parse(date)
            val dateTime = zonedDateTime.toLocalDateTime()
            // Joins the local date with the start's time of day, so a start ending in T19:30 and a
            // given local date give that local date at 19:30.
            LocalDateTime.of(
                LocalDate.parse(localDate, dateFormat),
                dateTime.toLocalTime()
            )
        } catch (e: Exception) {
            TraceLoggerHolder.logger.logError(e.toString())
            null
        }

        TraceLoggerHolder.logger.logDebug(dateTime.toString())
        return dateTime
    }
}
