/*
 * Accepts a Boolean and discards it. The single stateless INSTANCE can be reused anywhere a
 * Function1<Boolean, Unit> is needed.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanCallback extends Lambda implements Function1<Boolean, Unit> {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean z) {
        invoke(z.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z) {
    }
}
