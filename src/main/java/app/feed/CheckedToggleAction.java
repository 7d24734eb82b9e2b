/*
 * Zero-argument callback that reports a toggle by calling onClick with the negation of the checked
 * state captured at construction. A checked row therefore requests false, and an unchecked row
 * requests true.
 */
package app.feed;

import core.Unit;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckedToggleAction extends LambdaBase implements Function0 {
    final boolean checkedState;
    final Function1<Boolean, Unit> onClick;

    public CheckedToggleAction(Function1<? super Boolean, Unit> function1, boolean z) {
        super(0);
        onClick = (Function1<Boolean, Unit>) function1;
        checkedState = z;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        onClick.invoke(Boolean.valueOf(!checkedState));
    }
}
