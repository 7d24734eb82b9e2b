/*
 * Each invoke runs onClick exactly once: the Object-returning invoke that Function0 requires calls
 * invoke_2, then returns Unit.INSTANCE.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards click events to the provided onClick callback.
 */
public final class ClickForwarder extends Lambda implements Function0 {
    final Function0<Unit> onClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.onClick.invoke();
    }

    public ClickForwarder(Function0<Unit> $onClick) {
        super(0);
        this.onClick = $onClick;
    }
}
