/*
 * Release callback for a WebView: it destroys the view it is given, and it is used through the
 * shared INSTANCE.
 */
package app.feed;

import android.webkit.WebView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewDestroyer extends Lambda implements Function1 {
    public static final WebViewDestroyer INSTANCE = new WebViewDestroyer();

    public WebViewDestroyer() {
        super(1);
    }

    public final void invoke(WebView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A destroyed WebView must not be used again, so this has to be the last call made on the
        // view.
        it.destroy();
    }

    @Override
    public Object invoke(Object object0) {
        this.invoke(((WebView)object0));
        return Unit.INSTANCE;
    }
}
