/*
 * No-argument callback that first sends ServiceModule.INSTANCE through onAction and then clears
 * focus on the captured FocusManager.
 */
package app.venue;

import kotlin.Unit;
import focus.FocusManager;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearFocusAndDismiss extends Lambda implements Function0 {
    final Function1<SearchAction2, Unit> onAction;
    final FocusManager focusManager;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        clearFocusAndDismiss();
        return Unit.INSTANCE;
    }

    public final void clearFocusAndDismiss() {
        // The action is sent before the focus is cleared, so an exception thrown by onAction
        // leaves focus untouched.
        this.onAction.invoke(ServiceModule.INSTANCE);
        FocusManager.clearFocus$default(this.focusManager);
    }

    public ClearFocusAndDismiss(Function1<? super SearchAction2, Unit> function1, FocusManager focusManager) {
        super(0);
        this.onAction = (Function1<SearchAction2, Unit>) function1;
        this.focusManager = focusManager;
    }
}
