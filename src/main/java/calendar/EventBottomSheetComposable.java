/*
 * Captures one EventBottomSheet call so that the runtime can re-run it. It keeps the sheet state,
 * the like and dismiss callbacks, the modifier and two flag words. When invoked, it passes them
 * back to SharedComposables.EventBottomSheet.
 */
package calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import composables.SharedComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlincore.Unit;

import kotlininternal.Lambda;

import runtime.RuntimeHelpers;

public final class EventBottomSheetComposable extends Lambda implements Function2 {
    final DaySheetState state;
    final Function1<String, Unit> onLikeClicked;
    final Function0<Unit> onDismissRequest;
    final Modifier modifier;
    final int changedFlags;
    final int defaultFlags;

    public EventBottomSheetComposable(DaySheetState daySheetState, Function1<? super String, Unit> onLikeClicked, Function0<Unit> onDismissRequest, Modifier modifier, int changedFlags, int defaultFlags) {
        super(2);
        this.state = daySheetState;
        this.onLikeClicked = (Function1<String, Unit>) onLikeClicked;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // Only the changed flags are adjusted, by setting bit 0 and passing them through
        // updateChangedFlags. The default flags are forwarded unchanged.
        SharedComposables.EventBottomSheet(this.state, this.onLikeClicked, this.onDismissRequest, this.modifier, composer, RuntimeHelpers.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
    }
}
