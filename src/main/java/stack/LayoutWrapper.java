/*
 * Holds the arguments of one FlexLayouts.SpacedColumn call and repeats that call when invoked with
 * a Composer. The same column can then be composed again from its stored modifier, spacing,
 * alignment, layer modifiers and content.
 */
package stack;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import layout.Alignment;

import core.Unit;

import compose.ComposeUtils;

import kotlin.jvm.functions.Function2;

import flex.FlexLayouts;

import layers.LayerModifiers;

import runtime.LambdaBase;

public final class LayoutWrapper extends LambdaBase implements Function2 {

    final int $changed;

    final int $default;

    final Alignment alignment;

    final Function2<Composer, Integer, Unit> content;

    final LayerModifiers layerModifiers;

    final Modifier modifier;

    final float spacing;

    public LayoutWrapper(Modifier modifier, float spacing, Alignment alignment, LayerModifiers layerModifiers, Function2<? super Composer, ? super Integer, Unit> content, int changed, int defaults) {
        super(2);
        this.modifier = modifier;
        this.spacing = spacing;
        this.alignment = alignment;
        this.layerModifiers = layerModifiers;
        this.content = (Function2<Composer, Integer, Unit>) content;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // The stored changed flags are ORed with 1 and passed through updateChangedFlags. The
        // defaults mask is passed through unchanged, together with the Composer given to this
        // invoke.
        FlexLayouts.SpacedColumn(this.modifier, this.spacing, this.alignment, this.layerModifiers, this.content, composer, ComposeUtils.updateChangedFlags(this.$changed | 1), this.$default);
    }
}
