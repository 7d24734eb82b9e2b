package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.lookup.UrlOpenCallback;

import graphics.ColorUtils;

import browser.CustomTabsIntentBuilder;

import lang.Intrinsics;

import platform.UriHandler;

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

        final CustomTabsIntentBuilder intentBuilder = new CustomTabsIntentBuilder();
        // Show the page title in the toolbar
        ((Intent) intentBuilder.intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // Let the URL bar hide while scrolling
        ((Intent) intentBuilder.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
        // Forces the alpha byte to 0xff so the toolbar color is always fully opaque; e.g. a
        // half-transparent 0x80112233 becomes 0xff112233.
        final int toolbarColor = ColorUtils.toArgb(this.toolbarColor) | 0xff000000;
        // Same opacity rule as the toolbar color, applied to the navigation bar.
        final int navigationBarColor = ColorUtils.toArgb(this.navigationBarColor) | 0xff000000;
        final Bundle extras = new Bundle();
        extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        extras.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
        // Replaces any extras bundle the builder already held with the color bundle built here.
        intentBuilder.extras = extras;
        final var customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(this.context, Uri.parse(uri));

        // Runs only after launchUrl returns; if the launch throws, the callback is never invoked.
        this.onUrlOpened.invoke(uri);
    }
}
