package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DeviceDimensionHelper {

    /**
     * This will convert dp unit to equivalent device specific value in pixels.
     * @param dp A value in dp(Device independent pixels) unit.
     * @return A float value to represent Pixels equivalent to dp according to Device metrics
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            DeviceDimensionHelper.getDisplayMetrics(context)
        )
    }
    /**
     * This will convert Pixels to dp value.
     * @param px A value in px(Pixels) unit.
     * @return A float value to represent dp equivalent to Pixels according to Device metrics
     */
    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context?): Float {
        // 160 dpi is the dp baseline, so for example 480 px at 480 dpi gives 160 dp.
        return px / DeviceDimensionHelper.getDisplayMetrics(context).densityDpi * 160
    }

    /**
     * Returns the display metrics of the given context, falling back to the system resources and default metrics.
     * @param context used to have current display metrics as density and screen size
     * @return `DisplayMetrics` associated with current application instance
     */
    @JvmStatic
    fun getDisplayMetrics(context: Context?): DisplayMetrics {
        // A null context falls back to system metrics, which can differ from the app's display
        // configuration.
        val res = context?.resources ?: Resources.getSystem()

        return res.displayMetrics ?: DisplayMetrics().apply {
            setToDefaults()
        }
    }
}
