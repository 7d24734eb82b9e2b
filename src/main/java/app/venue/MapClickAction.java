/*
 * Turns a map tap into MapClickEvent.INSTANCE, sent through onAction.
 */
package app.venue;

import kotlin.Unit;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class MapClickAction extends Lambda implements Function1 {
    final Function1<SearchAction2, Unit> onAction;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((LatLng) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(LatLng latLng) {
        // The coordinates are only checked for null and then discarded, so every tap sends the
        // same event wherever it landed. A null LatLng throws before any action is sent.
        Intrinsics.checkNotNullParameter(latLng, "it");
        this.onAction.invoke(MapClickEvent.INSTANCE);
    }

    public MapClickAction(Function1<? super SearchAction2, Unit> function1) {
        super(1);
        this.onAction = (Function1<SearchAction2, Unit>) function1;
    }
}
