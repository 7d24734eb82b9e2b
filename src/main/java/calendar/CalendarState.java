/*
 * Marker interface with no members; Loaded implements it here.
 */
package calendar;

public interface CalendarState {
}
