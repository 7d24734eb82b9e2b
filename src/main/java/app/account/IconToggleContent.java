/*
 * Re-renders one settings toggle row. The constructor captures every argument of
 * SettingsComposables.SettingsToggleRow together with the caller's change and default masks, and
 * each invoke re-calls that composable with those same values.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import colors.Color2;
import icons.DialogIcon;
import settings.SettingsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconToggleContent extends Lambda implements Function2<Composer, Integer, Unit> {
    final /* synthetic */ boolean $checkedState;
    /**
     * Change mask from the original call. Bit 0 is forced on and the result goes through
     * updateChangedFlags on every re-call.
     */
    final /* synthetic */ int $$changed;
    /**
     * Default mask, forwarded unchanged as the last argument.
     */
    final /* synthetic */ int $$default;
    final /* synthetic */ boolean $enabled;
    final /* synthetic */ DialogIcon $icon;
    final /* synthetic */ Color2 $iconTint;
    final /* synthetic */ Function1<Boolean, Unit> $onClick;
    /**
     * May be null; it is forwarded as is.
     */
    final /* synthetic */ Integer $subText;
    final /* synthetic */ int $text;

    public IconToggleContent(int text, Integer subText, DialogIcon icon, Color2 iconTint, boolean checkedState, boolean enabled, Function1<? super Boolean, Unit> onClick, int changed, int defaults) {
        super(2);
        this.$text = text;
        this.$subText = subText;
        this.$icon = icon;
        this.$iconTint = iconTint;
        this.$checkedState = checkedState;
        this.$enabled = enabled;
        this.$onClick = (Function1<Boolean, Unit>) onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        invoke(composer, i.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The Integer given to invoke is ignored, so every re-call uses only the values fixed at
        // construction.
        SettingsComposables.SettingsToggleRow(this.$text, this.$subText, this.$icon, this.$iconTint, this.$checkedState, this.$enabled, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
