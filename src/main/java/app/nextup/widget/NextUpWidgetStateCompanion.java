/*
 * Gives the serializer for widget state, which is always the Loaded state's serializer.
 */
package app.nextup.widget;

import kotlinx.serialization.KSerializer;

public final class NextUpWidgetStateCompanion {
    public final KSerializer serializer() {
        return NextUpWidgetStateLoadedSerializer.INSTANCE;
    }
}
