/*
 * Composable wrapper that draws SettingsComposables.SettingsBottomSheet for an AnchoredDragState
 * captured at construction.
 */
package app.account;

import androidx.compose.runtime.Composer;

import app.feed.AnchoredDragState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.settings.SettingsComposables;

public final class BottomSheetComposable extends Lambda implements Function2 {
    final /* synthetic */ int $$changed;
    final /* synthetic */ AnchoredDragState $bottomSheetState;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i2) {
        // The incoming i2 is ignored: the flags come from the captured $$changed with bit 1 set,
        // then passed through updateChangedFlags, so each call repeats the caller's own flags; for
        // example $$changed = 4 becomes 5 before that step.
        SettingsComposables.SettingsBottomSheet(this.$bottomSheetState, composer, k1.ComposeUtils.updateChangedFlags(this.$$changed | 1));
    }

    public BottomSheetComposable(AnchoredDragState anchoredDragState, int i2) {
        super(2);
        this.$bottomSheetState = anchoredDragState;
        this.$$changed = i2;
    }
}
