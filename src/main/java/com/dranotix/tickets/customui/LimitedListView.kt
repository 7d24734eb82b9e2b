/*
 * A ListView that caps its height at maxHeight by rewriting the height MeasureSpec before
 * ListView's own measurement runs; a maxHeight of zero or less leaves measurement unchanged.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView
import kotlin.math.min

/**
 * Restricting listview height by max height
 *
 */
class LimitedListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ListView(
    context, attrs, defStyle
) {
    var maxHeight = 0

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            when (View.MeasureSpec.getMode(heightMeasureSpec)) {
                // AT_MOST keeps its mode and takes the smaller limit, e.g. parent allows 900 and
                // maxHeight is 600, giving AT_MOST 600.
                View.MeasureSpec.AT_MOST -> heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    min(height.toDouble(), maxHeight.toDouble()).toInt(), View.MeasureSpec.AT_MOST
                )
                // UNSPECIFIED becomes an AT_MOST bound of maxHeight, so a short list can still
                // measure smaller than the cap.
                View.MeasureSpec.UNSPECIFIED -> heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    maxHeight, View.MeasureSpec.AT_MOST
                )
                // An exact size above maxHeight is cut down to it, and a smaller exact size is
                // kept.
                View.MeasureSpec.EXACTLY -> heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    min(height.toDouble(), maxHeight.toDouble()).toInt(),
                    View.MeasureSpec.EXACTLY
                )
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
