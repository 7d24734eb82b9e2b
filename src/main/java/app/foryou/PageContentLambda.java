/*
 * Holds one PageItem, its ForYouPage and the String click callback. On invoke it redraws that item
 * through renderCarouselCard with the stored flags, so a single carousel card can be re-run on its
 * own.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import fy.i0_2;

import k1.s_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uy.m_2;

public final class PageContentLambda extends m_2 implements Function2 {
    final int $changed;
    final ForYouPage this$0;
    final Function1<String, i0_2> onClick;
    final PageItem pageContent;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The int passed to invoke is not used; $changed with bit 1 set goes through s_2.F.
        this$0.renderCarouselCard(pageContent, onClick, composer, s_2.F($changed | 1));
    }

    public PageContentLambda(ForYouPage forYouPage, PageItem pageItem, Function1<? super String, i0_2> function1, int i) {
        super(2);
        this$0 = forYouPage;
        pageContent = pageItem;
        onClick = (Function1<String, i0_2>) function1;
        $changed = i;
    }
}
