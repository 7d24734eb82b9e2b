/*
 * Opens whatever URL it is called with through the captured UriHandler; unlike OpenUrlAction the
 * URL is not fixed at construction, so one instance serves every carousel item.
 */
package app.foryou;

import kotlin.jvm.functions.Function1;

import fy.Unit;

import uy.Intrinsics;
import uy.Lambda;

import v2.UriHandler;

public final class CarouselUrlClickHandler extends Lambda implements Function1 {
    final UriHandler uriHandler;

    public CarouselUrlClickHandler(UriHandler uriHandler) {
        super(1);
        this.uriHandler = uriHandler;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Intrinsics.g(str, "url");
        this.uriHandler.openUri(str);
    }
}
