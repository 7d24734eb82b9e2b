package com.dranotix.tickets.safetix

import androidx.browser.customtabs.CustomTabsClient

/**
 * Lets a listener follow the lifecycle of a Custom Tabs service binding.
 */
interface CustomTabsConnectionCallback {
    /**
     * Called when the service is connected.
     *
     * @param client a CustomTabsClient
     */
    fun onConnect(client: CustomTabsClient)

    /**
     * Called when the service is disconnected.
     */
    fun onDisconnect()
}
