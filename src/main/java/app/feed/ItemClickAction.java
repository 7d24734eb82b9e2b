/*
 * Wraps a Function0 so each invoke runs onClick once; the Object-returning invoke that Function0
 * requires delegates to invoke_2 and returns Unit.INSTANCE.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Delegates a click action to the onClick callback.
 */
public final class ItemClickAction extends Lambda implements Function0 {
    final Function0<Unit> onClick;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.onClick.invoke();
    }

    public ItemClickAction(Function0<Unit> $onClick) {
        super(0);
        this.onClick = $onClick;
    }
}
