/*
 * Stores the logo URL in private SharedPreferences, one entry per consumer key plus an entry
 * naming the current key, and loads the logo through Picasso into a Target. setBrandLogoUrl must
 * have run before loadBrandLogoImage can deliver anything.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * The team logo shown beside the fan's Archtics accounts: its URL comes with the SDK
 * configuration and is kept per consumer key.
 */
object BrandLogoHelper {
    private const val PREFS_NAME = "tickets_brand_logo"
    private const val KEY_CURRENT = "current_consumer_key"

    // Picasso holds targets weakly, so the one being loaded is kept here until it answers.
    private var pendingTarget: Target? = null

    @JvmStatic
    fun setBrandLogoUrl(context: Context, consumerKey: String?, logoUrl: String?) {
        // Both values go through one editor and one apply, so they are committed together and
        // written to disk in the background; URLs stored under earlier consumer keys stay in
        // place.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_CURRENT, consumerKey)
            .putString(consumerKey.orEmpty(), logoUrl)
            .apply()
    }

    @JvmStatic
    fun getBrandLogoUrl(context: Context): String? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Two lookups: first the current consumer key, then the URL stored under that key.
        return prefs.getString(prefs.getString(KEY_CURRENT, null).orEmpty(), null)
    }

    /**
     * Loads the logo at [sizeDp] and hands it to [onLoaded]; nothing is handed over when no logo
     * is known or it fails to load.
     */
    @JvmStatic
    fun loadBrandLogoImage(context: Context, sizeDp: Int, onLoaded: (Drawable) -> Unit) {
        val url = getBrandLogoUrl(context)
        if (url.isNullOrEmpty()) return
        // Converts dp to pixels with the screen density; for example, 40 dp at density 2.75 gives
        // 110 px, and toInt drops any fraction.
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // Cleared on either outcome, so the target and the context it captures are
                // released once Picasso answers.
                pendingTarget = null
                onLoaded(BitmapDrawable(context.resources, bitmap))
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                pendingTarget = null
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
        }
        pendingTarget = target
        Picasso.get().load(url).resize(sizePx, sizePx).into(target)
    }
}
