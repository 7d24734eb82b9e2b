/*
 * Composable body of the rate-the-app settings row. It resolves the link and the title from string
 * resources and draws a SettingsItem whose click opens that link, with ComposableHolder.content as
 * extra content so the row also shows the open-in-new icon.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.UriHandler;

import app.toolbar.ToolbarKt;

import com.yinzcam.venues.sba.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.settings.SettingsComposables;

public final class RateTheAppItem extends Lambda implements Function2 {
    final /* synthetic */ UriHandler $uriHandler;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i2) {
        // The usual skip test: mask 11 leaving 2 and composer.q() returning true lead to
        // composer.z() and no drawing.
        if ((i2 & 11) == 2 && composer.q()) {
            composer.z();
        } else {
            String stringResource = ToolbarKt.stringResource(composer, R.string.link_rate_the_app);
            // This is the only row here that passes content in the fifth argument, and it sends
            // 24576 and 6 as the last two values instead of the 0 and 22 used by the rows without
            // content.
            SettingsComposables.SettingsItem(ToolbarKt.stringResource(composer, R.string.rate_the_app_title), null, null, new RateTheAppClick(this.$uriHandler, stringResource), ComposableHolder.content, composer, 24576, 6);
        }
    }

    public RateTheAppItem(UriHandler uriHandler) {
        super(2);
        this.$uriHandler = uriHandler;
    }
}
