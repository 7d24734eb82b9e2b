/*
 * Stateless singleton that boxes an int as an Integer; the untyped invoke accepts any Number and
 * truncates it with intValue, so 3.9 yields 3.
 */
package app.venue;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class BoxIntIdentity extends Lambda implements Function1 {
    public static final BoxIntIdentity INSTANCE = new BoxIntIdentity();

    public final Integer invoke(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public BoxIntIdentity() {
        super(1);
    }
}
