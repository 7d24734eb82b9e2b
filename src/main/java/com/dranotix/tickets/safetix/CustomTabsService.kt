/*
 * Adapts a Custom Tabs service connection to a CustomTabsConnectionCallback. Connect is forwarded
 * with its client and disconnect is forwarded with nothing, each only after checking that the
 * weakly referenced callback is still present.
 */
package com.dranotix.tickets.safetix

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

class CustomTabsService(private val customTabsConnectionCallback: CustomTabsConnectionCallback) : CustomTabsServiceConnection() {
    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? = WeakReference(customTabsConnectionCallback)

    /**
     * Called by the framework once binding succeeds; the client passed on is what later builds
     * sessions.
     */
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        if (connectionCallback?.get() != null) {
            customTabsConnectionCallback.onConnect(client)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (connectionCallback?.get() != null) {
            customTabsConnectionCallback.onDisconnect()
        }
    }
}
