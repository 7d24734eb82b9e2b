/*
 * Base bottom sheet dialog fragment that sizes the sheet to a height in dp and controls whether it
 * can be dragged or dismissed. When the dialog is shown, onShow finds the sheet view and its
 * BottomSheetBehavior, applies the height as both layout height and peek height, and registers the
 * default callback. disableDragging and enableDragging swap callbacks on that stored behavior, so
 * they take effect only once the dialog has been shown. setDialogLocked and both callbacks share
 * the isDialogLocked flag.
 */
package com.dranotix.tickets.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.util.DeviceDimensionHelper

abstract class TmxBaseBottomSheetFragment : BottomSheetDialogFragment(),
    DialogInterface.OnShowListener {

    /**
     * Null until onShow or setHeight finds the sheet's behavior.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * When true, every state change snaps the sheet back to expanded.
     */
    private var isDialogLocked: Boolean = false

    /**
     * Define height in dp
     */
    private var height: Float = DEFAULT_HEIGHT

    private val bottomSheetListener: BottomSheetBehavior.BottomSheetCallback = TmxBottomSheetListener()

    /**
     * Runs the base lock and hide handling first, then forces the sheet back to expanded whenever
     * a drag starts.
     */
    private val bottomSheetListenerNoDragging: BottomSheetBehavior.BottomSheetCallback =
        object : TmxBottomSheetListener() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                super.onStateChanged(bottomSheet, newState)
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    /**
     * Does nothing while no behavior has been found.
     */
    private fun setBottomSheetListener(listener: BottomSheetBehavior.BottomSheetCallback?) {
        bottomSheetBehavior?.let { behavior ->
            behavior.setBottomSheetCallback(listener)
        }
    }

    fun disableDragging() {
        setBottomSheetListener(bottomSheetListenerNoDragging)
    }

    fun enableDragging() {
        setBottomSheetListener(bottomSheetListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The fragment registers itself as the show listener so that sizing runs only once the
        // dialog's views exist.
        dialog.setOnShowListener(this)

        return dialog
    }

    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as? BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.layoutParams.height =
                DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
        }
        // The behavior is read from the layout params of the parent of the fragment's view, which
        // must be a CoordinatorLayout child.
        view?.parent?.let { parent ->
            if (parent is View) {
                val params = parent.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = params?.behavior
                if (behavior != null && behavior is BottomSheetBehavior<*>) {
                    bottomSheetBehavior = behavior
                    behavior.setBottomSheetCallback(bottomSheetListener)
                    bottomSheetBehavior?.peekHeight =
                        DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
                }
            }
        }
    }

    /**
     * The flag is stored even when the dialog does not exist yet. Only outside taps are wired
     * immediately; the callbacks read the flag later.
     */
    fun setDialogLocked(dialogLocked: Boolean) {
        this.isDialogLocked = dialogLocked
        // set touch outside of the view to cancel the dialog
        dialog?.setCanceledOnTouchOutside(!dialogLocked)
    }

    /**
     * Can be called before or after showing. The height is always stored for onShow, and if the
     * views exist, the layout height and peek height are updated at once and a layout pass is
     * requested. No callback is registered here.
     */
    fun setHeight(height: Float) {
        this.height = height
        var bottomSheet: View? = null
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        }
        view?.parent?.let { parent ->
            if (parent is View) {
                val params = parent.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = params?.behavior
                bottomSheet?.let {
                    it.layoutParams.height =
                        DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
                }
                if (behavior != null && behavior is BottomSheetBehavior<*>) {
                    bottomSheetBehavior = behavior
                    behavior.peekHeight =
                        DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
                }
                bottomSheet?.requestLayout()
            }
        }
    }

    open inner class TmxBottomSheetListener : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // While locked, any new state, hidden included, is overridden with expanded, so the
            // sheet never dismisses itself.
            if (isDialogLocked) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                when (newState) {
                    // An unlocked sheet that reaches the hidden state dismisses the fragment, and
                    // other states are ignored.
                    BottomSheetBehavior.STATE_HIDDEN ->
                        dismiss()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // don't need to handle this action
        }
    }

    private companion object {
        /**
         * The height in dp that is used until setHeight is called.
         */
        @Deprecated("")
        const val DEFAULT_HEIGHT = 240f
    }
}
