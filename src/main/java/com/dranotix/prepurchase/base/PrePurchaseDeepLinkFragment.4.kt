package com.dranotix.prepurchase.base

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fullstory.FS
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import ci.c
import target.ImageViewTarget
import transition.Transition
import bottomsheet.BottomSheetCallback
import kotlinx.coroutines.launch
import feature.NewFeature
import result.ResultListener
import loggerholder.TraceLoggerHolder

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, ResultListener {

    private lateinit var tmPrePurchase: TMPrePurchase
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var bottomSheetCallback: BottomSheetCallback? = null

    /**
     * This is the default brand color until setBrandColor replaces it.
     */
    private var brandColor: Int = Color.parseColor("#121212")

    private lateinit var domain: String
    private var offsetChangedListener: c? = null
    private var heroTarget: ImageViewTarget? = null

    private fun setBottomSheetListener() {
        bottomSheetCallback = object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheet.animate().setDuration(300L)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // React to state change
                if (newState == STATE_COLLAPSED) {
                    removeTutorialOverlay()
                }
            }
        }
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    private fun setBrowsingView(title: String) {
        binding.appbar.e(false, true, true)
        setScrollBehavior(binding, false)
        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        binding.countryPickerLayout.toolbarTitle.text = title
        binding.countryPickerLayout.toolbarTitle.visibility = View.VISIBLE
        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        TraceLoggerHolder.logger.log()
        updateICCPHeaderVisibility(true)
    }

    private fun setCollapsableListener() {
        offsetChangedListener = c { _, verticalOffset ->
            TraceLoggerHolder.logger.log()
            // verticalOffset is divided by the scroll range, so an offset of -150 with a range of
            // 300 gives alpha 0.5. The coerceIn call keeps the title's alpha within 0 to 1.
            val alpha =
                -verticalOffset.toFloat() / binding.appbar.totalScrollRange.toFloat()
            binding.globalDetailLayout.toolbarTitle.alpha = (alpha).coerceIn(0F, 1F)
        }
        binding.appbar.a(offsetChangedListener)
    }

    // Debug builds may point the web view at an environment-specific custom domain.
    fun setDomain(market: TMMarketDomain?) {
        // The custom domain is used only in debug builds whose environment asks for it. If the
        // market has no custom domain, or market is null, it falls back to the discovery host.
        domain = if (PrePurchaseSDK.isDebug() &&
            tmPrePurchase.environment.needsPrePurchaseCustomDomain()
        ) {
            market?.getCustomDomain(tmPrePurchase.environment)
                ?: viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        } else {
            viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        }

        // domain is assigned before this call, so the web view and the field always hold the same
        // host.
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun setFont() {
        val context = requireContext()
        // The bundled fonts are applied only when running outside the TM app.
        if (!PrePurchaseSDK.checkIfTmApp(context)) {
            val semiBoldFont =
                FS.typefaceCreateFromAsset(resources.assets, "fonts/OpenSans-SemiBold.ttf")
            val regularFont =
                FS.typefaceCreateFromAsset(resources.assets, "fonts/OpenSans-Regular.ttf")
            binding.globalDetailLayout.toolbarTitle.typeface = regularFont
            binding.collapsingHero.tvHeroTitle.typeface = semiBoldFont
        }
    }

    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        heroTarget = object : ImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                b(resource);
                with(binding.collapsingHero.ivIgniteHeroImage) {
                    // A null entity name gives an empty string in the content description.
                    contentDescription =
                        getString(R.string.image_description, abstractEntity.name ?: "")
                    setImageBitmap(resource)
                }
            }
        }
    }

    private fun setIgniteLayoutVisibility() {
        binding.collapsingHero.vTitleBackground.updateVisibility(
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        binding.appbar.setExpanded(false)
    }

    private fun setListeners() {

    }

    private fun setMemberInfo() {
        // Cookies are saved only when memberInfo is present. A null accessToken or hmacId is sent
        // as an empty string.
        tmPrePurchaseWebsiteConfiguration.memberInfo?.let {
            viewModel.saveOAuthCookies(
                params = SavePrepurchaseCookieParams(
                    domain = PrePurchaseSDK.getCurrentMarketDomain(),
                    accessToken = it.accessToken ?: "",
                    hmacId = it.hmacId ?: "",
                    language = PrePurchaseSDK.getLanguageParam()
                )
            )
        }
    }

    private fun setNewFeatureInteracted(feature: NewFeature) {
        // This runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setNewFeatureInteracted(feature)
        }
    }
}
