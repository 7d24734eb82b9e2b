/*
 * Positions a scrolling view under an AppBarLayout and also sets the view's bottom margin to the
 * part of the app bar still on screen, so the view's bottom edge stays visible. Each app bar
 * change computes a new margin. Only a changed value is posted to the main thread, after a delay.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollingFooterBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Starts at -1 so that the first computed margin, which is zero or more, counts as a change.
     */
    private var lastBottomMargin = -1

    private var appBarLayout: AppBarLayout? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return if (dependency is AppBarLayout) {
            appBarLayout = dependency
            super.onDependentViewChanged(parent, child, dependency)
            adjustChildBottomMargin(child, dependency)
            // Returns false because this call does not move the child; the margin is applied later
            // by the posted task.
            false
        } else {
            false
        }
    }

    private fun adjustChildBottomMargin(child: View, appBarLayoutDependency: AppBarLayout) {
        val newBottomMargin = calculateBottomMargin(appBarLayoutDependency)
        if (newBottomMargin != lastBottomMargin) {
            lastBottomMargin = newBottomMargin
            // Debounce: only the latest margin change is applied after a short delay
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                { updateBottomMargin(child, newBottomMargin) },
                200L
            )
        }
    }

    private fun calculateBottomMargin(appBarLayoutDependency: AppBarLayout): Int {
        val dependencyScrollRange = appBarLayoutDependency.totalScrollRange
        // Top runs from 0 when the bar is fully expanded to minus the scroll range when it is
        // collapsed, so with a range of 300 and a top of -120 the margin is 180.
        return if ((appBarLayoutDependency.top + dependencyScrollRange) == 0) {
            0
        } else {
            appBarLayoutDependency.top + dependencyScrollRange
        }
    }

    private fun updateBottomMargin(child: View, newBottomMargin: Int) {
        val childParams = child.layoutParams as? CoordinatorLayout.LayoutParams
        childParams?.apply {
            bottomMargin = newBottomMargin
            child.layoutParams = this
        }
    }
}
