package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import insets.WindowInsetsHelper
import java.util.Objects
import logging.TraceLoggerHolder
import menus.OptionsMenuCallbacks
import sheets.CountrySwitchSheetCallback

/**
 * Deep-link entry screen that hosts the pre-purchase web view, its toolbar menu and the country
 * picker, and receives location updates for the web view.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), OptionsMenuCallbacks, LocationUpdate {

    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * Valid only after onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!
    internal var clearHistory: Boolean = false
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var brandName: String? = null
    private var appInstallerID: String? = null
    private var appID: String? = null
    private var expandAppBar = false
    internal var isHome = false
    private var isSearch = false
    private var bottomSheetCallback: CountrySwitchSheetCallback? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var favoriteMenu: MenuItem? = null

    private fun getExtras() {
        brandName = tmPrePurchaseWebsiteConfiguration.brandName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TraceLoggerHolder.logger.log()
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContext(requireContext())

        // Reads the lateinit configuration, which must already be assigned or this throws
        // UninitializedPropertyAccessException.
        getExtras()
        activity?.invalidateOptionsMenu()
        // Falls back to the brand name when the fragment has no context.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"

        PrePurchaseSDK.registerLocationListener(this)
        // Each new fragment starts its page-load count at zero.
        PrePurchaseSDK.setPageLoadCount(0)
        TraceLoggerHolder.logger.log()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setProgressColor()
        // The web view stays hidden behind the progress bar until it is set up and loading.
        setWebViewVisibility(false)
        updateProgressBarVisibility(true)
        setupWebView()

        setupViewModel()
        setupBaseToolbar()
        setToolbarNavigation()
        setupCountrySelector()
        setUpMenu()
        setListeners()
        setObservers()
        setupMarketObserver()
        setCollapsableListener()
        setIgniteLayoutVisibility()
        setFont()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        // The decor stops fitting system windows while this view exists; onDestroyView sets it
        // back to true.
        shouldFitSystemUI(false)
        adjustToFitSystemUI()
        setSupportedUrls()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TraceLoggerHolder.logger.log()
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }


    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Returns true when the item is handled here; false lets other handlers process it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        android.R.id.home -> {
            onActionPressed()
            true
        }
        R.id.prepurchase_menu_item_favorite -> {
            TraceLoggerHolder.logger.log()

            viewModel.onFavoriteMenuItemClicked()

            true
        }
        R.id.prepurchase_menu_item_share -> {
            viewModel.onShareMenuItemClicked()
            true
        }
        else -> false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        val prePurchase = PrePurchaseSDK
        Objects.toString(prePurchase.currentMarketDomain)
        TraceLoggerHolder.logger.log()
        // Registers again only when no location listener is set, so repeated resumes do not
        // replace an existing one.
        if (prePurchase.locationlistener == null) {
            prePurchase.registerLocationListener(this)
        }
        // Applied again on resume, in case another screen set fitting back to true while this one
        // was paused.
        shouldFitSystemUI(false)

        if (prePurchase.checkIfTmApp(requireContext())) {
            // Only detail pages, never home or search, pick up favourite changes made elsewhere,
            // and only when running inside the host app.
            if (!isHome && !isSearch && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
                FavoritesStateUtil.updatedFavoritesForDiscoveryEvent
                // The flag is consumed once: a true value marks the menu as favourited, then it is
                // reset to null so a later resume does not apply it again.
                if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent!!) {
                    updateFavoriteMenu(true)
                }
                FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Objects.toString(PrePurchaseSDK.locationlistener)
        TraceLoggerHolder.logger.log()
        // Same guard as in onResume, so whichever of start or resume runs first does the
        // registering.
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed and the reference dropped, so a later pause does not dismiss it
        // twice.
        errorDialog?.let { dialog ->
            dialog.dismiss()
            errorDialog = null
        }
    }

    internal fun onActionPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        // The inflated items are kept only on artist or venue detail pages; on every other page
        // the menu is emptied again.
        if (viewModel.getCurrentPage() != TMDiscoveryState.BrowsingArtistDetailsPage && viewModel.getCurrentPage() != TMDiscoveryState.BrowsingVenueDetailsPage) {
            menu.clear()
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }

    //region verbs
    internal fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    /**
     * If clearHistory flag is set, reset it and clear the web view history
     */
    private fun shouldClearHistory() {
        if (clearHistory) {
            // The flag is reset first, so the history is cleared once per request.
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * Collapse the header when the web view's current url is missing or is not a React tab.
     */
    private fun shouldCollapseHero() {
        val url = binding.discoveryLayout.discoveryWebView.url
        if (url == null || !isReactTab(url)) {
            binding.appbar.setExpanded(false, true, true)
        }
    }

    /**
     * Expand hero when requested and maintain scroll behaviour
     * Reset the web view top margin so the hero stays correctly aligned
     */
    private fun shouldExpandHero() {
        if (expandAppBar) {
            setWebViewTopMargin(0)
            setScrollBehavior(binding, true)
            binding.appbar.setExpanded(expandAppBar, true, true)
            // A one-shot request: it is cleared after the expand so later calls do nothing until
            // it is set again.
            expandAppBar = false
        }
    }

    // Toggles whether the activity window's decor fits the system windows
    private fun shouldFitSystemUI(fit: Boolean) {
        TraceLoggerHolder.logger.log()
        activity?.window?.let { WindowInsetsHelper.setFitsSystemWindows(it, fit) }
    }

    internal fun showBottomSheet() {
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE

        binding.discoveryLayout.transparentBackground.setOnClickListener {
            removeTutorialOverlay()
        }

        // The callback is added only when both the callback and the behavior exist.
        bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
        countrySwitchBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateMenuVisibility(favoriteMenuVisibility: MenuItem?, shareMenuVisibility: MenuItem?, isFavoriteMenuVisible: Boolean, isShareVisible: Boolean = false) {
        TraceLoggerHolder.logger.log()

        // Nothing changes until both menu items exist.
        if (favoriteMenuVisibility != null && shareMenuVisibility != null) {
            shareMenuVisibility.isVisible = isShareVisible
            // Favourites are shown only inside the host app, even when the page asks for them.
            val showFavorite = isFavoriteMenuVisible && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
            TraceLoggerHolder.logger.log()
            favoriteMenuVisibility.isVisible = showFavorite
            updateFavoriteMenu(viewModel.getShowFavoritesState())
        }
    }

    private fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        viewModel.updateBrowsingMarket(marketDomain)
    }

    private fun updateFavoriteMenu(isFavourite: Boolean) {

        // Before the menu is prepared there is no item to update, so the call is a no-op.
        if (favoriteMenu == null) return
        if (isFavourite) {
            favoriteMenu?.isChecked = true
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
            favoriteMenu?.contentDescription = getString(R.string.remove_favorite)
        } else {
            favoriteMenu?.isChecked = false
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
            favoriteMenu?.contentDescription = getString(R.string.add_favorite)
        }
    }

    private fun updateICCPHeaderVisibility(isICCPFlow: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.visibility = if (isICCPFlow) View.VISIBLE else View.GONE
    }

    private fun updateMember() {
        // With member info, cookies are saved for the current market and language, and a missing
        // token or HMAC id becomes an empty string. Without member info, the web view is told the
        // user is logged out.
        tmPrePurchaseWebsiteConfiguration.memberInfo?.let {
            val cookieParams = SavePrepurchaseCookieParams(
                marketDomain = PrePurchaseSDK.currentMarketDomain,
                accessToken = it.accessToken.orEmpty(),
                hmacKey = it.hmacId.orEmpty(),
                language = PrePurchaseSDK.languageParam
            )
            viewModel.saveOAuthCookies(cookieParams)
        } ?: binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
    }

    //endregion
}
