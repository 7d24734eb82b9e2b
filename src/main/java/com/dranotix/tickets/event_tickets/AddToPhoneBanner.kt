/*
 * Creates a TextView banner on first use, adds it to root to show it and removes it to hide it;
 * whether it is shown is read from its parent. Auto hide is a runnable posted on root, and display
 * and hide both cancel any pending one first.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.dranotix.tickets.login.ConfigManager

/**
 * The banner on top of the tickets screen telling the fan the tickets can be saved to the phone,
 * in the banner colours of the SDK's configuration. A tap hides it.
 */
class AddToPhoneBanner(private val root: ViewGroup) {

    /**
     * Colours are read from the configuration once, when the banner is first needed.
     */
    private val bannerView: TextView by lazy {
        val context = root.context
        val configManager = ConfigManager.getInstance(context)
        val density = context.resources.displayMetrics.density
        TextView(context).apply {
            gravity = Gravity.CENTER
            val padding = (PADDING_DP * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(configManager.addToPhoneBannerBackgroundColor)
                // Stroke width is the density in whole pixels, at least 1: density 0.75 gives 1
                // px, 2.625 gives 2 px.
                setStroke(density.toInt().coerceAtLeast(1), configManager.addToPhoneBannerStrokeColor)
            }
            setOnClickListener { hide() }
        }
    }

    private val hideRunnable = Runnable { hide() }

    val isDisplayed: Boolean
        get() = bannerView.parent != null

    /**
     * Shows [text] in the banner; with [autoHide] it goes away by itself after a few seconds.
     */
    fun display(text: String, autoHide: Boolean) {
        bannerView.text = text
        // Redisplaying a shown banner only changes its text; adding it again would throw, as it
        // already has a parent.
        if (!isDisplayed) {
            root.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        root.removeCallbacks(hideRunnable)
        if (autoHide) {
            root.postDelayed(hideRunnable, AUTO_HIDE_MILLIS)
        }
    }

    fun hide() {
        root.removeCallbacks(hideRunnable)
        root.removeView(bannerView)
    }

    private companion object {
        const val PADDING_DP = 12
        const val AUTO_HIDE_MILLIS = 5000L
    }
}
