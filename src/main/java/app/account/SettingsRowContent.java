/*
 * Re-renders a settings row with nested content. It captures the text, subtext, icon, click action
 * and a nested composable, and each invoke calls SettingsComposables.SettingsRow with them and the
 * stored masks.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import icons.DialogIcon;
import settings.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SettingsRowContent extends Lambda implements Function2<Composer, Integer, Unit> {
    /**
     * Composable slot passed through to SettingsRow; it is not invoked here.
     */
    final /* synthetic */ Function2<Composer, Integer, Unit> $content;
    final /* synthetic */ DialogIcon $icon;
    /**
     * Forwarded without being called here.
     */
    final /* synthetic */ Function0<Unit> $onClick;
    final /* synthetic */ String $subText;
    final /* synthetic */ String $text;
    final /* synthetic */ int $$changed;
    final /* synthetic */ int $$default;

    public SettingsRowContent(String text, String subText, DialogIcon icon, Function0<Unit> onClick, Function2<? super Composer, ? super Integer, Unit> content, int changed, int defaults) {
        super(2);
        this.$text = text;
        this.$subText = subText;
        this.$icon = icon;
        this.$onClick = onClick;
        this.$content = (Function2<Composer, Integer, Unit>) content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        invoke(composer, i.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 of the change mask is forced on and the default mask is forwarded unchanged. The
        // Integer argument is ignored.
        SettingsComposables.SettingsRow(this.$text, this.$subText, this.$icon, this.$onClick, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
