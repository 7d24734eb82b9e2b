/*
 * Builds calls into page JavaScript for login status and MFA results, runs them in a WebView, and
 * returns the script text. A script runs at once on the main thread; otherwise it is posted to the
 * WebView's queue, because WebView must be used on the UI thread. A null WebView skips running the
 * script, but the text is still returned. getMfaParams parses MFA JSON into a map.
 */
package com.dranotix.prepurchase.unified

import android.os.Looper
import android.webkit.WebView
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
internal object UnifiedWebViewUtil {

    @Keep
    @JvmStatic
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        // With loggedIn true, the script is appviewLoginStatusUpdated(true).
        val javaScriptMethod = "appviewLoginStatusUpdated($loggedIn)"
        webView?.run {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, javaScriptMethod)
            } else {
                post { callJsMethod(this, javaScriptMethod) }
            }
        }
        return javaScriptMethod
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        // For dvt abc, the script is appviewInitMFACompleted({"success": true, "dvt": "abc"}).
        val javaScriptMethod =
            "appviewInitMFACompleted({\"success\": true, \"dvt\": \"$dvt\"})"
        webView?.run {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, javaScriptMethod)
            } else {
                post { callJsMethod(this, javaScriptMethod) }
            }
        }
        return javaScriptMethod
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // errorString is inserted as raw object members after the success flag, so it must already
        // be key-value JSON text.
        val javaScriptMethod = "appviewInitMFACompleted({\"success\": false,  $errorString})"
        webView?.run {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, javaScriptMethod)
            } else {
                post { callJsMethod(this, javaScriptMethod) }
            }
        }
        return javaScriptMethod
    }

    @Keep
    private fun callJsMethod(webView: WebView, javaScriptMethod: String) {
        // The null callback discards any value the script returns.
        webView.evaluateJavascript(javaScriptMethod, null)
    }

    @Keep
    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String, Any> {
        // For a Map<String, Any> target, Gson turns JSON numbers into Double and nested objects
        // into maps; malformed JSON throws.
        return Gson().fromJson(
            mfaString,
            object : TypeToken<Map<String, Any>>() {}.type
        )
    }
}
