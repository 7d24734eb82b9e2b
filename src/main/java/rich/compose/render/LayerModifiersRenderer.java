/*
 * Holds the arguments of one ApplyLayerModifiers call so the same call can be made again with
 * whatever Composer is later supplied.
 */
package rich.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import appbar.TopAppBarComposables;
import core.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import layers.LayerModifiers;
import recompose.ComposeUtils;
import runtime.Lambda;

public final class LayerModifiersRenderer extends Lambda implements Function2 {
    final LayerModifiers layerModifiers;
    final Modifier modifier;
    final Function3<Modifier, Composer, Integer, Unit> content;
    /**
     * Flags saved from the original call. They are adjusted afresh on each invoke and never
     * overwritten, since the field is final.
     */
    final int changedFlags;

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer) o1, ((Number) o2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer $composer, int force) {
        // The saved changedFlags with 1 ORed in go through ComposeUtils.updateChangedFlags before
        // reaching ApplyLayerModifiers. Saved flags 6 become 7, and flags that already contain 1
        // are unchanged.
        TopAppBarComposables.ApplyLayerModifiers(layerModifiers, modifier, content, $composer, ComposeUtils.updateChangedFlags(changedFlags | 1));
    }

    public LayerModifiersRenderer(LayerModifiers layerModifiers, Modifier modifier, Function3<? super Modifier, ? super Composer, ? super Integer, Unit> content, int changedFlags) {
        super(2);
        this.layerModifiers = layerModifiers;
        this.modifier = modifier;
        this.content = (Function3<Modifier, Composer, Integer, Unit>) content;
        this.changedFlags = changedFlags;
    }
}
