/*
 * One-argument callback that wraps the String it receives in a new TextAction and passes that to
 * the captured onAction.
 */
package app.artist.overlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnTextAction extends Lambda implements Function1 {
    final Function1<ArtistAction, Unit> onAction;

    public OnTextAction(Function1<? super ArtistAction, Unit> function) {
        super(1);
        this.onAction = (Function1<ArtistAction, Unit>) function;
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        // A null string throws here, before onAction is called, so the callback never receives a
        // TextAction built from null.
        Intrinsics.checkNotNullParameter((Object) str, "it");
        this.onAction.invoke(new TextAction(str));
    }
}
