package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.lookup.UrlOpenCallback;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.compose.ui.platform.UriHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens links in a browser custom tab styled with the given colors, then reports the opened URL to
 * the callback.
 */
public final class CustomTabLauncher implements UriHandler {
    public final Context context;
    public final UrlOpenCallback onUrlOpened;
    public final long toolbarColor;
    public final long navigationBarColor;

    /**
     * Constructs a new [CustomTabLauncher].
     *
     * @param context The Android [Context] to use for launching custom tabs.
     * @param toolbarColor The color to use for the custom tab toolbar.
     * @param navigationBarColor The color to use for the custom tab navigation bar.
     * @param onUrlOpened Callback that will be invoked with the URL that was opened.
     */
    public CustomTabLauncher(
        Context context,
        long toolbarColor,
        long navigationBarColor,
        UrlOpenCallback onUrlOpened) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.toolbarColor = toolbarColor;
        this.navigationBarColor = navigationBarColor;
        this.onUrlOpened = onUrlOpened;
    }

    @Override
    public void openUri(String uri) {
        // A null URI fails here, before any intent is built or launched.
        Intrinsics.checkNotNullParameter(uri, "uri");

        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Show the page title in the toolbar
        ((Intent) customTabsIntent.intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // Let the URL bar hide while scrolling
        ((Intent) customTabsIntent.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
        // Forces the alpha byte to 0xff so the toolbar color is always fully opaque; e.g. a
        // half-transparent 0x80112233 becomes 0xff112233. An sRGB Compose colour holds its ARGB in
        // the upper 32 bits.
        final int toolbarColor = (int) (this.toolbarColor >>> 32) | 0xff000000;
        // Same opacity rule as the toolbar color, applied to the navigation bar.
        final int navigationBarColor = (int) (this.navigationBarColor >>> 32) | 0xff000000;
        final Bundle extras = new Bundle();
        extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        extras.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
        // Adds the color bundle to the extras the builder already put on the intent.
        customTabsIntent.intent.putExtras(extras);
        customTabsIntent.launchUrl(this.context, Uri.parse(uri));

        // Runs only after launchUrl returns; if the launch throws, the callback is never invoked.
        this.onUrlOpened.invoke(uri);
    }
}
