/*
 * Index-based span provider used for the artist button section. The index picks an item from the
 * stored list, the wrapped function (ItemSpanSize there) computes its GridItemSpan, and that
 * span's long is wrapped again.
 */
package app.foryou;

import java.util.List;

import kotlin.jvm.functions.Function2;

import ui.lazy.GridItemSpan;
import ui.lazy.LazyGridItemSpanScope;

import uy.Lambda;

public final class CarouselSpanProvider extends Lambda implements Function2 {
    final Function2 span;
    final List items;

    public CarouselSpanProvider(Function2 function2, List list) {
        super(2);
        this.span = function2;
        this.items = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new GridItemSpan(itemSpan((LazyGridItemSpanScope) obj, ((Number) obj2).intValue()));
    }

    public final long itemSpan(LazyGridItemSpanScope lazyGridItemSpanScope, int index) {
        return ((GridItemSpan) this.span.invoke(lazyGridItemSpanScope, this.items.get(index))).a;
    }

}
