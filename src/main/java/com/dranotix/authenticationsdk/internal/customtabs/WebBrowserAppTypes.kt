/*
 * Result of browser detection: no browsers at all, browsers without Custom Tabs support, or the
 * ResolveInfo list of supporting apps.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.content.pm.ResolveInfo

sealed class WebBrowserAppTypes() {
    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()

    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()

    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
}
