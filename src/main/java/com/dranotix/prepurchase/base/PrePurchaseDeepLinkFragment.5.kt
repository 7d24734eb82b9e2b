package com.dranotix.prepurchase.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import interaction.WebInteractionListener
import insets.StatusBarInsets
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.launch
import tracing.TraceLoggerHolder

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, WebInteractionListener {
    internal var clearHistory = false
    private var expandAppBar = false
    private lateinit var domain: String
    private var favoriteMenu: MenuItem? = null
    private var homeActionDrawable: Int? = null
    private var isPageLoading = false
    private var brandName: String? = null
    private var reloadPage = false
    private var isSearch = false
    private var brandColor = Color.parseColor("#121212")
    internal var isFirstLocationJSCallBack = false
    private var shareMenu: MenuItem? = null
    private var statusBarInsets: StatusBarInsets? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var tmAuthentication: TMAuthentication? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The result callback is empty, so nothing here reacts to
     * the login activity's result directly.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


    private fun setObservers() {

        // Cookies set observer
        getViewModel().cookiesSetLiveData.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            // reloadPage is set only when an identity URL was intercepted. It is reset here so
            // that the page reloads once, and later cookie saves only push the login status into
            // the web view.
            if (reloadPage) {
                reloadPage = false
                // The page-load limit is raised to the signed-in value before the reload, so the
                // reloaded page counts against that limit.
                PrePurchaseSDK.setPageLoadCountLimit(DiscoveryWebPageLoads.SIGNED_IN)
                getBinding().discoveryLayout.discoveryWebView.reload()
            } else {
                getBinding().discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

        // Save authentication tokens to internal cookie manager
        getViewModel().token.observe(viewLifecycleOwner) { pair ->
            TraceLoggerHolder.logger.log()
            // A null token pair, or null parts of it, become empty strings, so the cookie save
            // still runs.
            val saveCookieParams = SavePrepurchaseCookieParams(
                PrePurchaseSDK.currentMarketDomain,
                pair?.first ?: "",
                pair?.second ?: "",
                PrePurchaseSDK.languageParam
            )
            getViewModel().saveOAuthCookies(saveCookieParams)
        }

        // Update favorites UI
        getViewModel().favoriteLiveData.observe(viewLifecycleOwner) { show ->
            getViewModel().showFavoritesState = show
            TraceLoggerHolder.logger.log()
            updateFavoriteMenu(getViewModel().showFavoritesState)
        }

        // Scroll behavior - Events hidden on scroll down
        getViewModel().visibilityLiveData.observe(viewLifecycleOwner) { isVisible ->
            isVisible.contentIfNotConsumed?.let {
                updateICCPHeaderVisibility(it.second)
                updateToolbarVisibility(it.second)
            }
        }

        // Current Discovery page observable
        getViewModel().discoveryStateLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotConsumed?.let { data ->
                context?.takeIf { context -> isNetworkOffline(context) }?.let {
                    if (errorDialog?.isShowing != true) {
                        displayNetworkConnectionDialog()
                        return@observe
                    }
                }

                PrePurchaseSDK.checkIfTmApp(requireContext())
                TraceLoggerHolder.logger.log()
                when (data.first) {
                    TMDiscoveryState.PageStarted -> {
                        TraceLoggerHolder.logger.log()
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        // data.second must be an absolute URL here; URL() throws
                        // MalformedURLException otherwise, and nothing in this observer catches
                        // it.
                        getViewModel().onPageStarted(URL(data.second))
                        isPageLoading = true
                    }
                    TMDiscoveryState.InterceptUrl -> {
                        hideCountrySelector()
                        getBinding().appbar.setExpanded(false, true)
                        getBinding().countryPickerLayout.ivTmLogo.visibility = View.GONE
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        // An empty URL skips all routing, so the hidden web view and visible
                        // progress bar set above stay as they are.
                        if (data.second.isNotEmpty()) {
                            val uri = Uri.parse(data.second)
                            // Branches are tested in order and the first match wins, so the home
                            // and identity checks take priority over the event, venue and category
                            // patterns.
                            when {
                                uri.path?.isHomePage() == true -> {
                                    clearHistory = true
                                    loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                }
                                uri.toString().isFastlyDebug() -> {
                                    getBinding().discoveryLayout.discoveryWebView.apply {
                                        loadUrl(data.second)
                                    }
                                    clearHistory = true
                                }
                                // Need to do authentication user login
                                uri.toString().isIdentity() -> {
                                    reloadPage = true
                                    getViewModel().getOAuth()
                                }

                                uri.toString().isEvent() -> {
                                    // Show Event Details
                                    interceptEvent(data)
                                }
                                uri.toString().isAttraction() || uri.toString().isVenue() -> {
                                    // Fetch data from Discovery api
                                    getLegacyID(data)
                                }
                                uri.toString().isMajorUrl() || uri.toString().isMinorUrl() -> {
                                    getViewModel().setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    updateICCPHeaderVisibility(false)
                                    lifecycleScope.launch {
                                        getViewModel().fetchCategoryPage(data.second)
                                    }
                                }

                                uri.toString().isReview() -> {
                                    expandAppBar = true
                                    // Drawable alpha runs from 0 to 255, so 1 leaves the action
                                    // bar background almost fully transparent.
                                    mActionBarBackgroundDrawable?.alpha = 1
                                    getViewModel().setCurrentPage(TMDiscoveryState.ReviewPage)
                                    // substringAfter keeps everything after the first "domain/" in
                                    // the URL. If that text is absent, the whole URL is passed on
                                    // unchanged.
                                    val interceptedPath = uri.toString().substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(interceptedPath)
                                }
                                uri.toString().isSearch() -> {
                                    setBrowsingView("Search")
                                    val interceptedPath = uri.toString().substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(interceptedPath)
                                }
                                // This is a plain substring test on domain, so a host that is a
                                // part of domain, or an empty host, does not match. Only debug
                                // builds load foreign hosts, and they use the path after that
                                // host.
                                domain.contains(uri.host.orEmpty()).not() && PrePurchaseSDK.isDebug() -> {
                                    if (uri.toString().isMajorUrl() || uri.toString().isMinorUrl()) {
                                        getViewModel().setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    }
                                    loadDiscoveryInterceptedUrl(data.second.substringAfter("${uri.host}/"))
                                    return@observe
                                }
                                else -> {
                                     // Remove domain from intercepted URl
                                    val interceptedPath = uri.toString().substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(interceptedPath)
                                }
                            }
                        }
                    }
                    TMDiscoveryState.PageFinished -> pageFinished(data.second)
                    TMDiscoveryState.BrowsingDiscovery -> {
                        getViewModel().setCurrentPage(data.first)
                        TraceLoggerHolder.logger.log()
                        // Setting the custom domain and then clearing history makes home the
                        // bottom of the back stack.
                        getBinding().discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                        getBinding().discoveryLayout.discoveryWebView.clearHistory()
                        setupToolbarHome(homeActionDrawable)
                    }
                    TMDiscoveryState.BrowsingArtistDetailsPage,
                    TMDiscoveryState.BrowsingVenueDetailsPage,
                    TMDiscoveryState.BrowsingCategoryPage -> {
                        getViewModel().setCurrentPage(data.first)
                        updateICCPHeaderVisibility(false)
                        setToolbarNotHome(true)
                    }
                    TMDiscoveryState.ReviewPage -> {
                        getViewModel().setCurrentPage(data.first)
                        getViewModel().updateMenuVisibility(false)
                    }
                    TMDiscoveryState.ExternalURL -> {
                        getViewModel().setCurrentPage(data.first)
                        updateProgressBarVisibility(false)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.second))
                        val packageManager = requireContext().packageManager
                        // An app that can handle ACTION_VIEW takes the URL. Otherwise an in-app
                        // WebViewFragment is stacked over android.R.id.content, and the listener
                        // is told the URL was not opened externally.
                        if (packageManager.isIntentAvailable(intent)) {
                            context?.startActivity(intent)
                        } else {
                            val webViewFragment = WebViewFragment.newInstance(ExternalWebParams(data.second, brandName, brandColor))
                            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                            fragmentTransaction.add(android.R.id.content, webViewFragment)
                            // Added to the back stack so that Back removes the overlay instead of
                            // leaving the activity.
                            fragmentTransaction.addToBackStack(null)
                            fragmentTransaction.commit()
                            tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(data.second)
                        }
                    }
                    TMDiscoveryState.GetCurrentLocation -> {
                        TraceLoggerHolder.logger.log("Requesting Current Location")
                        getViewModel().onRequestCurrentLocation()
                    }
                    TMDiscoveryState.LoginRequested -> {
                        getViewModel().getOAuth()
                    }
                    TMDiscoveryState.OpenLocationSelector -> {
                        TraceLoggerHolder.logger.log("Requesting Native Location Selector")
                        getViewModel().onRequestNativeLocationSelector()
                    }
                    TMDiscoveryState.BrowsingResults,
                    TMDiscoveryState.ReviewSuccessPage,
                    TMDiscoveryState.BrowsingSearch -> {
                        TraceLoggerHolder.logger.log()
                        getViewModel().setCurrentPage(data.first)
                        isSearch = data.first == TMDiscoveryState.BrowsingSearch
                        expandAppBar = false
                        // Only the review success page prefers the name from
                        // discoveryAbstractData. Every other state takes its title from the URL.
                        val name = if (data.first == TMDiscoveryState.ReviewSuccessPage) {
                            getViewModel().discoveryAbstractData?.name ?: extractTitle(data.second)
                        } else {
                            extractTitle(data.second)
                        }
                        // Uses 0 when status bar insets have not been received yet.
                        setWebViewTopMargin(statusBarInsets?.top ?: 0)
                        setToolbarNotHome(false)
                        setBrowsingView(name)
                    }
                    else -> {}
                }
            }
        }

        getViewModel().openLoginLiveData.observe(viewLifecycleOwner) {
            // The login intent is launched at most once per event, and only when tmAuthentication
            // is set.
            if (it?.contentIfNotConsumed != null) {
                tmAuthentication?.let { authentication ->
                    loginLauncher.launch(authentication.getLoginIntent(requireActivity()))
                }
            }
        }

        getViewModel().loadEventDetailLiveData.observe(viewLifecycleOwner) {
            it?.contentIfNotConsumed?.let { eventDetail ->
                TraceLoggerHolder.logger.log()
                getViewModel().openEventDetails(eventDetail)
            }
        }

        // Observe errors received from web
        getViewModel().webErrorLiveData.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            getViewModel().onError(getBinding().discoveryLayout.discoveryWebView.url.orEmpty(), it.toString())
        }

        // Observe analytics from web events
        getViewModel().webAnalyticsLiveData.observe(viewLifecycleOwner) {
            when (it.first) {
                TMAnalyticsState.ViewPage -> {
                    TraceLoggerHolder.logger.log()
                    getViewModel().onViewPage(it.second as Map<String?, Any?>?)
                }
                else -> getViewModel().didPerformAction(it.second as Map<String?, Any?>?, requireActivity().applicationContext)
            }
        }

        // Toolbar menu icon update after page load
        getViewModel().menuVisibilityLiveData.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            updateToolbarVisibility(true)
            // checkIfTmApp is only consulted when the menu is shown. Favorites need that check to
            // pass, and share needs showShareToolbarButton.
            val isTmApp = if (it) PrePurchaseSDK.checkIfTmApp(requireContext()) else false
            val shareVisibility =
                it && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton

            favoriteMenu?.isVisible = isTmApp
            shareMenu?.isVisible = shareVisibility
        }

        // Location JSON payload
        getViewModel().locationJSONString.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            try {
                // The payload is parsed and then serialized again with Gson, so the stored string
                // holds only what LocationMarketModel maps.
                val locationJSON = Gson().fromJson(it, LocationMarketModel::class.java)
                val locationJSONString = Gson().toJson(locationJSON)
                // Uppercasing with Locale.ROOT keeps the enum lookup independent of the device
                // locale. valueOf throws for an unknown country code; the catch below only logs
                // it, so that payload is never stored.
                val requestedDomain = TMMarketDomain.valueOf(locationJSON.countryCode.uppercase(Locale.ROOT))
                PrePurchaseSDK.apply {

                    // Setting location payload to use later
                    currentLocationPayload = locationJSONString

                    TraceLoggerHolder.logger.log()
                    // The market switches when the country code differs, compared
                    // case-insensitively, or when the requested market is international. The
                    // stored payload is then kept for later instead of being sent now.
                    if (currentMarketDomain.name.equals(locationJSON.countryCode, true).not()
                        || requestedDomain.isInternational()
                    ) {
                        TraceLoggerHolder.logger.log()
                        // Makes the next lat/lon update after this switch be swallowed, not
                        // forwarded.
                        isFirstLocationJSCallBack = true
                        currentMarketDomain = requestedDomain
                        clearHistory = true
                        getBinding().countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(requestedDomain, requireContext())
                        setDomain(requestedDomain)
                        getViewModel().updateBrowsingMarket(requestedDomain)
                        return@apply
                    }


                    // While a page is loading or the market is international, the payload stays
                    // stored. Otherwise it is pushed to the web view once and cleared.
                    if (isPageLoading || currentMarketDomain.isInternational()) return@apply
                    TraceLoggerHolder.logger.log()
                    TraceLoggerHolder.logger.log()
                    getBinding().discoveryLayout.discoveryWebView.url
                    TraceLoggerHolder.logger.log()
                    getBinding().discoveryLayout.discoveryWebView.updateLocation(currentLocationPayload.orEmpty())
                    currentLocationPayload = null
                }
            } catch (e: Exception) {
                TraceLoggerHolder.logger.log(e)
            }
        }

        // Location latlon payload
        getViewModel().locationUpdateLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotConsumed?.let {
                // The web view scrolls to the top on every update, even one that is swallowed.
                getBinding().discoveryLayout.discoveryWebView.scrollTo(0, 0)
                // This flag consumes exactly one update after a market change; later updates reach
                // onDidUpdateLocation.
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                } else {
                    getViewModel().onDidUpdateLocation(it)
                }
            }
        }

        // Observable to change domain programmatically externally to Discovery
        getViewModel().countryMarket.observe(viewLifecycleOwner) {
            it?.let {
                // A market change made outside Discovery updates the SDK domain and flag first, so
                // later reads see the new market.
                PrePurchaseSDK.currentMarketDomain = it
                getBinding().countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                // The country selector shows only when checkIfTmApp passes and the configuration
                // enables it. A null configuration hides it.
                val isCountrySelectorVisible = PrePurchaseSDK.checkIfTmApp(requireContext()) && this.tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
                getBinding().countryPickerLayout.ivCountrySelector.visibility = if (isCountrySelectorVisible) View.VISIBLE else View.GONE
                tmPrePurchaseCountryPickerListener?.onMarketChange(it)
                TraceLoggerHolder.logger.log()
                getViewModel().updateBrowsingMarket(it)
                clearHistory = true
                // As with a location-driven switch, history is cleared and the next location
                // update is swallowed.
                isFirstLocationJSCallBack = true
            }
        }
        getViewModel().searchLiveData.observe(viewLifecycleOwner) { getBinding().discoveryLayout.discoveryWebView.showSearch() }
        getViewModel().shareLiveData.observe(viewLifecycleOwner, { title ->
            val intent = Intent(Intent.ACTION_SEND)
            // The shared title goes out as plain text through the system chooser.
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, title)
            startActivity(Intent.createChooser(intent, getString(R.string.tm_share_via)))
        })

        // Error observable
        getViewModel().errorLiveData.observe(viewLifecycleOwner) { displayErrorDialog(it) }

        // Native screen observable
        getViewModel().abstractEntityLiveData.observe(viewLifecycleOwner, {
            it.contentIfNotConsumed?.let { it1 -> loadDiscovery(it1) }
        })

        // Native screen observable
        getViewModel().categoryPageLiveData.observe(viewLifecycleOwner, {
            it.contentIfNotConsumed?.let { it1 -> loadCategoryPage(it1) }
        })
    }

    /**
     * newInstance takes no arguments, so domain and the website configuration, both lateinit, must
     * be set before the observers run.
     */
    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }
}
