/*
 * Decorates the search text field. Given the inner text field lambda, it builds a colour set from
 * LocalConcertoColours, padding of 16 on every side and a shape from r0.f_2.b(8). It passes these
 * to xa_2.a.b with three slot lambdas: SearchPlaceholder and SearchIcon tinted with $color, and
 * ClearButton with the clear callback and flag. $text and $interactionSource pass through
 * unchanged.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import f1.qa_2;
import f1.xa_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ui.theme.LocalConcertoColours;

public final class SearchFieldContent extends uy.Lambda implements Function3 {
    final long $color;
    final Function0<fy.Unit> $onClearFieldButtonClick;
    final boolean $showClearFieldButton;
    final j0.k_2 $interactionSource;
    final String $text;

    public SearchFieldContent(String text, j0.k_2 interactionSource, long color, Function0<fy.Unit> onClearFieldButtonClick, boolean showClearFieldButton) {
        super(3);
        this.$text = text;
        this.$interactionSource = interactionSource;
        this.$color = color;
        this.$onClearFieldButtonClick = onClearFieldButtonClick;
        this.$showClearFieldButton = showClearFieldButton;
    }

    @Override
    public Object invoke(Object function2, Object composer, Object num) {
        invoke((Function2) function2, (Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Function2<? super Composer, ? super Integer, fy.Unit> innerTextField, Composer composer, int i) {
        int i2;
        uy.Intrinsics.checkNotNullParameter(innerTextField, "it");
        // If the caller left the innerTextField change bits at zero, they are filled from
        // changedInstance: 4 when the lambda instance changed, 2 when it did not. The result goes
        // into i2, leaving i as received.
        if ((i & 14) == 0) {
            i2 = i | (composer.changedInstance(innerTextField) ? 4 : 2);
        } else {
            i2 = i;
        }
        // With the masked bits equal to 18 and the composer skipping, the decoration is not
        // rebuilt.
        if ((i2 & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        xa_2 textFieldDefaults = xa_2.a;
        g7.f_2 visualTransformation = j3.p0_2.d;
        r0.e_2 shape = r0.f_2.b(8);
        // Text, cursor and all four container colours are read from the current theme on every
        // composition. Error text and the indicator use fixed d2.u_2 constants.
        long focusedTextColor = LocalConcertoColours.currentColours(composer).foreground;
        long unfocusedTextColor = LocalConcertoColours.currentColours(composer).foreground;
        long errorTextColor = d2.u_2.f;
        long indicatorColor = d2.u_2.h;
        long cursorColor = LocalConcertoColours.currentColours(composer).foreground;
        long focusedContainerColor = LocalConcertoColours.currentColours(composer).background;
        long unfocusedContainerColor = LocalConcertoColours.currentColours(composer).background;
        long disabledContainerColor = LocalConcertoColours.currentColours(composer).background;
        long errorContainerColor = LocalConcertoColours.currentColours(composer).background;
        long unspecified = d2.u_2.i;
        // Arguments are positional. Focused and unfocused text both get the foreground, the third
        // position and every trailing position get d2.u_2.i, and indicatorColor fills two
        // consecutive positions.
        qa_2 colors = xa_2.c((f1.i1_2) composer.consume(f1.m1_2.a), composer)
                .a(focusedTextColor, unfocusedTextColor, unspecified, errorTextColor, focusedContainerColor,
                unfocusedContainerColor, disabledContainerColor, errorContainerColor, cursorColor, unspecified, null,
                indicatorColor, indicatorColor,
                unspecified, unspecified, unspecified, unspecified, unspecified,
                unspecified, unspecified, unspecified, unspecified, unspecified,
                unspecified, unspecified, unspecified, unspecified, unspecified,
                unspecified, unspecified, unspecified, unspecified, unspecified,
                unspecified, unspecified, unspecified, unspecified, unspecified,
                unspecified, unspecified, unspecified, unspecified, unspecified);
        float padding = 16;
        // One padding value is used for all four sides, so changing it changes every edge by the
        // same amount.
        k0.d2_2 contentPadding = new k0.d2_2(padding, padding, padding, padding);
        // Only innerTextField's change bits are taken from i2. For example, i2 holding 4 gives 4
        // << 3 = 32, which stays inside 0x70 and is ORed into 0x36036d80. The two booleans after
        // innerTextField are both true.
        textFieldDefaults.b(this.$text, innerTextField, true, true, visualTransformation, this.$interactionSource, false, null,
                ComposableLambdaKt.b(-377389682, new SearchPlaceholder(this.$color), composer),
                ComposableLambdaKt.b(888681103, new SearchIcon(this.$color), composer),
                ComposableLambdaKt.b(-1437837091, new ClearButton(this.$onClearFieldButtonClick, this.$showClearFieldButton), composer),
                null, null, null, shape, colors, contentPadding, null, composer, i2 << 3 & 0x70 | 0x36036d80, 102236166, 145600);
    }
}
