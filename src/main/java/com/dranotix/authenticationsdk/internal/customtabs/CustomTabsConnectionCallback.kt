/*
 * Receives Custom Tabs service connect and disconnect events forwarded by a service connection.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import androidx.browser.customtabs.CustomTabsClient

internal interface CustomTabsConnectionCallback {
    fun onConnect(client: CustomTabsClient)
    fun onDisconnect()
}
