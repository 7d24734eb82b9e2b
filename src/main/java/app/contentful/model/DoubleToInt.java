/*
 * Turns a nullable Double into a nullable Integer and passes null through; Venue uses it for
 * "venueSection".
 */
package app.contentful.model;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DoubleToInt extends Lambda implements Function1 {
    public static final DoubleToInt INSTANCE = new DoubleToInt();

    public DoubleToInt() {
        super(1);
    }

    public final Integer invoke(Double d) {
        if (d != null) {
            // The cast truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
            return Integer.valueOf((int) d.doubleValue());
        }
        return null;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Double) o);
    }
}
