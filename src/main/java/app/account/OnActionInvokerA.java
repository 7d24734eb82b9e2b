/*
 * Zero-argument callback that sends ArtistAction.a to the stored onAction handler each time it
 * runs. invoke returns Unit.a so the class fits Function0.
 */
package app.account;

import fy.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnActionInvokerA extends uy.m_2 implements Function0 {
    @Override
    public final Object invoke() {
        performAction();
        return Unit.a;
    }

    public final void performAction() {
        onAction.invoke(ArtistAction.a);
    }

    final Function1<LibrariesAction, Unit> onAction;

    public OnActionInvokerA(Function1<? super LibrariesAction, Unit> action) {
        super(0);
        this.onAction = (Function1<LibrariesAction, Unit>) action;
    }
}
