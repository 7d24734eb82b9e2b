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
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import hi.b_2
import java.net.URL
import kd.TraceLogger
import w4.r_2

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, r_2 {

    private lateinit var appID: String
    private lateinit var appInstallerID: String
    private lateinit var domain: String
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var bottomSheetCallback: b_2? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null


    private var brandColor = Color.parseColor("#121212")
    private var expandAppBar = false
    private var shareMenu: MenuItem? = null
    @JvmField
    var isHome = false
    private var favoriteMenu: MenuItem? = null
    private var isPageLoading = false
    private var isSearch = false

    /**
     * The web view is shown and the spinner hidden before the path check, so the error dialog for
     * a URL without an "/event/" segment appears over a settled page rather than a loading one.
     */
    private fun interceptEvent(interceptedEvent: Pair<*, String>) {
        val pathValue = interceptedEvent.second.getPathValue("/event/") ?: ""
        val detail = EventDetail(pathValue, PrePurchaseSDK.currentMarketDomain.name)
        setWebViewVisibility(true)
        updateProgressBarVisibility(false)
        if (pathValue.isEmpty()) {
            displayErrorDialog(
                Pair(
                    Exception(getString(R.string.could_not_load_event_details)),
                    DiscoveryAPIError.EventDetails
                )
            )
            return
        }
        getViewModel().openEventDetails(detail)
    }

    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        val pageUrl = category.url.toString()
        // Keeps only the part of the URL after the domain
        val interceptionUrl = pageUrl.substringAfter("$domain/", pageUrl)
        loadDiscoveryInterceptedUrl(interceptionUrl)
    }

    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        getViewModel().setAbstractEntity(abstractEntity)
        setUpAbstractHero(abstractEntity)

        // A non-empty hostID wins; otherwise discoveryID is used, and an empty string if that is
        // null too.
        val id = if (abstractEntity.hostID.isNullOrEmpty()) {
            abstractEntity.discoveryID ?: ""
        } else {
            abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID
            ?: ""
        }
        expandAppBar = true
        // Only attractions open the artist page; every other entity type is loaded as a venue.
        if (abstractEntity is DiscoveryAttraction)
            loadDiscoveryArtist(id, brandColor)
        else
            loadDiscoveryVenue(id, brandColor)
    }

    private fun loadDiscoveryArtist(attractionId: String, brandColor: Int) {
        setBrandColor(brandColor)
        val targetPath = getString(R.string.attraction_path, attractionId)
        // If the web view already shows this artist, only the page-finished work is re-run, with
        // no reload and no analytics event.
        val currentPath = binding.discoveryLayout.discoveryWebView.url
        if (currentPath != null && currentPath.contains(targetPath)) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
            return
        }
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.ARTIST_PAGE,
                eventType = Event.PREPURCHASE, applicationName = appInstallerID, eventCategory = appInstallerID, eventAction = appID,
                outlet = attractionId, loginStatus = "Login Status: false"
            ),
            onSuccess = { /* Do nothing */ },
            onError = { /* Do nothing */ }
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            targetPath, TMDiscoveryState.BrowsingArtistDetailsPage
        )
    }

    private fun loadDiscoveryHome(market: TMMarketDomain?) {
        setDomain(market)
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.HOME_PAGE,
                eventType = Event.PREPURCHASE, applicationName = appInstallerID, eventCategory = appInstallerID, eventAction = appID,
                loginStatus = "Login Status: false"
            ),
            onSuccess = { /* Do nothing */ },
            onError = { /* Do nothing */ }
        )

        TraceLogger.log()
        // Cleared again in pageFinished once the home page completes.
        isPageLoading = true
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            "",
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        // The view model's current page is kept as the state; InterceptUrl is used only when it
        // has none.
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            getViewModel().currentPage ?: TMDiscoveryState.InterceptUrl
        )
    }

    private fun loadDiscoveryVenue(venueId: String, brandColor: Int) {
        setBrandColor(brandColor = brandColor)
        val targetPath: String = resources.getString(R.string.venue_path, venueId)
        val currentPath = binding.discoveryLayout.discoveryWebView.url
        // ignoreCase is false, so this match is case-sensitive, the same as the artist check.
        if (currentPath != null && currentPath.contains(targetPath, false)) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
            return
        }
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.VENUE_PAGE,
                eventType = Event.PREPURCHASE, applicationName = appInstallerID, eventCategory = appInstallerID, eventAction = appID,
                venueId = venueId, loginStatus = "Login Status: false"
            ),
            onSuccess = { /* Do nothing */ },
            onError = { /* Do nothing */ }
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            targetPath, TMDiscoveryState.BrowsingVenueDetailsPage
        )
    }

    private fun loginLauncher(fragment: PrePurchaseDeepLinkFragment, result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                // A successful result without the token extra still counts as a login, with a
                // default AccessTokenData.
                val tokenData = data ?: AccessTokenData()

                fragment.getViewModel().onLoginSuccess(tokenData)
                TraceLogger.log()
            }
            // Result codes other than OK and CANCELED are ignored.
            Activity.RESULT_CANCELED -> {
                TraceLogger.log()
                fragment.binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    private fun onBackPressed() {
        // Back is swallowed while the search page is showing.
        if (getViewModel().currentPage == TMDiscoveryState.BrowsingSearch)
            return
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            // Unlike onActionPressed, an empty history reports a back press here, not a close.
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    /**
     * url must be absolute, since it is parsed with URL(url) further down.
     */
    private fun pageFinished(url: String) {
        TraceLogger.log()
        updateMember()
        setTMLogoVisibility()

        checkIfNewId(url)
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        setWebViewVisibility(true)
        getViewModel().onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)

        checkPointerDismissal()

        checkDialogDismissal()
        shouldClearHistory()
        shouldExpandHero()
        isPageLoading = false
        PrePurchaseSDK.apply {
            // Counts completed page loads. On the home screen, once the count passes
            // pageLoadCountLimit.count, the pending location is pushed to the page. Example: with
            // a limit of 3, the push happens on the fourth load.
            pageLoadCount++
            if (isDiscoveryHomeScreen() && pageLoadCount > pageLoadCountLimit.count) {
                val urlLocationJSONString = currentLocationPayload
                if (urlLocationJSONString != null) {
                    TraceLogger.log()
                    // A blank payload, or an international market, is dropped without being sent.
                    if (urlLocationJSONString.isNotBlank()
                        && !isInternational(market = currentMarketDomain)
                    ) {
                        binding.discoveryLayout.discoveryWebView.updateLocation(urlLocationJSONString)
                        TraceLogger.log()
                    }
                }
                // Counter and payload reset whether or not the location was sent, so each payload
                // is offered once.
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        TraceLogger.log()
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        // Favorite shows only inside the host app and never on the home or search pages. A null
        // menu leaves both items null.
        val faveButton =
            PrePurchaseSDK.checkIfTmApp(this.requireContext()) && !isHome && !isSearch
        updateMenuVisibility(
            favoriteMenu, shareMenu, faveButton,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
        
    }

    private fun removeObservers() {
        getViewModel().apply {
            // Every LiveData is detached from viewLifecycleOwner, so callbacks stop for this
            // view's lifecycle.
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
        binding.discoveryLayout.transparentBackground.apply {
            visibility = View.GONE
            // This is the fragment's property, not the view's; the overlay callback is dropped
            // together with the click listener.
            bottomSheetCallback = null
            setOnClickListener(null)
        }
        binding.persistentBottomSheetLayout.root.visibility = View.GONE
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        // Stores that the country dialog was seen, under COUNTRY_DIALOG_KEY_BOOLEAN.
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    private fun retrieveEntityDetails(urlVenueID: String) {
        val previousEntity = getViewModel().getAbstractEntity(urlVenueID)
        // The custom domain is set before either branch, so both the cached and the fetched entity
        // load against it.
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )
        // A cached entity is reused only if it belongs to the current market. A missing one, or
        // one from another market, triggers a fresh fetch.
        if (previousEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            getViewModel().updateCurrentAbstractEntity(previousEntity)
        } else {
            getDiscoveryDetails()
        }
    }
}
