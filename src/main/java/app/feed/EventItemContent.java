/*
 * Item renderer for a lazy list of events. For an index, it reads the EventItem from the captured
 * list and draws an ArtistBanner with the chosen image, a darkening gradient, rounded clipping and
 * a remembered click action. EventBannerTitle and EventBannerSubtitle fill the banner's two slots.
 * Flags for the scope and the index are computed when absent, and the body is skipped when the
 * resulting flags match the tested value and the composer may skip.
 */
package app.feed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import artist.ArtistComposables;
import cards.ComposeCards;
import core.Pair2;
import core.Unit;
import eventmodel.EventItem;
import gradient.GradientBuilder;
import graphics.Brush;
import graphics.Color2;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import lazylist.LazyItemScope;
import measure.BannerStyle;
import measure.BannerStyles;
import runtime.ComposerEmptySlots;
import shape.Shapes;
import ui.ModifierCompanion;

public final class EventItemContent extends LambdaBase implements Function4 {
    final List items;
    final Function1 onEventClick;

    public EventItemContent(List list, Function1 function1) {
        super(4);
        items = list;
        onEventClick = function1;
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3, Object o4) {
        invoke((LazyItemScope) o1, ((Number) o2).intValue(), (Composer) o3, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope itemScope, int intValue, Composer composer, int intValue2) {
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        if ((intValue2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The index must lie within items; List.get throws otherwise.
            EventItem eventItem = (EventItem) items.get(intValue);
            composer.startReplaceGroup(704593322);
            String verticalImageUrl = eventItem.verticalImageUrl;
            String str = verticalImageUrl == null ? eventItem.imageUrl : verticalImageUrl;
            // Example: an event with verticalImageUrl set shows that URL with IMAGE style, while
            // one without it shows imageUrl with FALLBACK style.
            BannerStyle style = verticalImageUrl != null ? BannerStyles.IMAGE : BannerStyles.FALLBACK;
            Pair2[] gradientStops = new Pair2[2];
            // The gradient stays transparent up to 0.8 of its span and ends at black passed
            // through Color2.copy with 0.6, so only the last fifth of the span changes.
            gradientStops[0] = new Pair2(0.8F, new Color2(Color2.Transparent));
            gradientStops[1] = new Pair2(1.0F, new Color2(Color2.copy(0.6F, Color2.Black)));
            Brush brush = GradientBuilder.gradientOf(gradientStops);
            Modifier modifier = ComposeCards.clip(
                    androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0F), Shapes.rounded(16));
            composer.startReplaceGroup(299837780);
            // The non-short-circuit | evaluates both changed calls on every pass. A new
            // EventClickAction is built only when the callback or the event changed, or when
            // nothing is stored yet; otherwise the stored instance is reused.
            boolean changed = composer.changed(onEventClick) | composer.changed(eventItem);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerEmptySlots.EMPTY) {
                remembered = new EventClickAction(onEventClick, eventItem);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            ArtistComposables.ArtistBanner(str, style, brush, ClickableKt.b(modifier, false, null, null, onClick, 7),
                    ComposableLambdaKt.b(-1216827786, new EventBannerTitle(eventItem), composer),
                    ComposableLambdaKt.b(1091822332, new EventBannerSubtitle(eventItem), composer), composer, 221568,
                    0);
            // Closes the group opened before the image selection; the inner remember group was
            // already closed above.
            composer.endReplaceGroup();
        }
    }
}
