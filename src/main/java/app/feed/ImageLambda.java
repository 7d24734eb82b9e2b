/*
 * Holds the arguments of a ComposeCards.ImageCard call (model, description, modifier, content
 * scale and optional placeholder resource) so that the card can be composed again later. The
 * untyped invoke unboxes the integer and calls the typed invoke. The typed invoke replays
 * ImageCard with the stored changed flags ORed with 1 and ignores its own integer argument.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import fy.Unit;
import ke.ComposeCards;
import uy.Lambda;

import kotlin.jvm.functions.Function2;

public final class ImageLambda extends Lambda implements Function2 {
    final String model;
    final String contentDescription;
    final Modifier modifier;
    final s2.k_2 contentScale;
    final Integer placeholder;
    final int changed;
    final int defaultFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ImageLambda(String model, String contentDescriptionStr, Modifier modifier, s2.k_2 contentScaleStr, Integer placeholderResource, int changedFlags, int defaultValues) {
        super(2);
        this.model = model;
        this.contentDescription = contentDescriptionStr;
        this.modifier = modifier;
        this.contentScale = contentScaleStr;
        // The placeholder may be null. It is stored as a boxed Integer so that "no placeholder"
        // can be told apart from a resource value.
        this.placeholder = placeholderResource;
        this.changed = changedFlags;
        this.defaultFlags = defaultValues;
    }

    public final void invoke(Composer composer, int it) {
        // defaultFlags is passed on as captured. Only changed is altered, gaining its low bit
        // before k1.s_2.F.
        ComposeCards.ImageCard(this.model, this.contentDescription, this.modifier, this.contentScale, this.placeholder, composer, k1.s_2.F(this.changed | 1), this.defaultFlags);
    }
}
