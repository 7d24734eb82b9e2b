/*
 * Loads the URL into this ImageView through Picasso, or shows the default drawable directly when
 * the URL is null or blank.
 */
package com.dranotix.tickets.util

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

fun ImageView.loadWithPicasso(imageUrl: String?, defaultImage: Int) {
    if (!imageUrl.isNullOrBlank()) {
        val width = context.resources.displayMetrics.widthPixels
        // Bounds are screen width by half of it, e.g. 1080 gives 1080x540, and onlyScaleDown never
        // enlarges smaller images.
        val height = width.div(2)
        Picasso.get().load(imageUrl).placeholder(defaultImage)
            .resize(width, height).onlyScaleDown().into(this)
    } else {
        setImageDrawable(ContextCompat.getDrawable(context, defaultImage))
    }
}
