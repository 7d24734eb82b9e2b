package com.dranotix.prepurchase.base

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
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
import feature.NewFeature
import kotlinx.coroutines.launch
import listener.DiscoveryListener
import logging.TraceLogger

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, DiscoveryListener {

    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private lateinit var tmPrePurchase: TMPrePurchase

    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var bottomSheetCallback: BottomSheetCallback? = null
    private lateinit var domain: String
    private var heroTarget: BitmapImageViewTarget? = null
    private var brandColor = Color.parseColor("#121212")


    private fun retrieveEntityDetails(urlVenueID: String) {
        val entity: DiscoveryAbstractEntity? = viewModel.getAbstractEntity(urlVenueID)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )

        // The cached entity is reused only when it belongs to the current market domain. Otherwise
        // the details are fetched again for the current market.
        if (entity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(entity)
        } else {
            getDiscoveryDetails()
        }
    }


    private fun setBottomSheetListener() {
        bottomSheetCallback =
            object : BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    bottomSheet.animate().duration = 300
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Material's value 4 is STATE_COLLAPSED, so the tutorial overlay is dropped
                    // once the sheet collapses.
                    if (newState == 4) {
                        removeTutorialOverlay()
                    }
                }
            }
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    private fun setBrowsingView(title: String) {
        TraceLogger.trace()
        // Collapses the app bar with animation and disables scrolling so it stays collapsed while
        // browsing.
        binding.appbar.setExpanded(false, true)
        binding.setScrollBehavior(false)
        binding.countryPickerLayout.ivTmLogo.isVisible = false
        binding.countryPickerLayout.toolbarTitle.run {
            text = title
            isVisible = true
        }
        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        updateICCPHeaderVisibility(true)
    }

    private fun setCollapsableListener() {
        // The listener is kept in a field because removing it needs the same instance.
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onCollapsableOffsetChanged(this, appBarLayout, verticalOffset)
        }
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

    private fun onCollapsableOffsetChanged(
        fragment: PrePurchaseBaseFragment,
        appBarLayout: AppBarLayout?,
        verticalOffset: Int
    ) {
        TraceLogger.trace()
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. For
        // example, with a range of 300 an offset of -150 gives alpha 0.5, and the clamp keeps the
        // result within 0..1.
        val alpha = (verticalOffset.toFloat() / -fragment.binding.appbar.totalScrollRange)
            .coerceIn(0f, 1f)
        fragment.binding.globalDetailLayout.toolbarTitle.alpha = alpha

    }


    /**
     * Debug builds in environments that need a custom domain prefer the market's custom domain and
     * fall back to the discovery host when there is none. A null initialMarket uses the configured
     * host type. This must run before retrieveEntityDetails, which reads the lateinit domain and
     * would otherwise throw.
     */
    private fun setDomain(initialMarket: TMMarketDomain? = null) {
        domain =
            if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain()) {
                initialMarket?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(
                    initialMarket ?: tmPrePurchaseWebsiteConfiguration.hostType
                )
            } else {
                viewModel.getDiscoveryHost(initialMarket ?: tmPrePurchaseWebsiteConfiguration.hostType)
            }
        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
    }


    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                setResource(resource)
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    contentDescription =
                        getString(R.string.image_description, abstractEntity.name ?: "")
                    setImageBitmap(resource)
                }
            }
        }
    }

    private fun setIgniteLayoutVisibility() {
        val isInTmApp = PrePurchaseSDK.checkIfTmApp(requireContext())
        binding.collapsingHero.vTitleBackground.updateVisibility(
            if (isInTmApp) {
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
        val configuration = tmPrePurchaseWebsiteConfiguration
        val memberInfo = configuration.memberInfo

        // Cookies are saved only when member info exists. A missing token or hmacId is sent as an
        // empty string.
        if (memberInfo != null) {
            val params = with(PrePurchaseSDK) {
                SavePrepurchaseCookieParams(
                    marketDomain = currentMarketDomain,
                    accessToken = memberInfo.accessToken ?: "",
                    hmacId = memberInfo.hmacId ?: "",
                    locale = languageParam,
                )
            }

            viewModel.saveOAuthCookies(params)
        }
    }

    private fun setNewFeatureInteracted(feature: NewFeature) {
        // Runs in the view's lifecycle scope, so the call is cancelled when the view is destroyed
        // and needs a view to exist.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.setNewFeatureInteracted(feature) }
    }



}
