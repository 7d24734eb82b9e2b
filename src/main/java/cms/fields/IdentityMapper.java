/*
 * Shared singleton function that returns its argument unchanged, usable wherever a Function1
 * mapper is expected but no conversion is wanted.
 */
package cms.fields;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityMapper extends Lambda implements Function1 {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public IdentityMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }
}
