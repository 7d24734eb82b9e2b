/*
 * Re-renders a spacer by calling ModuleDsl.Spacer with the captured modifier, the stored default
 * mask and the stored change mask with bit 0 forced on.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.ModuleDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ModifierContent extends Lambda implements Function2<Composer, Integer, Unit> {
    final /* synthetic */ Modifier $modifier;
    final /* synthetic */ int $$changed;
    final /* synthetic */ int $$default;

    public ModifierContent(Modifier modifier, int changed, int defaults) {
        super(2);
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        invoke(composer, i.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The Integer handed to invoke is not used, so each call draws with the same captured
        // modifier.
        ModuleDsl.Spacer(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
