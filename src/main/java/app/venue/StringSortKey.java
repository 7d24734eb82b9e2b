/*
 * Shared stateless key extractor that orders venues by name.
 */
package app.venue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.contentful.model.Venue;

public final class StringSortKey extends Lambda<Comparable<?>> implements Function1<Venue, Comparable<?>> {
    public static final StringSortKey INSTANCE = new StringSortKey();

    public StringSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Venue it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The name value is cast to String, so a value of any other type throws ClassCastException
        // here.
        return (String) it.name.getValue();
    }
}
