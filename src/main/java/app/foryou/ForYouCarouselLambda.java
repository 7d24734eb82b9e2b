/*
 * Holds the arguments of one ForYouCarousel call on a ForYouPage and replays that call through the
 * page's _access$ForYouCarousel bridge when invoked with a Composer. The page list and the String
 * click callback are kept as passed, and the stored changed flags are reapplied on every run.
 */
package app.foryou;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import fy.i0_2;

import java.util.List;

import k1.s_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uy.m_2;

public final class ForYouCarouselLambda extends m_2 implements Function2 {
    final List<PageItem> pages;
    final ForYouPage this$0;
    final Function1<String, i0_2> onClick;
    final int $changed;
    final Modifier modifier;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The int given to invoke is not used; s_2.F receives $changed with bit 1 set.
        ForYouPage._access$ForYouCarousel(this$0, modifier, pages, onClick, composer, s_2.F($changed | 1));
    }

    public ForYouCarouselLambda(ForYouPage forYouPage, Modifier modifier, List<? extends PageItem> list, Function1<? super String, i0_2> function1, int i) {
        super(2);
        this$0 = forYouPage;
        this.modifier = modifier;
        // The wildcard list and callback types are cast to the field types; the reference is
        // stored, so the list is not copied.
        pages = (List<PageItem>) list;
        onClick = (Function1<String, i0_2>) function1;
        $changed = i;
    }
}
