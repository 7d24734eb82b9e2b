/*
 * Content lambda for an ArtistBanner slot that draws the image of the EventItem it captures. When
 * the event has no verticalImageUrl, it first builds an image request for imageUrl with one
 * BannerTransformation in its extras and passes it to PageHolder.BannerImage, with
 * BannerFadeDrawer on the modifier. In both cases it then calls ComposeCards.EventImage with the
 * vertical URL if there is one, and imageUrl otherwise.
 */
package app.artist.overlay;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cards.ComposeCards;

import eventmodel.EventItem;

import image.PageHolder;

import imaging.BannerTransformation;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArtistBannerContent extends Lambda implements Function3 {
    final EventItem event;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((k0.w_2) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(k0.w_2 bannerScope, Composer composer, int i) {
        int dirty;
        s2.x0_2 selected;
        Intrinsics.checkNotNullParameter((Object) bannerScope, "$this$ArtistBanner");
        // Bits 1–3 of i describe the scope argument; 0 there means the caller did not report them,
        // so the composer is asked and 4 (changed) or 2 (same) is recorded.
        if ((i & 14) == 0) {
            dirty = i | (composer.changed((Object) bannerScope) ? 4 : 2);
        } else {
            dirty = i;
        }
        // Returns early only when the scope was reported unchanged and the composer allows
        // skipping.
        if ((dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The replace group wraps the optional banner so the slot table stays aligned whether or
        // not that branch runs in a given composition.
        composer.startReplaceGroup(-1282908849);
        if (this.event.verticalImageUrl == null) {
            yc.d_2 imageRequestBuilder = new yc.d_2((Context) composer.consume(AndroidCompositionLocals_androidKt.b_4));
            imageRequestBuilder.c = this.event.imageUrl;
            BannerTransformation[] transformations = {new BannerTransformation()};
            eg.c_2 transformationsKey = yc.i_2.a;
            List transformationList = gy.t_2.L0(transformations);
            kc.j_2 extrasBuilder = imageRequestBuilder.b();
            eg.c_2 key = yc.i_2.a;
            List immutableTransformations = cd.h_2.h(transformationList);
            Map extras = extrasBuilder.a;
            // A null list clears the transformations entry
            if (immutableTransformations != null) {
                extras.put(key, immutableTransformations);
            } else {
                extras.remove(key);
            }
            PageHolder.BannerImage(imageRequestBuilder.a(), DrawModifierKt.drawWithContent(bannerScope.b(), BannerFadeDrawer.INSTANCE), composer);
        }
        composer.endReplaceGroup();
        String verticalUrl = this.event.verticalImageUrl;
        if (verticalUrl == null) {
            verticalUrl = this.event.imageUrl;
        }
        String imageUrl = verticalUrl;
        // Example: verticalImageUrl "v" gives EventImage("v", ..., s2.j_2.a) and no banner; null
        // with imageUrl "x" gives the banner for "x" plus EventImage("x", ..., s2.j_2.b).
        if (this.event.verticalImageUrl == null) {
            selected = s2.j_2.b;
        } else {
            selected = s2.j_2.a;
        }
        ComposeCards.EventImage(imageUrl, null, bannerScope.b(), selected, null, composer, 48, 16);
    }

    public ArtistBannerContent(EventItem eventItem) {
        super(3);
        this.event = eventItem;
    }
}
