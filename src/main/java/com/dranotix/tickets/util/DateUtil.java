package com.dranotix.tickets.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dranotix.tickets.R;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class to parse event date/time.
 */
public class DateUtil {
    /**
     * Typed as int: a day is 86,400,000 ms, well inside int range, but multiples of days beyond
     * about 24 would overflow if kept in int arithmetic.
     */
    public static final int MILLIS_ONE_SECOND = 1000;
    public static final int MILLIS_ONE_MINUTE = MILLIS_ONE_SECOND * 60;
    public static final int MILLIS_ONE_HOUR = MILLIS_ONE_MINUTE * 60;
    public static final int MILLIS_ONE_DAY = MILLIS_ONE_HOUR * 24;
    /**
     * Zero doubles as "unknown", so an event starting at exactly this millisecond is
     * indistinguishable from a missing UTC time.
     */
    public static final int NOT_AVAILABLE = 0;

    private static final String TIMEZONE_UTC = "UTC";

    private static final String SEPARATOR_DATE_TIME = ", ";
    private static final String SEPARATOR_START_END = " - ";


    /**
     * Context-free variant: for multi-day events the end time follows the start after " - ", and
     * the end date follows after " - ".
     */
    public static String getFormattedDate(TmxEventListResponseBody.EventDate date ) {
        String formattedDate = "";
        if (date != null) {

            final ZoneId zoneId = getZoneIdIfAvailable(date);

            final ZonedDateTime eventDateTimeStart = DateUtil.getEventStartDate(date);

            final String date_start = getFormattedTimeZoneDate(date, zoneId, eventDateTimeStart);
            final String time_start = getFormattedTimeZoneTime(date, zoneId, eventDateTimeStart);


            // Get date start-time
            formattedDate = ((!TextUtils.isEmpty(date_start) && !TextUtils.isEmpty(time_start))
                    ? date_start + DateUtil.SEPARATOR_DATE_TIME
                    : date_start) + time_start;

            // End parts are only added when a start string exists, so an event with no start
            // information yields an empty string even if it has an end.
            if (date.mIsMultiDayEvent && !TextUtils.isEmpty(formattedDate)){
                //Get date end-time
                final ZonedDateTime eventDateTimeEnd = DateUtil.getEventEndDate(date);

                String dateTime_end = getFormattedTimeZoneDate(date, zoneId, eventDateTimeEnd);
                String time_end = getFormattedTimeZoneTime(date, zoneId, eventDateTimeEnd);

                formattedDate = TextUtils.isEmpty(time_end) ? formattedDate : formattedDate + DateUtil.SEPARATOR_START_END + time_end;

                if (!TextUtils.isEmpty(dateTime_end)) {
                    formattedDate = formattedDate + DateUtil.SEPARATOR_START_END + dateTime_end;
                }
            }
        }
        return formattedDate;
    }

    private static String getFormattedTimeZoneTime(TmxEventListResponseBody.EventDate date, ZoneId zoneId, ZonedDateTime eventDateTime) {
        String time_start = "";
        // A time override that parses as a time is reformatted in the event's zone; one that does
        // not parse (free text) is shown verbatim.
        if (date.mHasTimeOverride && !TextUtils.isEmpty(date.mTimeOverrideText)) {

            final ZonedDateTime timeOverrideTime = parseToZonedDateTime(TmxConstants.TIME_FORMAT, date.mTimeOverrideText, zoneId);
            time_start = getTimeString(timeOverrideTime, zoneId);

            if(TextUtils.isEmpty(time_start)){
                time_start = date.mTimeOverrideText;
            }
        }else if(hasStartTime(date)){

            // Without a full start date, the bare time is parsed alone so a time can still be
            // shown.
            if (eventDateTime == null && !TextUtils.isEmpty(date.mTime)) // fall back to parsing the plain time
                eventDateTime = parseToZonedDateTime(TmxConstants.TIME_FORMAT, date.mTime, zoneId);

            time_start = getTimeString(eventDateTime, zoneId);
        }
        return time_start;
    }

