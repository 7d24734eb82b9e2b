/*
 * Keeps one connection to the Chrome custom tabs service and opens URLs in custom tabs. bind
 * starts the service binding with this object as the callback. onConnect and onDisconnect then set
 * or clear the client, and getSession builds a session from that client on first use.
 * openCustomTabWithUrl can run before any connection exists, because the builder then gets a null
 * session. unbind releases the binding and clears the service, client and session fields.
 */
package com.dranotix.tickets.newarchitecture.customtab

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.widget.Toast
import com.fullstory.FS
import com.dranotix.tickets.safetix.CustomTabsConnectionCallback
import com.dranotix.tickets.safetix.CustomTabsEventMonitor
import com.dranotix.tickets.safetix.CustomTabsService
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession

class CustomTabClient : CustomTabsConnectionCallback {
    private companion object {
        private const val LOG_TAG = "CustomTabClient"

        private const val PACKAGE_NAME = "com.android.chrome"
    }

    private var customTabsService: CustomTabsService? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var context: Context? = null

    /**
     * Returns null while no client is connected and drops any stale session. Otherwise it creates
     * one session on first use and reuses it until onDisconnect or unbind clears it.
     */
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient!!.newSession(CustomTabsEventMonitor())
        }
        return customTabsSession
    }

    fun bind(activity: Activity) {
        FS.log_i(LOG_TAG, "Binding to activity: ${activity.componentName}")

        context = activity.applicationContext

        // Skips binding again when a client is already connected from an earlier bind.
        if (customTabsClient != null) return

        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    override fun onConnect(client: CustomTabsClient) {
        FS.log_i(LOG_TAG, "Connecting to customTabsClient")

        customTabsClient = client
        try {
            // Warm-up is best effort: a remote failure is swallowed and the client is still kept.
            client.warmup(0L)
        } catch (e: RemoteException) {
            // RemoteException can happen if the client is disconnected
        }
    }

    override fun onDisconnect() {
        FS.log_i(LOG_TAG, "Disconnecting from customTabsClient")

        customTabsClient = null
        customTabsSession = null
    }

    fun openCustomTabWithUrl(activity: Activity, url: String) {
        // getSession may return null here, which gives an intent with no session attached.
        val intentBuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder(getSession())
        val customTabIntent = intentBuilder.build()
        try {
            val dataUri = Uri.parse(url)
            // Pins the intent to Chrome, so when that package cannot handle it the launch throws
            // instead of using another browser. The error is then logged and shown as a long
            // toast.
            customTabIntent.intent.setPackage(PACKAGE_NAME)
            customTabIntent.launchUrl(activity, dataUri)
        } catch (e: Exception) {
            FS.log_e(LOG_TAG, e.toString())
            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
        }
    }

    fun unbind(activity: Activity) {
        FS.log_i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")

        // With no stored service there is nothing to unbind, so the call returns early and leaves
        // the fields unchanged.
        customTabsService ?: return

        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }
}
