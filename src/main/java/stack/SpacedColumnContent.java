/*
 * Emits one layout node for a spaced column. It builds a StackMeasurePolicy from the stored
 * spacing and alignment, sets that policy and the current composition local map on the node, then
 * composes the modifier's materializer and the content inside it. The node is created while the
 * composer is inserting and reused otherwise. Without an applier, it reports an invalid
 * composition instead of emitting anything.
 */
package stack;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import layout.Alignment;

import core.Unit;

import compose.ComposeUtils;
import compose.ComposerBlock;
import compose.Density;

import hashing.LongHashing;

import kotlin.jvm.functions.Function2;

import measure.ModifierLayouts;

import nodes.CompositeKeySetter;
import nodes.LayoutNodes;
import nodes.NodeSetters;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class SpacedColumnContent extends LambdaBase implements Function2 {

    final Alignment alignment;

    final Function2<Composer, Integer, Unit> content;

    final Modifier modifier;

    final int spacingAsPx;

    final int dirty;

    final int dirty1;

    public SpacedColumnContent(int spacingAsPx, Alignment alignment, Function2<? super Composer, ? super Integer, Unit> content, Modifier modifier, int dirty, int dirty1) {
        super(2);
        this.spacingAsPx = spacingAsPx;
        this.alignment = alignment;
        this.content = (Function2<Composer, Integer, Unit>) content;
        this.modifier = modifier;
        this.dirty = dirty;
        this.dirty1 = dirty1;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips the whole body only when the masked flags equal 2 and the composer reports
        // skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        int i2 = this.spacingAsPx;
        Alignment alignment = this.alignment;
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        // A fresh policy is built on each run and handed to updateSet with SetMeasurePolicy below.
        StackMeasurePolicy stackMeasurePolicy = new StackMeasurePolicy(i2, alignment, 1);
        Function2<Composer, Integer, Unit> content = this.content;
        Modifier modifier = this.modifier;
        int i3 = this.dirty;
        int i4 = this.dirty1;
        // Shifts and masks combine bits of both stored dirty values into the flags later passed to
        // content.
        int i6 = (i3 >> 12) & 14 | (i4 << 3) & 112;
        composer.startReplaceableGroup(-1323940314);
        int compoundKeyHash = composer.getCompoundKeyHash();
        Density density = composer.getCurrentCompositionLocalMap();
        LayoutNodes._instance.getClass();
        LayoutNode$a layoutNode$a = NodeSetters.Constructor;
        ComposableLambda materializerOf = ModifierLayouts.layoutOf(modifier);
        int i7 = (i6 << 9) & 7168 | 6;
        // The node calls below need an applier; without one, control goes to invalidComposition.
        if (composer.getApplier() != null) {
            // Emit the layout node, update its properties and compose the children into it
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(layoutNode$a);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateSet(composer, stackMeasurePolicy, NodeSetters.SetMeasurePolicy);
            ComposeUtils.updateSet(composer, density, NodeSetters.SetDensity);
            CompositeKeySetter compositeKeySetter = NodeSetters.SetCompositeKey;
            // The composite key is updated on insert, or when the remembered value differs from
            // the current compound key hash. An unchanged key therefore triggers no update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                LongHashing.updateCompositionKey(compoundKeyHash, composer, compoundKeyHash, compositeKeySetter);
            }
            LongHashing.composeContent(0, materializerOf, new ComposerBlock(composer), composer, 2058660585);
            content.invoke(composer, (i7 >> 9) & 14);
            // These ends must keep their nesting: endNode closes the node opened by
            // startReusableNode, and the final end matches the startReplaceableGroup call at the
            // top of this method.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            return;
        }
        ComposeUtils.invalidComposition();
        throw null;
    }
}
