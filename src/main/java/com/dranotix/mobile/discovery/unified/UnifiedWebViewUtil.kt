/*
 * Builds JavaScript calls that report login and MFA results back to the page and runs them in a
 * WebView. Each public method returns the script it built, even when the web view is null and
 * nothing runs. getMfaParams parses the page's MFA JSON into a map.
 */
package com.dranotix.mobile.discovery.unified

import android.os.Looper
import android.webkit.WebView

import androidx.annotation.Keep

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

@Keep
object UnifiedWebViewUtil {
    /*
    Each call runs the script right away on the main thread, otherwise it is posted to the web view.
    */
    @Keep
    @JvmStatic
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        val jsMethod = "appviewLoginStatusUpdated($loggedIn)"
        webView?.let {
            // A WebView must only be used on its UI thread, which is why other threads post the
            // call.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post {
                    callJsMethod(it, jsMethod)
                }
            }
        }
        return jsMethod
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        // dvt goes inside a quoted JSON string: dvt abc gives appviewInitMFACompleted({"success":
        // true, "dvt": "abc"}).
        val jsMethod = "appviewInitMFACompleted({\"success\": true, \"dvt\": \"$dvt\"})"
        webView?.let {
            if(Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post {
                    callJsMethod(it, jsMethod)
                }
            }
        }
        return jsMethod
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // errorString is inserted raw as more object members, so it must already be a JSON
        // fragment such as "error": "timeout".
        val jsMethod = "appviewInitMFACompleted({\"success\": false,  $errorString})"
        webView?.let {
            if(Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post {
                    callJsMethod(it, jsMethod)
                }
            }
        }
        return jsMethod
    }

    @Keep
    private fun callJsMethod(webView: WebView, method: String) {
        webView.evaluateJavascript(method, null)
    }

    @Keep
    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String, Any> {
        // TypeToken keeps the generic Map type at runtime; Gson returns JSON numbers as Double.
        val type = object : TypeToken<Map<String, Any>>(){}.type
        return Gson().fromJson(mfaString, type)
    }
}
