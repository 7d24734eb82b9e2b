/*
 * A no-argument callback that closes a sheet by writing false into the MutableState captured at
 * construction; invoke() delegates to hideSheet() and returns Unit.
 */
package merch;

import kotlin.Unit;

import state.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideSheetAction extends Lambda implements Function0<Unit> {
    /**
     * The reference is set once in the constructor and never reassigned, so every call writes to
     * that one state object.
     */
    final MutableState $showBottomSheet;

    public HideSheetAction(MutableState mutableState) {
        super(0);
        this.$showBottomSheet = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        hideSheet();
        return Unit.INSTANCE;
    }

    public final void hideSheet() {
        this.$showBottomSheet.setValue(Boolean.FALSE);
    }
}
