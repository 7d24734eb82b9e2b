/*
 * Composes one grid cell. For index i it takes the event from the captured list and draws an event
 * card with animated placement, its image, its date and its liked flag. The card gets a remembered
 * like-toggle callback and a newly made click callback. Recomposition is skipped when the scope
 * and the index are both reported unchanged.
 */
package app.events;

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement;
import androidx.compose.runtime.Composer;

import app.device.ActionDispatcher;

import cards.EventCardComposables;

import e0.h3_2;

import eventmodel.EventItem;

import fy.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import ui.lazy.LazyGridItemScope;

import uy.Lambda;

public final class EventItemContent extends Lambda implements Function4 {
    final ActionDispatcher $eventItemClickHandler$inlined;
    final List $items;
    final Function1 $onAction$inlined;

    public EventItemContent(List list, Function1 function1, ActionDispatcher actionDispatcher) {
        super(4);
        this.$items = list;
        this.$onAction$inlined = function1;
        this.$eventItemClickHandler$inlined = actionDispatcher;
    }

    @Override // kotlin.jvm.functions.Function4
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope lazyGridItemScope, int i, Composer composer, int i2) {
        int i3;
        // If the caller left the scope's flag bits unset, the composer is asked: 4 records
        // changed, 2 records unchanged.
        if ((i2 & 6) == 0) {
            if (composer.changed(lazyGridItemScope)) {
                i3 = 4;
            } else {
                i3 = 2;
            }
            i2 |= i3;
        }
        // The same check for the index, using 32 for changed and 16 for unchanged.
        if ((i2 & 48) == 0) {
            if (composer.changed(i)) {
                i3 = 32;
            } else {
                i3 = 16;
            }
            i2 |= i3;
        }
        // Skips only when the masked flags match the all-unchanged pattern and the composer allows
        // skipping; otherwise the body runs.
        if ((i2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // i must be inside the list; an index out of range throws from List.get.
            EventItem eventItem = (EventItem) this.$items.get(i);
            composer.startReplaceGroup(-1585872521);
            // spring specs for the item's fade-in, placement and fade-out animations
            e0.a1 fadeInSpec = e0.e_2.s(5, null);
            Object obj = h3_2.a;
            long visibilityThreshold = ke.x0_2.e(1, 1);
            e0.a1 placementSpec = e0.e_2.s(1, new u3.h_2(visibilityThreshold));
            e0.a1 fadeOutSpec = e0.e_2.s(5, null);
            LazyLayoutAnimateItemElement element = new LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec);
            String imageUrl = eventItem.imageUrl;
            composer.startReplaceGroup(-1990808944);
            // The bitwise OR runs both changed calls, so each one records its slot even when the
            // first already returns true.
            boolean changed = composer.changed(this.$onAction$inlined) | composer.changed(eventItem);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt only when onAction or the event changed, or when nothing is
            // remembered yet, so otherwise the card keeps the same instance.
            if (changed || rememberedValue == k1.m_2.a) {
                rememberedValue = new ToggleLikeAction(this.$onAction$inlined, eventItem);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onToggleLike = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Unlike the like callback, this one is created again on every composition.
            EventItemClick onClick = new EventItemClick(this.$eventItemClickHandler$inlined, eventItem);
            boolean isLiked = eventItem.isLiked;
            EventCardComposables.eventCard(element, imageUrl, eventItem.date, null, isLiked, onToggleLike, onClick, composer, 0, 0);
            composer.endReplaceGroup();
        }
    }
}
