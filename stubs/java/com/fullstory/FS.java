package com.fullstory;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.net.URLConnection;
import java.util.Map;

/**
 * Stand-in for the FullStory session-replay SDK, which is not served here. Nothing is recorded or
 * sent: logs go to Logcat, events and pages are kept nowhere, and the instrumentation hooks do the
 * plain platform call they wrap.
 */
public final class FS {
    private FS() {}

    public static void init(Context application, Context base) {}

    public static void log_v(String tag, String message) { Log.v(tag, message); }
    public static void log_d(String tag, String message) { Log.d(tag, message); }
    public static void log_i(String tag, String message) { Log.i(tag, message); }
    public static void log_w(String tag, String message) { Log.w(tag, message); }
    public static void log_e(String tag, String message) { Log.e(tag, message); }

    public static void event(String name, Map<String, ?> properties) {}

    /**
     * The properties are dropped and the page keeps only its name, whereas a FullStory page
     * carries its properties to the session when it is started.
     */
    public static FSPage page(String name, Map<String, ?> properties) {
        return new FSPage(name);
    }

    public static void Resources_setImageResource(ImageView view, int resId) { view.setImageResource(resId); }

    public static void bitmap_recycle(Bitmap bitmap) { bitmap.recycle(); }

    public static void okhttp_addInterceptors(Object builder) {}

    public static void setWebViewClient(WebView webView, WebViewClient client) { webView.setWebViewClient(client); }

    public static void trackWebView(WebView webView) {}

    public static Typeface typefaceCreateDerived(Typeface family, int style) { return Typeface.create(family, style); }

    public static Typeface typefaceCreateFromAsset(AssetManager assets, String path) { return Typeface.createFromAsset(assets, path); }

    public static URLConnection urlconnection_wrapInstance(URLConnection connection) { return connection; }
}
