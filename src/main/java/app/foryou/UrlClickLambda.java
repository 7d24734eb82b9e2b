/*
 * Zero-argument click callback that binds one URL string to a String consumer, so invoking it
 * sends that URL to the shared handler.
 */
package app.foryou;

import fy.i0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uy.m_2;

public final class UrlClickLambda extends m_2 implements Function0 {
    final Function1<String, i0_2> onClick;
    final String url;

    @Override
    public Object invoke() {click(); return i0_2.a;}

    public final void click() {
        // The stored url is passed as it is, null included.
        onClick.invoke(url);
    }

    public UrlClickLambda(Function1<? super String, i0_2> function1, String str) {
        super(0);
        onClick = (Function1<String, i0_2>) function1;
        url = str;
    }
}
