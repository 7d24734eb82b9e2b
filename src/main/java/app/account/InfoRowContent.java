/*
 * Re-renders an info row by calling ModuleDsl.InfoRow with the title, value and modifier captured
 * at construction. It also passes the stored default mask and the stored change mask with bit 0
 * forced on.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.ModuleDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InfoRowContent extends Lambda implements Function2<Composer, Integer, Unit> {
    final /* synthetic */ int $$changed;
    final /* synthetic */ int $$default;
    final /* synthetic */ Modifier $modifier;
    final /* synthetic */ String $title;
    final /* synthetic */ String $value;

    public InfoRowContent(String title, String value, Modifier modifier, int changed, int defaults) {
        super(2);
        this.$title = title;
        this.$value = value;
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
        // The composer comes from the caller, while the Integer passed to invoke is ignored, so
        // repeated invokes draw the same captured strings.
        ModuleDsl.InfoRow(this.$title, this.$value, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
