/*
 * Gives every plan-ahead card the same span, chosen only by the width size class captured at
 * construction: ze.o.d receives 4 when that class equals c_2.b and 2 otherwise, twice the values
 * ItemSpanSize uses for artist buttons.
 */
package app.foryou;

import kotlin.jvm.functions.Function2;

import ui.lazy.GridItemSpan;
import ui.lazy.LazyGridItemSpanScope;

import oa.c_2;

import uy.Intrinsics;
import uy.Lambda;

public final class CardSpanSize extends Lambda implements Function2 {
    final c_2 widthSizeClass;

    public CardSpanSize(c_2 widthSizeClass) {
        super(2);
        this.widthSizeClass = widthSizeClass;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new GridItemSpan(itemSpan((LazyGridItemSpanScope) obj, (CardItem) obj2));
    }

    public final long itemSpan(LazyGridItemSpanScope lazyGridItemSpanScope, CardItem cardItem) {
        Intrinsics.g(lazyGridItemSpanScope, "$this$items");
        Intrinsics.g(cardItem, "it");
        return ze.o.d(Intrinsics.areEqual(this.widthSizeClass, c_2.b) ? 4 : 2);
    }
}
