/*
 * Service connection that forwards Custom Tabs connect and disconnect events to a callback held
 * only through a weak reference, so the connection does not keep the callback alive.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.content.ComponentName

import java.lang.ref.WeakReference

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

internal class CustomTabsService(customTabsConnectionCallback: CustomTabsConnectionCallback) : CustomTabsServiceConnection() {
    private  var connectionCallback: WeakReference<CustomTabsConnectionCallback>? = null

    init {
        connectionCallback = WeakReference(customTabsConnectionCallback)
    }

    override fun onCustomTabsServiceConnected(
        name: ComponentName,
        client: CustomTabsClient
    ) {
        // Once the callback has been garbage-collected, get() returns null and the event is
        // dropped without error.
        if (connectionCallback != null) {
            val callback = connectionCallback!!.get()
            callback?.onConnect(client)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (connectionCallback != null) {
            val callback = connectionCallback!!.get()
            callback?.onDisconnect()
        }
    }
}
