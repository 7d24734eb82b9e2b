/*
 * Builds Intents for the in-app SimpleWebView and opens URLs in an external app. The WebView
 * overloads only return an Intent, which the caller must start, and they pass the URL, plus an
 * optional title and observe flag, as string-keyed extras.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object TmxWebUriHelper {

    @JvmStatic
    fun openWebUriWebView(context: Context, url: String): Intent {
        return Intent(context, SimpleWebView::class.java)
            .apply {
                putExtra("simple_webView_URL", url)
            }
    }

    @JvmStatic
    fun openWebUriWebView(context: Context, url: String, title: String, observeState: Boolean): Intent {
        return Intent(context, SimpleWebView::class.java)
            .apply {
                putExtra("simple_webView_URL", url)
                putExtra("simple_webView_TITLE", title)
                putExtra("simple_webView_TOKEN_OBSERVE_STATE", observeState)
            }
    }

    /**
     * To open given url in an external app
     * @param context Context used to start the activity
     * @param url full path to open
     */
    @JvmStatic
    fun openWebUriExternal(context: Context, url: String) {
        Log.d("TmxWebUriHelper", "Open URL : $url")
        // Uri.parse does not validate the text, so a malformed URL surfaces only as no activity
        // resolving it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Checking resolveActivity first means a missing handler leads to a log line instead of
        // ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Log.d("TmxWebUriHelper", "No External App to Open URL : $url")
        }
    }
}
