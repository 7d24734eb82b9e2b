/*
 * Stores the node, modifier and both flag ints of a ScrollContainerView call, so the call can be
 * composed again when a Composer is supplied.
 */
package rich.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.rover.sdk.experiences.rich.compose.model.nodes.ScrollContainer;

import core.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ComposeUtils;
import runtime.Lambda;
import scroll.PullRefreshComposables;

public final class ScrollContainerRenderer extends Lambda implements Function2 {
    final ScrollContainer node;
    final Modifier modifier;
    /**
     * Adjusted on each invoke by ORing in 1 before updateChangedFlags; the stored value itself
     * stays as constructed.
     */
    final int changedFlags;
    /**
     * Forwarded to ScrollContainerView exactly as given to the constructor, with no adjustment.
     */
    final int defaultFlags;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.a;
    }

    public final void invoke(Composer $composer, int force) {
        // Example: changedFlags 4 becomes 5 before updateChangedFlags. The node and modifier are
        // the instances captured at construction, not fresh values.
        PullRefreshComposables.ScrollContainerView(node, modifier, $composer, ComposeUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
    }

    public ScrollContainerRenderer(ScrollContainer scrollContainer, Modifier modifier, int changedFlags, int defaultFlags) {
        super(2);
        this.node = scrollContainer;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
