/*
 * Click action bound to one URL at construction: each invocation passes that same stored string to
 * the UriHandler, as ButtonItemContent does with each button's resolved URL resource.
 */
package app.foryou;

import kotlin.jvm.functions.Function0;

import fy.Unit;

import v2.UriHandler;

import uy.Lambda;

public final class OpenUrlAction extends Lambda implements Function0 {
    final UriHandler uriHandler;
    final String url;

    public OpenUrlAction(UriHandler uriHandler, String str) {
        super(0);
        this.uriHandler = uriHandler;
        this.url = str;
    }

    @Override
    public Object invoke() {
        openUrl();
        return Unit.INSTANCE;
    }

    public final void openUrl() {
        this.uriHandler.openUri(this.url);
    }
}
