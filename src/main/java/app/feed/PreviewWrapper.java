/*
 * Runs SettingsComposables.Preview again with the stored changed mask, so the call can be repeated
 * with a new composer.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import eb.SettingsComposables;

import kotlin.jvm.functions.Function2;

public final class PreviewWrapper extends uy.Lambda implements Function2 {
    final int $$changed;

    public PreviewWrapper(int i) {
        super(2);
        this.$$changed = i;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The stored mask has its lowest bit set and passes through k1.s_2.F. The composer's own
        // int argument is ignored.
        SettingsComposables.Preview(composer, k1.s_2.F(this.$$changed | 1));
    }
}
