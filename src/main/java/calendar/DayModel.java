/*
 * Closed set of day kinds, each of which exposes its date.
 */
package calendar;

import java.time.LocalDate;

public sealed interface DayModel permits BookedDay, EmptyDay, OutOfRangeDay {
    LocalDate getDate();
}
