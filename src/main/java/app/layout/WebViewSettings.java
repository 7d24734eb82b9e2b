/*
 * Immutable holder of a scrolling flag and a URL, compared, hashed and printed by value.
 */
package app.layout;

import java.net.URL;
import uy.Intrinsics;

public final class WebViewSettings {
    public final boolean isScrollingEnabled;

    public final URL url;

    public WebViewSettings(boolean isScrollingEnabled, URL url) {
        this.isScrollingEnabled = isScrollingEnabled;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WebViewSettings)) {
                return false;
            }
            WebViewSettings webViewSettings = (WebViewSettings) obj;
            if (this.isScrollingEnabled != webViewSettings.isScrollingEnabled) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, webViewSettings.url)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int scrollingEnabled = this.isScrollingEnabled ? 1 : 0;
        // The flag becomes 1 or 0, and this line maps each to itself, so true contributes 31 and
        // false 0 before the URL hash is added.
        int i = (scrollingEnabled != 0 ? 1 : scrollingEnabled) * 31;
        // java.net.URL.hashCode may resolve the host name, so hashing can wait on the network.
        return this.url.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "WebView(isScrollingEnabled=" + this.isScrollingEnabled + ", url=" + this.url + ")";
    }
}
