/*
 * Applies the stored text to a view chosen by mode. Mode 0 passes a WebView and the text to
 * ComposeWebViewKt.c and returns its result. Every other mode parses the text as HTML into a
 * TextView and returns Unit. The argument must be the view type for its mode, or the cast fails.
 */
package app.web;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSetupAction implements Function1 {
    public final int mode;
    public final String text;

    public ViewSetupAction(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        String url = this.text;
        switch (i) {
            case 0:
                return ComposeWebViewKt.c((WebView) obj, url);
            default:
                TextView textView = (TextView) obj;
                Intrinsics.checkNotNullParameter(textView, "it");
                textView.setText(HtmlCompat.fromHtml(url, 63));
                return Unit.INSTANCE;
        }
    }
}
