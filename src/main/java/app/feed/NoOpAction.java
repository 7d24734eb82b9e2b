/*
 * Stateless Function0 whose invoke_2 has an empty body, so calling it has no effect; the single
 * INSTANCE can be shared wherever a do-nothing callback is needed.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda that does nothing.
 */
public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
    }

    public NoOpAction() {
        super(0);
    }
}
