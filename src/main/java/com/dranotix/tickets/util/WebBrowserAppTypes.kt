/*
 * A sealed set of three cases: two objects with no data and one data class holding a list of
 * ResolveInfo entries, so a when over them needs no else branch.
 */
package com.dranotix.tickets.util

import android.content.pm.ResolveInfo

sealed class WebBrowserAppTypes {
    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()
    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
}
