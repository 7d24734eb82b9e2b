/*
 * A composable body that, given a modifier, emits a Layout using the default vertical arrangement.
 * The Layout's content is a SpacedColumnContent built from the stored spacing, alignment, content
 * and flags. The incoming flags are updated from the modifier before the body decides whether the
 * group can be skipped.
 */
package stack;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import layout.Alignment;
import layout.Axis;

import arrangement.ArrangementDefaults;

import core.Unit;

import compose.ComposeUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class SpacedColumn extends LambdaBase implements Function3 {

    final Alignment alignment;

    final Function2<Composer, Integer, Unit> content;

    final int spacingAsPx;

    /**
     * Flags from the enclosing call, forwarded unchanged to SpacedColumnContent.
     */
    final int dirty;

    public SpacedColumn(int spacingAsPx, Alignment alignment, Function2<? super Composer, ? super Integer, Unit> content, int dirty) {
        super(3);
        this.spacingAsPx = spacingAsPx;
        this.alignment = alignment;
        this.content = (Function2<Composer, Integer, Unit>) content;
        this.dirty = dirty;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Modifier modifier, Composer composer, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // When these masked flag bits are empty, the composer is asked whether the modifier
        // changed, and 4 or 2 is ORed in accordingly.
        if ((i & 14) == 0) {
            i2 = i | (composer.changed(modifier) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Skips only when the updated flags match the masked pattern and the composer reports
        // skipping. Otherwise the Layout is emitted, carrying the updated flags.
        if ((i2 & 91) != 18 || !composer.getSkipping()) {
            ComposeUtils.Layout(ArrangementDefaults.Default.arrangementFor(Axis.VERTICAL), ComposableLambdaKt.composableLambda(composer, -975681392, true, new SpacedColumnContent(this.spacingAsPx, this.alignment, this.content, modifier, this.dirty, i2)), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
