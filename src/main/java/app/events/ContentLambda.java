/*
 * Function object that calls EventListingScreen.InitializeSideEffects again with its saved changed
 * flags, so that composable can run later with a fresh Composer.
 */
package app.events;

import androidx.compose.runtime.Composer;

import fy.Unit;

import k1.s_2;

import kotlin.jvm.functions.Function2;

import uy.Lambda;

public final class ContentLambda extends Lambda implements Function2 {
    final int $$changed;
    final EventListingScreen $tmp0_rcvr;

    public ContentLambda(EventListingScreen eventListingScreen, int i) {
        super(2);
        this.$tmp0_rcvr = eventListingScreen;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The incoming int is ignored; the stored flags, with the lowest bit set, go through s_2.F
        // instead.
        this.$tmp0_rcvr.InitializeSideEffects(composer, s_2.F(this.$$changed | 1));
    }
}
