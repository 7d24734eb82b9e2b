/*
 * A zero-argument callback that forwards to the stored clear callback and returns Unit.
 * ClearButton keeps one in the composer's remembered slot and uses it as the icon's click handler.
 */
package app.feed;

import kotlin.jvm.functions.Function0;

public final class ClearClickAction extends uy.Lambda implements Function0 {
    final Function0<fy.Unit> $onClearFieldButtonClick;

    public ClearClickAction(Function0<fy.Unit> function0) {
        super(0);
        this.$onClearFieldButtonClick = function0;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return fy.Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$onClearFieldButtonClick.invoke();
    }
}
