/*
 * Returns NextUpWidgetDateSerializer.INSTANCE, the shared serializer for NextUpWidgetDate.
 */
package app.nextup.widget;

import kotlinx.serialization.KSerializer;

public final class NextUpWidgetDateCompanion {
    public final KSerializer serializer() {
        return NextUpWidgetDateSerializer.INSTANCE;
    }
}
