/*
 * Drives a MotionLayout's transition progress from the scroll offset of its parent AppBarLayout.
 * When attached inside an AppBarLayout it registers itself as an offset listener and unregisters
 * on detach, so each offset change maps the collapsed distance onto progress from 0 (expanded) to
 * 1 (fully collapsed).
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import logging.TraceLogger as Logger

internal class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.debug()
        if (parent is AppBarLayout) {
            val appBar = parent as AppBarLayout
            appBar.addOnOffsetChangedListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.debug()

        if (parent is AppBarLayout) {
            val appBar = parent as AppBarLayout
            appBar.removeOnOffsetChangedListener(this)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset: Float = -verticalOffset.toFloat()
        appBarLayout?.totalScrollRange?.toFloat()
        Logger.debug()

        // Example: verticalOffset -150 with a totalScrollRange of 300 gives 150 / 300 = 0.5
        // progress.
        progress = offset / (appBarLayout?.totalScrollRange?.toFloat() ?: 0f)
    }
}
