/*
 * Captures a TimetableData item, a modifier, a navigation callback and two flag words, then
 * replays WebViewComposables.MerchEventCard with them whenever it is invoked with a composer. The
 * boxed Integer overload unboxes and defers to the int overload, which makes the call, and the
 * boxed overload then yields Unit.
 */
package merch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import state.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.schedule.TimetableData;

import cards.WebViewComposables;

public final class MerchEventRestart extends Lambda implements Function2<Composer, Integer, Unit> {
    final int $$changed;
    /**
     * $$default reaches MerchEventCard unchanged, while $$changed is altered before the call.
     */
    final int $$default;
    final TimetableData $merchEventItem;
    final Modifier $modifier;
    final Function0<Unit> $onNavigateToPage;

    public MerchEventRestart(TimetableData timetableData, Modifier modifier, Function0<Unit> onNavigateToPage, int changed, int defaults) {
        super(2);
        this.$merchEventItem = timetableData;
        this.$modifier = modifier;
        this.$onNavigateToPage = onNavigateToPage;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer force) {
        invoke(composer, force.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // The lowest bit is set on the stored change flags and the result goes through
        // ComposeUtils.updateChangedFlags; the item, modifier and callback are passed exactly as
        // captured.
        WebViewComposables.MerchEventCard(this.$merchEventItem, this.$modifier, this.$onNavigateToPage, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
