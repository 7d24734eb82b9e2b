/*
 * Reports the default display's width in pixels, read fresh on every access.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Device-related utils
 */
class NextHomeDeviceImpl(
    private val context: Context
) : NextHomeDevice {

    /**
     * Device width in pixels
     */
    override val deviceWidth: Int
        get() =
            DisplayMetrics().run {
                val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                // getMetrics fills this DisplayMetrics in place, so widthPixels then holds the
                // display's value.
                display.getMetrics(this)
                widthPixels
            }
}
