/*
 * Two-argument callback that calls ModuleDsl.backScreen with the click handler captured at
 * construction.
 */
package app.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.ModuleDsl;

public final class BackButtonContent extends uy.m_2 implements Function2 {
    final Function0<fy.i0_2> onClickBack;
    final int changed;

    public BackButtonContent(Function0<fy.i0_2> function0, int i) {
        super(2);
        this.onClickBack = function0;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return fy.i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The changed value from construction is used with its lowest bit forced on, so 4 becomes
        // 5 before k1.s_2.F.
        ModuleDsl.backScreen(this.onClickBack, composer, k1.s_2.F(this.changed | 1));
    }
}
