/*
 * Adds ViewGroup helpers: one inflates a layout under this group, and the other paints the group's
 * background with the branding or brand blue color.
 */
package com.dranotix.tickets.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    // attachToRoot is false, so the parent's layout params are applied but adding the view is left
    // to the caller.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

fun ViewGroup.setTicketsBrandingColor() {
    // A ConfigManager flag decides whether the stored custom branding color or the brand blue
    // resource is used.
    val colorValue = TMTicketsBrandingColor.getBrandingOrTMColor(context)
    this.setBackgroundColor(colorValue)
}
