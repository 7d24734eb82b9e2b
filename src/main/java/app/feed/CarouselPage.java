/*
 * Renders one page of a horizontal event pager. Given the page index, it picks that EventItem,
 * chooses its image URL and content scale, and adds the event name and a schema string to the
 * image modifier through fsAttribute. It then builds an ArtistBanner whose two slots are
 * BannerTitle and BannerDetails for the same event. Clicks go through PageClickAction, which looks
 * up the event from the pager state when the click happens, not from this page's index.
 */
package app.feed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.fullstory.compose.FullStoryAnnotationsKt;

import eventmodel.EventItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import o0.PagerScope;

public final class CarouselPage extends uy.Lambda implements Function4 {
    final List<EventItem> $events;
    final Function1<EventItem, fy.Unit> $onEventClick;
    final PagerState $pagerState;

    public CarouselPage(List<EventItem> list, Function1<? super EventItem, fy.Unit> function1, PagerState pagerState) {
        super(4);
        this.$events = list;
        this.$onEventClick = (Function1<EventItem, fy.Unit>) function1;
        this.$pagerState = pagerState;
    }

    @Override
    public Object invoke(Object pagerScope, Object num, Object composer, Object num2) {
        invoke((PagerScope) pagerScope, ((Number) num).intValue(), (Composer) composer, ((Number) num2).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(PagerScope HorizontalPager, int i, Composer composer, int i2) {
        uy.Intrinsics.checkNotNullParameter(HorizontalPager, "$this$HorizontalPager");
        // The page index is used directly as a list index, so the pager must not have more pages
        // than $events holds, or get throws IndexOutOfBoundsException.
        EventItem eventItem = this.$events.get(i);
        String str = eventItem.verticalImageUrl;
        if (str == null) {
            str = eventItem.imageUrl;
        }
        // Vertical images use s2.j_2.a. The imageUrl fallback here uses s2.j_2.d, while
        // BannerTitle uses s2.j_2.b for the same fallback.
        s2.x0_2 contentScale = eventItem.verticalImageUrl != null ? s2.j_2.a : s2.j_2.d;
        Modifier imageModifier = wy.a_2.z(androidx.compose.foundation.layout.c_2.e(w1.o.b, 1.0f), "[Venue] Event Carousel Image");
        fy.Pair[] pairs = {new fy.Pair("eventName", eventItem.title)};
        String str2 = "{ \"" + pairs[0].getFirst() + "\": \"str\" }";
        uy.Intrinsics.checkNotNullParameter(imageModifier, "<this>");
        // Tag the image with the event name for FullStory
        Iterator iterator = gy.k0_2.U(new fy.Pair(pairs[0].getFirst(), pairs[0].getSecond())).entrySet().iterator();
        Modifier attributedModifier = imageModifier;
        // The loop starts from imageModifier and chains each map entry onto attributedModifier
        // with then(). With the single eventName pair it runs exactly once.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            attributedModifier = attributedModifier.then(FullStoryAnnotationsKt.fsAttribute(imageModifier, (String) entry.getKey(), (String) entry.getValue()));
        }
        // The schema attribute is chained after the event-name attribute, and the clickable
        // modifier wraps both. Both slot lambdas capture the same eventItem as the image URL.
        fd.ArtistBannerKt.ArtistBanner(str, contentScale, 0L, ClickableKt.b(attributedModifier.then(FullStoryAnnotationsKt.fsAttribute(imageModifier, "data-fs-properties-schema", str2)), false, null, null, new PageClickAction(this.$onEventClick, this.$events, this.$pagerState), 7), ComposableLambdaKt.b(-106008938, new BannerTitle(eventItem), composer), ComposableLambdaKt.b(-1497193316, new BannerDetails(eventItem), composer), composer, 221184, 4);
    }
}
