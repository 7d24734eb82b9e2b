/*
 * Deferred call that replays ScreenHelpers.Separator with the captured modifier. Invoking it with
 * a composer ignores the incoming int and passes the stored changed value through
 * ComposeUtils.updateChangedFlags with its lowest bit set. $default is forwarded unchanged.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.Unit;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import app.rover.screen.ScreenHelpers;

public final class ModifierWrapper extends LambdaBase implements Function2 {
    final int changed;
    final Modifier modifier;
    final int $default;

    public ModifierWrapper(Modifier uiModifier, int i, int i2) {
        super(2);
        this.modifier = uiModifier;
        this.changed = i;
        this.$default = i2;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int intValue) {
        ScreenHelpers.Separator(modifier, composer, ComposeUtils.updateChangedFlags(changed | 1), $default);
    }
}
