/*
 * Returns NextUpWidgetEventSerializer.INSTANCE, the shared serializer for NextUpWidgetEvent.
 */
package app.nextup.widget;

import kotlinx.serialization.KSerializer;

public final class NextUpWidgetEventCompanion {
    public final KSerializer serializer() {
        return NextUpWidgetEventSerializer.INSTANCE;
    }
}
