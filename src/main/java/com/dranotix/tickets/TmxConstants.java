/*
 * Process-wide parsers and mutable static switches for the tickets SDK, read directly by other
 * classes. The java.time formatters are immutable, while the switches and the file name are plain
 * non-final statics that any code can change at runtime. TIME_FORMAT accepts "19:30" as well as
 * "19:30:00", and DATE_TIME_FORMAT's optional fraction must have exactly three digits when
 * present.
 */
package com.dranotix.tickets;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;

/**
 * Constants and process-wide switches of the tickets SDK.
 */
public final class TmxConstants {

    /** The NTP host of the secure entry clock; blank uses the clock's default source. */
    public static String sNtpHost = null;

    /** Makes every caller behave as the main app whatever its package name. */
    public static boolean sForceTmApp = false;

    /** "2026-05-01"; the time of day defaults to midnight. */
    public static final DateTimeFormatter DATE_FORMAT = new DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd")
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .toFormatter();

    /** "19:30:00"; the date defaults to the epoch day, callers take only the time. */
    public static final DateTimeFormatter TIME_FORMAT = new DateTimeFormatterBuilder()
            .appendPattern("HH:mm[:ss]")
            .parseDefaulting(ChronoField.EPOCH_DAY, 0)
            .toFormatter();

    /** "2026-05-01T19:30:00Z", also with fractions of a second or an offset. */
    public static final DateTimeFormatter DATE_TIME_FORMAT = new DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX]")
            .toFormatter();

    /**
     * Static-only holder; the private constructor blocks instances.
     */
    private TmxConstants() {
    }

    /**
     * Nested holder for event-list settings, also closed to instances by its private constructor.
     */
    public static final class Events {
        /** The cached event list; TicketsSDKClient ties it to the API key. */
        public static String EVENTLIST_SER_FILENAME = "events.ser";

        private Events() {
        }
    }
}
