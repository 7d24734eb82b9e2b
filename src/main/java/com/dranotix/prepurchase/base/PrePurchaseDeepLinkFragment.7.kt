package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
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
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kd.a_2
import kotlinx.coroutines.launch
import o4.g_2
import w4.r_2

class PrePurchaseDeepLinkFragment() : BaseFragment(), LocationUpdate, r_2 {

    private var dropDown: TMPrePurchaseDropDown? = null
    private var statusBarInsets: g_2? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
        private set
    private var brandColor = Color.parseColor("#121212")
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
        private set
    var isHome = false
        private set
    private var isSearch = false
    private var homeActionDrawable: Int? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
        private set
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
        private set
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
        private set
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
        private set
    private var tmAuthentication: TMAuthentication? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var brandName: String? = null
    private var deepLinkPath: String? = null
    private var domain: String? = null
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    var isFirstLocationJSCallBack = false

    private fun onCountrySelectorClick(selector: ImageView, view: View) {
        // The pointer counts as interacted with only if it was visible when the selector was
        // tapped.
        if (binding.countryPickerLayout.pointerLayout.root.visibility == View.VISIBLE) {
            setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
            binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
        }

        // Dismiss the tutorial overlay while the country switch sheet is expanded
        if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            removeTutorialOverlay()
        }

        tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
        dropDown?.show(selector)
        // The pointer is hidden on every tap, even if it was already gone.
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }


    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(
            viewLifecycleOwner,
            { market ->
                updateProgressBarVisibility(true)
                binding.countryPickerLayout.ivCountrySelector.background =
                    CountrySelectorUtils.getCountryFlag(
                        PrePurchaseSDK.currentMarketDomain,
                        requireContext()
                    )
                binding.countryPickerLayout.ivCountrySelector.visibility =
                    if (PrePurchaseSDK.checkIfTmApp(requireContext()) &&
                        (tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled ?: false)
                    ) View.VISIBLE else View.GONE
                // This is set to true on every emission of browsingMarket, not only the first.
                isFirstLocationJSCallBack = true
                // A null market leaves the stored currentMarketDomain unchanged, but setDomain
                // below still receives the null.
                if (market != null) {
                    PrePurchaseSDK.currentMarketDomain = market
                }
                setDomain(market)
                // Load the discovery home only when no artist, venue or deep link is targeted
                if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty() && (deepLinkPath.isNullOrEmpty())) {
                    // artistID and venueID start as empty strings, which count the same as null
                    // here.
                    binding.appbar.setExpanded(false)
                    setupToolbarHome(homeActionDrawable)
                    a_2.h(arrayOf<Any>())
                    loadDiscoveryHome(market)
                }
            }
        )
    }

    private fun setupToolbarHome(homeIconRes: Int?) {
        val act = activity
        // Only a finishing activity stops the setup. A null activity does not return here.
        if (act != null && act.isFinishing)
            return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        PrePurchaseSDK.setDiscoveryHomeScreen(true)
        cleanUpHero()
        updateToolbarVisibility(true)

        // When no icon resource is given, R.drawable.tm_menu is used.
        mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
            resources,
            if (homeIconRes != null) homeIconRes else R.drawable.tm_menu,
            activity?.theme
        )
        mActionBarBackgroundDrawable = ColorDrawable(brandColor)
        isHome = true
        isSearch = false
        binding.setScrollBehavior(false)
        // If statusBarInsets is null, the top margin is 0.
        setWebViewTopMargin(statusBarInsets?.b ?: 0)
        a_2.h(arrayOf<Any>())
        updateICCPHeaderVisibility(true)
        binding.countryPickerLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.ivCountrySelector.visibility =
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        binding.countryPickerLayout.toolbarTitle.text = null
        binding.countryPickerLayout.toolbarTitle.visibility = View.GONE
        // requireActivity throws if the fragment is not attached.
        val window = requireActivity().window
        window.statusBarColor = brandColor
        viewModel.updateMenuVisibility(false)
        (activity as? AppCompatActivity)?.let {
            // The toolbar must be set as the support action bar first, because the calls below act
            // on supportActionBar.
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }



    private fun setupViewModel() {
        // The coroutine is bound to the fragment's lifecycle and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // The builder is built inside the coroutine so that onLoad gets the result. With no
            // builder, tmAuthentication stays null and onLoad receives null.
            tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())
            viewModel.onLoad(
                tmPrePurchaseWebsiteConfiguration,
                tmPrePurchaseNavigationListener,
                tmPrePurchaseWebAnalyticsListener,
                tmPrePurchaseUserAnalyticsListener,
                tmPrePurchaseFavoritesListener,
                tmPrePurchaseShareListener,
                tmDiscoveryAPI,
                tmPrePurchaseCountryPickerListener,
                tmAuthentication
            )
            // setMemberInfo and getDiscoveryDetails run only after onLoad has received the
            // listeners and the authentication.
            setMemberInfo()
            a_2.h(arrayOf<Any>())
            getDiscoveryDetails()
        }
    }

    private fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
            viewModel.discoveryJSInterface,
            viewModel.javascriptInterfaceName
        )
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)
        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            // A null default user agent is passed on as an empty string.
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }
        // tmAuthentication is only assigned inside setupViewModel's coroutine. Until then, and
        // whenever the locale is missing or does not convert, hostType is used.
        setDomain(
            tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPrePurchaseWebsiteConfiguration.hostType
        )
    }

    companion object {
        fun newInstance(): Fragment = PrePurchaseDeepLinkFragment()
    }
}
