/*
 * Common type for sheet states: ExpandedSheetState carries events and HiddenSheetState.INSTANCE
 * hides the sheet.
 */
package calendar;

public interface DaySheetState {
}
