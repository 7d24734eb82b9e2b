/*
 * Writes true into the captured MutableState through showSheet() each time it is invoked and
 * returns Unit, behaving the same as ReopenSheetAction.
 */
package merch;

import kotlin.Unit;

import state.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowBottomSheetAction extends Lambda implements Function0<Unit> {
    /**
     * The reference is fixed at construction, so every invoke writes to that one state object.
     */
    final MutableState $showBottomSheet;

    public ShowBottomSheetAction(MutableState mutableState) {
        super(0);
        this.$showBottomSheet = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        showSheet();
        return Unit.INSTANCE;
    }

    public final void showSheet() {
        this.$showBottomSheet.setValue(Boolean.TRUE);
    }
}
