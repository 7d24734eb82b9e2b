package calendar;

import java.time.LocalDate;

/**
 * Common view of a calendar day. Every kind of day exposes its date.
 */
public interface DayModel {
    LocalDate getDate();
}
