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
        _binding = TicketsFragmentLoadingTicketsBinding.inflate(inflater, container, false)
        val animRepeat: Animation =
            AnimationUtils.loadAnimation(context, R.anim.tickets_alpha_repeat)
        // One Animation instance is shared by all seven views, so they fade in step.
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
        // The barcode bar is not cleared here, unlike the other six views.
        topLeftGroup.clearAnimation()
        topCenterGroup.clearAnimation()
        topRightGroup.clearAnimation()
        middleTitleBar.clearAnimation()
        middleDescBar.clearAnimation()
        captionBar.clearAnimation()
        // The binding is released so the destroyed view hierarchy is not retained; after this,
        // reading binding throws until onCreateView runs again.
        _binding = null
    }


    private var _binding: TicketsFragmentLoadingTicketsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the !! throws when _binding is
     * null.
     */
    private val binding get() = _binding!!

    /**
     * Each lazy view is resolved once from the first binding and cached for the lifetime of the
     * Fragment, not the view. If the view is recreated, these fields still point at the old views.
     */
    private val topLeftGroup by lazy { binding.ticketsRlLeftGroup }
    private val topCenterGroup by lazy { binding.ticketsRlCenterGroup }
    private val topRightGroup by lazy { binding.ticketsRlRightGroup }
    private val middleTitleBar by lazy { binding.ticketsViewTitleBar }
    private val middleDescBar by lazy { binding.ticketsViewDescriptionBar }
    private val captionBar by lazy { binding.ticketsViewCaptionBar }
    private val barcodeBar by lazy { binding.ticketsViewBarcode }

    companion object {
        @JvmStatic
        fun newInstance() = TmxTicketsLoadingView()
    }
}
