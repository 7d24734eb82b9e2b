/*
 * Composable lambda taking a Composer and a flag int that emits one fixed card through
 * ComposeCards.card. The card has an empty title, the busy-lines text, the busyLines icon and a
 * click handler that does nothing. HomeComposables wraps its single INSTANCE as busyLinesLambda.
 */
package app.foryou;

import androidx.compose.runtime.Composer;

import app.cards.ComposeCards;

import kotlin.jvm.functions.Function2;

import uy.m_2;

import app.icons.AppIcons;

import fy.i0_2;

public final class BusyLinesCardLambda extends m_2 implements Function2 {
    public static final BusyLinesCardLambda INSTANCE = new BusyLinesCardLambda();

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer) o1, ((Number) o2).intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The card is emitted unless the flags masked with 11 equal 2 and composer.q() returns
        // true, in which case only composer.z() runs.
        if ((i & 11) != 2 || !composer.q()) {
            ComposeCards.card("", "Get ahead of the busy lines and check your bag before getting to the venue", AppIcons.busyLines(), androidx.compose.foundation.layout.a_2.i(w1.o.b, 16), EmptyClickLambda.INSTANCE, composer, 27702, 0);
        } else {
            composer.z();
        }
    }

    public BusyLinesCardLambda() {
        super(2);
    }
}
