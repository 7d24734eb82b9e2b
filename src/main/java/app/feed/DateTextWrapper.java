/*
 * Deferred call that replays FlexLayouts.DateText with the modifier, date string and colour
 * captured at construction. When invoked with a composer, it ignores the incoming int. The stored
 * changed value, with its lowest bit set, is passed through ComposeUtils.updateChangedFlags.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import chips.FlexLayouts;
import core.Unit;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;

public final class DateTextWrapper extends LambdaBase implements Function2 {
    /**
     * Colour kept as a raw long and passed unchanged to DateText.
     */
    final long contentColor;
    final String date;
    final int changed;
    final Modifier modifier;

    public DateTextWrapper(Modifier modifier, String date, long contentColor, int $dirty) {
        super(2);
        this.modifier = modifier;
        this.date = date;
        this.contentColor = contentColor;
        this.changed = $dirty;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int intValue) {
        FlexLayouts.DateText(this.modifier, this.date, this.contentColor, composer,
                ComposeUtils.updateChangedFlags(this.changed | 1));
    }
}
