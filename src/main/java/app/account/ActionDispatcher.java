/*
 * Zero-argument callback that passes BackAction.INSTANCE to the stored action handler on each
 * call, then returns fy.i0_2.a.
 */
package app.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher extends uy.m_2 implements Function0 {
    final Function1<LibrariesAction, fy.i0_2> onAction;

    public ActionDispatcher(Function1<? super LibrariesAction, fy.i0_2> function1) {
        super(0);
        // Unchecked cast that only narrows the wildcard type; nothing is checked at run time.
        this.onAction = (Function1<LibrariesAction, fy.i0_2>) function1;
    }

    @Override
    public Object invoke() {
        dispatchBack();
        return fy.i0_2.a;
    }

    public final void dispatchBack() {
        this.onAction.invoke(BackAction.INSTANCE);
    }
}
