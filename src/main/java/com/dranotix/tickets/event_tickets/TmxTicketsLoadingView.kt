/*
 * Inflates a layout of bars and groups and pulses them with one repeating alpha animation.
 * onCreateView creates the view binding and starts the animations; onDestroyView stops them and
 * then drops the binding. That order matters because each view property goes through binding's !!
 * and would throw once the binding is null.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentLoadingTicketsBinding

/** displays an animated loading placeholder for tickets */
internal class TmxTicketsLoadingView : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment adds the returned root to container itself.
        _binding = TicketsFragmentLoadingTicketsBinding.inflate(inflater, container, false)
        // One Animation object is shared, so all seven views fade in step.
        val animRepeat: Animation =
            AnimationUtils.loadAnimation(context, R.anim.tickets_alpha_repeat)
        topLeftGroup.startAnimation(animRepeat)
        topCenterGroup.startAnimation(animRepeat)
        topRightGroup.startAnimation(animRepeat)
        middleTitleBar.startAnimation(animRepeat)
        middleDescBar.startAnimation(animRepeat)
        captionBar.startAnimation(animRepeat)
        barcodeBar.startAnimation(animRepeat)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        topLeftGroup.clearAnimation()
        topCenterGroup.clearAnimation()
        topRightGroup.clearAnimation()
        middleTitleBar.clearAnimation()
        middleDescBar.clearAnimation()
        captionBar.clearAnimation()
        // Releases the old view hierarchy, since the fragment can outlive its view.
        _binding = null
    }


    private var _binding: TicketsFragmentLoadingTicketsBinding? = null
    private val binding get() = _binding!!

    /**
     * Each view is read from the current binding on every access, so it always refers to the
     * current view hierarchy and is valid only while binding is.
     */
    private val topLeftGroup get() = binding.ticketsRlLeftGroup
    private val topCenterGroup get() = binding.ticketsRlCenterGroup
    private val topRightGroup get() = binding.ticketsRlRightGroup
    private val middleTitleBar get() = binding.ticketsViewTitleBar
    private val middleDescBar get() = binding.ticketsViewDescriptionBar
    private val captionBar get() = binding.ticketsViewCaptionBar
    private val barcodeBar get() = binding.ticketsViewBarcode

    companion object {
        /**
         * Lets Java callers write TmxTicketsLoadingView.newInstance() without the Companion
         * reference.
         */
        @JvmStatic
        fun newInstance() = TmxTicketsLoadingView()
    }
}
