/*
 * Captures the arguments of one LikeComponents.LikeableItem call, including its like and click
 * callbacks, and replays that call on every invoke. The Object-typed invoke casts a Composer and a
 * Number and then delegates to the typed invoke.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import likes.LikeComponents;

/**
 * Lambda wrapper converting LikeableItem() into (Composer, Int) -> Unit form.
 */
public final class LikeableItemLambda extends Lambda implements Function2 {
    final Modifier modifier;

    final String imageUrl;

    final String date;

    final d2.u_2 contentColour;

    final boolean isLiked;

    /**
     * Separate from onClick, so the like action and the click on the whole item reach different
     * callbacks inside LikeableItem.
     */
    final Function0<Unit> onLikeClicked;

    final Function0<Unit> onClick;

    final int changedFlags;

    final int defaultFlags;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // Arguments go back in constructor order; changedFlags has its lowest bit set first, for
        // instance 8 becomes 9, while defaultFlags passes through unchanged.
        LikeComponents.LikeableItem(this.modifier, this.imageUrl, this.date, this.contentColour, this.isLiked, this.onLikeClicked, this.onClick, composer, k1.s_2.F(this.changedFlags | 1), this.defaultFlags);
    }

    public LikeableItemLambda(Modifier $modifier, String $imageUrl, String $date, d2.u_2 $contentColour, boolean $isLiked, Function0<Unit> $onLikeClicked, Function0<Unit> $onClick, int $changed, int $defaultFlags) {
        super(2);
        this.modifier = $modifier;
        this.imageUrl = $imageUrl;
        this.date = $date;
        this.contentColour = $contentColour;
        this.isLiked = $isLiked;
        this.onLikeClicked = $onLikeClicked;
        this.onClick = $onClick;
        this.changedFlags = $changed;
        this.defaultFlags = $defaultFlags;
    }
}
