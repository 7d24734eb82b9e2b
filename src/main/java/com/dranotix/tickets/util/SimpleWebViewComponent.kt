/*
 * Bundles the WebView, toolbar, back icon, button text colour (a colour int, per @ColorInt) and
 * progress bar a simple web view screen is built from.
 */
package com.dranotix.tickets.util

import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar

data class SimpleWebViewComponent(val webView: WebView,
                             val toolbar: Toolbar,
                             val backIcon: Drawable,
                             @ColorInt val textButtonColor: Int,
                             val progressBar: ProgressBar)
