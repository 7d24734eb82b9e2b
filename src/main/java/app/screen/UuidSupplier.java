/*
 * Stateless zero-argument function that returns a new random UUID string on each call, shared as a
 * singleton.
 */
package app.screen;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import internal.Intrinsics;
import internal.LambdaBase;

public final class UuidSupplier extends LambdaBase implements Function0 {
    public static final UuidSupplier INSTANCE = new UuidSupplier();

    @Override
    public final String invoke() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        return uuid;
    }

    public UuidSupplier() {
        // Passes 0 to LambdaBase, which matches the zero arguments of Function0.
        super(0);
    }
}
