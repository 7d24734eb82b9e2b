/*
 * Hosts a discovery web view under a collapsing hero app bar and keeps the native toolbar, country
 * picker, menu and hero in step with whatever page the web view shows. onCreate reads the launch
 * arguments into configuration fields. onViewCreated wires the web view to PrePurchaseViewModel as
 * its listener and then subscribes to the view model's LiveData. From then on the web view reports
 * page starts, page finishes and intercepted URLs, and setObservers routes each one to home,
 * artist, venue, category, event, search or external handling. Cross-page state lives in
 * PrePurchaseSDK (current market, page-load counter, pending location payload, home flag) and in
 * one-shot flags here (clearHistory, expandAppBar, reloadPage), which are consumed when a page
 * finishes or cookies are saved. onDestroyView removes the observers, destroys the web view and
 * drops the binding.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.logMethodInfo
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.parcelable
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.gson.Gson
import androidx.datastore.preferences.core.Preferences
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.TraceLogger
import logging.TraceLoggerHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Fragment behind the pre-purchase browsing screen. It also implements LocationUpdate, so
 * PrePurchaseSDK can push device locations into it, and MenuProvider, so it owns the share and
 * favorite toolbar items. Nearly every member reads or writes binding, so those members may run
 * only between onCreateView and onDestroyView.
 */
