/*
 * Update callback that loads the captured URL into the WebView it receives, calling
 * FS.trackWebView on that view first.
 */
package app.feed;

import android.webkit.WebView;

import com.fullstory.FS;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewLoader extends Lambda implements Function1 {
    final String url;

    public WebViewLoader(String url) {
        super(1);
        this.url = url;
    }

    public final void invoke(WebView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FS.trackWebView(it);
        // Every invocation calls loadUrl again, even when the URL has not changed since the last
        // call.
        it.loadUrl(this.url);
    }

    @Override
    public Object invoke(Object object0) {
        this.invoke(((WebView)object0));
        return Unit.INSTANCE;
    }
}
