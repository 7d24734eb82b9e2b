/*
 * Dismiss callback for the day bottom sheet. It writes HiddenSheetState.INSTANCE into the sheet
 * MutableState through CalendarScreen.setBottomSheetState, the same setter DayCellClickAction uses
 * to store an ExpandedSheetState.
 */
package calendar;

import kotlin.jvm.functions.Function0;

import kotlincore.Unit;

import kotlininternal.Lambda;

import runtime.MutableState;

public final class DayCellDismissAction extends Lambda implements Function0 {
    final MutableState bottomSheetState;

    public DayCellDismissAction(MutableState mutableState) {
        super(0);
        this.bottomSheetState = mutableState;
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }

    public final void dismiss() {
        CalendarScreen.setBottomSheetState(this.bottomSheetState, HiddenSheetState.INSTANCE);
    }
}
