/*
 * Zero-argument callback that forwards each invocation to the wrapped onClick function and returns
 * Unit.INSTANCE, holding no other state.
 */
package app.feed;

import core.Unit;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function0;

public final class ClickAction extends LambdaBase implements Function0 {
    final Function0<Unit> onClick;

    public ClickAction(Function0<Unit> function0) {
        super(0);
        onClick = function0;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        onClick.invoke();
    }
}
