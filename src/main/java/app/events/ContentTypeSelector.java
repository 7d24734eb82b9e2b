/*
 * Shared, stateless selector that gives every grid item the same content type.
 */
package app.events;

import kotlin.jvm.functions.Function1;

import uy.Lambda;

public final class ContentTypeSelector extends Lambda implements Function1 {
    public static final ContentTypeSelector INSTANCE = new ContentTypeSelector();

    public ContentTypeSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Void invoke(Object obj) {
        // Always null, so no item is told apart from another by its type.
        return null;
    }
}