    /**
     * Unlike the context-free overload, a parsable override yields an empty string here, so only
     * free-text overrides are displayed.
     */
    private static String getFormattedTimeZoneTime(Context context, TmxEventListResponseBody.EventDate date, ZoneId zoneId, ZonedDateTime eventDateTime) {
        if (date.mHasTimeOverride && !TextUtils.isEmpty(date.mTimeOverrideText)) {
            return parseDateTimeStartOverride(context, date, zoneId);
        }

        if(hasStartTime(date)){

            if (eventDateTime == null && !TextUtils.isEmpty(date.mTime)) // fall back to parsing the plain time
                eventDateTime = parseToZonedDateTime(TmxConstants.TIME_FORMAT, date.mTime, zoneId);

            return getTimeString(eventDateTime, zoneId);
        }

        return "";
    }

        /**
         * Formats date and time to single String from e.g. mEventDate event
         * @param date e.g. mEventDate in TmxEventDetailResponseBody.EventDetail
         * @return Empty if invalid
         */
    public static String getFormattedDate(final Context context, final TmxEventListResponseBody.EventDate date ) {
        String formattedDate = "";

        if (date != null) {

            final ZoneId zoneId = getZoneIdIfAvailable(date);

            final ZonedDateTime eventDateTimeStart = DateUtil.getEventStartDate(date);

            final String date_start = getFormattedTimeZoneDate(date, zoneId, eventDateTimeStart);
            final String time_start = getFormattedTimeZoneTime(context, date, zoneId, eventDateTimeStart);


            // Get date start-time
            formattedDate = (!TextUtils.isEmpty(date_start) && !TextUtils.isEmpty(time_start)&& !date.mIsMultiDayEvent)
                    ? date_start + DateUtil.SEPARATOR_DATE_TIME
                    : date_start;

            // Start time is dropped entirely for multi-day events.
            formattedDate = date.mIsMultiDayEvent?formattedDate:formattedDate + time_start;


            // Fill content with UTC  date-time if EventDate is still empty
            if(TextUtils.isEmpty(formattedDate))
                formattedDate = tryGetFormattedDateFromAvailableDateTimes(date.mDateTime, date.mDateTimeUtc, date.mTimeZone);

            if (date.mIsMultiDayEvent && !TextUtils.isEmpty(formattedDate)){
                //Get date end-time
                final ZonedDateTime eventDateTimeEnd = DateUtil.getEventEndDate(date);

                // The end date is formatted in the event's zone, falling back to raw end date-time
                // strings below.
                String dateTime_end = getFormattedTimeZoneDate(date, zoneId, eventDateTimeEnd);

                // Fill content with UTC end-date date-time if EventDate is empty
                if(TextUtils.isEmpty(dateTime_end)) {
                    String tryText = tryGetFormattedDateFromAvailableDateTimes(date.mEndDateTime, date.mEndDatetimeUtc, date.mTimeZone);
                    if (!TextUtils.isEmpty(tryText))
                        dateTime_end = tryText;
                }

                if (!TextUtils.isEmpty(dateTime_end)) {
                    formattedDate = formattedDate + DateUtil.SEPARATOR_START_END + dateTime_end;
                }
            }
        }

        return formattedDate;
    }

    /**
     * Returns country long date e.g. "Apr 15, 2019"
     * @return date String or Empty
     */
    public static String getDateString(final ZonedDateTime eventDateTime, final ZoneId zoneId) {
        String date = "";
        if (eventDateTime != null && zoneId != null) {
            // MEDIUM style in the device locale, e.g. "Apr 15, 2019" for en-US; the instant is
            // shifted to zoneId first so the calendar day matches the venue.
            date = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                    .withLocale(Locale.getDefault())
                    .format(eventDateTime.withZoneSameInstant(zoneId));
        }
        return date;
    }

