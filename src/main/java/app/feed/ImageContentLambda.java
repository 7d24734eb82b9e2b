/*
 * Draws one image inside a box scope: the typed invoke folds whether the receiver changed into the
 * changed flags, then either skips the group or calls ComposeCards.Image with the stored URL and
 * content scale.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import images.ComposeCards;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the image at imageUrl within the box scope, scaled with the given content scale.
 */
public final class ImageContentLambda extends Lambda implements Function3 {
    final String imageUrl;

    final s2.k_2 contentScale;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((k0.w_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(k0.w_2 $this$null, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        // Runs only when the caller left the bits under mask 14 empty; the composer is then asked,
        // and 4 is added if the receiver changed, 2 if it did not.
        if (($changed & 14) == 0) {
            $changed |= $composer.changed($this$null) ? 4 : 2;
        }

        // A caller passing 16 with an unchanged receiver gives 16 | 2 = 18, which matches the mask
        // test, so the group is skipped when the composer allows it.
        if (($changed & 91) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }

        Modifier modifier = $this$null.b();

        ComposeCards.Image(imageUrl, null, modifier, contentScale, null, $composer,48,16);
    }

    public ImageContentLambda(String $imageUrl, s2.k_2 $contentScale) {
        super(3);
        this.imageUrl = $imageUrl;
        this.contentScale = $contentScale;
    }
}
