/*
 * Works out which kinds of browser the device has. getInstalledWebBrowserAppTypes asks
 * getWebBrowserActivities for every activity that can view an http URI. It then passes that list
 * to getPackagesSupportingCustomTabs, which keeps those whose package also offers a Custom Tabs
 * service. The outcome maps to one of three WebBrowserAppTypes results.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

internal fun Context.getInstalledWebBrowserAppTypes(): WebBrowserAppTypes {
    val webBrowserActivities: List<ResolveInfo> = getWebBrowserActivities()
    // Having no browser at all is reported before the Custom Tabs check is made.
    if (webBrowserActivities.isEmpty()) {
        return WebBrowserAppTypes.NoWebBrowserAppsAvailable
    }
    val packagesSupportingCustomTabs: ArrayList<ResolveInfo> =
        getPackagesSupportingCustomTabs(webBrowserActivities)
    return if (packagesSupportingCustomTabs.isEmpty()) {
        WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
    } else {
        WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesSupportingCustomTabs)
    }
}

internal fun Context.getPackagesSupportingCustomTabs(
    activities: List<ResolveInfo>
): ArrayList<ResolveInfo> {

    val resolvedInfoList: ArrayList<ResolveInfo> = ArrayList()
    for (info: ResolveInfo in activities) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        // Scoping the service intent to this activity's package makes resolveService answer for
        // that package alone; matches keep their input order.
        serviceIntent.setPackage(info.activityInfo.packageName)

        // check if CustomTabs Service is available on this package
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            resolvedInfoList.add(info)
        }
    }

    return resolvedInfoList
}

internal fun Context.getWebBrowserActivities(): List<ResolveInfo> {
    val intent: Intent =
        Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
    return packageManager.queryIntentActivities(intent, 0)
}
