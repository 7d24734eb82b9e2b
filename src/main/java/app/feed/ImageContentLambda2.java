/*
 * Same flow as ImageContentLambda: the receiver's change state is merged into the flags, the group
 * may be skipped, and otherwise ComposeCards.Image draws the stored URL with the stored content
 * scale.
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
 * Lambda function that shows the image at imageUrl within the box scope,
 * scaled with the given content scale.
 */
public final class ImageContentLambda2 extends Lambda implements Function3 {
    final String imageUrl;

    final s2.k_2 contentScale;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((k0.w_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(k0.w_2 $this$null, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        // With no receiver bits set by the caller (mask 14), the composer decides: 4 if the
        // receiver changed since the last composition, 2 if it is the same.
        if (($changed & 14) == 0) {
            $changed |= $composer.changed($this$null) ? 4 : 2;
        }

        // Skipping needs both the exact masked value 18 and a composer that reports skipping; for
        // example, flags of 20 give 20 & 91 = 16, so the image is drawn again.
        if (($changed & 91) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }

        Modifier modifier = $this$null.b();

        ComposeCards.Image(imageUrl, null, modifier, contentScale, null, $composer, 48,16);
    }

    public ImageContentLambda2(String $imageUrl, s2.k_2 $contentScale) {
        super(3);
        this.imageUrl = $imageUrl;
        this.contentScale = $contentScale;
    }
}
