/*
 * Marker interface with no members; ToggleLike implements it here.
 */
package calendar;

public interface CalendarAction {
}
