/*
 * Deferred call that replays Icons.DismissibleChip with the modifier, dismissable flag, two
 * colours, icon, label and onDismiss captured at construction. Invoking it with a composer ignores
 * the incoming int. The stored changed value is passed with its lowest bit set through
 * ComposeUtils.updateChangedFlags, while $default is forwarded untouched.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.Unit;
import dismissible.Icons;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import painter.ChipIcon;
import runtime.ComposeUtils;

public final class DismissibleChipWrapper extends LambdaBase implements Function2 {
    /**
     * Both colours are raw long values, handed to DismissibleChip in the order background first,
     * then content.
     */
    final long backgroundColour;
    final int changed;
    final long contentColour;
    final ChipIcon icon;
    final boolean isDismissable;
    final String label;
    final Function0<Unit> onDismiss;
    final Modifier modifier;
    final int $default;

    public DismissibleChipWrapper(Modifier modifier, boolean isDismissable, long backgroundColour, long contentColour,
            ChipIcon icon, String label, Function0<Unit> function0, int i, int i2) {
        super(2);
        this.modifier = modifier;
        this.isDismissable = isDismissable;
        this.backgroundColour = backgroundColour;
        this.contentColour = contentColour;
        this.icon = icon;
        this.label = label;
        this.onDismiss = function0;
        this.changed = i;
        this.$default = i2;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int intValue) {
        Icons.DismissibleChip(modifier, isDismissable, backgroundColour, contentColour, icon, label, onDismiss,
                composer, ComposeUtils.updateChangedFlags(changed | 1), $default);
    }
}
