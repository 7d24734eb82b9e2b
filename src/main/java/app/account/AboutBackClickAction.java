/*
 * Adapts onClickBack to a no-argument function. invoke runs the callback through invoke_2 and then
 * returns fy.i0_2.a. AboutHeaderItem uses it as the click handler of the header card.
 */
package app.account;

import kotlin.jvm.functions.Function0;

final public class AboutBackClickAction extends uy.m_2 implements Function0 {
    final Function0<fy.i0_2> onClickBack;

    public AboutBackClickAction(Function0<fy.i0_2> function0) {
        super(0);
        this.onClickBack = function0;
    }

    public final void invoke_2() {
        this.onClickBack.invoke();
    }

    @Override
    public Object invoke() {
        this.invoke_2();
        return fy.i0_2.a;
    }
}
