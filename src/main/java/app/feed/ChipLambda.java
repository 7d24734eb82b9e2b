/*
 * Holds every argument of one ChipComponents.Chip call, including the long values for icon size
 * and the two colours, and replays that call on each invoke. The Object-typed invoke casts its
 * arguments to Composer and Number, calls the typed invoke and reports Unit.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import chips.ChipComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Built with arity 2 through super(2), so an instance fits wherever a two-argument Kotlin function
 * is expected.
 */
public final class ChipLambda extends Lambda implements Function2 {
    final String text;

    final Modifier modifier;

    final boolean selected;

    final h2.c_2 leadingIcon;

    final h2.c_2 trailingIcon;

    final d3.l2_2 textStyle;

    final long iconSize;

    final long backgroundColor;

    final long contentColor;

    /**
     * Click callback handed to the chip exactly as given; unlike the Function3 slots in the other
     * wrappers, the parameter type already matches and no cast is made.
     */
    final Function0<Unit> onClick;

    final int changedFlags;

    final int defaultFlags;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // Arguments go back in constructor order; changedFlags has its lowest bit set first, so a
        // captured 4 becomes 5, and defaultFlags is forwarded as captured.
        ChipComponents.Chip(this.text, this.modifier, this.selected, this.leadingIcon, this.trailingIcon, this.textStyle, this.iconSize, this.backgroundColor, this.contentColor, this.onClick, composer, k1.s_2.F(this.changedFlags | 1), this.defaultFlags);
    }

    public ChipLambda(String $text, Modifier $modifier, boolean $selected, h2.c_2 $leadingIcon, h2.c_2 $trailingIcon, d3.l2_2 $textStyle, long $iconSize, long $backgroundColor, long $contentColor, Function0<Unit> $onClick, int $changed, int $defaultFlags) {
        super(2);
        this.text = $text;
        this.modifier = $modifier;
        this.selected = $selected;
        this.leadingIcon = $leadingIcon;
        this.trailingIcon = $trailingIcon;
        this.textStyle = $textStyle;
        this.iconSize = $iconSize;
        this.backgroundColor = $backgroundColor;
        this.contentColor = $contentColor;
        this.onClick = $onClick;
        this.changedFlags = $changed;
        this.defaultFlags = $defaultFlags;
    }
}
