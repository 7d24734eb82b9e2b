/*
 * Opens a URL in a Custom Tab styled from the SDK colour theme, with a primary-coloured toolbar, a
 * back-arrow close icon tinted with onPrimary, and sharing turned off. As the connection callback,
 * it receives the CustomTabsClient from a service connection; onConnect stores and warms the
 * client, and a session is created lazily on the first tab opened after that. A tab can still open
 * before any connection, in which case the builder gets a null session. onDisconnect drops both
 * the client and the session.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication

import androidx.compose.ui.graphics.toArgb

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import logging.TraceLogger

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession

internal class ChromeCustomTabsClient(private val colorTheme: TMAuthentication.ColorTheme): CustomTabsConnectionCallback {

    private var customTabsSession: CustomTabsSession? = null
    private  var customTabsClient: CustomTabsClient? = null
    /**
     * Draws the bitmap onto itself with SRC_IN, so every pixel takes the given colour while
     * keeping its own alpha; it changes the passed bitmap in place and returns that same instance.
     */
    private fun changeBitmapColor(oldBitmap: Bitmap, color: Int): Bitmap {
        val canvas = Canvas(oldBitmap)
        val paint = Paint()
        val filter: ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = filter
        canvas.drawBitmap(oldBitmap, 0f, 0f, paint)
        return oldBitmap
    }

    /**
     * Reuses one session per connected client; with no client, it clears the cached session and
     * returns null.
     */
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient!!.newSession(null)
        }
        return customTabsSession
    }

    private fun openTab(activity: Activity, url: String, packageName: String = "com.android.chrome") {
        val builder = CustomTabsIntent.Builder(getSession())
        // force a fully opaque toolbar colour
        val secondaryBarColor = colorTheme.lightColors.primary.toArgb() or 0x00FFFFFF.inv()
        builder.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(secondaryBarColor).build())

        val originalDrawable: Drawable = activity.resources.getDrawable(R.drawable.ic_baseline_arrow_back_24, activity.theme)

        val width = originalDrawable.intrinsicWidth
        val height = originalDrawable.intrinsicHeight

        // The result is the resource's bitmap if it is already at intrinsic size, a scaled copy if
        // not, or, for a non-bitmap drawable, a new ARGB bitmap rendered at intrinsic size.
        var originalBitmap = if (originalDrawable is BitmapDrawable) {
            val bitmapDrawable = originalDrawable
            if (bitmapDrawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            } else {
                if (width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height) {
                    bitmapDrawable.bitmap
                } else {
                    Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
                }
            }
        } else {
            val left = originalDrawable.bounds.left
            val top = originalDrawable.bounds.top
            val right = originalDrawable.bounds.right
            val bottom = originalDrawable.bounds.bottom
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The bounds are set so that draw fills the new bitmap, then restored so the drawable
            // keeps its earlier bounds.
            originalDrawable.setBounds(0, 0, width, height)
            originalDrawable.draw(Canvas(bitmap))
            originalDrawable.setBounds(left, top, right, bottom)
            bitmap
        }

        // The onPrimary tint keeps the icon visible against the primary-coloured toolbar.
        originalBitmap = changeBitmapColor(
                originalBitmap, colorTheme.lightColors.onPrimary.toArgb())
        builder.setCloseButtonIcon(originalBitmap)
        // share state: off
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        builder.setDefaultShareMenuItemEnabled(false)

        val customTabIntent = builder.build()
        val intent = customTabIntent.intent
        try {
            val uri = Uri.parse(url)
            intent.setPackage(packageName)
            // Clears every flag the builder put on the intent before launching.
            intent.flags = 0
            customTabIntent.launchUrl(activity, uri)
        }
        catch (exception: Exception) {
            // Parse or launch failures, such as ActivityNotFoundException when the package is not
            // installed, are logged and not rethrown.
            TraceLogger.e()
        }
    }

    /**
     * The client is stored before warmup, so a failed warmup still leaves the tab able to get a
     * session.
     */
    override fun onConnect(client: CustomTabsClient) {
        customTabsClient = client
        try {
            customTabsClient!!.warmup(0L)
        } catch (ignored: RemoteException) {
        }
    }

    /**
     * With both cleared, the next openTab builds an intent without a session until onConnect runs
     * again.
     */
    override fun onDisconnect() {
        customTabsClient = null
        customTabsSession = null
    }

   /**
    * The caller must pass the package here, so openTab's default package name is not used on this
    * path.
    */
   fun showLogin(activity: Activity,url: String, packageName: String){
       openTab(activity, url, packageName)
   }
}
