/*
 * Supplies the image layer of a carousel banner. It prefers the event's vertical image. Only when
 * verticalImageUrl is null does it first draw the blurred background from imageUrl, then use
 * imageUrl as the fallback image. The chosen URL and content scale go to ke.x0_2.a along with
 * scope.b().
 */
package app.feed;

import androidx.compose.runtime.Composer;

import eventmodel.EventItem;

import kotlin.jvm.functions.Function3;

public final class BannerTitle extends uy.Lambda implements Function3 {
    final EventItem $event;

    public BannerTitle(EventItem eventItem) {
        super(3);
        this.$event = eventItem;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object num) {
        invoke((k0.w_2) scope, (Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(k0.w_2 scope, Composer composer, int i) {
        s2.x0_2 contentScale;
        uy.Intrinsics.checkNotNullParameter(scope, "$this$ArtistBanner");
        // When the caller left the scope's change bits at zero, they are filled from
        // composer.changed(scope): 4 if the scope changed, 2 if it did not.
        if ((i & 14) == 0) {
            i |= composer.changed(scope) ? 4 : 2;
        }
        if ((i & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        composer.startReplaceGroup(419521319);
        if (this.$event.verticalImageUrl == null) {
            fd.ArtistBannerKt.ArtistBannerBlurredBackground(scope, this.$event.imageUrl, composer, i & 14);
        }
        composer.endReplaceGroup();
        String str = this.$event.verticalImageUrl;
        if (str == null) {
            str = this.$event.imageUrl;
        }
        // The content scale follows the same null test: s2.j_2.a with a vertical image, s2.j_2.b
        // for the imageUrl fallback.
        if (this.$event.verticalImageUrl != null) {
            contentScale = s2.j_2.a;
        } else {
            contentScale = s2.j_2.b;
        }
        ke.x0_2.a(str, null, scope.b(), contentScale, null, composer, 48, 16);
    }
}
