/*
 * Click callback that opens a URL through the captured UriHandler; the rate-the-app row resolves
 * that URL from resources when it is composed.
 */
package app.account;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateTheAppClick extends Lambda implements Function0 {
    final /* synthetic */ UriHandler uriHandler;
    final /* synthetic */ String url;

    @Override // kotlin.jvm.functions.Function0
    public /* bridge */ /* synthetic */ Object invoke() {
        click();
        return Unit.INSTANCE;
    }

    public final void click() {
        // invoke only forwards here and returns Unit for Function0.
        this.uriHandler.openUri(this.url);
    }

    public RateTheAppClick(UriHandler uriHandler, String url) {
        super(0);
        this.uriHandler = uriHandler;
        this.url = url;
    }
}
