/*
 * Adapts the bottom-sheet content slot, which receives a ColumnScope, a Composer and an int, into
 * a call of VenueScreen._access$VenueBottomSheet. The captured state, sheet state and action
 * callback are passed along.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import app.feed.AnchoredDragState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import layout.ColumnScope;

public final class VenueBottomSheetComposable extends Lambda implements Function3 {
    final Function1<SearchAction2, Unit> onAction;
    final VenueScreen screen;
    final AnchoredDragState sheetState;
    final Loaded state;

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int i) {
        int changed;
        Intrinsics.checkNotNullParameter(columnScope, "$this$AnchoredBottomSheetScaffold");
        // When the bits of i under mask 14 are all clear, 4 or 2 is added depending on
        // composer.P(columnScope). For example, i = 0 with P false gives 2.
        if ((i & 14) == 0) {
            changed = i | (composer.P(columnScope) ? 4 : 2);
        } else {
            changed = i;
        }
        // The call is replaced by composer.z() only when the bits under mask 91 equal 18 and
        // composer.q() returns true. i = 18 passes the first test because 18 & 91 = 18. The value
        // 2 fails it and is forwarded as (2 & 14) | 64 = 66.
        if ((changed & 91) == 18 && composer.q()) {
            composer.z();
        } else {
            VenueScreen._access$VenueBottomSheet(this.screen, columnScope, this.state, this.sheetState, this.onAction, composer, (changed & 14) | 64);
        }
    }

    public VenueBottomSheetComposable(VenueScreen venueScreen, Loaded loaded, AnchoredDragState anchoredDragState, Function1<? super SearchAction2, Unit> function1) {
        super(3);
        this.screen = venueScreen;
        this.state = loaded;
        this.sheetState = anchoredDragState;
        this.onAction = (Function1<SearchAction2, Unit>) function1;
    }
}
