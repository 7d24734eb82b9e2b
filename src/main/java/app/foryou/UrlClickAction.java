/*
 * Zero-argument click action that hands its stored URL to a caller-supplied callback instead of
 * opening it itself, so the callback decides what a click does; each invocation repeats the same
 * call.
 */
package app.foryou;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fy.Unit;

import uy.Lambda;

public final class UrlClickAction extends Lambda implements Function0 {
    final Function1<String, Unit> onClick;
    final String url;

    public UrlClickAction(Function1<? super String, Unit> function1, String str) {
        super(0);
        this.onClick = (Function1<String, Unit>) function1;
        this.url = str;
    }

    @Override
    public Object invoke() {
        performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
        this.onClick.invoke(this.url);
    }
}
