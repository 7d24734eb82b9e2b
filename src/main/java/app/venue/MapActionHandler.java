/*
 * Turns a chosen map level into a search action. Invoking it with a Level2 wraps the level in
 * SelectLevel, passes that to the stored onAction callback and returns Unit.
 */
package app.venue;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapActionHandler extends Lambda implements Function1 {
    final Function1<SearchAction2, Unit> onAction;

    @SuppressWarnings("unchecked")
    public MapActionHandler(Function1<? super SearchAction2, Unit> function) {
        super(1);
        this.onAction = (Function1<SearchAction2, Unit>) function;
    }

    @Override
    public Object invoke(Object o) {
        // Non-Level2 arguments fail this cast.
        invoke((Level2) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Level2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onAction.invoke(new SelectLevel(it));
    }
}
