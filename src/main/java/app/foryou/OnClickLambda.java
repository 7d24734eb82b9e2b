/*
 * Zero-argument callback that runs a wrapped Function0 and then returns i0_2.a.
 */
package app.foryou;

import kotlin.jvm.functions.Function0;

import fy.i0_2;

import uy.m_2;

public final class OnClickLambda extends m_2 implements Function0 {
    final Function0<i0_2> onClick;

    @Override
    public Object invoke() {click(); return i0_2.a;}

    public final void click() {
        // The wrapped callback's result is discarded, and invoke always returns i0_2.a.
        onClick.invoke();
    }

    public OnClickLambda(Function0<i0_2> function0) {
        super(0);
        onClick = function0;
    }
}
