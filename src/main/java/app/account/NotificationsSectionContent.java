/*
 * Re-renders the whole notifications section by calling SettingsComposables.NotificationsSection
 * with the captured ContentState, the action callback and the stored change mask with bit 0 forced
 * on.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import settings.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NotificationsSectionContent extends Lambda implements Function2<Composer, Integer, Unit> {
    final /* synthetic */ int $$changed;
    final /* synthetic */ ContentState $notificationsUiState;
    final /* synthetic */ Function1<SettingsAction, Unit> $onAction;

    public NotificationsSectionContent(ContentState notificationsUiState, Function1<? super SettingsAction, Unit> onAction, int changed) {
        super(2);
        this.$notificationsUiState = notificationsUiState;
        this.$onAction = (Function1<SettingsAction, Unit>) onAction;
        this.$$changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        invoke(composer, i.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // No default mask exists here. The Integer argument is ignored, so each call redraws from
        // the state captured at construction.
        SettingsComposables.NotificationsSection(this.$notificationsUiState, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
