/*
 * Stores the arguments of one VenueScreen._access$ArenaMap call, with MapUiSettings and
 * MapProperties already resolved, so the call can be run again later with any Composer through the
 * Function2 interface.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import app.feed.AnchoredDragState;
import app.map.CameraPositionState;
import app.map.MapProperties;
import app.map.MapUiSettings;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;

public final class ArenaMapContent extends Lambda implements Function2 {
    /**
     * Flags recorded at construction; every invocation reuses them in place of the int that invoke
     * receives.
     */
    final int $$changed;
    final CameraPositionState cameraPositionState;
    final MapProperties mapProperties;
    final MapUiSettings mapUiSettings;
    final Function1<SearchAction2, Unit> onAction;
    final VenueScreen screen;
    final AnchoredDragState sheetState;
    final Loaded state;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The incoming int is ignored. $$changed has its lowest bit forced on before
        // ComposeUtils.updateChangedFlags, so a stored 4 becomes 5 and a stored 5 stays 5.
        VenueScreen._access$ArenaMap(this.screen, this.cameraPositionState, this.mapUiSettings, this.mapProperties, this.sheetState, this.state, this.onAction, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
    }

    public ArenaMapContent(VenueScreen venueScreen, CameraPositionState cameraPositionState, MapUiSettings mapUiSettings, MapProperties mapProperties, AnchoredDragState anchoredDragState, Loaded loaded, Function1<? super SearchAction2, Unit> function1, int i) {
        super(2);
        this.screen = venueScreen;
        this.cameraPositionState = cameraPositionState;
        this.mapUiSettings = mapUiSettings;
        this.mapProperties = mapProperties;
        this.sheetState = anchoredDragState;
        this.state = loaded;
        this.onAction = (Function1<SearchAction2, Unit>) function1;
        this.$$changed = i;
    }
}
