/*
 * Base for keyed measurements, where subclasses supply a key and compute a float from a Density
 * and a width. The key must be non-null, since hashCode calls key().hashCode() directly.
 */
package app.feed;

import jvm.Intrinsics;
import units.Density;

/**
 * Equality and hash code depend only on {@link #key()}.
 */
public abstract class KeyedMeasure {
    public abstract String key();
    public abstract float measure(Density density, int width);

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyedMeasure)) return false;
        return Intrinsics.areEqual(key(), ((KeyedMeasure) o).key());
    }

    @Override
    public final int hashCode() {
        return key().hashCode();
    }
}
