/*
 * Singleton supplier that builds a new Constraints(0, 0, 1) on each invoke, for callers that need
 * a Function0 yielding constraints.
 */
package rover.layout;

import bounds.Constraints;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnboundedZeroConstraints extends Lambda implements Function0 {
    public static final UnboundedZeroConstraints INSTANCE = new UnboundedZeroConstraints();

    public UnboundedZeroConstraints() {
        super(0);
    }

    @Override
    public final Constraints invoke() {
        return new Constraints(0, 0, 1);
    }
}
