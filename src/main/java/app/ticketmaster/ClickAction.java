/*
 * Adapts a Unit callback into a Kotlin Function0: invoke forwards to invokeClick, which runs
 * onClick once, then returns Unit.INSTANCE.
 */
package app.ticketmaster;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ClickAction extends Lambda implements Function0 {
    final Function0<Unit> onClick;

    public ClickAction(Function0<Unit> onClick) {
        super(0);
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }

    public final void invokeClick() {
        this.onClick.invoke();
    }
}
