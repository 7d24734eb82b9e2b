/*
 * Shared stateless function that returns its int boxed; the Object overload casts to Number, so a
 * Long 7 becomes Integer 7 and a non-Number throws ClassCastException.
 */
package app.venue;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class BoxIntMapper extends Lambda implements Function1 {
    public static final BoxIntMapper INSTANCE = new BoxIntMapper();

    public final Integer invoke(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public BoxIntMapper() {
        super(1);
    }
}
