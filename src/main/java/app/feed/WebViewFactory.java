/*
 * Builds the WebView for a screen from the context it is given. The view fills its parent, gets an
 * error-tracking client tied to the shared showError state, and takes the captured background
 * colour. It uses a hardware layer, has JavaScript and DOM storage on, and is published to the
 * shared webView state before being returned.
 */
package app.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fullstory.FS;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewFactory extends Lambda implements Function1 {
    final long backgroundColor;
    final MutableState<Boolean> showError;
    final MutableState<WebView> webView;

    public WebViewFactory(long backgroundColor, MutableState<Boolean> showError, MutableState<WebView> webView) {
        super(1);
        this.backgroundColor = backgroundColor;
        this.showError = showError;
        this.webView = webView;
    }

    public final WebView invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        WebView webView = new WebView(it);
        // The view fills its parent in both directions.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The client shares the same showError state, so a load error for the shown page sets the
        // flag read elsewhere.
        FS.setWebViewClient(webView, new ErrorTrackingWebViewClient(this.showError));
        // The long colour is narrowed with a plain (int) cast, which keeps its low 32 bits.
        webView.setBackgroundColor((int) this.backgroundColor);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        // Both settings are turned on for every view this creates.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The view is written to the shared state before the return, so readers of that state see
        // it as soon as creation finishes.
        this.webView.setValue(webView);
        return webView;
    }

    @Override
    public Object invoke(Object object0) {
        return this.invoke(((Context)object0));
    }
}
