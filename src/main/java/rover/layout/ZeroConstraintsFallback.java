/*
 * Singleton supplier that builds a new Constraints(0, 0, 1) on each invoke, for callers that need
 * a Function0 yielding constraints.
 */
package rover.layout;

import bounds.Constraints;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroConstraintsFallback extends Lambda implements Function0 {
    public static final ZeroConstraintsFallback INSTANCE = new ZeroConstraintsFallback();

    public ZeroConstraintsFallback() {
        super(0);
    }

    @Override
    public final Constraints invoke() {
        return new Constraints(0, 0, 1);
    }
}
