/*
 * Opens the Google binding start page in a Custom Tab pinned to the PACKAGE_NAME browser, keeping
 * a warmed-up service connection while an activity is bound. bind starts the connection through
 * CustomTabsService, which calls onConnect or onDisconnect here to set or clear customTabsClient,
 * and the session getter builds a session lazily from that client. openTab builds the URL from the
 * SDK configuration and locale and launches it, with the session if one exists. unbind pairs with
 * bind on the same activity and clears all connection state, so a later bind starts fresh.
 */
package com.dranotix.tickets.safetix

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.fullstory.FS
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper

class GoogleSignInClient: CustomTabsConnectionCallback {

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsService: CustomTabsService? = null
    private var context: Context? = null

    /**
     * Gives null and drops any stale session while no client is connected; otherwise creates one
     * session, with CustomTabsEventMonitor logging its navigation, and reuses it.
     */
    private val session: CustomTabsSession?
        get() {
            if (customTabsClient == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = customTabsClient?.newSession(CustomTabsEventMonitor())
            }
            return customTabsSession
        }

    fun bind(activity: Activity) {
        FS.log_i(LOG_TAG, "Binding to activity: " + activity.componentName)
        // Context is stored before the early return, so it is refreshed even when already
        // connected.
        context = activity.applicationContext
        // An existing client means the service is already connected, so no second binding is made.
        if (customTabsClient != null) {
            return
        }
        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    fun openTab(activity: Activity) {
        val context = activity.applicationContext
        // Without an authentication configuration nothing opens.
        val configuration = TicketsSDKSingleton.getTMAuthentication()?.configuration ?: return
        var url = configuration.googleStartBindingURL
        val market = configuration.googleStartBindingMarket
        val cultureCodeLanguage = LocaleHelper.getLocaleForWeb(context)
        val configManager = ConfigManager.getInstance(activity)
        val isPreprod = TmxGlobalConstants.getEnvironment() == TicketsSDKSingleton.SDKEnvironment.Preprod
        // Only US-host preprod builds replace the configured URL, choosing a host by the Canada,
        // US and app checks in that order; every other case keeps googleStartBindingURL.
        if (configManager.hostEnvironment == TicketsSDKSingleton.HostEnvironment.US) {
            if (isPreprod) {
                if (configManager.isCanada) {
                    url = "https://my.tmca.preprod.ticketmaster.net/start-google-binding"
                } else if (configManager.isUS) {
                    url = "https://my.tmus.preprod.ticketmaster.net/start-google-binding"
                } else if (CommonUtils.checkIfLnApp(activity)) {
                    url = "https://my.lnus.preprod.ticketmaster.net/start-google-binding"
                }
            }
        }
        // Assumes the URL has no query yet; locale en-us and market X give
        // ?locale=en-us&market=X&client_platform=android.
        url += (
                "?locale=" + cultureCodeLanguage
                        + "&market=" + market)


        val builder = StringBuilder(url)
        builder.append("&client_platform=android")

        url = builder.toString()

        // French Canada or French US locales also get lang=fr-ca.
        if ("fr-ca".equals(cultureCodeLanguage, ignoreCase = true) || "fr-us".equals(cultureCodeLanguage, ignoreCase = true)) {
            url += "&lang=fr-ca"
        }

        // A null session still builds a usable intent, just without the warmed connection.
        val intent = CustomTabsIntent.Builder(session).build()
        try {
            val uri = Uri.parse(url)
            // Pinning the package makes the launch throw when that browser is missing; the catch
            // then logs the error and shows its message.
            intent.intent.setPackage(PACKAGE_NAME)
            intent.launchUrl(activity, uri)
        } catch (e: Exception) {
            FS.log_e(LOG_TAG, e.toString())
            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onConnect(client: CustomTabsClient) {
        FS.log_i(LOG_TAG, "Connecting to customTabsClient")
        customTabsClient = client
        // Asks the browser to preload so the tab opens faster.
        client.warmup(0L)
    }

    override fun onDisconnect() {
        FS.log_i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun unbind(activity: Activity) {
        FS.log_i(LOG_TAG, "Unbinding from activity: " + activity.componentName)
        if (customTabsService == null) {
            return
        }
        // The null check above makes a repeated unbind return early instead of unbinding a
        // connection that is no longer registered.
        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }


    private companion object {
        private const val PACKAGE_NAME = "com.android.chrome"

        private const val LOG_TAG = "GoogleSignInClient"

    }



}
