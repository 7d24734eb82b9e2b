/*
 * Wraps a zero-argument callback: invoke_2 runs $onClick, and invoke adapts that call to the
 * Function0 signature by returning Unit.
 */
package app.feed;

import kotlin.jvm.functions.Function0;

public final class ClickAction2 extends uy.Lambda implements Function0 {
    final Function0<fy.Unit> $onClick;

    public ClickAction2(Function0<fy.Unit> function0) {
        super(0);
        this.$onClick = function0;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return fy.Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onClick.invoke();
    }
}
