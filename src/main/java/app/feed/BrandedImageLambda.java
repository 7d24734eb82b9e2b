/*
 * Captures every argument of one CardComponents.BrandedImage call so that call can be replayed
 * later. The Object-typed invoke casts its arguments to Composer and Number and hands them to the
 * typed invoke, which passes each captured field back unchanged apart from the changed flags.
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
 * Lambda wrapper converting BrandedImage() into (Composer, Int) -> Unit form.
 */
public final class BrandedImageLambda extends Lambda implements Function2 {
    final String imageUrl;

    final s2.k_2 contentScale;

    final d2.q_2 brush;

    final Modifier modifier;

    /**
     * Image slot content run with a k0.w_2 receiver; the constructor narrows the wildcard-typed
     * argument to this exact type with an unchecked cast, as it does for bottomContent.
     */
    final Function3<k0.w_2, Composer, Integer, Unit> image;

    final Function3<k0.e0_2, Composer, Integer, Unit> bottomContent;

    final int changedFlags;

    final int defaultFlags;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // Only changedFlags is altered on replay: its lowest bit is set before k1.s_2.F receives
        // it, so a captured 6 becomes 7, while defaultFlags is forwarded as captured.
        CardComponents.BrandedImage(this.imageUrl, this.contentScale, this.brush, this.modifier, this.image, this.bottomContent, composer, k1.s_2.F(this.changedFlags | 1), this.defaultFlags);
    }

    public BrandedImageLambda(String $imageUrl, s2.k_2 $contentScale, d2.q_2 $brush, Modifier $modifier, Function3<? super k0.w_2, ? super Composer, ? super Integer, Unit> $image, Function3<? super k0.e0_2, ? super Composer, ? super Integer, Unit> $bottomContent, int $changed, int $defaultFlags) {
        super(2);
        this.imageUrl = $imageUrl;
        this.contentScale = $contentScale;
        this.brush = $brush;
        this.modifier = $modifier;
        this.image = (Function3<k0.w_2, Composer, Integer, Unit>) $image;
        this.bottomContent = (Function3<k0.e0_2, Composer, Integer, Unit>) $bottomContent;
        this.changedFlags = $changed;
        this.defaultFlags = $defaultFlags;
    }
}
