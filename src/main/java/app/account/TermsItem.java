/*
 * Composable body of the terms and conditions settings row. It resolves the terms link and the row
 * title from string resources and draws a SettingsItem whose click opens that link through the
 * captured UriHandler.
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

public final class TermsItem extends Lambda implements Function2 {
    final /* synthetic */ UriHandler $uriHandler;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i2) {
        // Same skip test as the other rows: when mask 11 leaves 2 and composer.q() returns true,
        // composer.z() runs and nothing is drawn.
        if ((i2 & 11) == 2 && composer.q()) {
            composer.z();
        } else {
            String stringResource = ToolbarKt.stringResource(composer, R.string.link_terms_and_conditions);
            // No remembered slot is used here, so every recomposition creates a new TermsClick
            // with the link just resolved.
            SettingsComposables.SettingsItem(ToolbarKt.stringResource(composer, R.string.terms_and_conditions_title), null, null, new TermsClick(this.$uriHandler, stringResource), null, composer, 0, 22);
        }
    }

    public TermsItem(UriHandler uriHandler) {
        super(2);
        this.$uriHandler = uriHandler;
    }
}
