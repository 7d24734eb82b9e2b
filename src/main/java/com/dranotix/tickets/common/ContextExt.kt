/*
 * Small Context and Fragment helpers: a URL-encoded app label, the version name, the Activity
 * behind a wrapped Context, and a short toast that only shows while the fragment is attached.
 */
package com.dranotix.tickets.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dranotix.tickets.util.Log
import java.net.URLEncoder

/**
 * The label is form-encoded, so spaces become '+' and other reserved characters become %XX
 * escapes.
 */
internal fun Context.appName() = URLEncoder
    .encode(applicationInfo.loadLabel(packageManager).toString(), Charsets.UTF_8.name())

internal fun Context.appVersion(): String {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("ContextExt", "Failed to retrieve app version name. Exception = ${e.message}")
        ""
    }
}

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found, and returns null when the
 * chain ends in a non-wrapper Context.
 */
internal fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun Fragment.showToast(msg: String) {
    if (isAdded && context != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
