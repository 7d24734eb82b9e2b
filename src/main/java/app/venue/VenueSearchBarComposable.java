/*
 * Stores the arguments of one VenueScreen._access$VenueSearchBar call: the loaded state, action
 * callback, sheet state and focus manager. The call can then be run again later with any Composer
 * through the Function2 interface.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import app.feed.AnchoredDragState;
import kotlin.Unit;
import focus.FocusManager;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;

public final class VenueSearchBarComposable extends Lambda implements Function2 {
    /**
     * Flags recorded once at construction and reused on every run.
     */
    final int $$changed;
    final FocusManager focusManager;
    final Function1<SearchAction2, Unit> onAction;
    final VenueScreen screen;
    final AnchoredDragState sheetState;
    final Loaded state;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The int parameter is ignored. Every run takes $$changed with bit 1 set and passes it through
     * ComposeUtils.updateChangedFlags, so a stored 6 becomes 7 before the search bar call.
     */
    public final void invoke(Composer composer, int i) {
        VenueScreen._access$VenueSearchBar(this.screen, this.state, this.onAction, this.sheetState, this.focusManager, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
    }

    public VenueSearchBarComposable(VenueScreen venueScreen, Loaded loaded, Function1<? super SearchAction2, Unit> function1, AnchoredDragState anchoredDragState, FocusManager focusManager, int i) {
        super(2);
        this.screen = venueScreen;
        this.state = loaded;
        this.onAction = (Function1<SearchAction2, Unit>) function1;
        this.sheetState = anchoredDragState;
        this.focusManager = focusManager;
        this.$$changed = i;
    }
}
