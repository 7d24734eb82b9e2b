/*
 * Click handler for a day cell. When the day has exactly one event, it builds that event's click
 * action with EventItemActions and sends it through the ActionDispatcher. Otherwise it stores an
 * ExpandedSheetState holding all of the day's events in the bottom sheet MutableState.
 */
package calendar;

import app.device.ActionDispatcher;

import eventmodel.EventItem;

import kotlin.jvm.functions.Function0;

import kotlincollections.CollectionsExt;

import kotlincore.Unit;

import kotlininternal.Lambda;

import navigation.EventItemActions;

import runtime.MutableState;

public final class DayCellClickAction extends Lambda implements Function0 {
    final DayModel day;
    final ActionDispatcher eventItemClickHandler;
    final MutableState bottomSheetState;

    public DayCellClickAction(DayModel dayModel, ActionDispatcher actionDispatcher, MutableState mutableState) {
        super(0);
        this.day = dayModel;
        this.eventItemClickHandler = actionDispatcher;
        this.bottomSheetState = mutableState;
    }

    @Override
    public Object invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    // A single event opens directly, several open the bottom sheet
    public final void handleClick() {
        // The day is cast to BookedDay without a check, so any other DayModel throws
        // ClassCastException. A day with zero events takes the else branch and opens a sheet with
        // an empty list.
        if (((BookedDay) this.day).eventItems.size() == 1) {
            this.eventItemClickHandler.handleAction(EventItemActions.toClickAction((EventItem) CollectionsExt.first(((BookedDay) this.day).eventItems)));
        } else {
            CalendarScreen.setBottomSheetState(this.bottomSheetState, new ExpandedSheetState(((BookedDay) this.day).eventItems));
        }
    }
}
