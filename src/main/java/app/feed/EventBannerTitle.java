/*
 * Composable content for the image area of an event banner. It uses the vertical image when
 * present, else imageUrl, with IMAGE style for vertical images and PLACEHOLDER otherwise. A
 * backdrop from imageUrl is drawn behind it only when no vertical image exists.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import artist.ArtistComposables;
import cards.ComposeCards;
import core.Unit;
import eventmodel.EventItem;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function3;
import layout.BannerScope;
import measure.BannerStyle;
import measure.BannerStyles;

public final class EventBannerTitle extends LambdaBase implements Function3 {
    final EventItem event;

    public EventBannerTitle(EventItem eventItem) {
        super(3);
        event = eventItem;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((BannerScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BannerScope ArtistBanner, Composer composer, int intValue) {
        Intrinsics.checkNotNullParameter(ArtistBanner, "$this$ArtistBanner");
        // If the caller supplied no flag for the receiver, one is computed from whether the
        // composer sees the BannerScope as changed. This gives the skip test below real input.
        if ((intValue & 14) == 0) {
            intValue |= composer.changed(ArtistBanner) ? 4 : 2;
        }
        if ((intValue & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1446136660);
            EventItem eventItem = event;
            if (eventItem.verticalImageUrl == null) {
                // Forwards intValue masked with 14, the same bits set from
                // composer.changed(ArtistBanner) above.
                ArtistComposables.BannerBackdrop(ArtistBanner, eventItem.imageUrl, composer, intValue & 14);
            }
            composer.endReplaceGroup();
            EventItem eventItem2 = event;
            String verticalImageUrl = eventItem2.verticalImageUrl;
            String str = verticalImageUrl == null ? eventItem2.imageUrl : verticalImageUrl;
            BannerStyle style = verticalImageUrl != null ? BannerStyles.IMAGE : BannerStyles.PLACEHOLDER;
            ComposeCards.NetworkImage(str, null, ArtistBanner.getAlignment(), style, null, composer, 48, 16);
        }
    }
}
