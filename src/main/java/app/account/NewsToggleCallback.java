/*
 * Click handler for the news toggle. Any Boolean it receives is replaced by the fixed
 * ToggleNewsNotifications action, which goes to onAction.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewsToggleCallback extends Lambda implements Function1<Boolean, Unit> {
    final /* synthetic */ Function1<SettingsAction, Unit> $onAction;

    public NewsToggleCallback(Function1<? super SettingsAction, Unit> onAction) {
        super(1);
        this.$onAction = (Function1<SettingsAction, Unit>) onAction;
    }

    @Override
    public Unit invoke(Boolean checked) {
        invoke(checked.booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * True and false lead to the identical action, because the argument is ignored.
     */
    public final void invoke(boolean checked) {
        this.$onAction.invoke(ToggleNewsNotifications.INSTANCE);
    }
}
