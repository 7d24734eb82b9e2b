package com.dranotix.prepurchase.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fullstory.FS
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
import com.dranotix.prepurchase.TMPrePurchase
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
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import listener.WebLocationListener
import logging.TraceLogger
import java.net.URL
import java.util.Locale

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate,
    WebLocationListener {

    companion object {
        fun newInstance(): Fragment = PrePurchaseBaseFragment()
    }

    private var brandColor: Int = Color.parseColor("#121212")
    private var brandName: String? = null

    private var mActionBarBackgroundDrawable: Drawable? = null
    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null
    private var isPageLoading = false
    private var statusBarInsets: Insets? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var tmAuthentication: TMAuthentication? = null
    private var reloadPage: Boolean = false
    private var clearHistory: Boolean = false
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var homeActionDrawable: Int? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var isSearch: Boolean = false
    private var expandAppBar: Boolean = false
    private val loginLauncher: ActivityResultLauncher<Intent>
    override var isFirstLocationJSCallBack: Boolean = false
    private lateinit var domain: String

    /**
     * Registers every observer against viewLifecycleOwner, so this must run only after the view
     * exists. Each observer is removed when the view is destroyed and must be registered again for
     * a new view.
     */
    private fun setObservers() {
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) { boolean ->
            TraceLogger.log()
            // reloadPage is set only by the identity intercept below. After that login saves its
            // cookies, the page reloads once and the flag is cleared. Any other cookie save only
            // tells the web view that the user is logged in.
            if (reloadPage) {
                reloadPage = false
                PrePurchaseSDK.setPageLoadCountLimit(DiscoveryWebPageLoads.SIGNED_IN)
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

        viewModel.token.observe(viewLifecycleOwner) { token ->
            TraceLogger.log()
            // A null token still saves cookies, with both token parts sent as empty strings.
            val param = SavePrepurchaseCookieParams(
                PrePurchaseSDK.currentMarketDomain,
                token?.first ?: "",
                token?.second ?: "",
                PrePurchaseSDK.languageParam
            )
            viewModel.saveOAuthCookies(param)
        }

        viewModel.favoriteLiveData.observe(viewLifecycleOwner) { show ->
            viewModel.setShowFavoritesState(show)
            TraceLogger.log()
            // The state is set first because updateFavoriteMenu reads the stored state, not the
            // observed value.
            updateFavoriteMenu(viewModel.showFavoritesState)
        }

        viewModel.visibilityLiveData.observe(viewLifecycleOwner) {
            // Both header and toolbar visibility follow the second value of one event, and each
            // event is applied at most once.
            it.contentIfNotConsumed?.let {
                updateICCPHeaderVisibility(it.second)
                updateToolbarVisibility(it.second)
            }
        }

        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotConsumed?.let { pair ->
                when {
                    // When offline and no error dialog is up, the dialog is shown and this event,
                    // already consumed, is dropped. If a dialog is already showing, the event is
                    // handled as normal.
                    context?.isNetworkOffline() == true && errorDialog?.isShowing != true -> displayNetworkConnectionDialog()
                    else -> {
                        PrePurchaseSDK.checkIfTmApp(requireContext())
                        TraceLogger.log()
                        when (pair.first) {
                            TMDiscoveryState.PageStarted -> {
                                TraceLogger.log()
                                setWebViewVisibility(isVisible = false)
                                updateProgressBarVisibility(isVisible = true)
                                // java.net.URL throws on a malformed string. The cast also fails
                                // if the payload is not a String.
                                viewModel.onPageStarted(URL(pair.second as String))
                                isPageLoading = true
                            }
                            TMDiscoveryState.PageFinished -> {
                                pageFinished(pair.second as String)
                            }
                            TMDiscoveryState.LoginRequested -> {
                                viewModel.getOAuth()
                            }
                            TMDiscoveryState.ExternalURL -> {
                                viewModel.setCurrentPage(pair.first)
                                updateProgressBarVisibility(false)
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pair.second as String))
                                // An app that can open the URL is preferred. Otherwise the page
                                // opens in an in-app web view over the activity content, on the
                                // back stack so that Back closes it.
                                if (requireContext().packageManager.isIntentAvailable(intent)) {
                                    context?.startActivity(intent)
                                } else {
                                    val params = ExternalWebParams(
                                        pair.second as String,
                                        brandName,
                                        brandColor
                                    )
                                    val webViewFragment = WebViewFragment.newInstance(params)
                                    requireActivity().supportFragmentManager.beginTransaction()
                                        .add(android.R.id.content, webViewFragment).addToBackStack(null).commit()
                                    tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(pair.second as String)
                                }
                            }
                            TMDiscoveryState.BrowsingDiscovery -> {
                                viewModel.setCurrentPage(pair.first)
                                TraceLogger.log()
                                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                                    domain,
                                    TMDiscoveryState.BrowsingDiscovery
                                )
                                // History is cleared after switching to the custom domain, so Back
                                // cannot return to pages from before the home page.
                                binding.discoveryLayout.discoveryWebView.clearHistory()
                                setupToolbarHome(homeActionDrawable)
                            }
                            TMDiscoveryState.InterceptUrl -> {
                                hideCountrySelector()
                                binding.appbar.setExpanded(false, true)
                                binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                                setWebViewVisibility(false)
                                updateProgressBarVisibility(true)
                                // An empty URL only hides the web view and shows progress; nothing
                                // is loaded.
                                if ((pair.second as String).isNotEmpty()) {
                                    val interceptedUrl = Uri.parse(pair.second as String)
                                    // The checks run in priority order and each early
                                    // return@observe ends the handler. Home, debug, login and
                                    // event URLs must stay ahead of the generic host and domain
                                    // branches.
                                    if (interceptedUrl.path?.isHomePage() == true) {
                                        clearHistory = true
                                        loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                        return@observe
                                    }
                                    if (interceptedUrl.toString().isFastlyDebug) {
                                        binding.discoveryLayout.discoveryWebView.apply {
                                            FS.trackWebView(this)
                                            loadUrl(pair.second as String)
                                        }
                                        clearHistory = true
                                        return@observe
                                    }
                                    if (interceptedUrl.toString().isIdentity) {
                                        //Log in case
                                        reloadPage = true
                                        viewModel.getOAuth()
                                        return@observe
                                    }
                                    if (interceptedUrl.toString().isEvent) {
                                        interceptEvent(pair)
                                    } else if (interceptedUrl.toString().isAttraction || interceptedUrl.toString().isVenue) {
                                        getLegacyID(pair)
                                    } else if (!domain.contains(interceptedUrl.host ?: "") && PrePurchaseSDK.isDebug) {
                                        if (interceptedUrl.toString().isMajorUrl || interceptedUrl.toString().isMinorUrl) {
                                            viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                        }
                                        // keep only the part after the host, or the whole URL when the host is absent
                                        loadDiscoveryInterceptedUrl((pair.second as String).substringAfter("${interceptedUrl.host}/",
                                                pair.second as String))
                                    } else {
                                        if (interceptedUrl.toString().isMajorUrl || interceptedUrl.toString().isMinorUrl) {
                                            viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                            updateICCPHeaderVisibility(false)
                                            lifecycleScope.launch {
                                                handleInterceptedCategory(viewModel, pair)
                                            }
                                        } else if (interceptedUrl.toString().isReview) {
                                            expandAppBar = true
                                            // Drawable alpha runs from 0 to 255, so 1 leaves the
                                            // background almost fully transparent.
                                            mActionBarBackgroundDrawable?.alpha = 1
                                            viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                                            loadDiscoveryInterceptedUrl(
                                                (interceptedUrl.toString()).substringAfter("$domain/",
                                                    interceptedUrl.toString()))
                                        } else if (interceptedUrl.toString().isSearch) {
                                            setBrowsingView("Search")
                                            loadDiscoveryInterceptedUrl((interceptedUrl.toString()).substringAfter("$domain/",
                                                    interceptedUrl.toString()))
                                        } else {
                                            loadDiscoveryInterceptedUrl((interceptedUrl.toString()).substringAfter("$domain/",
                                                interceptedUrl.toString()))
                                        }
                                    }
                                }
                            }
                            TMDiscoveryState.BrowsingArtistDetailsPage, TMDiscoveryState.BrowsingVenueDetailsPage, TMDiscoveryState.BrowsingCategoryPage -> {
                                viewModel.setCurrentPage(pair.first)
                                updateICCPHeaderVisibility(false)
                                setToolbarNotHome(true)
                            }
                            TMDiscoveryState.BrowsingSearch, TMDiscoveryState.ReviewSuccessPage, TMDiscoveryState.BrowsingResults -> {
                                TraceLogger.log()
                                viewModel.setCurrentPage(pair.first)
                                // Only BrowsingSearch sets isSearch. Results and review-success
                                // pages reset it to false.
                                isSearch = pair.first == TMDiscoveryState.BrowsingSearch
                                expandAppBar = false
                                val title: String =
                                    if (pair.first == TMDiscoveryState.ReviewSuccessPage) {
                                        // The loaded entity name is preferred, and the title
                                        // parsed from the payload is the fallback when there is
                                        // none.
                                        viewModel.getDiscoveryAbstractData()?.name
                                            ?: extractTitle(pair.second as String)
                                    } else {
                                        extractTitle(pair.second as String)
                                    }
                                // The web view sits below the status bar. Until insets are known
                                // the margin is 0.
                                setWebViewTopMargin(statusBarInsets?.top ?: 0)
                                setToolbarNotHome(false)
                                setBrowsingView(title)
                            }
                            TMDiscoveryState.GetCurrentLocation -> {
                                TraceLogger.log("Requesting Current Location")
                                viewModel.onRequestCurrentLocation()

                            }
                            TMDiscoveryState.ReviewPage -> {
                                viewModel.setCurrentPage(pair.first)
                                viewModel.updateMenuVisibility(false)
                            }
                            TMDiscoveryState.OpenLocationSelector -> {
                                TraceLogger.log("Requesting Native Location Selector")
                                viewModel.onRequestNativeLocationSelector()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        viewModel.openLoginLiveData.observe(viewLifecycleOwner) { loginMeta ->
            loginMeta?.contentIfNotConsumed?.let {
                tmAuthentication?.let {
                    // With no TMAuthentication the login event is still consumed, and nothing
                    // opens.
                    loginLauncher.launch(it.getLoginIntent(requireActivity()))
                }
            }
        }

        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) { response ->
            response?.contentIfNotConsumed?.let {
                TraceLogger.log()
                viewModel.openEventDetails(it)
            }
        }

        viewModel.webErrorLiveData.observe(viewLifecycleOwner) {
            TraceLogger.log()
            // A web view with no URL yet reports the error against "".
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", "$it")
        }

        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) { pair ->
            when (pair.first) {
                TMAnalyticsState.ViewPage -> {
                    TraceLogger.log()
                    viewModel.onViewPage(pair.second as Map<String, Any>)
                }
                else -> viewModel.didPerformAction(pair.second as Map<String, Any>, requireActivity().applicationContext)
            }
        }

        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) { showFavorites ->
            TraceLogger.log()
            updateToolbarVisibility(true)
            // Favorites need both the flag and the TM-app check. Share needs the flag and the
            // website configuration, and ignores the TM-app check.
            val favorites = if (showFavorites) PrePurchaseSDK.checkIfTmApp(requireContext()) else false
            val share =
                showFavorites && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
            favoriteMenu?.isVisible = favorites
            shareMenu?.isVisible = share
        }

        // Apply the reported location; switch market when its country differs from the current one
        viewModel.locationJSONString.observe(viewLifecycleOwner) { result ->
            TraceLogger.log()
            try {
                // Any failure here is caught below and only logged: bad JSON, a missing country
                // code, or a code that is not a TMMarketDomain name. Nothing after the failing
                // step is applied.
                val locationMarketModel = Gson().fromJson(result, LocationMarketModel::class.java)
                val locationResultString = Gson().toJson(locationMarketModel)

                // Locale.ROOT keeps the upper-casing independent of the device language, so
                // valueOf sees the enum's own spelling.
                val countryCode = TMMarketDomain.valueOf(locationMarketModel.countryCode.uppercase(Locale.ROOT))

                //update drop down
                dropDown?.onMarketUpdate(countryCode)


                //store the location payload for the webpage view
                PrePurchaseSDK.setCurrentLocationPayload(locationResultString)

                TraceLogger.log()

                // The names are compared ignoring case. For the same non-international market, the
                // location is pushed to the current page instead of switching market.
                if (PrePurchaseSDK.currentMarketDomain.name
                        .equals(locationMarketModel.countryCode, true) && !countryCode.isInternational()
                ) {
                    // While a page is loading, the payload stays stored. Once delivered it is
                    // cleared, so the same payload is never pushed twice by this path.
                    if (!isPageLoading && !PrePurchaseSDK.currentMarketDomain.isInternational()) {
                        TraceLogger.log()
                        TraceLogger.log()
                        binding.discoveryLayout.discoveryWebView.url
                        TraceLogger.log()
                        binding.discoveryLayout.discoveryWebView.updateLocation(PrePurchaseSDK.currentLocationPayload ?: "")
                        PrePurchaseSDK.setCurrentLocationPayload(null)
                    }
                } else {
                    TraceLogger.log()
                    // A market switch reloads the home page. This flag makes the
                    // locationUpdateLiveData observer drop its next update once.
                    isFirstLocationJSCallBack = true
                    PrePurchaseSDK.setCurrentMarketDomain(countryCode)
                    clearHistory = true
                    binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(countryCode, requireContext())

                    tmPrePurchase.environment.needsPrePurchaseCustomDomain()

                    TraceLogger.log()

                    //set domain to current country based on geolocation
                    setDomain(countryCode)

                    viewModel.updateBrowsingMarket(countryCode)
                }
            } catch (ex: Exception) {
                TraceLogger.log(ex)
            }
        }

        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) { location ->
            location.contentIfNotConsumed?.let {
                // The scroll happens even for the update that is dropped.
                binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)
                // One-shot: the flag is cleared here, so only the first update after a market
                // switch is skipped.
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                    return@observe
                }
                viewModel.onDidUpdateLocation(it)
            }
        }

        viewModel.countryMarket.observe(viewLifecycleOwner) { domain ->
            domain?.let {
                PrePurchaseSDK.setCurrentMarketDomain(it) // Update current domain when country changes
                binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                // A null country configuration counts as disabled, so the picker is shown only in
                // the TM app with the selector enabled.
                val enableCountryPicker = PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled ?: false
                binding.countryPickerLayout.ivCountrySelector.visibility = if (enableCountryPicker) View.VISIBLE else View.GONE
                tmPrePurchaseCountryPickerListener?.onMarketChange(domain,)
                TraceLogger.log()

                // The browsing market and flags are set before the home page loads, because
                // loadDiscoveryHome and the next location callback depend on them.
                viewModel.updateBrowsingMarket(domain)
                clearHistory = true
                isFirstLocationJSCallBack = true
                loadDiscoveryHome(domain)
            }
        }

        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

        viewModel.shareLiveData.observe(viewLifecycleOwner) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, it)
                type = "text/plain"
            }
            // The chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.tm_share_via)))
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { it ->
            displayErrorDialog(it)
        }

        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotConsumed?.let {
                loadDiscovery(it)
            }
        }

        viewModel.categoryPageLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotConsumed?.let {
                loadCategoryPage(it)
            }
        }

        viewModel.tmPromotedAdLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotConsumed?.let {
                lifecycleScope.launch {
                    handlePromotedAd(it, this@PrePurchaseBaseFragment)
                }
            }
        }
    }
}
