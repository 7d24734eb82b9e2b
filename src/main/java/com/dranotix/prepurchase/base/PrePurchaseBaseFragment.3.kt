package com.dranotix.prepurchase.base

import android.app.Activity
import android.graphics.Color
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import hi.BottomSheetCallback
import java.net.URL
import timber.log.Timber
import w4.FragmentCallbacks

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, FragmentCallbacks {

    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private lateinit var appID: String
    private lateinit var appInstallerID: String
    private lateinit var domain: String
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var bottomSheetCallback: BottomSheetCallback? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    private var brandColor = Color.parseColor("#121212")
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null
    private var isPageLoading = false
    private var expandAppBar: Boolean = false
    private var isSearch: Boolean = false
    var isHome: Boolean = false

    /**
     * Unlike onBackPressed, this has no search guard, and on the first page it reports the flow as
     * closed rather than backed out of.
     */
    fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            // The hero is collapsed and the progress bar shown before navigating back;
            // pageFinished hides the progress bar again.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    private fun onBackPressed() {
        // While browsing search, back presses are swallowed entirely and do not reach the web view
        // or the listener.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingSearch) {
            return
        }
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    /**
     * viewLifecycleOwner throws if the fragment has no view, so this must run while the view still
     * exists.
     */
    private fun removeObservers() {
        with(viewModel) {
            discoveryStateLiveData.removeObservers(viewLifecycleOwner)
            cookiesSetLiveData.removeObservers(viewLifecycleOwner)
            token.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            favoriteLiveData.removeObservers(viewLifecycleOwner)
            visibilityLiveData.removeObservers(viewLifecycleOwner)
            openLoginLiveData.removeObservers(viewLifecycleOwner)
            loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
            webErrorLiveData.removeObservers(viewLifecycleOwner)
            webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
            menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
            locationJSONString.removeObservers(viewLifecycleOwner)
            locationUpdateLiveData.removeObservers(viewLifecycleOwner)
            countryMarket.removeObservers(viewLifecycleOwner)
            searchLiveData.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            errorLiveData.removeObservers(viewLifecycleOwner)
            abstractEntityLiveData.removeObservers(viewLifecycleOwner)
            categoryPageLiveData.removeObservers(viewLifecycleOwner)
            tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
            browsingMarket.removeObservers(viewLifecycleOwner)
        }
    }

    private fun removeTutorialOverlay() {
        with(binding.discoveryLayout.transparentBackground) {
            visibility = View.GONE
            bottomSheetCallback = null
            setOnClickListener(null)
        }

        // Dismissing the bottom sheet notifies the picker listener and records the country dialog
        // as interacted with.
        with(binding.persistentBottomSheetLayout.root) {
            visibility = View.GONE
            tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
            setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
        }
    }

    private fun pageFinished(url: String) {
        Timber.d("page finished")
        updateMember()
        setTMLogoVisibility()
        checkIfNewId(url)
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        setWebViewVisibility(true)
        // URL throws MalformedURLException for a string that is not a valid URL, which would abort
        // the remaining steps.
        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)
        checkPointerDismissal()
        checkDialogDismissal()
        shouldClearHistory()
        shouldExpandHero()
        // Cleared last; loadDiscoveryHome sets it before starting a load.
        isPageLoading = false

        // increment page load counter
        PrePurchaseSDK.apply {
            // Counts every finished page in the shared SDK state, not just pages loaded by this
            // fragment.
            pageLoadCount++
            // check if we're at home page and that we've passed the page limit
            if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                // check for cached location payload
                currentLocationPayload?.let {
                    Timber.d("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $it")
                    // Blank payloads and international markets are skipped, but the counter and
                    // cache below are still reset.
                    if (it.isNotBlank() && !isInternational(currentMarketDomain)) {
                        binding.discoveryLayout.discoveryWebView.updateLocation(it)
                        Timber.d("location updated for market $currentMarketDomain")
                    }
                }
                // Resetting on every pass through this branch restarts the count, even when no
                // payload was cached.
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.d("preparing options menu")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        val isTMApp = PrePurchaseSDK.checkIfTmApp(requireContext())
        // The favorite flag is true only inside a TM app and never on the home or search page.
        // Share visibility comes from the website configuration alone.
        val isBackButton = isHome || isSearch
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            isTMApp && !isBackButton,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        // With domain "d" and a category URL of "d/music/rock", this yields "music/rock". If "d/"
        // is absent, substringAfter returns the whole URL unchanged.
        val pathStart = "${category.url}"
        val pathToReplaceWith = "${this.domain}/"
        // keep only the part of the url that follows the domain
        loadDiscoveryInterceptedUrl(
            interceptedPath = pathStart.substringAfter(pathToReplaceWith, pathStart)
        )
    }

    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true, true)
        viewModel.abstractEntity = abstractEntity
        setUpAbstractHero(abstractEntity)
        val hostID =
            if (!abstractEntity.hostID.isNullOrEmpty()) {
                abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID ?: ""
            } else {
                abstractEntity.discoveryID ?: ""
            }
        expandAppBar = true
        // Only attractions open the artist page. Every other entity type is routed to the venue
        // page.
        if (abstractEntity is DiscoveryAttraction) {
            loadDiscoveryArtist(hostID, brandColor)
        } else {
            loadDiscoveryVenue(hostID, brandColor)
        }
    }

    private fun loadDiscoveryArtist(attractionId: String, brandColor: Int) {
        setBrandColor(brandColor)
        val path = getString(R.string.attraction_path, attractionId)
        // If the web view already shows this attraction, the page is not reloaded and no analytics
        // are sent. pageFinished is rerun to refresh the surrounding UI. The match is a substring
        // match on the full URL.
        binding.discoveryLayout.discoveryWebView.url?.let { currentUrl ->
            if (currentUrl.contains(path)) {
                val contextUrl = binding.discoveryLayout.discoveryWebView.url.orEmpty()
                pageFinished(contextUrl)
                return
            }
        }
        googleAnalyticsTracker.trackData(
            GoogleAnalyticsConfiguration(
                screenName = ScreenName.ARTIST_PAGE,
                event = Event.PREPURCHASE,
                appInstallerId = appInstallerID,
                appInstanceId = appInstallerID,
                appID = appID,
                customLoginStatus = "Login Status: false",
                eventAttractionID = attractionId,
            ),
            callbackFunctionForAnalyticsSuccess = { },
            callbackFunctionForAnalyticsError = { }
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path,
            TMDiscoveryState.BrowsingArtistDetailsPage
        )
    }

    private fun loadDiscoveryHome(market: TMMarketDomain) {
        val environment = tmPrePurchase.environment
        Timber.d("custom domain: ${needsPrePurchaseCustomDomain(tmPrePurchase.environment)}, environment: $environment")
        setDomain(market)
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.HOME_PAGE,
                event = Event.PREPURCHASE,
                appInstallerId = appInstallerID,
                appInstanceId = appInstallerID,
                appID = appID,
                customLoginStatus = "Login Status: false"
            ),
            callbackFunctionForAnalyticsSuccess = { },
            callbackFunctionForAnalyticsError = { }
        )
        Timber.d("loading discovery home")
        isPageLoading = true
        // An empty path loads the root page in the BrowsingDiscovery state.
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            "",
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            discoveryState = viewModel.currentPage ?: TMDiscoveryState.InterceptUrl
        )
    }

    private fun loadDiscoveryVenue(venueId: String, brandColor: Int) {
        setBrandColor(brandColor)
        val path = resources.getString(R.string.venue_path, venueId)
        // Same short-circuit as the artist page. A venue already on screen is refreshed through
        // pageFinished and not reloaded.
        binding.discoveryLayout.discoveryWebView.url?.let { currentUrl ->
            if (currentUrl.contains(path)) {
                val contextUrl = binding.discoveryLayout.discoveryWebView.url.orEmpty()
                pageFinished(contextUrl)
                return
            }
        }
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.VENUE_PAGE,
                event = Event.PREPURCHASE,
                appInstallerId = appInstallerID,
                appInstanceId = appInstallerID,
                appID = appID,
                customLoginStatus = "Login Status: false",
                eventVenueID = venueId,
            ),
            callbackFunctionForAnalyticsSuccess = { },
            callbackFunctionForAnalyticsError = { }
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path,
            TMDiscoveryState.BrowsingVenueDetailsPage
        )
    }

    private fun handleLoginResult(
        fragment: PrePurchaseBaseFragment,
        result: ActivityResult
    ) {
        // Result codes other than OK and CANCELED are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data
                val accessTokenData =
                    data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                fragment.viewModel.onLoginSuccess((accessTokenData))
                Timber.d("login succeeded")
            }

            Activity.RESULT_CANCELED -> {
                Timber.d("login cancelled")
                // On cancel, the web view is told the user is not logged in.
                fragment.binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun interceptEvent(it: Pair<String, String>) {
        // The id is read from the "/event/" path segment of the second element. It is empty when
        // that segment is absent.
        val id = it.second.getPathValue("/event/") ?: ""
        val payload = EventDetail(
            eventId = id,
            market = PrePurchaseSDK.currentMarketDomain.name,
        )
        // The web view is shown and the progress bar hidden whether the event opens or the error
        // dialog appears.
        setWebViewVisibility(true)
        updateProgressBarVisibility(false)
        when {
            (id.isEmpty()) -> {
                Exception(getString(R.string.could_not_load_event_details)).let { exception ->
                    displayErrorDialog(
                        message = Pair(
                            exception,
                            DiscoveryAPIError.EventDetails
                        )
                    )
                }
            }

            else -> {
                viewModel.openEventDetails(payload)
            }
        }
    }
}