    /**
     * Parses event start/end UTC first (if available) or fall back to date time and apply TimeZone (by id ) if available
     * @param date Event date to parse form
     * @return ZonedDateTime or null if parse didn't succeed.
     */
    private static ZonedDateTime getEventDateTime(TmxEventListResponseBody.EventDate date, boolean start){

        if (date == null) return null;

        ZonedDateTime parsedDate = null;
        ZoneId zoneId = getZoneIdIfAvailable(date);

        final String dateTime = start ? date.mDateTime : date.mEndDateTime ;
        final String dateTimeUtc = start ? date.mDateTimeUtc : date.mEndDatetimeUtc ;
        final String inputEventDate = start ? date.mDate : date.mEndDate;
        final String inputEventTime = start ? date.mTime : date.mEndTime;


        if(!TextUtils.isEmpty(dateTimeUtc)){
            parsedDate = parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT,dateTimeUtc, ZoneId.of(TIMEZONE_UTC));
        }
        if(parsedDate == null && !TextUtils.isEmpty(dateTime)){

            // A trailing "Z" marks the value as UTC regardless of the event zone.
            if(dateTime.endsWith("Z"))
                parsedDate = parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, dateTime, ZoneId.of(TIMEZONE_UTC));
            else
                parsedDate = parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, dateTime, zoneId);
        }
        if(parsedDate == null && !TextUtils.isEmpty(inputEventDate)){
            // With a null zoneId (unknown or missing mTimeZone) the formatter has no override
            // zone, and parsing can fail unless the pattern itself carries a zone.
            parsedDate = parseToZonedDateTime(TmxConstants.DATE_FORMAT, inputEventDate, zoneId);

            if (parsedDate != null && !TextUtils.isEmpty(inputEventTime)) {
                final ZonedDateTime parsedTime = parseToZonedDateTime(TmxConstants.TIME_FORMAT, inputEventTime, zoneId);
                if (parsedTime != null) {
                    // Only hour and minute are copied from the time string; seconds stay as parsed
                    // from the date.
                    parsedDate = parsedDate.withHour(parsedTime.getHour()).withMinute(parsedTime.getMinute());
                }
            }
        }

        return parsedDate;
    }

    /**
     * Parses event end UTC first (if available) or fall back to date time and apply TimeZone (by id ) if available
     * @param date Event date to parse form
     * @return ZonedDateTime or null if parse didn't succeed.
     */
    public static ZonedDateTime getEventEndDate(TmxEventListResponseBody.EventDate date){

        return getEventDateTime(date, false);
    }


    /**
     * Parses event start UTC first (if available) or fall back to date time and apply TimeZone (by id ) if available
     * @param date Event date to parse form
     * @return ZonedDateTime or null if parse didn't succeed.
     */
    public static ZonedDateTime getEventStartDate(TmxEventListResponseBody.EventDate date){
        return getEventDateTime(date, true);
    }

    /**
     * A date override that parses as a date is reformatted; otherwise its text is shown as is.
     */
    private static String getFormattedTimeZoneDate(TmxEventListResponseBody.EventDate date, ZoneId zoneId, ZonedDateTime eventDateTime) {
        String date_start;
        if (date.mHasDateOverride && !TextUtils.isEmpty(date.mDateOverrideText)) {

            ZonedDateTime dateOverrideDate = parseToZonedDateTime(TmxConstants.DATE_FORMAT, date.mDateOverrideText, zoneId);
            date_start = getDateString(dateOverrideDate, zoneId);
            if(TextUtils.isEmpty(date_start)){
                date_start = date.mDateOverrideText;
            }
        }else
            date_start = getDateString(eventDateTime, zoneId);
        return date_start;
    }

    /**
     * Millis from now to event start or end
     * @param date
     * @return time in milli seconds or {@code NOT_AVAILABLE}
     */
    private static long getMillisToEvent(TmxEventListResponseBody.EventDate date, boolean getEventStart){
        if (date == null) return NOT_AVAILABLE;

        final String utcToParse = getEventStart ? date.mDateTimeUtc : date.mEndDatetimeUtc;

        if (TextUtils.isEmpty(utcToParse)) { return NOT_AVAILABLE; }

        ChronoZonedDateTime<?> parsedDate = parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, utcToParse, ZoneId.of(TIMEZONE_UTC));

        if (parsedDate == null) { return NOT_AVAILABLE; }

        //Milliseconds
        long now = Instant.now().toEpochMilli();
        // The name says start, but this holds the end instant when getEventStart is false.
        long eventStart = parsedDate.toInstant().toEpochMilli();

        return eventStart - now;
    }

    /**
     * Millis from now to event end. Calculated from {@link TmxEventListResponseBody.EventDate#mEndDatetimeUtc}
     * @param date Used to parse event date
     * @return time in milli seconds or {@code NOT_AVAILABLE} if not available
     */
    public static long getMillisToEventEnd(TmxEventListResponseBody.EventDate date) {
        return getMillisToEvent(date, false);
    }

    /**
     * Millis from now to event start. Calculated from {@link TmxEventListResponseBody.EventDate#mDateTimeUtc}
     * @param date Used to parse event date
     * @return time in milli seconds or {@code NOT_AVAILABLE} if not available
     */
    public static long getMillisToEventStart(TmxEventListResponseBody.EventDate date){
        return getMillisToEvent(date, true);
    }

    /**
     * Returns country specific time String
     * @return time String or Empty
     */
    private static String getTimeString(final ZonedDateTime eventDateTime, final ZoneId zoneId) {
        String time = "";
        if (eventDateTime != null && zoneId != null) {
            // SHORT localized time, e.g. "7:30 PM" in en-US, shown in the event's zone.
            time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                    .withLocale(Locale.getDefault())
                    .format(eventDateTime.withZoneSameInstant(zoneId));
        }
        return time;
    }

    /**
     * @param isPersonalEvent  value returned when the event start is not available
     * @return boolean
     */
    public static boolean isGameDay(TmxEventListResponseBody.EventDate date, boolean isPersonalEvent) {

        final long millisToStart = DateUtil.getMillisToEventStart(date);
        boolean isGameDay = isPersonalEvent;

        // No usable start (null date or NOT_AVAILABLE) falls back to the caller-supplied flag.
        if(date == null || millisToStart == 0) return isGameDay;

        // Game day within 12 hours before or after the start
        isGameDay = Math.abs(millisToStart) < MILLIS_ONE_HOUR * 12;

        //Handle end date - Multi-day events
        if(date.mIsMultiDayEvent && millisToStart < 0){
            long millisEventEnd = DateUtil.getMillisToEventEnd(date);
            isGameDay = millisEventEnd > 0;
        }

        return isGameDay;
    }

    /**
     * @param milliseconds - time interval in milliseconds
     * @return
     *   interval at least 1 day       - days
     *   interval at least 1 hour      - hours
     *   interval at least 1 minute    - minutes
     *   in other case                 - seconds
     */
    public static String makeIntervalTimeText(Context context, long milliseconds) {
        if (context == null) return "";

        Resources resources = context.getResources();

        if (milliseconds < DateUtil.MILLIS_ONE_MINUTE) {
            int sec = (int) (milliseconds / DateUtil.MILLIS_ONE_SECOND);
            return resources.getQuantityString(R.plurals.tickets_seconds, sec, sec);
        } else if (milliseconds < 2 * DateUtil.MILLIS_ONE_MINUTE) {
            // The singular branch passes no format argument, so the plural resource must not need
            // a number for quantity one.
            return resources.getQuantityString(R.plurals.tickets_minutes, 1);
        } else if (milliseconds < DateUtil.MILLIS_ONE_HOUR) {
            int min = (int) (milliseconds / DateUtil.MILLIS_ONE_MINUTE);
            return resources.getQuantityString(R.plurals.tickets_minutes, min, min);
        } else if (milliseconds < 2 * DateUtil.MILLIS_ONE_HOUR) {
            return resources.getQuantityString(R.plurals.tickets_hours, 1);
        } else if (milliseconds < DateUtil.MILLIS_ONE_DAY) {
            int hr = (int) (milliseconds / DateUtil.MILLIS_ONE_HOUR);
            return resources.getQuantityString(R.plurals.tickets_hours, hr, hr);
        } else if (milliseconds < 2 * DateUtil.MILLIS_ONE_DAY) {
            return resources.getQuantityString(R.plurals.tickets_days, 1);
        } else {
            int days = (int) (milliseconds / DateUtil.MILLIS_ONE_DAY);
            return resources.getQuantityString(R.plurals.tickets_days, days, days);
        }
    }

    public static boolean hasEndTime(TmxEventListResponseBody.EventDate date)
    {
        return date == null ? false :
                (!TextUtils.isEmpty(date.mEndDatetimeUtc) || !TextUtils.isEmpty(date.mEndDateTime) || !TextUtils.isEmpty(date.mEndTime));
    }

    public static boolean hasStartTime(TmxEventListResponseBody.EventDate date)
    {
        return date == null ? false :
                (!TextUtils.isEmpty(date.mDateTimeUtc) || !TextUtils.isEmpty(date.mDateTime) || !TextUtils.isEmpty(date.mTime));
    }

    /**
     * True only for a non-zero minute, e.g. 19:30 yes, 19:00 no.
     */
    public static boolean hasMinutes(ZonedDateTime eventStart) {
        return (eventStart != null && eventStart.getMinute() > 0);
    }

    /**
     *
     * @return the time override text if it can't be parsed as a time, otherwise empty
     */
    private static String parseDateTimeStartOverride(Context context, TmxEventListResponseBody.EventDate date, ZoneId zoneId) {
        final ZonedDateTime eventDateTime = parseToZonedDateTime(TmxConstants.TIME_FORMAT, date.mTimeOverrideText, zoneId);

        // Use override text only if it isn't a parsable time
        if (TextUtils.isEmpty(getTimeString(eventDateTime, zoneId)))
            return date.mTimeOverrideText;

        return "";
    }


    /**
     *
     * @param formatter  formatter to parse with
     * @param inputEventDate date to parse can be date or date and time
     * @param zoneId timezone id to parsed to
     * @return parsed value or null if parse didn't succeed
     */
    public static ZonedDateTime parseToZonedDateTime(DateTimeFormatter formatter, String inputEventDate, ZoneId zoneId) {

        ZonedDateTime parsedDate = null;

        try {

            // withZone supplies the zone when the text has none and overrides a parsed offset's
            // zone.
            final DateTimeFormatter dateTimeFormatter = formatter.withZone(zoneId);

            parsedDate = ZonedDateTime.parse(inputEventDate, dateTimeFormatter);

        } catch (Exception e) {
            Log.e("parseToZonedDateTime", "Message: " + e.getMessage() );
        }

        return parsedDate;
    }

    /**
     * Get TimeZone Id if available in java.util.TimeZone
     * @param date uses mTimeZone value
     * @return {@code ZoneId} or null
     */
    public static ZoneId getZoneIdIfAvailable(TmxEventListResponseBody.EventDate date) {
        // Only IDs known to java.util.TimeZone are accepted, so ZoneId.of cannot throw here; an
        // unknown or null mTimeZone yields null.
        List<String> key = Arrays.asList(TimeZone.getAvailableIDs());
        return date != null && key.contains(date.mTimeZone) ? ZoneId.of(date.mTimeZone) : null;

    }
    /**
     * Parses dateTime, or dateTimeUtc if dateTime is empty, and formats its date in timeZone (or the device's zone if empty)
     * @param dateTime
     * @param dateTimeUtc
     * @param timeZone
     * @return formatted Date
     */
    private static String tryGetFormattedDateFromAvailableDateTimes(String dateTime, String dateTimeUtc, String timeZone){
        String formattedDate = "";

        try {
            // This parse uses ISO format, not TmxConstants formats, and an invalid timeZone throws
            // and is caught, giving an empty result.
            formattedDate = getDateString(ZonedDateTime.parse(TextUtils.isEmpty(dateTime)?dateTimeUtc:dateTime), TextUtils.isEmpty(timeZone)? ZoneId.systemDefault(): ZoneId.of(timeZone));
        } catch (Exception e) {
            Log.e("tryGetFormattedDateFromAvailableDateTimes", "Message: " + e.getMessage() );
        }

        return formattedDate;
    }
}
