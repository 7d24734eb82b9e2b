/*
 * Span function for the footer entry: whatever scope it receives, it wraps ze.o.d(l0_2.b) in a
 * GridItemSpan, the same value FullSpanItemSpan and HeaderContentType return. One shared INSTANCE
 * serves every call.
 */
package app.foryou;

import kotlin.jvm.functions.Function1;

import ui.lazy.GridItemSpan;
import ui.lazy.LazyGridItemSpanScope;
import ui.lazy.l0_2;

import uy.Intrinsics;
import uy.Lambda;

public final class FooterContentType extends Lambda implements Function1 {
    public static final FooterContentType INSTANCE = new FooterContentType();

    public FooterContentType() {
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
