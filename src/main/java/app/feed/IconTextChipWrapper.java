/*
 * Deferred call that replays FlexLayouts.IconTextChip with the icon, text, two colours, modifier,
 * text style and padding captured at construction. Invoking it with a composer ignores the
 * incoming int. The stored changed value goes through ComposeUtils.updateChangedFlags with its
 * lowest bit set, and $default is passed as is.
 */
package app.feed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import chips.FlexLayouts;
import core.Unit;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function2;
import painter.ChipIcon;
import runtime.ComposeUtils;
import textstyle.ObjectKey;

public final class IconTextChipWrapper extends LambdaBase implements Function2 {
    /**
     * The colours are raw longs, forwarded to IconTextChip as text colour first, then background
     * colour, which differs from the field order here.
     */
    final long backgroundColor;
    final int changed;
    final PaddingValues contentPadding;
    final ChipIcon icon;
    final Modifier modifier;
    final String text;
    final ObjectKey textStyle;
    final long textColor;
    final int $default;

    public IconTextChipWrapper(ChipIcon icon, String text, long textColor, long backgroundColor, Modifier modifier,
            ObjectKey textStyle, PaddingValues contentPadding, int i, int i2) {
        super(2);
        this.icon = icon;
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.contentPadding = contentPadding;
        this.changed = i;
        this.$default = i2;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int intValue) {
        FlexLayouts.IconTextChip(icon, text, textColor, backgroundColor, modifier, textStyle, contentPadding, composer,
                ComposeUtils.updateChangedFlags(changed | 1), $default);
    }
}
