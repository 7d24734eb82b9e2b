/*
 * Stateless singleton Function1 that returns its argument as is, for places that need a mapper but
 * no conversion.
 */
package cms.fields;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityTransform extends Lambda implements Function1 {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    public IdentityTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }
}
