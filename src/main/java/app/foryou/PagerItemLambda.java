/*
 * Pager item lambda that takes the entry at the given page index from the captured list and draws
 * it with the ForYouPage's renderCarouselCard and the shared String click callback. The generic
 * invoke casts the pager scope and the Composer and unboxes the index and the flags.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import fy.i0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import o0.g0_2;

import uy.k_2;
import uy.m_2;

public final class PagerItemLambda extends m_2 implements Function4 {
    final List<PageItem> pages;
    final ForYouPage this$0;
    final Function1<String, i0_2> onClick;

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        invoke((g0_2) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return i0_2.a;
    }

    public final void invoke(g0_2 pagerScope, int i, Composer composer, int i2) {
        k_2.g(pagerScope, "$this$HorizontalPager");
        // The index must lie within 0..size-1; any other value makes List.get throw
        // IndexOutOfBoundsException.
        PageItem pageItem = (PageItem)pages.get(i);
        // Passes 0 as the changed flags, not the incoming i2.
        this$0.renderCarouselCard(pageItem, onClick, composer, 0);
    }

    public PagerItemLambda(List<? extends PageItem> list, ForYouPage forYouPage, Function1<? super String, i0_2> function1) {
        super(4);
        pages = (List<PageItem>) list;
        this$0 = forYouPage;
        onClick = (Function1<String, i0_2>) function1;
    }
}
