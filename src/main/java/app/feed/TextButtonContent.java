/*
 * Holds one full set of arguments for ea.a_2.g: text, modifier, background and text colours,
 * minimum height and width, text style, click callback, and the changed and default masks.
 * Invoking it with a composer repeats that call with the same values. The Object overload unboxes
 * the Number and returns Unit.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import d3.l2_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextButtonContent extends uy.Lambda implements Function2 {
    final long $backgroundColor;
    final int $$changed;
    final int $$default;
    final float $minHeight;
    final float $minWidth;
    final Function0<fy.Unit> $onClick;
    final long $textColor;
    final l2_2 $textStyle;
    final Modifier $modifier;
    final String $text;

    public TextButtonContent(String str, Modifier modifier, long j, long j2, float f, float f2, l2_2 textStyle, Function0<fy.Unit> function0, int i, int i2) {
        super(2);
        this.$text = str;
        this.$modifier = modifier;
        this.$backgroundColor = j;
        this.$textColor = j2;
        this.$minHeight = f;
        this.$minWidth = f2;
        this.$textStyle = textStyle;
        this.$onClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only the composer is new on each call. $$changed has its lowest bit set and passes
        // through k1.s_2.F, $$default goes through unchanged, and the incoming i is ignored.
        ea.a_2.g(this.$text, this.$modifier, this.$backgroundColor, this.$textColor, this.$minHeight, this.$minWidth, this.$textStyle, this.$onClick, composer, k1.s_2.F(this.$$changed | 1), this.$$default);
    }
}
