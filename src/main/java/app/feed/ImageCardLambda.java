/*
 * Captures the arguments of one CardComponents.ImageCard call and replays it when invoked with a
 * Composer and a number. The Object-typed invoke casts those two arguments and delegates to the
 * typed invoke, which forwards every captured field in its original order.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cards.CardComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda wrapper converting ImageCard() into (Composer, Int) -> Unit form.
 */
public final class ImageCardLambda extends Lambda implements Function2 {
    final String imageUrl;

    final s2.k_2 contentScale;

    /**
     * Plain long colour value handed straight to ImageCard, which takes it where
     * BrandedImageLambda passes a d2.q_2 brush.
     */
    final long surfaceColor;

    final Modifier modifier;

    /**
     * Slot content with a k0.w_2 receiver; the constructor narrows the wildcard-typed argument
     * with an unchecked cast, as it does for bottomContent.
     */
    final Function3<k0.w_2, Composer, Integer, Unit> image;

    final Function3<k0.e0_2, Composer, Integer, Unit> bottomContent;

    final int changedFlags;

    final int defaultFlags;

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // Only changedFlags is modified: its lowest bit is set before k1.s_2.F, so a captured 2
        // becomes 3; defaultFlags is passed on unchanged.
        CardComponents.ImageCard(this.imageUrl, this.contentScale, this.surfaceColor, this.modifier, this.image, this.bottomContent, composer, k1.s_2.F(this.changedFlags | 1), this.defaultFlags);
    }

    public ImageCardLambda(String $imageUrl, s2.k_2 $contentScale, long $surfaceColor, Modifier $modifier, Function3<? super k0.w_2, ? super Composer, ? super Integer, Unit> $image, Function3<? super k0.e0_2, ? super Composer, ? super Integer, Unit> $bottomContent, int $changed, int $defaultFlags) {
        super(2);
        this.imageUrl = $imageUrl;
        this.contentScale = $contentScale;
        this.surfaceColor = $surfaceColor;
        this.modifier = $modifier;
        this.image = (Function3<k0.w_2, Composer, Integer, Unit>) $image;
        this.bottomContent = (Function3<k0.e0_2, Composer, Integer, Unit>) $bottomContent;
        this.changedFlags = $changed;
        this.defaultFlags = $defaultFlags;
    }
}
