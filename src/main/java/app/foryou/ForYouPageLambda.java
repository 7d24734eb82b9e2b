/*
 * Stores a ForYouPage, its AnchoredDragState and a flag int. On invoke it re-calls the page
 * content through _access$ForYouPageContent with that same state, so the content can be re-run
 * with identical inputs.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import app.feed.AnchoredDragState;

import fy.i0_2;

import k1.s_2;

import kotlin.jvm.functions.Function2;

import uy.m_2;

public final class ForYouPageLambda extends m_2 implements Function2 {
    final int $changed;
    final ForYouPage this$0;
    final AnchoredDragState bottomSheetState;

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer) o1, ((Number) o2).intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The int passed to invoke is not used; $changed gets bit 1 set before s_2.F.
        ForYouPage._access$ForYouPageContent(this$0, bottomSheetState, composer, s_2.F($changed | 1));
    }

    public ForYouPageLambda(ForYouPage forYouPage, AnchoredDragState anchoredDragState, int i) {
        super(2);
        this$0 = forYouPage;
        bottomSheetState = anchoredDragState;
        $changed = i;
    }
}
