package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import diagnostics.DebugLog
import kotlinx.coroutines.launch
import w4.r_2

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, r_2 {
    var isFirstLocationJSCallBack: Boolean = false
    var clearHistory: Boolean = false
    private var isHome: Boolean = false
    private var isSearch: Boolean = false

    private var domain: String? = null
    private var brandName: String? = null
    private var artistID: String? = ""
    private var venueID: String? = ""
    /**
     * Default brand colour, used for the action bar background and the status bar.
     */
    private var brandColor: Int = Color.parseColor("#121212")
    private var homeActionDrawable: Int? = null
    private var statusBarInsets: Insets? = null

    private var tmAuthentication: TMAuthentication? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null

    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null

    private var dropDown: TMPrePurchaseDropDown? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private fun shouldClearHistory() {
        // One-shot flag: it is reset before clearing so the web view history is cleared once per
        // request, not on every call.
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(viewLifecycleOwner, Observer { market ->
            updateProgressBarVisibility(true)
            with(binding.countryPickerLayout.ivCountrySelector) {
                background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                // Both conditions are required; a null country configuration hides the selector.
                visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) {

                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Set on every market emission, not just the first.
            isFirstLocationJSCallBack = true
            // A null market leaves the previous currentMarketDomain in place, but setDomain below
            // still receives the null.
            if (market != null) {
                PrePurchaseSDK.currentMarketDomain = market
            }
            setDomain(market = market)
            // Home loads only when neither an artist nor a venue is selected. Null and empty IDs
            // both count as unset.
            if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty()) {
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                DebugLog.logger.log()
                loadDiscoveryHome(market = market)
            }
        })
    }

    private fun setupCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.apply {
            setOnClickListener {
                // Records the pointer as seen only if it was showing when tapped. It is then
                // hidden either way.
                if (binding.countryPickerLayout.pointerLayout.root.isVisible) {
                    setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                }
                // An expanded country bottom sheet means the tutorial overlay is up, so it is
                // removed before the drop-down opens.
                if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    removeTutorialOverlay()
                }
                tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                dropDown?.show(anchorView = this)
                binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
            }
        }
    }

    private fun setupToolbarHome(@DrawableRes actionDrawable: Int?) {
        // Skips all toolbar work while the host activity is finishing.
        if (activity?.isFinishing != true) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
            PrePurchaseSDK.setDiscoveryHomeScreen(true)
            cleanUpHero()
            updateToolbarVisibility(visibility = true)
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
                    resources,
                    actionDrawable ?: R.drawable.tm_menu,
                    activity?.theme
            )

            mActionBarBackgroundDrawable = ColorDrawable(brandColor)
            isHome = true
            isSearch = false

            binding.setScrollBehavior(false)

            // The top margin is 0 until status bar insets are known.
            setWebViewTopMargin(statusBarInsets?.top ?: 0)

            DebugLog.logger.log()

            updateICCPHeaderVisibility(isVisible = true)

            with(binding.countryPickerLayout) {
                root.visibility = View.VISIBLE
                // Unlike the market observer, only the app check decides visibility here.
                ivCountrySelector.visibility = if (PrePurchaseSDK.checkIfTmApp(this@PrePurchaseBaseFragment.requireContext())) View.VISIBLE else View.GONE
                toolbarTitle.text = null
                toolbarTitle.visibility = View.GONE
            }

            // Set status bar color
            requireActivity().window.statusBarColor = brandColor
            viewModel.updateMenuVisibility(isVisible = false)

            // Action bar setup applies only to an AppCompatActivity host.
            val activity: AppCompatActivity? = (activity as? AppCompatActivity)
            if (activity != null) {
                // Must come first: the supportActionBar calls below act on the toolbar installed
                // here.
                activity.setSupportActionBar(binding.toolbarPrepurchase)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
                activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            }
        }
    }

    private fun setupViewModel() {
        // Tied to the fragment's lifecycle, so the work is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            // Authentication is built before onLoad because onLoad receives it. If there is no
            // builder, onLoad gets null.
            tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())
            viewModel.onLoad(
                    tmPrePurchaseWebsiteConfiguration,
                    getTmPrePurchaseNavigationListener(),
                    getTmPrePurchaseWebAnalyticsListener(),
                    getTmPrePurchaseUserAnalyticsListener(),
                    getTmPrePurchaseFavoritesListener(),
                    getTmPrePurchaseShareListener(),
                    tmDiscoveryAPI,
                    getTmPrePurchaseCountryPickerListener(),
                    tmAuthentication
            )
            // Member info and discovery details run only after onLoad has received the
            // configuration and listeners.
            setMemberInfo()
            DebugLog.logger.log()
            getDiscoveryDetails()
        }
    }

    private fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName = brandName)
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(viewModel.discoveryJSInterface, viewModel.javascriptInterfaceName)
        binding.discoveryLayout.discoveryWebView.setListener(discoveryWebChromeClientListener = viewModel)
        with(binding.discoveryLayout.discoveryWebView.settings) {
            useWideViewPort = true
            loadWithOverviewMode = true
            // Extends the web view's existing user agent rather than replacing it. A null default
            // becomes an empty base.
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }

        // Uses the market from the authentication locale when there is one. tmAuthentication stays
        // null until setupViewModel's coroutine builds it, and hostType is the fallback.
        setDomain(
                market =
                tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                        ?: tmPrePurchaseWebsiteConfiguration.hostType
        )
    }

    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseBaseFragment()
        }
    }
}
