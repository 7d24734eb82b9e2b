/*
 * Zero-argument callback that sends DeleteAccountDialogContent's delete action to onAction and
 * then calls onDismissRequest.
 */
package app.account;

import fy.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmDeleteAction extends uy.m_2 implements Function0 {
    @Override
    public final Object invoke() {
        performAction();
        return Unit.a;
    }

    final Function0<Unit> onDismissRequest;

    public final void performAction() {
        // The action is sent first; if onAction throws, onDismissRequest is never called.
        onAction.invoke(DeleteAccountAction2.INSTANCE);
        onDismissRequest.invoke();
    }

    final Function1<LibrariesAction, Unit> onAction;

    public ConfirmDeleteAction(Function1<? super LibrariesAction, Unit> action, Function0<Unit> dismiss) {
        super(0);
        this.onAction = (Function1<LibrariesAction, Unit>) action;
        this.onDismissRequest = dismiss;
    }
}
