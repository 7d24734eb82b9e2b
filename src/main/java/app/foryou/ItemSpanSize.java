/*
 * Span for each artist button, fixed by the width size class captured at construction: ze.o.d gets
 * 2 when that class equals c_2.b and 1 otherwise. So under c_2.b a button spans 2 while a card
 * from CardSpanSize spans 4.
 */
package app.foryou;

import kotlin.jvm.functions.Function2;

import ui.lazy.GridItemSpan;
import ui.lazy.LazyGridItemSpanScope;

import oa.c_2;

import uy.Intrinsics;
import uy.Lambda;

public final class ItemSpanSize extends Lambda implements Function2 {
    final c_2 widthSizeClass;

    public ItemSpanSize(c_2 widthSizeClass) {
        super(2);
        this.widthSizeClass = widthSizeClass;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new GridItemSpan(itemSpan((LazyGridItemSpanScope) obj, (ArtistUiState) obj2));
    }

    public final long itemSpan(LazyGridItemSpanScope lazyGridItemSpanScope, ArtistUiState artistUiState) {
        Intrinsics.g(lazyGridItemSpanScope, "$this$items");
        Intrinsics.g(artistUiState, "it");
        return ze.o.d(Intrinsics.areEqual(this.widthSizeClass, c_2.b) ? 2 : 1);
    }
}
