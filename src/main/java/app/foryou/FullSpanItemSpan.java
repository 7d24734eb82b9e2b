/*
 * Span function for the carousel entry: it passes the scope only to Intrinsics.g and wraps
 * ze.o.d(l0_2.b) in a GridItemSpan. ForYouGridContent passes the shared INSTANCE for that entry.
 */
package app.foryou;

import kotlin.jvm.functions.Function1;

import ui.lazy.GridItemSpan;
import ui.lazy.LazyGridItemSpanScope;
import ui.lazy.l0_2;

import uy.Intrinsics;
import uy.Lambda;

public final class FullSpanItemSpan extends Lambda implements Function1 {

    public static final FullSpanItemSpan INSTANCE = new FullSpanItemSpan();

    public FullSpanItemSpan() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return new GridItemSpan(itemSpan((LazyGridItemSpanScope) obj));
    }

    public final long itemSpan(LazyGridItemSpanScope lazyGridItemSpanScope) {
        Intrinsics.g(lazyGridItemSpanScope, "$this$item");
        return ze.o.d(l0_2.b);
    }

}
