/*
 * Draws the ticket release dates toggle row, with ticketReleaseDatesEnabled from the captured
 * ContentState as the checked value. A click handler held in the composer's remembered slot
 * forwards each click as ToggleTicketReleaseDates through onAction.
 */
package app.account;

import androidx.compose.runtime.Composer;

import settings.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TicketReleaseDatesToggleContent extends Lambda implements Function2<Composer, Integer, Unit> {
    final /* synthetic */ ContentState $notificationsUiState;
    final /* synthetic */ Function1<SettingsAction, Unit> $onAction;

    public TicketReleaseDatesToggleContent(ContentState notificationsUiState, Function1<? super SettingsAction, Unit> onAction) {
        super(2);
        this.$notificationsUiState = notificationsUiState;
        this.$onAction = (Function1<SettingsAction, Unit>) onAction;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the masked change bits equal 2 and the composer is skipping, the earlier output
        // stands and nothing is read or redrawn.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean ticketReleaseDatesEnabled = this.$notificationsUiState.ticketReleaseDatesEnabled;
            composer.startReplaceGroup(1645067796);
            // Remembered click callback, recreated only when onAction changes.
            boolean onActionChanged = composer.P(this.$onAction);
            Function1<SettingsAction, Unit> onAction = this.$onAction;
            Object remembered = composer.rememberedValue();
            // Empty is returned while nothing has been stored yet, so the callback is always built
            // on the first composition.
            if (onActionChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new TicketReleaseDatesToggleCallback(onAction);
                composer.updateRememberedValue(remembered);
            }
            Function1 onClick = (Function1) remembered;
            composer.endReplaceGroup();
            // Subtext, icon and tint are passed as null. The last two integers are constant masks
            // forwarded as is.
            SettingsComposables.SettingsToggleRow(com.yinzcam.venues.sba.R.string.ticket_release_dates, null, null, null, ticketReleaseDatesEnabled, false, onClick, composer, 0, 46);
        }
    }
}
