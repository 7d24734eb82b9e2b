/*
 * A no-argument callback that opens a sheet by writing true into the MutableState captured at
 * construction; invoke() delegates to showSheet() and returns Unit.
 */
package merch;

import kotlin.Unit;

import state.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReopenSheetAction extends Lambda implements Function0<Unit> {
    final MutableState $showBottomSheet;

    public ReopenSheetAction(MutableState mutableState) {
        super(0);
        this.$showBottomSheet = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        showSheet();
        return Unit.INSTANCE;
    }

    public final void showSheet() {
        // setValue is called on every invocation, even when the state already holds true.
        this.$showBottomSheet.setValue(Boolean.TRUE);
    }
}
