/*
 * WebView client that raises a shared error flag when a load error belongs to the page currently
 * shown. Errors whose request URL is not part of the view's URL leave the flag alone.
 */
package app.feed;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

import kotlin.text.StringsKt;

public final class ErrorTrackingWebViewClient extends WebViewClient {
    public final MutableState<Boolean> errorState;

    public ErrorTrackingWebViewClient(MutableState<Boolean> errorState) {
        super();
        this.errorState = errorState;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The default handling runs first, before the flag check.
        super.onReceivedError(view, request, error);
        String urlString = null;
        // Either URL may stay null when the view, request or its URL is missing; such errors are
        // skipped.
        String viewUrlString = view != null ? view.getUrl() : null;
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                urlString = url.toString();
            }
        }
        // The match is a case-sensitive substring test: the view URL must contain the failing
        // request URL. For example, a view URL page?x=1 with a request URL page sets the flag. The
        // flag is only ever set to true here.
        if (viewUrlString != null && urlString != null
                && StringsKt.contains(viewUrlString, urlString, false)) {
            this.errorState.setValue(Boolean.TRUE);
        }
    }
}
