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
import androidx.core.view.MenuProvider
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
import systemui.setLightStatusBar

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private var _binding: FragmentDiscoveryWebViewBinding? = null

    private var favoriteMenu: MenuItem? = null

    private var appID: String? = null
    private var brandName: String? = null
    private var appInstallerID: String? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var expandAppBar = false

    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null

    private var isSearch = false

    internal var isHome = false

    private fun shouldCollapseHero() {
        val url = binding.discoveryLayout.discoveryWebView.url
        // React tab URLs keep the hero expanded. A null URL, such as before the first load,
        // collapses it like any other page.
        if (url == null || !isReactTab(url))
            binding.appbar.setExpanded(false, true)
    }

    private fun shouldExpandHero() {
        // expandAppBar is one-shot. The top margin is zeroed and scrolling is enabled before
        // expanding, then the flag is cleared so later calls do nothing until it is set again.
        if (expandAppBar) {
            setWebViewTopMargin(0)
            binding.setScrollBehavior(true)
            binding.appbar.setExpanded(
                expandAppBar,
                true
            )
            expandAppBar = false
        }
    }

    private fun shouldFitSystemUI(enabled: Boolean) {
        "Enabled: $enabled".logMethodInfo()
        activity?.window?.setLightStatusBar(enabled)
    }

    internal fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    private fun updateBrowsingMarket(market: TMMarketDomain) {
        viewModel.updateBrowsingMarket(market)
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateFavoriteMenu(isFavorite: Boolean) {
        "favoriteMenu -> $favoriteMenu".logMethodInfo()
        // Favorite state that arrives before the menu is prepared is dropped here, not queued.
        if (favoriteMenu == null) return
        if (isFavorite) {
            favoriteMenu?.isChecked = true
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
            favoriteMenu?.contentDescription = getString(R.string.remove_favorite)
        } else {
            favoriteMenu?.isChecked = false
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
            favoriteMenu?.contentDescription = getString(R.string.add_favorite)
        }
    }

    private fun updateMember() {
        val memberInfo = tmPrePurchaseWebsiteConfiguration.memberInfo
        // Without member info the web view is marked logged out. Otherwise the OAuth cookies are
        // saved, with a missing token or hmacId sent as an empty string.
        if (memberInfo == null) {
            binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
        } else {
            PrePurchaseSDK.apply {
                viewModel.saveOAuthCookies(
                    SavePrepurchaseCookieParams(
                        savedMarketDomain = currentMarketDomain,
                        oauthToken = memberInfo.accessToken
                            ?: "",
                        hmacId = memberInfo.hmacId ?: "",
                        language = languageParam
                    )
                )
            }
        }
    }

    private fun updateMenuVisibility(
        favoriteMenuItem: MenuItem?,
        shareMenuItem: MenuItem?, visibility: Boolean, shareVisibility: Boolean
    ) {
        "updateMenuVisibility $visibility".logMethodInfo()
        // Both items must be non-null. If either is missing, neither the share nor the favorite
        // visibility is touched.
        favoriteMenuItem?.let { menuFavorite ->
            shareMenuItem?.let { shareMenu ->
                shareMenu.isVisible = shareVisibility
                // The favorite item shows only when it is requested and the host is the TM app.
                val isFavoriteVisible =
                    visibility && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
                "updated -> $isFavoriteVisible".logMethodInfo()
                menuFavorite.isVisible = isFavoriteVisible
                // Reapplies the checked state, icon and description from the view model after any
                // visibility change.
                updateFavoriteMenu(viewModel.showFavoritesState)
            }
        }
    }

    private fun updateICCPHeaderVisibility(visibility: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        "onAttach".logMethodInfo()
        // The back handler is registered at attach time, before any view exists.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        getExtras()
        activity?.invalidateOptionsMenu()
        // Falls back to brandName when the fragment has no context.
        appInstallerID = context?.getPackageName() ?: brandName
        appID = "com.dranotix.prepurchase"
        PrePurchaseSDK.apply {
            registerLocationListener(this@PrePurchaseBaseFragment)
            // The page load count restarts at zero for every new fragment instance.
            pageLoadCount = 0
        }
        "onCreate".logMethodInfo()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)

        //if option menu needs to display on discoveryPageState = Home, comment below condition check
        if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage &&
            viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage) {
            menu.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)

        // Turns the light status bar off while this view exists. onDestroyView turns it back on,
        // and onResume turns it off again.
        shouldFitSystemUI(false)
        adjustToFitSystemUI()
        setSupportedUrls()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        "onDestroyView".logMethodInfo()
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        // SDK state is torn down with the view, not the fragment, so a recreated view starts from
        // a fresh SDK.
        PrePurchaseSDK.destroyPrePurchase()
    }

    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onActionPressed()
                true
            }

            R.id.prepurchase_menu_item_favorite -> {
                "onMenuItemSelected favorite".logMethodInfo()
                viewModel.onFavoriteMenuItemClicked()
                true
            }

            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                true
            }

            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed and dropped on pause so it is not left attached across the
        // pause.
        errorDialog?.let {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        "onResume -> ${PrePurchaseSDK.currentMarketDomain}".logMethodInfo()
        // Registers again only if the listener slot is empty, so an existing listener is not
        // replaced.
        if (PrePurchaseSDK.locationlistener == null)
            PrePurchaseSDK.registerLocationListener(this)
        shouldFitSystemUI(false)

        val isTmApp = PrePurchaseSDK.checkIfTmApp(requireContext())
        if (isTmApp && !isHome && !isSearch) {
            // updatedFavoritesForDiscoveryEvent acts as a one-shot flag. Null means nothing is
            // pending and true fills the heart. False is consumed without changing the icon. It is
            // reset to null so the update is applied once, and only for the TM app off the home
            // and search pages.
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent?.let {
                if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true)
                    updateFavoriteMenu(true)
                FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        "onStart ${PrePurchaseSDK.locationlistener}".logMethodInfo()
        if (PrePurchaseSDK.locationlistener == null)
            PrePurchaseSDK.registerLocationListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressColor()
        // The web view stays hidden behind the progress bar until loading shows it.
        setWebViewVisibility(isVisible = false)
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
    }

    internal fun showBottomSheet() {
        // The listener is set up before the callback is added. The state is expanded last, so the
        // callback sees the transition.
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
        // Tapping the dimmed background dismisses the tutorial overlay.
        binding.discoveryLayout.transparentBackground.setOnClickListener { removeTutorialOverlay() }
        bottomSheetCallback?.let { callback ->
            countrySwitchBottomSheetBehavior?.addBottomSheetCallback(callback)
        }
        countrySwitchBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }


    companion object {
        /**
         * Lets Java callers use PrePurchaseBaseFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): Fragment =
            PrePurchaseBaseFragment()

    }
}
