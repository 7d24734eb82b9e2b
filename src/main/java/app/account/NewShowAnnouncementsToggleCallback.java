/*
 * Click handler for the new show announcements toggle. It turns any Boolean into the fixed
 * ToggleNewShowAnnouncements action and sends it to onAction.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewShowAnnouncementsToggleCallback extends Lambda implements Function1<Boolean, Unit> {
    final /* synthetic */ Function1<SettingsAction, Unit> $onAction;

    public NewShowAnnouncementsToggleCallback(Function1<? super SettingsAction, Unit> onAction) {
        super(1);
        this.$onAction = (Function1<SettingsAction, Unit>) onAction;
    }

    @Override
    public Unit invoke(Boolean checked) {
        invoke(checked.booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * The checked value is discarded, so true and false both send the same action.
     */
    public final void invoke(boolean checked) {
        this.$onAction.invoke(ToggleNewShowAnnouncements.INSTANCE);
    }
}
