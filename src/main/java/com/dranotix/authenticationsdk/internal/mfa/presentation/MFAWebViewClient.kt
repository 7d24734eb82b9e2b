/*
 * Drives the MFA widget page and receives its callbacks. Once a page finishes loading, it runs a
 * script that renders the widget with properties from MFAJSConfigurationInteractor. The
 * @JavascriptInterface methods, reached through the name in JSInterface, log each event and hand
 * it to MFAViewModel. Page lifecycle events are only traced.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAJSConfigurationInteractor
import logging.TraceLoggerHolder

internal class MFAWebViewClient(
    private val viewModel: MFAViewModel,
    private val isSmartQueue: Boolean,
    mfaConfiguration: MFAConfiguration,
    clientProperties: Map<String, Any>,
    mfaToken: String
) : WebViewClient() {

    /**
     * Built once per client, so every page load renders the widget with the same configuration,
     * properties and token.
     */
    private val interactor =
        MFAJSConfigurationInteractor(mfaConfiguration, clientProperties, mfaToken)

    // Renders the MFA widget and notifies the SDK interface once it is loaded
    private val javaScript: String
        get() = "var container = document.getElementById('mfaWidget');"  + "TMMFAAdapter.renderVerifyDevice({" + interactor.getWidgetProperties() + "}, container)" +
                ".then(closeWidget => { PresenceSDK.onWidgetLoaded(); });"

    /**
     * Called by the injected script's then-callback after renderVerifyDevice resolves, which is
     * what ends the loading state.
     */
    @JavascriptInterface
    fun onWidgetLoaded() {
        logAction("onWidgetLoaded")
        viewModel.onHideProgressBar()
    }

    /**
     * Forwards the token, which may be null, together with the isSmartQueue flag given at
     * construction.
     */
    @JavascriptInterface
    fun onDeviceVerified(deviceVerificationToken: String?) {
        logAction("onDeviceVerified")
        viewModel.setDeviceVerificationToken(deviceVerificationToken, isSmartQueue)
    }

    @JavascriptInterface
    fun onCancel() {
        logAction("onCancel")
        viewModel.onWebViewClientCancel()
    }

    @JavascriptInterface
    fun onClose() {
        logAction("onClose")
        viewModel.onWebViewClientClose()
    }

    @JavascriptInterface
    fun onError(errorData: String?) {
        logAction("onError")
        viewModel.onWebViewClientError(errorData)
    }

    /**
     * Runs on every finished load, so a reload or redirect renders the widget again; a null view
     * skips the script.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        logLifecycle("onPageFinished")
        view?.evaluateJavascript(javaScript) { logAction("onScriptEvaluated") }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logLifecycle("onPageStarted")
    }

    // Trace lines for the widget's callbacks and the page lifecycle.
    private fun logAction(action: String) = TraceLoggerHolder.debug("MFA widget:", action)

    private fun logLifecycle(event: String) = TraceLoggerHolder.debug("MFA page:", event)

    companion object {
        // Must match the object name the script calls, as in PresenceSDK.onWidgetLoaded.
        const val JSInterface = "PresenceSDK"
    }
}
