/*
 * Click callback for the notifications settings row: invoke or click sends
 * NotificationsAction.INSTANCE to the captured onAction handler and returns Unit.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationsClick extends Lambda implements Function0 {
    final /* synthetic */ Function1<LibrariesAction, Unit> onAction;

    @Override // kotlin.jvm.functions.Function0
    public /* bridge */ /* synthetic */ Object invoke() {
        click();
        return Unit.INSTANCE;
    }

    public final void click() {
        this.onAction.invoke(NotificationsAction.INSTANCE);
    }

    public NotificationsClick(Function1<? super LibrariesAction, Unit> onAction) {
        super(0);
        // The wildcard handler is cast to a plain Function1; only LibrariesAction values ever
        // reach it.
        this.onAction = (Function1<LibrariesAction, Unit>) onAction;
    }
}
