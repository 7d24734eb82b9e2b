/*
 * Holds one shared network callback instance that other code reads and can replace.
 */
package com.dranotix.authenticationsdk.internal.networking

internal object NetworkCallbackSingleton {
    internal var networkCallback: InternetMonitor.SdkNetworkCallback = InternetMonitor.SdkNetworkCallback()
}
