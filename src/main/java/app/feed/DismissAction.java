/*
 * Zero-argument callback that calls the wrapped onDismiss on each invocation and returns
 * Unit.INSTANCE, holding no other state.
 */
package app.feed;

import core.Unit;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function0;

public final class DismissAction extends LambdaBase implements Function0 {
    final Function0<Unit> onDismiss;

    public DismissAction(Function0<Unit> function0) {
        super(0);
        onDismiss = function0;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        this.onDismiss.invoke();
    }
}
