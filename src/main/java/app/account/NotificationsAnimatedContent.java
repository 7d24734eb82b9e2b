/*
 * Content shown inside an AnimatedVisibility scope for notification settings. It builds four
 * toggle rows that share one ContentState and one onAction, then hands them to
 * ContentTabsKt.ContentTabs.
 */
package app.account;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import tabs.ContentTabsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationsAnimatedContent extends Lambda implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    final /* synthetic */ ContentState $notificationsUiState;
    final /* synthetic */ Function1<SettingsAction, Unit> $onAction;

    public NotificationsAnimatedContent(ContentState notificationsUiState, Function1<? super SettingsAction, Unit> onAction) {
        super(3);
        this.$notificationsUiState = notificationsUiState;
        this.$onAction = (Function1<SettingsAction, Unit>) onAction;
    }

    @Override
    public Unit invoke(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, Integer changed) {
        invoke(animatedVisibilityScope, composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int changed) {
        // A null scope throws before any row is built; otherwise the scope is unused.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        // Row order is fixed: news, special offers, new show announcements, ticket release dates.
        // Each row object is passed with its own distinct integer constant and the current
        // composer. Reordering the array reorders what ContentTabs receives, and ContentTabs gets
        // null as its first argument.
        ContentTabsKt.ContentTabs(null, new Function2[]{ComposableLambdaKt.b(-1246456685, new NewsToggleContent(this.$notificationsUiState, this.$onAction), composer), ComposableLambdaKt.b(697515220, new SpecialOffersToggleContent(this.$notificationsUiState, this.$onAction), composer), ComposableLambdaKt.b(-1653480171, new NewShowAnnouncementsToggleContent(this.$notificationsUiState, this.$onAction), composer), ComposableLambdaKt.b(290491734, new TicketReleaseDatesToggleContent(this.$notificationsUiState, this.$onAction), composer)}, composer, 6, 0);
    }
}
