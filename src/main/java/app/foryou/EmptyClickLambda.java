/*
 * Zero-argument callback singleton that returns i0_2.a with no effect; BusyLinesCardLambda hands
 * its INSTANCE to the card as the click handler.
 */
package app.foryou;

import kotlin.jvm.functions.Function0;

import fy.i0_2;

import uy.m_2;

public final class EmptyClickLambda extends m_2 implements Function0 {
    public static final EmptyClickLambda INSTANCE = new EmptyClickLambda();

    @Override
    public Object invoke() {click(); return i0_2.a;}

    // the click does nothing
    public final void click() {}

    public EmptyClickLambda() {
        super(0);
    }
}
