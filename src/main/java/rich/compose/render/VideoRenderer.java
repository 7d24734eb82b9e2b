/*
 * Keeps one VideoView call's node, modifier and flags, so MediaRenderers.VideoView can be invoked
 * again with a new Composer.
 */
package rich.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.rover.sdk.experiences.rich.compose.model.nodes.Video;

import core.Unit;
import kotlin.jvm.functions.Function2;
import media.MediaRenderers;
import recompose.ComposeUtils;
import runtime.Lambda;

public final class VideoRenderer extends Lambda implements Function2 {
    final Video node;
    final Modifier modifier;
    final int changedFlags;
    final int defaultFlags;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.a;
    }

    public final void invoke(Composer $composer, int force) {
        // Only changedFlags is adjusted, by ORing in 1 before updateChangedFlags, so 0 becomes 1
        // and 1 stays 1. defaultFlags reaches VideoView exactly as given to the constructor.
        MediaRenderers.VideoView(node, modifier, $composer, ComposeUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
    }

    public VideoRenderer(Video video, Modifier modifier, int changedFlags, int defaultFlags) {
        super(2);
        this.node = video;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
