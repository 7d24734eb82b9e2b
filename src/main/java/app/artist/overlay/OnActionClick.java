/*
 * No-argument click handler that sends ClickAction.INSTANCE to the captured onAction callback each
 * time it runs.
 */
package app.artist.overlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnActionClick extends Lambda implements Function0 {
    final Function1<ArtistAction, Unit> onAction;

    public OnActionClick(Function1<? super ArtistAction, Unit> function) {
        super(0);
        // The unchecked cast narrows the wildcard type so that invoke_2 can pass an ArtistAction;
        // it does nothing at run time.
        this.onAction = (Function1<ArtistAction, Unit>) function;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.onAction.invoke(ClickAction.INSTANCE);
    }
}
