/*
 * Shared stateless key extractor that returns a Venue's section number as a Comparable for
 * sorting.
 */
package app.venue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.contentful.model.Venue;

public final class IntegerSortKey extends Lambda<Comparable<?>> implements Function1<Venue, Comparable<?>> {
    public static final IntegerSortKey INSTANCE = new IntegerSortKey();

    public IntegerSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Venue it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null section falls back to 0, so venues without a section sort with section 0 and
        // never produce a null key.
        Integer section = (Integer) it.venueSection.getValue();
        return section == null ? 0 : section;
    }
}
