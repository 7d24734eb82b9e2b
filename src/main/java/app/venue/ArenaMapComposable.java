/*
 * Calls VenueScreen._access$ArenaMap through the Function2 interface. The camera, sheet state,
 * loaded state and action callback captured at construction are passed as they are. The two
 * MutableState fields are not passed themselves: each goes to a VenueScreen accessor, and that
 * accessor's result becomes the map UI settings or map properties argument. The untyped invoke
 * casts its arguments, unboxes the int and delegates to the typed overload.
 */
package app.venue;

import androidx.compose.runtime.Composer;
import app.feed.AnchoredDragState;
import app.map.CameraPositionState;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ArenaMapComposable extends Lambda implements Function2 {
    final CameraPositionState cameraPositionState;
    final VenueScreen screen;
    final AnchoredDragState sheetState;
    final Loaded state;
    final Function1<SearchAction2, Unit> onAction;
    final MutableState mapUiSettingsDelegate;
    final MutableState mapPropertiesDelegate;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The map call is skipped only when the bits of i under mask 11 equal exactly 2 and
        // composer.q() returns true; composer.z() then runs instead. For example, i = 2 gives 2 &
        // 11 = 2 and reaches the q() check, while i = 3 gives 3 and always makes the call.
        if ((i & 11) != 2 || !composer.q()) {
            VenueScreen._access$ArenaMap(this.screen, this.cameraPositionState, VenueScreen._access$VenueTabLoaded$lambda$7(this.mapUiSettingsDelegate), VenueScreen._access$VenueTabLoaded$lambda$4(this.mapPropertiesDelegate), this.sheetState, this.state, this.onAction, composer, 32768);
        } else {
            composer.z();
        }
    }

    public ArenaMapComposable(VenueScreen venueScreen, CameraPositionState cameraPositionState, AnchoredDragState anchoredDragState, Loaded loaded, Function1<? super SearchAction2, Unit> function1, MutableState mutableState, MutableState mutableState2) {
        super(2);
        this.screen = venueScreen;
        this.cameraPositionState = cameraPositionState;
        this.sheetState = anchoredDragState;
        this.state = loaded;
        this.onAction = (Function1<SearchAction2, Unit>) function1;
        this.mapUiSettingsDelegate = mutableState;
        this.mapPropertiesDelegate = mutableState2;
    }
}