@Suppress("TooManyFunctions")

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {


    /**
     * Created by setBottomSheetListener and attached to the country bottom sheet in
     * showBottomSheet. removeTutorialOverlay and cleanUpLayoutListeners set it back to null.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Set in onCreateView and cleared at the end of cleanUpLayoutListeners. The binding getter
     * below throws a NullPointerException whenever this is null, for example from a coroutine that
     * resumes after the view is gone.
     */
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * Looked up in prepareFavoriteOptionsMenu and stays null until the menu is first prepared.
     * updateFavoriteMenu returns early while favoriteMenu is null.
     */
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null

    internal val binding get() = _binding!!

    private var tmAuthentication: TMAuthentication? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var appInstallerID: String? = null
    /**
     * Set to true on PageStarted and in loadDiscoveryHome, and set back to false at the end of
     * pageFinished. While it is true, the location observer stores the location payload instead of
     * pushing it into the page.
     */
    private var isPageLoading: Boolean = false
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    private var appID: String? = null
    /**
     * venueID and artistID start as empty strings, and code treats null and empty alike as absent.
     * checkIfNewId and getLegacyID set one of them and null the other, so at most one entity id is
     * active at a time.
     */
    private var venueID: String? = ""
    private var artistID: String? = ""
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    private var firstLaunch = true
    /**
     * Captured on each window-insets dispatch. Home and browsing pages, which have no hero, use
     * its top value as the web view's top margin.
     */
    private var statusBarInsets: Insets? = null
    /**
     * One-shot request to expand the hero. Loaders set it, and shouldExpandHero consumes and
     * resets it the next time a page finishes.
     */
    private var expandAppBar = false
    /**
     * Resolved lazily through Koin with the "PrepurchaseVM" qualifier, so it is first created on
     * first access, which happens in getExtras during onCreate.
     */
    internal val viewModel by viewModel<PrePurchaseViewModel>(named("PrepurchaseVM"))

    private var dropDown: TMPrePurchaseDropDown? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null

    /**
     * Drawable resource id supplied by the host for the toolbar action icon. When it is null, the
     * toolbar falls back to R.drawable.tm_menu.
     */
    private var homeActionDrawable: Int? = null

    /**
     * Rebuilt for every hero (entity or category) so that its callback captures the current name.
     * cleanUpLayoutListeners clears any pending Glide request on it.
     */
    private var heroTarget: BitmapImageViewTarget? = null

    private val glide by inject<RequestManager>()

    /**
     * Starts true. setToolbarNotHome sets it to false and setupToolbarHome sets it back to true.
     * It gates the country selector, the tutorial prompts, the logo and the favorites menu item.
     */
    internal var isHome = true

    private var brandName = ""
    private var categoryID: String = ""
    private var cameFrom: String = ""
    private var isSearch: Boolean = false
    /**
     * Default used until getExtras replaces it with the host brand color or the rebrand status-bar
     * color resource.
     */
    private var brandColor = Color.parseColor("#121212")

    /**
     * First assigned at the end of getExtras, because setDomain touches the binding, which does
     * not exist yet in onCreate. setDomain reassigns it on every market change. Intercepted URLs
     * are trimmed against "$domain/".
     */
    private lateinit var domain: String


    /**
     * One-shot flag consumed by shouldClearHistory when the next page finishes, so the newly
     * loaded page becomes the first history entry.
     */
    internal var clearHistory = false
    /**
     * Set by a successful login result or by an intercepted identity URL. When the cookie observer
     * sees it, it reloads the page once instead of only updating the login status.
     */
    private var reloadPage = false
    /**
     * Reset to true whenever the market changes. The next locationUpdateLiveData event then only
     * scrolls to the top and clears this flag; later events reach onDidUpdateLocation.
     */
    var isFirstLocationJSCallBack = true
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private var mActionBarBackgroundDrawable: Drawable? = null

    /**
     * The host must assign these listeners before onViewCreated, because setupViewModel passes
     * their current values to viewModel.onLoad only once per view.
     */
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null

    /**
     * Created in getExtras only when TMAuthenticationParams are present. Without them
     * tmAuthentication stays null, and login requests from the page are ignored.
     */
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. An OK result only marks reloadPage; the reload happens when the
     * cookie observer next fires.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                reloadPage = true
            }
        }



    /**
     * Names longer than 15 characters cap the hero title width with dimen_240, and shorter or null
     * names pass 0. For example, "Madison Square Garden Theater" (29 characters) takes the
     * dimension, while "Adele" (5 characters) passes 0.
     */
    private fun adjustTitleMargin(name: String?) {
        var margin = 0f
        val nameLength = name?.length ?: 0
        if (nameLength > 15) {
            margin = resources.getDimension(R.dimen.dimen_240)
        }
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(margin.toInt())
    }

    /**
     * This function adjusts app bar to fit system UI (Window inset) correctly
     */
    private fun adjustToFitSystemUI() {

        // Runs on every insets dispatch for the toolbar. It pushes the toolbar below the status
        // bar, lifts the web view above the navigation bar, and sizes the home header placeholder
        // to the toolbar height. It returns CONSUMED, so the insets are not passed further down.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->

            this.statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val layoutParams = binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val tMPrePurchaseApplicationLayoutParams = binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val iccpHomePageHeaderViewParams = binding.discoveryLayout.iccpHomePageHeaderView.layoutParams

            // Giving the placeholder header the toolbar's height makes the page content start
            // below the toolbar when the header is visible.
            iccpHomePageHeaderViewParams.height = tMPrePurchaseApplicationLayoutParams.height

            binding.discoveryLayout.iccpHomePageHeaderView.setLayoutParams(iccpHomePageHeaderViewParams)

            layoutParams.bottomMargin = navigationBarInsets.bottom
            binding.discoveryLayout.discoveryWebView.layoutParams = layoutParams

            // Stays 0 when no status-bar insets have been captured, so the toolbar then sits at
            // the top edge.
            var topInset = 0
            this.statusBarInsets?.let {
                topInset = it.top
            }

            tMPrePurchaseApplicationLayoutParams.topMargin = topInset
            view.layoutParams = tMPrePurchaseApplicationLayoutParams
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Only in the host app and only on home. The coroutine collects the stored "country dialog
     * interacted" flag for as long as the view lives. On each emission it shows the tutorial
     * bottom sheet while the flag is false and the website configuration supplies tutorial data.
     */
    private fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                    .collectLatest { interacted ->
                        if (!interacted && tmPrePurchaseWebsiteConfiguration.canShowCountryPickerBuilder?.getTutorialData() != null) {
                            showBottomSheet()
                        }
                    }
            }
        }
    }


    /**
     * Runs inside pageFinished before shouldExpandHero, so the expandAppBar it sets is consumed in
     * the same pass and the category hero expands as soon as the page finishes. It does nothing
     * unless the current page state is BrowsingCategoryPage.
     */
    private fun checkIfCategoryPage(url: String) {
        if (viewModel.getCurrentPage() == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            viewModel.category?.let {
                viewModel.trackCategory(it, url)
            }
            // The hero is rebuilt only when the view model resolves a Category for this URL.
            // Otherwise only the tracking call runs.
            val category = viewModel.getCategory(url)
            if (category != null) {
                adjustTitleMargin(category.name)
                setUpCategoryHeroTarget(category)
                setUpCategoryHero(category)
            } else {
                viewModel.category?.let {
                    viewModel.trackCategory(it, url)
                }
            }
        }
    }

    /**
     * Reads the id from the path after "/venue/" or "/artist/" and reacts only when the id is
     * non-empty and differs from the stored one. Loading the same entity page twice therefore
     * fetches details only once. Storing one kind of id nulls the other.
     */
    private fun checkIfNewId(url: String) {
        if (url.isVenue()) {
            val newVenueID = url.getPathValue("/venue/")?.extractIDFromParameterURL() ?: ""

            if (newVenueID != venueID && newVenueID.isNotEmpty()) {
                artistID = null
                venueID = newVenueID
                retrieveEntityDetails(newVenueID)
            }
        } else if (url.isAttraction()) {
            val newArtistID = url.getPathValue("/artist/")?.extractIDFromParameterURL() ?: ""

            if (newArtistID != artistID && newArtistID.isNotEmpty()) {
                venueID = null
                artistID = newArtistID
                retrieveEntityDetails(newArtistID)
            }
        }
    }

    /**
     * Same gating as checkDialogDismissal, but it watches the pointer flag and shows the small
     * pointer next to the country selector instead of the bottom sheet.
     */
    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    .collectLatest { interacted ->
                        if (!interacted && tmPrePurchaseWebsiteConfiguration.canShowCountryPickerBuilder?.getTutorialData() != null) {
                            showCountryPointer()
                        }
                    }
            }
        }
    }

    /**
     * Clears both entity ids, so the next artist or venue URL always counts as new in
     * checkIfNewId. It also empties the hero texts and image and collapses the app bar.
     */
    private fun cleanUpHero() {
        artistID = null
        venueID = null
        binding.globalDetailLayout.toolbarTitle.text = null
        binding.collapsingHero.tvHeroTitle.text = null
        binding.collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
        binding.appbar.setExpanded(false, true)
    }

    /**
     * Teardown order matters. Glide requests are cleared while heroTarget and the image views
     * still exist. The offset listener is removed before its reference is dropped. The web view
     * loses its chrome client, client and JavaScript bridge before destroy() and before it is
     * detached. _binding is nulled last because every earlier step reads it.
     */
    private fun cleanUpLayoutListeners() {

        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()

        bottomSheetCallback = null

        dropDown?.onDestroy()
        dropDown = null

        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)

        binding.discoveryLayout.discoveryWebView.apply {
            setWebChromeClient(null)
            destroyClient()
            removeJavascriptInterface(viewModel.getJavascriptInterfaceName())
            removeAllViews()
            destroy()
        }
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        _binding = null

        countrySwitchBottomSheetBehavior = null
    }


    /**
     * newInstance sets no arguments, and getExtras calls requireArguments(), which throws
     * IllegalStateException when arguments are absent. The caller must therefore attach a Bundle
     * holding at least TMPrePurchase and TMPrePurchaseWebsiteConfiguration.
     */
    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return PrePurchaseBaseFragment()
        }

        private const val KEY_VENUE_ID = "VENUE_ID"
        private const val KEY_ARTIST_ID = "artist_id"
    }

    /**
     * Runs in the fragment's lifecycleScope. Each branch first switches to the detail toolbar with
     * the menu shown. For an artist, a cached entity is reused only if it belongs to the current
     * market; otherwise attraction data is fetched. When a venue id is set, a cached entity is
     * used if one is returned, and otherwise the venue is fetched by venueID. With neither id set,
     * nothing is loaded here, and the home page comes from the market observer.
     */
    private fun getDiscoveryDetails() {
        lifecycleScope.launch {
            if (artistID?.isNotEmpty() == true) {
                setToolbarNotHome(shouldShowMenu = true)

                val abstractEntity = viewModel.getAbstractEntity(artistID ?: "")
                if (abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
                    viewModel.updateCurrentAbstractEntity(abstractEntity)
                } else {
                    viewModel.fetchAttractionData(artistID ?: "")
                }

            } else if (!venueID.isNullOrEmpty()) {
                setToolbarNotHome(shouldShowMenu = true)
                viewModel.getAbstractEntity(artistID ?: "")?.let { venueEntity ->
                    viewModel.updateCurrentAbstractEntity(venueEntity)
                } ?: kotlin.run {
                    viewModel.fetchVenueData(venueID ?: "")
                }
            } else {
                logging.TraceLoggerHolder.logger.h()
            }
        }
    }

    /**
     * Tells the user the device is offline; the dialog is kept in errorDialog like the API errors.
     */
    private fun displayNetworkConnectionDialog() {
        // The click handler does nothing, so the dialog just closes. onPause dismisses and forgets
        // whatever dialog is held in errorDialog.
        errorDialog = showErrorDialog(null, R.string.sorry, R.string.offline_error_message, R.string.tm_ok) { _, _ -> }
        errorDialog?.show()
    }

    /**
     * The error enum name is passed as the first argument and the exception's own message as the
     * extra detail. The new dialog replaces the reference in errorDialog, so onPause dismisses
     * only the latest dialog.
     */
    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        errorDialog = showErrorDialog(
            message.second.name,
            com.dranotix.prepurchase.R.string.sorry,
            com.dranotix.prepurchase.R.string.error_retrieving_data,
            com.dranotix.prepurchase.R.string.tm_ok,
            message.first.message,
        ) { _, _ ->
        }
        errorDialog?.show()
    }

    /**
     * Called from onCreate, before any view exists. Missing TMPrePurchase or website configuration
     * throws TmInvalidConfigurationException. The optional entity decides the starting page state
     * and id, and the brand color, brand name, action icon, market and initial domain are resolved
     * from the configuration with resource fallbacks.
     */
    private fun getExtras() {
        tmPrePurchase = requireArguments().parcelable<TMPrePurchase>(TMPrePurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPrePurchaseWebsiteConfiguration =
            requireArguments().parcelable<TMPrePurchaseWebsiteConfiguration>(
                TMPrePurchaseWebsiteConfiguration::class.java.name,
            ) ?: throw TmInvalidConfigurationException()

        // Koin's inject returns a Lazy, and reading .value resolves it immediately with the API
        // key and host type as constructor parameters.
        tmDiscoveryAPI = getKoin().inject<TMDiscoveryAPI> {
            parametersOf(tmPrePurchase.discoveryAPIKey, tmPrePurchaseWebsiteConfiguration.hostType)
        }.value
        tmDiscoveryAPI.setContext(requireContext())

        tmAuthenticationParams =
            requireArguments().parcelable(TMAuthenticationParams::class.java.name)

        // The builder is resolved only when authentication params were passed. Otherwise
        // tmAuthenticationBuilder stays null, and setupViewModel builds no TMAuthentication.
        tmAuthenticationParams.let { tmAuthenticationParams ->
            if (tmAuthenticationParams != null) {
                tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder> {
                    parametersOf(tmAuthenticationParams)
                }
            }
        }

        tmPrePurchaseCountryConfiguration =
            requireArguments().parcelable(TMPrePurchaseCountryConfiguration::class.java.name)
        // The country configuration is handed to CountrySelectorUtils even when it is null.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        // For a venue or attraction, hostID wins over discoveryID. For example, a venue with
        // hostID "H1" and discoveryID "D1" stores "H1" as venueID. Other entity types leave both
        // the ids and the page state unchanged.
        tmPrePurchaseWebsiteConfiguration.abstractEntity?.let { item ->
            when (item) {
                is DiscoveryVenue -> {
                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)
                    item.hostID?.let {
                        venueID = it
                    } ?: run {
                        venueID = item.discoveryID
                    }
                }

                is DiscoveryAttraction -> {
                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage)
                    item.hostID?.let {
                        artistID = it
                    } ?: run {
                        artistID = item.discoveryID
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        } ?: if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
            throw TmInvalidConfigurationException("Missing attraction or venue id. Please refer to the documentation.")
        } else {
            // If no artistID or venueID passed, will consider as discovery browsing.
            viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
        }

        setBrandColor(
            tmPrePurchase.brandColor
                ?: ResourcesCompat.getColor(resources, com.dranotix.prepurchase.R.color.tm_rebrand_status_bar_color, null),
        )

        brandName = tmPrePurchaseWebsiteConfiguration.brandName
            ?: resources.getString(com.dranotix.prepurchase.R.string.tm_app_name)

        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        // Hands the configured host type to the view model as the starting browsing market.
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)

        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    /**
     * Handles intercepted artist and venue URLs. The cast throws ClassCastException if the second
     * value is not a String, and an empty string does nothing. Unlike checkIfNewId, it refetches
     * without comparing against the stored id. Any URL that is not a venue URL is parsed as an
     * artist URL.
     */
    private fun getLegacyID(legacyID: Pair<Any?, Any?>) {
        val fullLegacyID = (legacyID.second) as String
        if (fullLegacyID.isNotEmpty()) {
            // Resets the web view's domain to the current market before loading the entity.
            setDomain(PrePurchaseSDK.currentMarketDomain)
            if (fullLegacyID.isVenue()) {
                venueID = fullLegacyID.getPathValue("/venue/")?.extractIDFromParameterURL() ?: ""
                artistID = null
                getDiscoveryDetails()
            } else {
                artistID = fullLegacyID.getPathValue("/artist/")?.extractIDFromParameterURL() ?: ""
                venueID = null
                getDiscoveryDetails()
            }
        }
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    /**
     * Toolbar navigation and home handler. It steps back in web history when possible and
     * otherwise tells the host the screen was closed. The system back path in onBackPressed
     * reports "back pressed" instead.
     */
    fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            // The hero is collapsed before goBack so the previous page does not appear under an
            // expanded hero, and the progress bar covers the reload.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    /**
     * Invoked by the always-enabled back callback. On the search page the press is swallowed
     * entirely, so neither the web view nor the host reacts to it.
     */
    private fun onBackPressed() {
        if (viewModel.getCurrentPage() == TMDiscoveryState.BrowsingSearch) {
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
     * Detaches, from the view lifecycle owner, every observer registered in setObservers and
     * setupMarketObserver. It runs in onDestroyView before the binding is cleared.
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

    /**
     * Hides the dimmed overlay and the bottom sheet and drops the callback reference. It then
     * tells the listener the dialog was dismissed and stores the dialog-interacted flag, so
     * checkDialogDismissal stops offering the sheet. It is reached by collapsing the sheet, by
     * tapping the overlay, or by tapping the selector while the sheet is expanded.
     */
    private fun removeTutorialOverlay() {
        with(binding.discoveryLayout.transparentBackground) {
            visibility = View.GONE
            bottomSheetCallback = null
            setOnClickListener(null)
        }

        with(binding.persistentBottomSheetLayout.root) {
            visibility = View.GONE
            tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
            setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
        }
    }

    /**
     * Central handler for a finished load. Login state goes first, then entity and category
     * detection, which may request hero expansion. Visibility, view-model and tracking updates
     * follow, then the tutorial checks, and finally the one-shot history clear and hero expansion
     * before loading is marked done.
     */
    private fun pageFinished(url: String) {
        Timber.d("page finished")
        updateMember()
        setTMLogoVisibility()
        checkIfNewId(url)
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        setWebViewVisibility(true)
        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)
        checkPointerDismissal()
        checkDialogDismissal()
        shouldClearHistory()
        shouldExpandHero()
        isPageLoading = false

        // increment page load counter
        PrePurchaseSDK.apply {
            // The counter lives in PrePurchaseSDK and counts every finished page. Once the count
            // exceeds the limit while the home screen is showing, a cached location payload is
            // pushed into the page (only for non-international markets), and the counter and
            // payload are reset. For example, with a limit count of 2, the third finished load on
            // home triggers the push.
            pageLoadCount++
            // check if we're at home page and that we've passed the page limit
            if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                // check for cached location payload
                currentLocationPayload?.let {
                    Timber.d("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $it")
                    if (it.isNotBlank() && !currentMarketDomain.isInternational()) {
                        binding.discoveryLayout.discoveryWebView.updateLocation(it)
                        Timber.d("location updated for market $currentMarketDomain")
                    }
                }
                // The counter and the payload are cleared whenever the threshold is passed, even
                // when no payload was pushed.
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    /**
     * Favorites show only inside the host app and never on home or search, where the navigation
     * button acts as a back or menu button. Share visibility follows the website configuration
     * alone.
     */
    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.d("preparing options menu")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        val isTMApp = PrePurchaseSDK.checkIfTmApp(requireContext())
        val isBackButton = isHome || isSearch
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            isTMApp && !isBackButton,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        val pathStart = "${category.url}"
        val pathToReplaceWith = "${this.domain}/"
        // keep only the part of the url that follows the domain
        loadDiscoveryInterceptedUrl(
            interceptedPath = pathStart.substringAfter(pathToReplaceWith, pathStart)
        )
    }

    /**
     * Shows the hero for the resolved entity and loads its page, using hostID when it is non-empty
     * and discoveryID otherwise. Attractions load the artist path, and every other entity type
     * loads the venue path.
     */
    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        viewModel.setAbstractEntity(abstractEntity)
        setUpAbstractHero(abstractEntity)
        val hostID =
            if (!abstractEntity.hostID.isNullOrEmpty()) {
                abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID ?: ""
            } else {
                abstractEntity.discoveryID ?: ""
            }
        expandAppBar = true
        if (abstractEntity is DiscoveryAttraction) {
            loadDiscoveryArtist(hostID, brandColor)
        } else {
            loadDiscoveryVenue(hostID, brandColor)
        }
    }

    /**
     * If the web view is already on this artist's path, it skips the reload and the analytics call
     * and runs pageFinished on the current URL so the hero flags are still processed. Otherwise it
     * logs the artist screen and loads the path built from the attraction_path string.
     */
    private fun loadDiscoveryArtist(attractionId: String, brandColor: Int) {
        setBrandColor(brandColor)
        val path = getString(R.string.attraction_path, attractionId)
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
            onSuccess = { },
            onError = { }
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path,
            TMDiscoveryState.BrowsingArtistDetailsPage
        )
    }

    /**
     * Resets the domain for the market first, so the web view builds the home URL against the
     * right host. The empty path selects home. isPageLoading is raised before the load so that
     * location results arriving meanwhile are held back.
     */
    private fun loadDiscoveryHome(market: TMMarketDomain) {
        val environment = tmPrePurchase.environment
        Timber.d("custom domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}, environment: $environment")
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
            onSuccess = { },
            onError = { }
        )
        Timber.d("loading discovery home")
        isPageLoading = true
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            "",
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    /**
     * The page state sent with the load is the view model's current page, or InterceptUrl when
     * none has been set yet.
     */
    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            page = viewModel.getCurrentPage() ?: TMDiscoveryState.InterceptUrl
        )
    }

    /**
     * Mirrors loadDiscoveryArtist for venues. An already matching URL only re-runs pageFinished;
     * otherwise the venue screen is logged and the venue_path page is loaded.
     */
    private fun loadDiscoveryVenue(venueId: String, brandColor: Int) {
        setBrandColor(brandColor)
        val path = resources.getString(R.string.venue_path, venueId)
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
            onSuccess = { },
            onError = { }
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path,
            TMDiscoveryState.BrowsingVenueDetailsPage
        )
    }

    /**
     * On RESULT_OK it reads the token extra "ACCESS_TOKEN_DATA", falling back to an empty
     * AccessTokenData, and passes it to the view model. On cancel it tells the page the user is
     * logged out. Any other result code is ignored.
     */
    private fun handleLoginResult(
        fragment: PrePurchaseBaseFragment,
        result: ActivityResult
    ) {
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
                fragment.binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    /**
     * The event id is the path value after "/event/", and the country code is the current market's
     * enum name. No web page load follows, so the web view is shown again and the progress bar
     * hidden before either path runs. An empty id shows an EventDetails error dialog instead of
     * opening details.
     */
    @Suppress("ComplexMethod")
    private fun interceptEvent(it: Pair<*, String>) {
        val id = it.second.getPathValue("/event/") ?: ""
        val payload = EventDetail(
            eventID = id,
            countryCode = PrePurchaseSDK.currentMarketDomain.name,
        )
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


    /**
     * The web view's domain is set with the InterceptUrl state first. A cached entity from the
     * current market is reused; anything else, including a missing entity, goes through
     * getDiscoveryDetails, which reads the ids checkIfNewId just stored.
     */
    private fun retrieveEntityDetails(urlVenueID: String) {
        val entity: DiscoveryAbstractEntity? = viewModel.getAbstractEntity(urlVenueID)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )

        if (entity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(entity)
        } else {
            getDiscoveryDetails()
        }
    }


    /**
     * onSlide sets the sheet animator's duration to 300 ms on every slide step. The callback is
     * only built here; showBottomSheet attaches it.
     */
    private fun setBottomSheetListener() {
        bottomSheetCallback =
            object : BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    bottomSheet.animate().duration = 300
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The tutorial overlay is dropped once the sheet collapses.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        removeTutorialOverlay()
                    }
                }
            }
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    /**
     * Used for search, results and review-success pages, which have no hero. It collapses the bar,
     * turns off scroll-linked collapsing, replaces the logo with the title text, hides the country
     * selector, clears the hero, hides the menu and shows the header placeholder.
     */
    private fun setBrowsingView(title: String) {
        TraceLogger.trace()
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

    /**
     * Kept in a field so cleanUpLayoutListeners can remove the same instance from the app bar.
     */
    private fun setCollapsableListener() {
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onCollapsableOffsetChanged(this, appBarLayout, verticalOffset)
        }
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Fades the small toolbar title in as the hero collapses, with alpha = -verticalOffset /
     * totalScrollRange clamped to [0, 1]. For example, with a range of 300, an offset of -150
     * gives 0.5, and the fully collapsed offset of -300 gives 1.
     */
    private fun onCollapsableOffsetChanged(
        fragment: PrePurchaseBaseFragment,
        appBarLayout: AppBarLayout?,
        verticalOffset: Int
    ) {
        TraceLogger.trace()
        val alpha = (verticalOffset.toFloat() / -fragment.binding.appbar.totalScrollRange)
            .coerceIn(0f, 1f)
        fragment.binding.globalDetailLayout.toolbarTitle.alpha = alpha

    }


    /**
     * Debug builds in an environment that needs a custom domain use the market's custom domain,
     * falling back to the regular discovery host. Every other case uses the discovery host for the
     * market, or for the configured host type when no market is given. The result is stored and
     * pushed to the web view.
     */
    internal fun setDomain(initialMarket: TMMarketDomain? = null) {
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


    /**
     * The target puts the bitmap into the hero image and labels it with the entity name; a null
     * name gives an empty name in the description.
     */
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

    /**
     * The background behind the hero title appears only inside the host app, and the app bar
     * starts collapsed without animation.
     */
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

    /**
     * Sends cookies only when the host supplied member info, with missing token or HMAC values
     * sent as empty strings. The named arguments match the positional order used in the token
     * observer.
     */
    private fun setMemberInfo() {
        val configuration = tmPrePurchaseWebsiteConfiguration
        val memberInfo = configuration.memberInfo

        if (memberInfo != null) {
            val params = with(PrePurchaseSDK) {
                SavePrepurchaseCookieParams(
                    tmMarketDomain = currentMarketDomain,
                    accessToken = memberInfo.accessToken ?: "",
                    hmacID = memberInfo.hmacId ?: "",
                    language = getLanguageParam(),
                )
            }

            viewModel.saveOAuthCookies(params)
        }
    }

    /**
     * Launched in the view lifecycle scope, so the write is cancelled if the view is destroyed
     * before it completes.
     */
    private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.setNewFeatureInteracted(feature) }
    }

    /**
     * Registers every view-model observer against the view lifecycle owner, so each one is active
     * only while the view is at least STARTED. Wrapped events use getContentIfNotHandled, so each
     * wrapped event is handled once.
     */
    private fun setObservers() {
        // Fires after cookies are saved. A pending reloadPage switches the page-load limit to
        // SIGNED_IN and reloads once. Otherwise the page is only told the user is logged in.
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) { boolean ->
            TraceLogger.log()
            if (reloadPage) {
                reloadPage = false
                PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

        // The pair's first value is used as the access token and the second as the HMAC id, by
        // position in SavePrepurchaseCookieParams. A null token sends two empty strings.
        viewModel.token.observe(viewLifecycleOwner) { token ->
            TraceLogger.log()
            val param = SavePrepurchaseCookieParams(
                PrePurchaseSDK.currentMarketDomain,
                token?.first ?: "",
                token?.second ?: "",
                PrePurchaseSDK.getLanguageParam()
            )
            viewModel.saveOAuthCookies(param)
        }

        // The incoming state is stored first, and the icon is then drawn from the stored value
        // read back from the view model.
        viewModel.favoriteLiveData.observe(viewLifecycleOwner) { show ->
            viewModel.setShowFavoritesState(show)
            TraceLogger.log()
            updateFavoriteMenu(viewModel.getShowFavoritesState())
        }

        // The second value of the pair drives both the home header placeholder and the toolbar
        // visibility.
        viewModel.visibilityLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                updateICCPHeaderVisibility(it.second)
                updateToolbarVisibility(it.second)
            }
        }

        // When the device is offline and no error dialog is showing, the offline dialog appears
        // and the event is consumed without being acted on. Otherwise the web-view state in the
        // first value selects the handler, and the second value usually carries the URL as a
        // String.
        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { pair ->
                when {
                    context?.isNetworkOffline() == true && errorDialog?.isShowing != true -> displayNetworkConnectionDialog()
                    else -> {
                        PrePurchaseSDK.checkIfTmApp(requireContext())
                        TraceLogger.log()
                        when (pair.first) {
                            // Hides the web view behind the progress bar until PageFinished.
                            // java.net.URL throws MalformedURLException for a string it cannot
                            // parse.
                            TMDiscoveryState.PageStarted -> {
                                TraceLogger.log()
                                setWebViewVisibility(isVisible = false)
                                updateProgressBarVisibility(visibility = true)
                                viewModel.onPageStarted(URL(pair.second as String))
                                isPageLoading = true
                            }
                            TMDiscoveryState.PageFinished -> {
                                pageFinished(pair.second as String)
                            }
                            TMDiscoveryState.LoginRequested -> {
                                viewModel.getOAuth()
                            }
                            // Prefers an installed app that can view the URL. Otherwise the URL
                            // opens in an in-app WebViewFragment added over android.R.id.content
                            // with a back-stack entry, and the host is told the URL is not
                            // supported natively.
                            TMDiscoveryState.ExternalURL -> {
                                viewModel.setCurrentPage(pair.first)
                                updateProgressBarVisibility(false)
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pair.second as String))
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
                            // Re-applies the domain, clears web history so back cannot leave home,
                            // and switches to the home toolbar.
                            TMDiscoveryState.BrowsingDiscovery -> {
                                viewModel.setCurrentPage(pair.first)
                                TraceLogger.log()
                                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                                    domain,
                                    TMDiscoveryState.BrowsingDiscovery
                                )
                                binding.discoveryLayout.discoveryWebView.clearHistory()
                                setupToolbarHome(homeActionDrawable)
                            }
                            // The checks run in a fixed order, and each early return ends the
                            // observer call: home path, then the Fastly debug URL, then identity
                            // (login). Next come event, artist or venue, foreign host in debug
                            // builds, and finally category, review, search or any other path. An
                            // empty URL only leaves the selector hidden and the progress bar
                            // visible.
                            TMDiscoveryState.InterceptUrl -> {
                                hideCountrySelector()
                                binding.appbar.setExpanded(false, true)
                                binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                                setWebViewVisibility(false)
                                updateProgressBarVisibility(true)
                                if ((pair.second as String).isNotEmpty()) {
                                    val interceptedUrl = Uri.parse(pair.second as String)
                                    // A home path is never loaded as an intercept. The home page
                                    // is rebuilt for the current market, and history is cleared
                                    // when it finishes.
                                    if (interceptedUrl.path?.isHomePage() == true) {
                                        clearHistory = true
                                        loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                        return@observe
                                    }
                                    // Debug URLs are loaded verbatim, with the web view registered
                                    // for FullStory session tracking.
                                    if (interceptedUrl.toString().isFastlyDebug()) {
                                        binding.discoveryLayout.discoveryWebView.apply {
                                            FS.trackWebView(this)
                                            loadUrl(pair.second as String)
                                        }
                                        clearHistory = true
                                        return@observe
                                    }
                                    // An identity URL starts login instead of loading. reloadPage
                                    // makes the cookie observer reload the page after login
                                    // succeeds.
                                    if (interceptedUrl.toString().isIdentity()) {
                                        //Log in case
                                        reloadPage = true
                                        viewModel.getOAuth()
                                        return@observe
                                    }
                                    if (interceptedUrl.toString().isEvent()) {
                                        interceptEvent(pair)
                                    } else if (interceptedUrl.toString().isAttraction() || interceptedUrl.toString().isVenue()) {
                                        getLegacyID(pair)
                                    } else if (!domain.contains(interceptedUrl.host ?: "") && PrePurchaseSDK.isDebug) {
                                        if (interceptedUrl.toString().isMajorUrl() || interceptedUrl.toString().isMinorUrl()) {
                                            viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                        }
                                        // keep only the part after the host, or the whole URL when the host is absent
                                        loadDiscoveryInterceptedUrl((pair.second as String).substringAfter("${interceptedUrl.host}/",
                                                pair.second as String))
                                    } else {
                                        if (interceptedUrl.toString().isMajorUrl() || interceptedUrl.toString().isMinorUrl()) {
                                            viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                            updateICCPHeaderVisibility(false)
                                            // Runs in the fragment's lifecycleScope because
                                            // getCategoryPage is called from a coroutine; the home
                                            // header is hidden before the request.
                                            lifecycleScope.launch {
                                                viewModel.getCategoryPage(pair.second)
                                            }
                                        } else if (interceptedUrl.toString().isReview()) {
                                            expandAppBar = true
                                            // Drawable alpha runs from 0 to 255, so 1 leaves the
                                            // bar background almost fully transparent over the
                                            // review page.
                                            mActionBarBackgroundDrawable?.alpha = 1
                                            viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                                            loadDiscoveryInterceptedUrl(
                                                (interceptedUrl.toString()).substringAfter("$domain/",
                                                    interceptedUrl.toString()))
                                        } else if (interceptedUrl.toString().isSearch()) {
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
                            // Detail pages get the transparent toolbar with the menu and no header
                            // placeholder.
                            TMDiscoveryState.BrowsingArtistDetailsPage, TMDiscoveryState.BrowsingVenueDetailsPage, TMDiscoveryState.BrowsingCategoryPage -> {
                                viewModel.setCurrentPage(pair.first)
                                updateICCPHeaderVisibility(false)
                                setToolbarNotHome(true)
                            }
                            // isSearch is true only for BrowsingSearch, and later decides the
                            // back-press and favorite-menu behavior. A review-success page prefers
                            // the current entity's name as the title and falls back to a title
                            // extracted from the URL. Without a hero, the web view is offset by
                            // the status-bar inset.
                            TMDiscoveryState.BrowsingSearch, TMDiscoveryState.ReviewSuccessPage, TMDiscoveryState.BrowsingResults -> {
                                TraceLogger.log()
                                viewModel.setCurrentPage(pair.first)
                                isSearch = pair.first == TMDiscoveryState.BrowsingSearch
                                expandAppBar = false
                                val title: String =
                                    if (pair.first == TMDiscoveryState.ReviewSuccessPage) {
                                        viewModel.discoveryAbstractData?.name
                                            ?: (pair.second as String).extractTitle()
                                    } else {
                                        (pair.second as String).extractTitle()
                                    }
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

        // Login runs only when a TMAuthentication was built and it returns an intent. The result
        // comes back through loginLauncher.
        viewModel.openLoginLiveData.observe(viewLifecycleOwner) { loginMeta ->
            loginMeta?.getContentIfNotHandled()?.let {
                tmAuthentication?.let {
                    it.getLoginIntent(requireActivity())?.let(loginLauncher::launch)
                }
            }
        }

        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) { response ->
            response?.getContentIfNotHandled()?.let {
                TraceLogger.log()
                viewModel.openEventDetails(it)
            }
        }

        // Reports the error against the web view's current URL, or an empty string when none is
        // loaded.
        viewModel.webErrorLiveData.observe(viewLifecycleOwner) {
            TraceLogger.log()
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", "$it")
        }

        // ViewPage events become page views; every other analytics state is forwarded as a user
        // action with the application context.
        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) { pair ->
            when (pair.first) {
                TMAnalyticsState.ViewPage -> {
                    TraceLogger.log()
                    viewModel.onViewPage(pair.second)
                }
                else -> viewModel.didPerformAction(pair.second, requireActivity().applicationContext)
            }
        }

        // Shows the toolbar, then shows favorites only inside the host app. Share also needs the
        // configuration flag.
        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) { showFavorites ->
            TraceLogger.log()
            updateToolbarVisibility(true)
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
                // Re-serializing through LocationMarketModel keeps only the fields that model
                // declares, and that trimmed JSON is what gets stored and pushed to the page.
                val locationMarketModel = Gson().fromJson(result, LocationMarketModel::class.java)
                val locationResultString = Gson().toJson(locationMarketModel)

                // The country code is upper-cased with Locale.ROOT and must match a TMMarketDomain
                // constant name; for example "gb" becomes "GB". An unknown code throws
                // IllegalArgumentException, which the catch below logs, and nothing else is
                // applied.
                val countryCode = TMMarketDomain.valueOf(locationMarketModel.countryCode.uppercase(Locale.ROOT))

                //update drop down
                dropDown?.onMarketUpdate(countryCode)


                //store the location payload for the webpage view
                PrePurchaseSDK.currentLocationPayload = locationResultString

                TraceLogger.log()

                // Same, non-international market: the payload is pushed now unless a page is
                // loading, and is then cleared. While a page is loading it stays in
                // currentLocationPayload for pageFinished to use. A different market, or any
                // international one even when it matches, takes the market-switch path below.
                if (PrePurchaseSDK.currentMarketDomain.name
                        .equals(locationMarketModel.countryCode, true) && !countryCode.isInternational()
                ) {
                    if (!isPageLoading && !PrePurchaseSDK.currentMarketDomain.isInternational()) {
                        TraceLogger.log()
                        TraceLogger.log()
                        binding.discoveryLayout.discoveryWebView.url
                        TraceLogger.log()
                        binding.discoveryLayout.discoveryWebView.updateLocation(PrePurchaseSDK.currentLocationPayload ?: "")
                        PrePurchaseSDK.currentLocationPayload = null
                    }
                } else {
                    TraceLogger.log()
                    // A market switch re-arms the first-location skip, clears history on the next
                    // finished page, updates the flag icon, re-targets the domain and hands the
                    // new market to the view model.
                    isFirstLocationJSCallBack = true
                    PrePurchaseSDK.currentMarketDomain = countryCode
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

        // Every location event scrolls the page to the top. The first event after a market change
        // stops there, and later ones are passed to onDidUpdateLocation.
        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) { location ->
            location.getContentIfNotHandled()?.let {
                binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                    return@observe
                }
                viewModel.onDidUpdateLocation(it)
            }
        }

        // A market chosen in the picker becomes the SDK's current market, updates the flag and the
        // selector visibility, and notifies the host. The home page then reloads for that market
        // with history cleared on finish and the first-location skip re-armed.
        viewModel.countryMarket.observe(viewLifecycleOwner) { domain ->
            domain?.let {
                PrePurchaseSDK.currentMarketDomain = it // Update current domain when country changes
                binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                val enableCountryPicker = PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled ?: false
                binding.countryPickerLayout.ivCountrySelector.visibility = if (enableCountryPicker) View.VISIBLE else View.GONE
                tmPrePurchaseCountryPickerListener?.onMarketChange(domain,)
                TraceLogger.log()

                viewModel.updateBrowsingMarket(domain)
                clearHistory = true
                isFirstLocationJSCallBack = true
                loadDiscoveryHome(domain)
            }
        }

        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

        // Shares the emitted value as plain text through the system chooser.
        viewModel.shareLiveData.observe(viewLifecycleOwner) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, it)
                type = "text/plain"
            }
            startActivity(Intent.createChooser(sendIntent, getString(R.string.tm_share_via)))
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { it ->
            displayErrorDialog(it)
        }

        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                loadDiscovery(it)
            }
        }

        viewModel.categoryPageLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                loadCategoryPage(it)
            }
        }

        // Each promoted-ad event is handled once, in a coroutine on the fragment's lifecycleScope.
        viewModel.tmPromotedAdLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                lifecycleScope.launch {
                    loadPromotedAd(it)
                }
            }
        }
    }




    /**
     * Registered in onAttach with this fragment as lifecycle owner, so the callback is active only
     * while the fragment is started and is removed when it is destroyed. It is created enabled, so
     * while the fragment is started the activity's own back handling never runs.
     */
    private fun setOnBackPressedDispatcher() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Tints the progress bar with the brand color using SRC_IN. createBlendModeColorFilterCompat
     * returns null when the blend mode is not supported on the running API level, and the bar then
     * keeps its default color. The tint goes to the drawable matching the bar's current mode.
     */
    private fun setProgressColor() {
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)
        if (filter == null) {
            return
        }
        if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable?.let {
                it.colorFilter = filter
            }
        } else {
            binding.progressBar.progressDrawable?.let {
                it.colorFilter = filter
            }
        }
    }

    /**
     * Parses the bundled supported_urls JSON resource on every view creation and gives the list to
     * the view model.
     */
    private fun setSupportedUrls() {
        val countryJson =
            resources.openRawResource(R.raw.supported_urls).bufferedReader().use { it.readText() }
        val supportedUrls = Gson().fromJson(
            countryJson,
            ArraySupportedUrl::class.java
        )
        viewModel.didSetSupportedUrls(supportedUrls)
    }



    private fun setTMLogoVisibility() = binding.countryPickerLayout.ivTmLogo.setVisibility(if (isHome) View.VISIBLE else View.GONE)

    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    /**
     * Skipped while the activity is missing or finishing. shouldShowMenu true means a detail page:
     * transparent bar over the hero, detail title layout and menu shown, country row hidden. false
     * means a browsing page: brand-colored bar with the country row layout shown. The status bar
     * takes the same color.
     */
    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.isDiscoveryHomeScreen = false
        isHome = false
        isSearch = (viewModel.getCurrentPage() == TMDiscoveryState.BrowsingSearch)
        val color = if (shouldShowMenu) Color.TRANSPARENT else brandColor
        binding.appbar.visibility = View.VISIBLE

        updateToolbarVisibility(true)
        binding.countryPickerLayout.layout.visibility =
            if (!shouldShowMenu) View.VISIBLE else View.GONE
        binding.globalDetailLayout.root.visibility =
            if (shouldShowMenu) View.VISIBLE else View.GONE
        (activity as? AppCompatActivity)?.run {

            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(resources, R.drawable.ignite_back_button, theme)
            mActionBarBackgroundDrawable =
                ColorDrawable(color)
            setSupportActionBar(binding.toolbarPrepurchase)
            supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            viewModel.updateMenuVisibility(shouldShowMenu)
            requireActivity().window.statusBarColor = color
            // Debug log; the message is built but only the bare calls reach the logger
            logging.TraceLogger.h(arrayOf<Any>())
            "Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}"
            logging.TraceLogger.h()
        }
    }


    /**
     * For an attraction, the image is the Prismic image, or else the first metadata image; venues
     * ask the view model for their image URL. The same URL loads sharp into the hero target and
     * blurred into the background view. The small toolbar title starts at alpha 0 until the
     * collapse listener fades it in.
     */
    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        var imageUrl: String? = null
        if (abstractEntity is DiscoveryAttraction) {
            imageUrl = abstractEntity.prismicImage

            if (imageUrl == null) {
                abstractEntity.imageMetadataList?.firstOrNull()?.let { imageMetadata ->
                    imageUrl = imageMetadata.src
                }
            }
        } else {
            imageUrl = viewModel.getVenueImgSrcURL(requireContext())
        }

        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)
        glide.asBitmap().load(imageUrl).placeholder(R.drawable.venue_img).apply(RequestOptions.centerCropTransform())
            .into(heroTarget as BitmapImageViewTarget)
        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation()))
            .asDrawable()
            .load(imageUrl)
            .placeholder(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.globalDetailLayout.toolbarTitle.apply{
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
            alpha = 0f
        }


        binding.collapsingHero.tvHeroTitle.apply{
            contentDescription = getString(R.string.hero_title_description, abstractEntity.name ?: "")
            text = abstractEntity.name ?: ""
        }



        // Enables scroll-linked collapsing and drops the top margin so the hero sits under the
        // status bar.
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHero(category: Category) {
        // Category heroes use a local drawable chosen by the category id, with an empty id when
        // the category has none. The same resource feeds both the sharp and the blurred image.
        val placeholder: Int = viewModel.getCategoryDrawable(category.id ?: "")


        glide.asBitmap().load(placeholder).placeholder(R.drawable.app_category_miscellaneous)
            .apply(RequestOptions.centerCropTransform())
            .into(heroTarget as BitmapImageViewTarget)

        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation()))
            .asDrawable()
            .load(placeholder)
            .placeholder(R.drawable.app_category_miscellaneous)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.globalDetailLayout.toolbarTitle.apply{
            contentDescription = getString(R.string.title_description, category.name ?: "")
            text = category.name
        }


        binding.collapsingHero.tvHeroTitle.apply{
            contentDescription = getString(R.string.hero_title_description, category.name ?: "")
            text = category.name ?: ""
        }

        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    /**
     * Same as setHeroGlideTarget, but it labels the image with the category name.
     */
    private fun setUpCategoryHeroTarget(category: Category) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setResource(resource)
                with(binding.collapsingHero.ivIgniteHeroImage) {
                    contentDescription = getString(R.string.image_description, category.name ?: "")
                    setImageBitmap(resource)
                }
            }
        }
    }

    /**
     * The menu provider is tied to the view lifecycle at CREATED, so it is added while the view
     * exists and removed automatically when the view is destroyed.
     */
    private fun setUpMenu() {
        with(requireActivity()) {
            invalidateMenu()
            addMenuProvider(
                this@PrePurchaseBaseFragment,
                viewLifecycleOwner,
                Lifecycle.State.CREATED
            )
        }
    }



    /**
     * The margin is applied to the discovery layout root, so the header placeholder and the web
     * view move together.
     */
    private fun setWebViewTopMargin(topMargin: Int) {
        val layoutParams = binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        binding.discoveryLayout.root.layoutParams = layoutParams
    }

    internal fun setWebViewVisibility(isVisible: Boolean) {
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }



    /**
     * By default the up indicator is the host's action icon, or tm_menu. When the SDK launches
     * directly into a non-home screen, only the host icon is used, and a null icon leaves the
     * action bar's default up indicator.
     */
    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.run {
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(
                    resources,
                    homeActionDrawable ?: R.drawable.tm_menu,
                    activity?.theme
                )
            val homeAsUpIndicator = if (PrePurchaseSDK.launchingNonDiscoveryHomeScreen)
            {
                homeActionDrawable?.let { iconId ->
                    ResourcesCompat.getDrawable(
                        resources,
                        iconId,
                        activity?.theme
                    )
                }
            } else {
                mBrandHomeAsUpIndicator
            }

            setSupportActionBar(binding.toolbarPrepurchase)

            supportActionBar?.setHomeAsUpIndicator(homeAsUpIndicator)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Inside the host app on home, it shows the current market's flag, builds the drop-down and
     * its listener, and binds the bottom sheet behavior. The click listener set further down
     * replaces the one set here. That later listener also dismisses the pointer and records it as
     * seen, closes an expanded tutorial sheet, notifies the host and opens the drop-down.
     */
    private fun setupCountrySelector() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val selectedCountry = PrePurchaseSDK.currentMarketDomain

            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(selectedCountry, requireContext())
                visibility = View.VISIBLE
                this@PrePurchaseBaseFragment.countryDropDownListener =
                    CountrySelectorDropDownListener(this, this@PrePurchaseBaseFragment)
                dropDown = TMPrePurchaseDropDown(
                    this.context,
                    countryDropDownListener
                )
                setOnClickListener {
                    dropDown?.showAsDropDown(this)
                }
            }

            countrySwitchBottomSheetBehavior =
                BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
        }
        binding.countryPickerLayout.ivCountrySelector.apply {
            setOnClickListener {
                if (binding.countryPickerLayout.pointerLayout.root.isVisible) {
                    setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                }
                if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    removeTutorialOverlay()
                }
                tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                dropDown?.show(anchorView = this)
                binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * Runs from pageFinished, so WebView.clearHistory keeps the page that just loaded as the only
     * entry and back cannot return to the previous market or host.
     */
    private fun shouldClearHistory() {
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * On each browsing-market value, it refreshes the flag and the selector visibility, re-arms
     * the first-location skip, adopts a non-null market as current and re-targets the domain. Home
     * is loaded only when no artist or venue id is pending, so an entity launch is not overwritten
     * by the home page.
     */
    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(viewLifecycleOwner, Observer { market ->
            updateProgressBarVisibility(true)
            with(binding.countryPickerLayout.ivCountrySelector) {
                background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) {

                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            isFirstLocationJSCallBack = true
            if (market != null) {
                PrePurchaseSDK.currentMarketDomain = market
            }
            setDomain(initialMarket = market)
            if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty()) {
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                TraceLoggerHolder.logger.log()
                loadDiscoveryHome(market = market)
            }
        })
    }

    /**
     * Does nothing while the activity is finishing. It marks home in both the listener and the
     * SDK, clears the hero, restores the home indicator and brand-colored bar, disables
     * collapsing, and offsets the web view by the status-bar inset. It shows the header
     * placeholder and country row, hides the title and hides the menu.
     */
    private fun setupToolbarHome(@DrawableRes actionDrawable: Int?) {
        if (activity?.isFinishing != true) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
            PrePurchaseSDK.isDiscoveryHomeScreen = true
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

            setWebViewTopMargin(statusBarInsets?.top ?: 0)

            TraceLoggerHolder.logger.log()

            updateICCPHeaderVisibility(visibility = true)

            with(binding.countryPickerLayout) {
                root.visibility = View.VISIBLE
                ivCountrySelector.visibility = if (PrePurchaseSDK.checkIfTmApp(this@PrePurchaseBaseFragment.requireContext())) View.VISIBLE else View.GONE
                toolbarTitle.text = null
                toolbarTitle.visibility = View.GONE
            }

            // Set status bar color
            requireActivity().window.statusBarColor = brandColor
            viewModel.updateMenuVisibility(isVisible = false)

            val activity: AppCompatActivity? = (activity as? AppCompatActivity)
            if (activity != null) {
                activity.setSupportActionBar(binding.toolbarPrepurchase)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
                activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope. Authentication is built from the activity first, so
     * onLoad receives it along with every host listener's value at that moment. Member cookies are
     * then saved, and entity details are loaded last, once the view model has the discovery API.
     */
    private fun setupViewModel() {
        lifecycleScope.launch {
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
            setMemberInfo()
            TraceLoggerHolder.logger.log()
            getDiscoveryDetails()
        }
    }

    /**
     * The view model is both the JavaScript bridge and the web view listener, which is how page
     * events reach discoveryStateLiveData and the other streams. On first view creation
     * tmAuthentication is still null here, so the initial domain comes from the configured host
     * type.
     */
    private fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brand = brandName)
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(viewModel.getDiscoveryJSInterface(), viewModel.getJavascriptInterfaceName())
        binding.discoveryLayout.discoveryWebView.setListener(listener = viewModel)
        with(binding.discoveryLayout.discoveryWebView.settings) {
            useWideViewPort = true
            loadWithOverviewMode = true
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }

        setDomain(
                initialMarket =
                tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                        ?: tmPrePurchaseWebsiteConfiguration.hostType
        )
    }

    /**
     * The hero collapses unless the current URL is a React tab page; a missing URL also collapses
     * it.
     */
    private fun shouldCollapseHero() {
        val url = binding.discoveryLayout.discoveryWebView.url
        if (url == null || !url.isReactTab())
            binding.appbar.setExpanded(false, true)
    }

    /**
     * Consumes the expandAppBar request, removing the top margin and enabling collapsing so the
     * hero animates open.
     */
    private fun shouldExpandHero() {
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

    /**
     * false requests light status-bar icons over the brand-colored bar while the fragment is
     * shown; true, restored in onDestroyView, requests dark icons.
     */
    private fun shouldFitSystemUI(enabled: Boolean) {
        "Enabled: $enabled".logMethodInfo()
        activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = enabled }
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

    /**
     * Does nothing until the menu has been prepared. Otherwise the checked state, icon and
     * accessibility label are switched together.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        "favoriteMenu -> $favoriteMenu".logMethodInfo()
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

    /**
     * Called on every finished page. Without member info the page is told the user is logged out.
     * With it, cookies are saved again for the current market, and the cookie observer then
     * reports the user as logged in, or reloads the page once if a reload is pending.
     */
    private fun updateMember() {
        val memberInfo = tmPrePurchaseWebsiteConfiguration.memberInfo
        if (memberInfo == null) {
            binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
        } else {
            PrePurchaseSDK.apply {
                viewModel.saveOAuthCookies(
                    SavePrepurchaseCookieParams(
                        tmMarketDomain = currentMarketDomain,
                        accessToken = memberInfo.accessToken
                            ?: "",
                        hmacID = memberInfo.hmacId ?: "",
                        language = getLanguageParam()
                    )
                )
            }
        }
    }

    /**
     * Nothing changes unless both items exist. Favorites additionally require the host app, and
     * the icon is redrawn from the stored favorite state.
     */
    private fun updateMenuVisibility(
        favoriteMenuItem: MenuItem?,
        shareMenuItem: MenuItem?, visibility: Boolean, shareVisibility: Boolean
    ) {
        "updateMenuVisibility $visibility".logMethodInfo()
        favoriteMenuItem?.let { menuFavorite ->
            shareMenuItem?.let { shareMenu ->
                shareMenu.isVisible = shareVisibility
                val isFavoriteVisible =
                    visibility && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
                "updated -> $isFavoriteVisible".logMethodInfo()
                menuFavorite.isVisible = isFavoriteVisible
                updateFavoriteMenu(viewModel.getShowFavoritesState())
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
        setOnBackPressedDispatcher()
    }

    /**
     * setContext runs before getExtras, and getExtras must finish before the view exists. This
     * fragment becomes the SDK's location listener, and the page-load counter restarts at 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        getExtras()
        activity?.invalidateOptionsMenu()
        appInstallerID = context?.getPackageName() ?: brandName
        appID = "com.dranotix.prepurchase"
        PrePurchaseSDK.apply {
            registerLocationListener(this@PrePurchaseBaseFragment)
            pageLoadCount = 0
        }
        "onCreate".logMethodInfo()
    }

    /**
     * The inflated items are kept only on artist and venue detail pages; on every other page the
     * menu is cleared at once.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)

        //if option menu needs to display on discoveryPageState = Home, comment below condition check
        if (viewModel.getCurrentPage() != TMDiscoveryState.BrowsingArtistDetailsPage &&
            viewModel.getCurrentPage() != TMDiscoveryState.BrowsingVenueDetailsPage) {
            menu.clear()
        }
    }

    /**
     * Only inflates the layout and sets up insets and supported URLs. Web view, toolbar and
     * observer wiring waits for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)

        shouldFitSystemUI(false)
        adjustToFitSystemUI()
        setSupportedUrls()
        return binding.root
    }

    /**
     * The binding is still valid here, so the observers are removed and the layout torn down
     * before _binding becomes null. The SDK's destroyPrePurchase is called last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        "onDestroyView".logMethodInfo()
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Locations from the SDK go to the view model and come back as JSON through
     * locationJSONString.
     */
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

    /**
     * Dismisses and forgets any open error dialog.
     */
    override fun onPause() {
        super.onPause()
        errorDialog?.let {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
    }

    /**
     * Re-registers as location listener if the SDK's listener was cleared. On host-app detail
     * pages, a pending favorites flag set elsewhere is applied once: true fills the icon, and any
     * non-null value is then reset to null.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        "onResume -> ${PrePurchaseSDK.currentMarketDomain}".logMethodInfo()
        if (PrePurchaseSDK.locationlistener == null)
            PrePurchaseSDK.registerLocationListener(this)
        shouldFitSystemUI(false)

        val isTmApp = PrePurchaseSDK.checkIfTmApp(requireContext())
        if (isTmApp && !isHome && !isSearch) {
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent?.let {
                if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true)
                    updateFavoriteMenu(true)
                FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
            }
        }
    }

    /**
     * Same re-registration as onResume, for the case where the SDK's listener was cleared while
     * the fragment was stopped.
     */
    override fun onStart() {
        super.onStart()
        "onStart ${PrePurchaseSDK.locationlistener}".logMethodInfo()
        if (PrePurchaseSDK.locationlistener == null)
            PrePurchaseSDK.registerLocationListener(this)
    }

    /**
     * The web view is configured before setupViewModel so the domain and bridge exist before
     * entity loading. setupCountrySelector runs before setObservers, so the bottom-sheet behavior
     * exists by the time tutorial checks run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressColor()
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

    /**
     * The callback is built and attached before the state is set to EXPANDED, so a later collapse
     * reaches removeTutorialOverlay. Overlay, sheet and pointer become visible together, and
     * tapping the overlay also ends the tutorial.
     */
    internal fun showBottomSheet() {
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
        binding.discoveryLayout.transparentBackground.setOnClickListener { removeTutorialOverlay() }
        bottomSheetCallback?.let { callback ->
            countrySwitchBottomSheetBehavior?.addBottomSheetCallback(callback)
        }
        countrySwitchBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
