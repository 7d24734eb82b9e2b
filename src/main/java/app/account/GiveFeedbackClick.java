/*
 * Click callback that opens a URL through Compose's UriHandler; the handler and the URL string are
 * both captured when the row is composed.
 */
package app.account;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiveFeedbackClick extends Lambda implements Function0 {
    final /* synthetic */ UriHandler uriHandler;
    final /* synthetic */ String url;

    @Override // kotlin.jvm.functions.Function0
    public /* bridge */ /* synthetic */ Object invoke() {
        click();
        return Unit.INSTANCE;
    }

    public final void click() {
        // invoke and click do the same thing; invoke only adds the Unit result that Function0
        // needs.
        this.uriHandler.openUri(this.url);
    }

    public GiveFeedbackClick(UriHandler uriHandler, String url) {
        super(0);
        this.uriHandler = uriHandler;
        this.url = url;
    }
}
