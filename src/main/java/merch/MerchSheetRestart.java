/*
 * Holds a click handler, a dismiss callback, a TimetableData item and change flags, and replays
 * UiUtils.ActionSheetItem with them each time it is invoked with a composer. The boxed Integer
 * overload unboxes the value, defers to the int overload and returns Unit.
 */
package merch;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import state.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.schedule.TimetableData;
import app.ui2.UiUtils;

public final class MerchSheetRestart extends Lambda implements Function2<Composer, Integer, Unit> {
    final int $$changed;
    final TimetableData $item;
    final Function0<Unit> $onDismissRequest;
    final Function1<TimetableData, Unit> $onClick;

    /**
     * Arguments arrive as click handler, dismiss callback and then item, the same order in which
     * they are handed to ActionSheetItem; the unchecked cast only narrows the wildcard type, which
     * generics erasure leaves unchecked at runtime.
     */
    public MerchSheetRestart(Function1<? super TimetableData, Unit> onClick, Function0<Unit> onDismissRequest, TimetableData timetableData, int changed) {
        super(2);
        this.$onClick = (Function1<TimetableData, Unit>) onClick;
        this.$onDismissRequest = onDismissRequest;
        this.$item = timetableData;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer force) {
        invoke(composer, force.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // The stored flags, with the lowest bit set, pass through ComposeUtils.updateChangedFlags
        // before the call.
        UiUtils.ActionSheetItem(this.$onClick, this.$onDismissRequest, this.$item, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
    }
}
