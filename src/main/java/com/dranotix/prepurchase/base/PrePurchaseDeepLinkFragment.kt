/*
 * Hosts the discovery web view for pre-purchase browsing and turns its navigation events into
 * native toolbar, hero, menu and country-selector changes. onCreate reads the host's parcelable
 * arguments into lateinit fields, onCreateView inflates the binding and fixes window insets, and
 * onViewCreated wires the web view, DeepLinkViewModel and the LiveData observers in a fixed order.
 * Web view events arrive as TMDiscoveryState pairs through discoveryStateLiveData, and intercepted
 * URLs are routed to the home page, event details, artist or venue heroes, category pages, search
 * or external apps. Market, location and page-count state is shared with other code through the
 * PrePurchaseSDK object, which pageFinished and the location observers read and reset. The binding
 * exists only between onCreateView and cleanUpLayoutListeners, so every helper that touches views
 * must run inside that window.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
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
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.gson.Gson
import jp.wasabeef.glide.transformations.BlurTransformation
import androidx.datastore.preferences.core.Preferences
import java.net.URL
import java.util.Locale
import java.util.Objects
import logging.TraceLogger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.TraceLoggerHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber


/**
 * Receives device locations through LocationUpdate (onLocationReceived) and supplies the toolbar
 * menu as a MenuProvider registered in setUpMenu.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Assigned in onCreateView and set back to null at the end of cleanUpLayoutListeners; the
     * binding getter below throws a NullPointerException outside that span.
     */
    private var _binding: FragmentDiscoveryWebViewBinding? = null

    /**
     * Drawable resource from tmPrePurchase.brandToolBarActionIcon; when it is null,
     * setupToolbarHome falls back to R.drawable.tm_menu for the home indicator.
     */
    private var homeActionDrawable: Int? = null
    /**
     * One-shot request to expand the app bar once the next page finishes: set when an artist,
     * venue, category or review page is loaded, then read and reset by shouldExpandHero.
     */
    private var expandAppBar: Boolean = false

    private var dropDown: TMPrePurchaseDropDown? = null
    private var firstLaunch = true
    /**
     * artistID and venueID are kept mutually exclusive (setting one nulls the other in
     * checkIfNewId and getLegacyID); null or empty means no entity of that kind is targeted, which
     * getDiscoveryDetails and setupMarketObserver check.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var categoryID: String = ""
    /**
     * Rebuilt by setToolbarNotHome and setupToolbarHome each time and handed to the support action
     * bar as its background.
     */
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var cameFrom: String = ""
    /**
     * Default until getExtras, which always replaces it with the host's brand color or the
     * status-bar color resource; it colors the status bar, progress bar and home toolbar.
     */
    private var brandColor: Int = Color.parseColor("#121212")
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null
    /**
     * Glide target for the sharp hero image; it is replaced per artist, venue or category and
     * cleared in cleanUpLayoutListeners before the views go away.
     */
    private var heroTarget: Target<*>? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    private var mBrandHomeAsUpIndicator: Drawable? = null
    /**
     * Status bar insets captured by the insets listener; used as the web view top margin on pages
     * without a hero, with null treated as 0.
     */
    private var statusBarInsets: Insets? = null
    private val viewModel: DeepLinkViewModel by viewModel(named("DeeplinkViewModel"))
    /**
     * Starts true and is flipped by setToolbarNotHome and setupToolbarHome; the country selector,
     * its pointer and tutorial sheet, and the favorite button all depend on it.
     */
    var isHome = true
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var isSearch: Boolean = false
    private var appID: String? = null
    private var appInstallerID: String? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var brandName: String = ""
    /**
     * Set when a login returns RESULT_OK or an identity URL is intercepted; the cookiesSetLiveData
     * observer consumes it to reload the whole page rather than just pushing the login status.
     */
    private var reloadPage: Boolean = false
    /**
     * True from a page start or home load until pageFinished; while true, a same-market location
     * payload is held in PrePurchaseSDK.currentLocationPayload instead of being sent at once.
     */
    private var isPageLoading = false
    /**
     * Consumed by shouldClearHistory at the next page finish, so the page loaded after a market
     * switch or home navigation becomes the first history entry.
     */
    var clearHistory: Boolean = false
    /**
     * When true, the next locationUpdateLiveData event is swallowed instead of forwarded; market
     * changes set it back to true.
     */
    var isFirstLocationJSCallBack: Boolean = true

    private var tmAuthenticationParams: TMAuthenticationParams? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var tmAuthentication: TMAuthentication? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var deepLinkPath: String? = null
    /**
     * Host currently served in the web view; assigned in getExtras and overwritten by setDomain,
     * and used to strip the host from intercepted URLs with substringAfter.
     */
    private lateinit var domain: String
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback?= null
    private val glide: RequestManager by inject()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; a RESULT_OK only sets reloadPage, and the reload happens
     * when the cookie observer fires.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                reloadPage = true
            }
        }
    val binding: FragmentDiscoveryWebViewBinding get() = _binding!!
    private fun adjustTitleMargin(title: String?) {
        // Titles longer than 15 characters pass dimen_240 to updateMaxWidth, shorter or null
        // titles pass 0; for example a 20-character name gets the dimension value and a
        // 12-character one gets 0.
        val titleLength = (title?.length ?: 0)
        val marginEnd =
            if (titleLength > 15) resources.getDimension(R.dimen.dimen_240) else 0f
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(marginEnd.toInt())
    }

    private fun adjustToFitSystemUI() {
        // Needed because shouldFitSystemUI(false) lets content draw behind the system bars, so the
        // toolbar is pushed below the status bar and the web view is lifted above the navigation
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val webViewParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolbarParams =
                binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val headerParams = binding.discoveryLayout.iccpHomePageHeaderView.layoutParams
            // The ICCP header takes the toolbar's layout height so the web content on the home
            // page starts below the toolbar.
            headerParams.height = toolbarParams.height
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams = headerParams
            binding.discoveryLayout.discoveryWebView.apply {
                webViewParams.bottomMargin = navigationBarInsets.bottom
                layoutParams = webViewParams
            }
            toolbarParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolbarParams
            // Returning CONSUMED stops the insets from being dispatched further down to the
            // toolbar's children.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun checkDialogDismissal() {
        // Runs only for the TM app on the home page; the flow is collected for the view's
        // lifetime, so each emission of false (not yet interacted) shows the tutorial bottom
        // sheet.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                    .collectLatest {
                        if (!it) {
                            showBottomSheet()
                        }
                    }
            }
        }
    }

    private fun checkIfCategoryPage(url: String) {
        // Only category pages get a hero here: the app bar is collapsed, an expansion is queued
        // for shouldExpandHero, and the category matching the URL supplies the hero title and
        // images.
        if (viewModel.getCurrentPage() == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            viewModel.getCategory()?.let { viewModel.trackCategory(it, url) }
            val category = viewModel.getCategory(url)
            if (category != null) {
                adjustTitleMargin(category.name)
                setUpCategoryHeroTarget(category)
                setUpCategoryHero(category)
            } else {
                viewModel.getCategory()?.let { viewModel.trackCategory(it, url) }
            }
        }
    }

    /**
     * Called on every finished page so navigation inside the web view can switch the native hero;
     * an ID equal to the current one or empty is ignored, which avoids refetching on reloads.
     */
    private fun checkIfNewId(url: String) {
        if (url.isVenue()) {
            val pathValue = url.getPathValue("/venue/")
            val id = pathValue?.extractIDFromParameterURL() ?: ""
            // For example, finishing a venue URL whose extracted ID is new after an artist page
            // nulls artistID, stores the venue ID and calls retrieveEntityDetails with it.
            if (id != venueID && id.isNotEmpty()) {
                artistID = null
                venueID = id
                retrieveEntityDetails(id)
            }
        } else if (url.isAttraction()) {
            val pathValue = url.getPathValue("/artist/")
            val id = pathValue?.extractIDFromParameterURL() ?: ""
            if (id != artistID && id.isNotEmpty()) {
                venueID = null
                artistID = id
                retrieveEntityDetails(id)
            }
        }
    }

    /**
     * Same pattern as checkDialogDismissal but for the pointer bubble next to the country
     * selector, keyed by COUNTRY_POINTER_KEY_BOOLEAN.
     */
    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    .collectLatest {
                        if (!it) {
                            showCountryPointer()
                        }
                    }
            }
        }
    }

    /**
     * Clears IDs, titles and the hero image so a later page cannot show the previous entity; the
     * app bar is collapsed with animation.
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
     * Order matters: Glide targets are cleared and listeners removed while views still exist, the
     * JavaScript interface is removed under the same name it was added with, and _binding is
     * nulled last because every preceding step reads binding.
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
            webChromeClient = null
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

    companion object {

        private val KEY_VENUE_ID = "VENUE_ID"
        private val KEY_ARTIST_ID = "artist_id"

        /**
         * The instance carries no arguments; the host must attach a Bundle holding TMPrePurchase
         * and TMPrePurchaseWebsiteConfiguration under their class names, or getExtras fails in
         * onCreate.
         */
        fun newInstance(): Fragment =
            PrePurchaseDeepLinkFragment()
    }

    /**
     * Tells the user the device is offline; the dialog is kept in errorDialog like the API errors.
     */
    private fun displayNetworkConnectionDialog() {
        errorDialog = showErrorDialog(null, R.string.sorry, R.string.offline_error_message, R.string.tm_ok) { _, _ -> }
        errorDialog?.show()
    }

    /**
     * Displays a generic error dialog to the user with an OK button.
     * @param errorMessage The exception and the [DiscoveryAPIError] to be displayed.
     */
    private fun displayErrorDialog(
        errorMessage: Pair<*, *>
    ) {
        // Expects a Pair of an Exception and a DiscoveryAPIError; any other element types make the
        // casts throw ClassCastException. The error's enum name is passed as the dialog type and
        // the exception message as its text.
        errorDialog =
            showErrorDialog(
                type = (errorMessage.second as DiscoveryAPIError).name,
                title = R.string.sorry,
                message = R.string.error_retrieving_data,
                dismiss = R.string.tm_ok,
                messageAsString = (errorMessage.first as Exception).message,
                positiveButtonListener = { _, _ -> errorDialog?.dismiss() }
            )
        errorDialog?.show()
    }

    /**
     * To get extras sent by host app.
     * [tmPrePurchase] and [tmPrePurchaseWebsiteConfiguration] are required,
     * [tmAuthenticationParams] and [tmPrePurchaseCountryConfiguration] are optional.
     */
    private fun getExtras() {
        val prePurchaseArguments = requireArguments()
        // API 33 and newer use the typed getParcelable overload; older releases use the deprecated
        // untyped call with a safe cast, so a missing or wrongly typed value becomes null and then
        // TmInvalidConfigurationException.
        tmPrePurchase = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            prePurchaseArguments.getParcelable(TMPrePurchase::class.java.name, TMPrePurchase::class.java)
        } else {
            @Suppress("DEPRECATION")
            prePurchaseArguments.getParcelable<Parcelable>(TMPrePurchase::class.java.name) as? TMPrePurchase
        }) ?: throw TmInvalidConfigurationException()
        val websiteArguments = requireArguments()
        tmPrePurchaseWebsiteConfiguration = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            websiteArguments.getParcelable(
                TMPrePurchaseWebsiteConfiguration::class.java.name,
                TMPrePurchaseWebsiteConfiguration::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            websiteArguments.getParcelable<Parcelable>(
                TMPrePurchaseWebsiteConfiguration::class.java.name
            ) as? TMPrePurchaseWebsiteConfiguration
        }) ?: throw TmInvalidConfigurationException()
        // Resolved from Koin with the API key and host type as parameters, so it can only be
        // created after both required parcelables have been read.
        tmDiscoveryAPI = getKoin().inject<TMDiscoveryAPI> {
            parametersOf(
                tmPrePurchase.discoveryAPIKey,
                tmPrePurchaseWebsiteConfiguration.hostType
            )
        }.value
        val authenticationArguments = requireArguments()
        tmAuthenticationParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                authenticationArguments.getParcelable(
                    TMAuthenticationParams::class.java.name,
                    TMAuthenticationParams::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                authenticationArguments.getParcelable<Parcelable>(
                    TMAuthenticationParams::class.java.name
                ) as? TMAuthenticationParams
            }
        // The authentication builder exists only when the host sent TMAuthenticationParams;
        // without it tmAuthentication stays null and the openLoginLiveData observer does nothing.
        tmAuthenticationParams?.let {
            tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder> {
                parametersOf(tmAuthenticationParams)
            }
        }
        val countryArguments = requireArguments()
        tmPrePurchaseCountryConfiguration =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                countryArguments.getParcelable(
                    TMPrePurchaseCountryConfiguration::class.java.name,
                    TMPrePurchaseCountryConfiguration::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                countryArguments.getParcelable<Parcelable>(
                    TMPrePurchaseCountryConfiguration::class.java.name
                ) as? TMPrePurchaseCountryConfiguration
            }
        // Handed over even when null, so the country selector utility sees the absence of a
        // configuration as well.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        // Chooses the first page from the configured entity: none means the discovery home, a
        // venue or attraction means its details page with hostID preferred over discoveryID; any
        // other subtype matches no branch and leaves the page state as it was.
        when (val abstractEntity = tmPrePurchaseWebsiteConfiguration.abstractEntity) {
            null -> {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
            }
            is DiscoveryVenue -> {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)
                venueID = abstractEntity.hostID ?: abstractEntity.discoveryID
            }
            is DiscoveryAttraction -> {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage)
                artistID = abstractEntity.hostID ?: abstractEntity.discoveryID
            }
        }
        deepLinkPath = tmPrePurchaseWebsiteConfiguration.deepLinkPath
        setBrandColor(
            tmPrePurchase.brandColor ?: ResourcesCompat.getColor(
                resources, R.color.tm_rebrand_status_bar_color, null
            )
        )
        brandName = tmPrePurchaseWebsiteConfiguration.brandName ?: resources.getString(
            R.string.tm_app_name
        )
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        // Sets the view model's browsing market now; setupMarketObserver registers later in
        // onViewCreated and, as LiveData redelivers its latest value to a new observer, that is
        // where the home page gets loaded.
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        // Initialises the lateinit domain here so it is readable before setupWebView calls
        // setDomain.
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    /**
     * To call the discovery API based on what the host app sent i.e. attraction or venue,
     * or to load the deep link path otherwise.
     */
    private fun getDiscoveryDetails() {
        // Runs in the fragment's lifecycleScope; branches are tried in order artist, venue, deep
        // link, so a set artistID wins over everything else. Entity results come back through
        // abstractEntityLiveData and end in loadDiscovery.
        lifecycleScope.launch {
            when {
                !artistID.isNullOrEmpty() -> {
                    setToolbarNotHome(true)
                    viewModel.getAbstractEntity(artistID ?: "").apply {
                        // A cached attraction is reused only when it belongs to the current
                        // market; otherwise, or when nothing is cached, the attraction is fetched
                        // again.
                        if (this?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
                            viewModel.updateCurrentAbstractEntity(this)
                        } else {
                            viewModel.fetchAttractionData(artistID ?: "")
                        }
                    }
                }
                !venueID.isNullOrEmpty() -> {
                    setToolbarNotHome(true)
                    viewModel.getAbstractEntity(artistID ?: "").apply {
                        if (this != null) {
                            viewModel.updateCurrentAbstractEntity(this)
                        } else {
                            viewModel.fetchVenueData(venueID ?: "")
                        }
                    }
                }
                // When no artist, venue or deep link is targeted, the home page is loaded by the
                // browsingMarket observer instead of here.
                deepLinkPath.isNullOrEmpty() -> {
                    // Nothing to load
                    logging.TraceLogger.h()
                }
                else -> {
                    // The deep link is loaded under the BrowsingDeepLink state so the web view can
                    // tell it apart from ordinary navigation.
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(
                        deepLinkPath
                            ?: "", TMDiscoveryState.BrowsingDeepLink
                    )
                }
            }
        }
    }

    /**
     * Extracts the venue or artist ID from a legacy deep link path and loads its details.
     */
    private fun getLegacyID(message: Pair<*, *>) {
        // The second element must be the intercepted URL as a String, or the cast throws. The
        // domain is reset to the current market before loading.
        val second = message.second as String
        if (second.isNotEmpty()) {
            setDomain(PrePurchaseSDK.currentMarketDomain)
            // Callers pass only attraction or venue URLs, so anything that is not a venue is
            // handled as an artist. A missing path segment or unparsable ID leaves the ID empty,
            // which makes getDiscoveryDetails skip that branch.
            if (second.isVenue()) {
                val pathValue = second.getPathValue("/venue/")
                venueID = if (pathValue != null) pathValue.extractIDFromParameterURL()
                    ?: "" else ""
                artistID = null
                getDiscoveryDetails()
            } else {
                val pathValue = second.getPathValue("/artist/")
                artistID = if (pathValue != null) pathValue.extractIDFromParameterURL()
                    ?: "" else ""
                venueID = null
                getDiscoveryDetails()
            }
        }
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    private fun interceptEvent(interceptedEvent: Pair<*, String>) {
        // The text after /event/ becomes the event detail key together with the current market's
        // name; a URL without that segment yields an empty string.
        val pathValue = interceptedEvent.second.getPathValue("/event/") ?: ""
        val detail = EventDetail(pathValue, PrePurchaseSDK.currentMarketDomain.name)
        // InterceptUrl hid the web view and showed the progress bar, so both are restored before
        // either outcome below.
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
        viewModel.openEventDetails(detail)
    }

    /**
     * Receives categories from categoryPageLiveData; the hero target must be created before
     * setUpCategoryHero because that method casts heroTarget to BitmapImageViewTarget.
     */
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

    /**
     * Stores the entity in the view model, builds the hero, then loads the matching page. A null
     * or empty hostID falls back to discoveryID, and a missing discoveryID yields an empty ID.
     */
    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        viewModel.setAbstractEntity(abstractEntity)
        setUpAbstractHero(abstractEntity)

        val id = if (abstractEntity.hostID.isNullOrEmpty()) {
            abstractEntity.discoveryID ?: ""
        } else {
            abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID
            ?: ""
        }
        expandAppBar = true
        // Any entity that is not a DiscoveryAttraction is loaded through the venue path.
        if (abstractEntity is DiscoveryAttraction)
            loadDiscoveryArtist(id, brandColor)
        else
            loadDiscoveryVenue(id, brandColor)
    }

    /**
     * If the web view already shows a URL containing the target path, the page is not reloaded;
     * pageFinished is re-run on the current URL so the hero, menu and flags are refreshed as if
     * the load had completed.
     */
    private fun loadDiscoveryArtist(attractionId: String, brandColor: Int) {
        setBrandColor(brandColor)
        val targetPath = getString(R.string.attraction_path, attractionId)
        val currentPath = binding.discoveryLayout.discoveryWebView.url
        if (currentPath != null && currentPath.contains(targetPath)) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
            return
        }
        // Analytics is sent only when a new load happens, so returning to an already shown artist
        // is not counted twice.
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.ARTIST_PAGE,
                event = Event.PREPURCHASE, appInstallerId = appInstallerID, appInstanceId = appInstallerID, appID = appID,
                eventAttractionID = attractionId, customLoginStatus = "Login Status: false"
            ),
            onSuccess = { /* Do nothing */ },
            onError = { /* Do nothing */ }
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            targetPath, TMDiscoveryState.BrowsingArtistDetailsPage
        )
    }

    private fun loadDiscoveryHome(market: TMMarketDomain?) {
        // setDomain comes first so the empty path below resolves against the market's host.
        setDomain(market)
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.HOME_PAGE,
                event = Event.PREPURCHASE, appInstallerId = appInstallerID, appInstanceId = appInstallerID, appID = appID,
                customLoginStatus = "Login Status: false"
            ),
            onSuccess = { /* Do nothing */ },
            onError = { /* Do nothing */ }
        )

        TraceLogger.log()
        // Marks a load in progress so location payloads arriving before pageFinished are deferred.
        isPageLoading = true
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            "",
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    /**
     * Loads a host-relative path using the view model's current page as state, or InterceptUrl
     * when no page has been set.
     */
    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            viewModel.getCurrentPage() ?: TMDiscoveryState.InterceptUrl
        )
    }

    /**
     * Same flow as loadDiscoveryArtist for venues: no reload when the current URL already contains
     * the venue path, otherwise analytics followed by a page load.
     */
    private fun loadDiscoveryVenue(venueId: String, brandColor: Int) {
        setBrandColor(brandColor = brandColor)
        val targetPath: String = resources.getString(R.string.venue_path, venueId)
        val currentPath = binding.discoveryLayout.discoveryWebView.url
        if (currentPath != null && currentPath.contains(targetPath, false)) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url.orEmpty())
            return
        }
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.VENUE_PAGE,
                event = Event.PREPURCHASE, appInstallerId = appInstallerID, appInstanceId = appInstallerID, appID = appID,
                eventVenueID = venueId, customLoginStatus = "Login Status: false"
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
                val tokenData = data ?: AccessTokenData()

                fragment.viewModel.onLoginSuccess(tokenData)
                TraceLogger.log()
            }
            Activity.RESULT_CANCELED -> {
                TraceLogger.log()
                fragment.binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    /**
     * Toolbar navigation: steps back in web history when possible, otherwise tells the host that
     * pre-purchase was closed. The progress bar stays visible until the previous page's
     * PageFinished arrives.
     */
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
        // On the search page the back press is swallowed: the callback is enabled, so neither the
        // web view nor the host is told about it.
        if (viewModel.getCurrentPage() == TMDiscoveryState.BrowsingSearch)
            return
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            // Unlike onActionPressed, the host is told a back press happened rather than a close.
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    /**
     * Runs for each PageFinished event and when an already shown entity is reselected. Cookies and
     * login state are refreshed first, then entity and category checks may start new fetches
     * before the web view is revealed.
     */
    private fun pageFinished(url: String) {
        TraceLogger.log()
        updateMember()
        setTMLogoVisibility()

        checkIfNewId(url)
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        setWebViewVisibility(true)
        // java.net.URL throws MalformedURLException for strings that are not absolute URLs, which
        // would escape from the observer.
        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)

        checkPointerDismissal()

        checkDialogDismissal()
        shouldClearHistory()
        shouldExpandHero()
        isPageLoading = false
        // pageLoadCount counts finished pages across the SDK; on the home screen, once it exceeds
        // the limit for the current state, a stored location payload is pushed (unless the market
        // is international) and both counter and payload reset. For example, with a limit count of
        // 2 the third home load pushes it.
        PrePurchaseSDK.apply {
            pageLoadCount++
            if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                val urlLocationJSONString = currentLocationPayload
                if (urlLocationJSONString != null) {
                    TraceLogger.log()
                    if (urlLocationJSONString.isNotBlank()
                        && !currentMarketDomain.isInternational()
                    ) {
                        binding.discoveryLayout.discoveryWebView.updateLocation(urlLocationJSONString)
                        TraceLogger.log()
                    }
                }
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        TraceLogger.log()
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        // The favorite button needs the TM app and a page that is neither home nor search; share
        // visibility comes from the website configuration.
        val faveButton =
            PrePurchaseSDK.checkIfTmApp(this.requireContext()) && !isHome && !isSearch
        updateMenuVisibility(
            favoriteMenu, shareMenu, faveButton,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
        
    }

    /**
     * The observers are tied to viewLifecycleOwner and would be removed on view destruction
     * anyway; removing them first keeps any callback from running while cleanUpLayoutListeners
     * tears the views down.
     */
    private fun removeObservers() {
        viewModel.apply {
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
     * Hides the dark overlay and the country sheet, tells the host the picker dialog was dismissed
     * and persists the interaction, so checkDialogDismissal stops showing the sheet.
     */
    private fun removeTutorialOverlay() {
        binding.discoveryLayout.transparentBackground.apply {
            visibility = View.GONE
            bottomSheetCallback = null
            setOnClickListener(null)
        }
        binding.persistentBottomSheetLayout.root.visibility = View.GONE
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    /**
     * Called by checkIfNewId after it stored the new ID; the web view domain is reset under
     * InterceptUrl, then a cached entity from the current market is reused or getDiscoveryDetails
     * fetches using the stored IDs.
     */
    private fun retrieveEntityDetails(urlVenueID: String) {
        val previousEntity = viewModel.getAbstractEntity(urlVenueID)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )
        if (previousEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(previousEntity)
        } else {
            getDiscoveryDetails()
        }
    }

    /**
     * Collapsing the country sheet counts as dismissing the tutorial and runs
     * removeTutorialOverlay.
     */
    private fun setBottomSheetListener() {
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheet.animate().setDuration(300L)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // React to state change
                if (newState == STATE_COLLAPSED) {
                    removeTutorialOverlay()
                }
            }
        }
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    /**
     * Used for search, results and review-success pages: the hero is cleared and the app bar
     * collapsed with scrolling disabled, the page title replaces the logo, and the country
     * selector and menu are hidden.
     */
    private fun setBrowsingView(title: String) {
        binding.appbar.setExpanded(false, true)
        binding.setScrollBehavior(false)
        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        binding.countryPickerLayout.toolbarTitle.text = title
        binding.countryPickerLayout.toolbarTitle.visibility = View.VISIBLE
        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        TraceLoggerHolder.logger.log()
        updateICCPHeaderVisibility(true)
    }

    private fun setCollapsableListener() {
        // Fades the detail toolbar title in as the hero collapses: alpha is -offset /
        // totalScrollRange clamped to 0..1, so with a range of 300 an offset of -150 gives 0.5 and
        // -300 gives 1.
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            TraceLoggerHolder.logger.log()
            val alpha =
                -verticalOffset.toFloat() / binding.appbar.totalScrollRange.toFloat()
            binding.globalDetailLayout.toolbarTitle.alpha = (alpha).coerceIn(0F, 1F)
        }
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

    // Debug builds may point the web view at an environment-specific custom domain.
    fun setDomain(market: TMMarketDomain?) {
        // A null market falls back to the configured host type; in the debug branch a null market
        // or missing custom domain also falls back to the discovery host.
        domain = if (PrePurchaseSDK.isDebug &&
            tmPrePurchase.environment.needsPrePurchaseCustomDomain()
        ) {
            market?.getCustomDomain(tmPrePurchase.environment)
                ?: viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        } else {
            viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        }

        // The new domain is pushed to the web view under the BrowsingDiscovery state.
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun setFont() {
        val context = requireContext()
        // Apps for which checkIfTmApp is false get the bundled OpenSans fonts for the toolbar and
        // hero titles; the TM app keeps the layout fonts.
        if (!PrePurchaseSDK.checkIfTmApp(context)) {
            val semiBoldFont =
                FS.typefaceCreateFromAsset(resources.assets, "fonts/OpenSans-SemiBold.ttf")
            val regularFont =
                FS.typefaceCreateFromAsset(resources.assets, "fonts/OpenSans-Regular.ttf")
            binding.globalDetailLayout.toolbarTitle.typeface = regularFont
            binding.collapsingHero.tvHeroTitle.typeface = semiBoldFont
        }
    }

    /**
     * Creates the target for the sharp hero bitmap; it must run before setUpAbstractHero's first
     * Glide call, which casts heroTarget, and it sets the image's content description from the
     * entity name once the bitmap arrives.
     */
    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                setResource(resource);
                with(binding.collapsingHero.ivIgniteHeroImage) {
                    contentDescription =
                        getString(R.string.image_description, abstractEntity.name ?: "")
                    setImageBitmap(resource)
                }
            }
        }
    }

    private fun setIgniteLayoutVisibility() {
        // The title background behind the hero is visible only when checkIfTmApp is true; the app
        // bar starts collapsed without animation.
        binding.collapsingHero.vTitleBackground.updateVisibility(
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) {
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
        // Saves the host's member tokens as OAuth cookies for the current market and language;
        // null token fields are stored as empty strings, and nothing happens without memberInfo.
        tmPrePurchaseWebsiteConfiguration.memberInfo?.let {
            viewModel.saveOAuthCookies(
                SavePrepurchaseCookieParams(
                    tmMarketDomain = PrePurchaseSDK.currentMarketDomain,
                    accessToken = it.accessToken ?: "",
                    hmacID = it.hmacId ?: "",
                    language = PrePurchaseSDK.getLanguageParam()
                )
            )
        }
    }

    private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        // Runs in the view's lifecycle scope, so the write is cancelled if the view is destroyed
        // before it completes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setNewFeatureInteracted(feature)
        }
    }


    /**
     * Registers all view-model observers against viewLifecycleOwner; several LiveData values are
     * wrapped events whose getContentIfNotHandled returns null after the first read, so a consumed
     * event is not replayed after a configuration change.
     */
    private fun setObservers() {

        // Cookies set observer
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            // After a login the page is reloaded with the SIGNED_IN load limit; in all other cases
            // the web page is only told the user is logged in.
            if (reloadPage) {
                reloadPage = false
                PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

        // Save authentication tokens to internal cookie manager
        viewModel.token.observe(viewLifecycleOwner) { pair ->
            TraceLoggerHolder.logger.log()
            // The pair carries the access token first and the HMAC ID second, matching the named
            // arguments used in setMemberInfo; a null pair saves empty strings.
            val saveCookieParams = SavePrepurchaseCookieParams(
                PrePurchaseSDK.currentMarketDomain,
                pair?.first ?: "",
                pair?.second ?: "",
                PrePurchaseSDK.getLanguageParam()
            )
            viewModel.saveOAuthCookies(saveCookieParams)
        }

        // Update favorites UI
        viewModel.favoriteLiveData.observe(viewLifecycleOwner) { show ->
            viewModel.setShowFavoritesState(show)
            TraceLoggerHolder.logger.log()
            updateFavoriteMenu(viewModel.getShowFavoritesState())
        }

        // Scroll behavior - Events hidden on scroll down
        viewModel.visibilityLiveData.observe(viewLifecycleOwner) { isVisible ->
            isVisible.getContentIfNotHandled()?.let {
                // The pair's second element shows or hides both the ICCP header and the toolbar
                // together.
                updateICCPHeaderVisibility(it.second)
                updateToolbarVisibility(it.second)
            }
        }

        // Current Discovery page observable
        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { data ->
                context?.takeIf { context -> context.isNetworkOffline() }?.let {
                    if (errorDialog?.isShowing != true) {
                        displayNetworkConnectionDialog()
                        return@observe
                    }
                }

                PrePurchaseSDK.checkIfTmApp(requireContext())
                TraceLoggerHolder.logger.log()
                when (data.first) {
                    // The web view stays hidden behind the progress bar until the matching
                    // PageFinished reveals it.
                    TMDiscoveryState.PageStarted -> {
                        TraceLoggerHolder.logger.log()
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        viewModel.onPageStarted(URL(data.second))
                        isPageLoading = true
                    }
                    TMDiscoveryState.InterceptUrl -> {
                        // Intercepted URLs are matched in order and the first match wins, so the
                        // home, identity and event checks take priority over the attraction, venue
                        // and category checks.
                        hideCountrySelector()
                        binding.appbar.setExpanded(false, true)
                        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        // An empty URL leaves the web view hidden and the progress bar showing.
                        if (data.second.isNotEmpty()) {
                            val uri = Uri.parse(data.second)
                            when {
                                uri.path?.isHomePage() == true -> {
                                    // History is cleared after the home page finishes, so back
                                    // from home closes pre-purchase instead of returning to
                                    // earlier pages.
                                    clearHistory = true
                                    loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                }
                                uri.toString().isFastlyDebug() -> {
                                    binding.discoveryLayout.discoveryWebView.apply {
                                        loadUrl(data.second)
                                    }
                                    clearHistory = true
                                }
                                // Need to do authentication user login
                                uri.toString().isIdentity() -> {
                                    // Marks the next cookie update to trigger a reload, then
                                    // requests OAuth.
                                    reloadPage = true
                                    viewModel.getOAuth()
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
                                    // The page state is set before the fetch so
                                    // checkIfCategoryPage recognises the page when it finishes;
                                    // the result arrives through categoryPageLiveData and
                                    // loadCategoryPage.
                                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                    updateICCPHeaderVisibility(false)
                                    lifecycleScope.launch {
                                        viewModel.getCategoryPage(data.second)
                                    }
                                }

                                uri.toString().isReview() -> {
                                    expandAppBar = true
                                    mActionBarBackgroundDrawable?.alpha = 1
                                    viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                                    // Without a second argument substringAfter returns the whole
                                    // string when the delimiter is absent, so a URL on another
                                    // host is passed through unchanged.
                                    val interceptedPath = uri.toString().substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(interceptedPath)
                                }
                                uri.toString().isSearch() -> {
                                    setBrowsingView("Search")
                                    val interceptedPath = uri.toString().substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(interceptedPath)
                                }
                                // In debug builds a host not contained in domain is stripped using
                                // the URL's own host, so environments on other hosts can still be
                                // browsed by path.
                                domain.contains(uri.host.orEmpty()).not() && PrePurchaseSDK.isDebug -> {
                                    if (uri.toString().isMajorUrl() || uri.toString().isMinorUrl()) {
                                        viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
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
                    // Clearing history on the discovery home makes back close pre-purchase rather
                    // than navigate to earlier pages, and the toolbar switches to its home form.
                    TMDiscoveryState.BrowsingDiscovery -> {
                        viewModel.setCurrentPage(data.first)
                        TraceLoggerHolder.logger.log()
                        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                        binding.discoveryLayout.discoveryWebView.clearHistory()
                        setupToolbarHome(homeActionDrawable)
                    }
                    TMDiscoveryState.BrowsingArtistDetailsPage,
                    TMDiscoveryState.BrowsingVenueDetailsPage,
                    TMDiscoveryState.BrowsingCategoryPage -> {
                        viewModel.setCurrentPage(data.first)
                        // Detail and category pages hide the ICCP header and get a transparent
                        // toolbar with the menu over the hero.
                        updateICCPHeaderVisibility(false)
                        setToolbarNotHome(true)
                    }
                    TMDiscoveryState.ReviewPage -> {
                        viewModel.setCurrentPage(data.first)
                        viewModel.updateMenuVisibility(false)
                    }
                    // External links open in another app when an activity can handle the intent;
                    // otherwise a WebViewFragment is added over android.R.id.content with a
                    // back-stack entry and the host is told the URL was not supported.
                    TMDiscoveryState.ExternalURL -> {
                        viewModel.setCurrentPage(data.first)
                        updateProgressBarVisibility(false)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.second))
                        val packageManager = requireContext().packageManager
                        if (packageManager.isIntentAvailable(intent)) {
                            context?.startActivity(intent)
                        } else {
                            val webViewFragment = WebViewFragment.newInstance(ExternalWebParams(data.second, brandName, brandColor))
                            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                            fragmentTransaction.add(android.R.id.content, webViewFragment)
                            fragmentTransaction.addToBackStack(null)
                            fragmentTransaction.commit()
                            tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(data.second)
                        }
                    }
                    TMDiscoveryState.GetCurrentLocation -> {
                        TraceLoggerHolder.logger.log("Requesting Current Location")
                        // Location requests from the page are forwarded; the answer comes back
                        // through onLocationReceived and the location observers below.
                        viewModel.onRequestCurrentLocation()
                    }
                    TMDiscoveryState.LoginRequested -> {
                        viewModel.getOAuth()
                    }
                    TMDiscoveryState.OpenLocationSelector -> {
                        TraceLoggerHolder.logger.log("Requesting Native Location Selector")
                        viewModel.onRequestNativeLocationSelector()
                    }
                    TMDiscoveryState.BrowsingResults,
                    TMDiscoveryState.ReviewSuccessPage,
                    TMDiscoveryState.BrowsingSearch -> {
                        TraceLoggerHolder.logger.log()
                        viewModel.setCurrentPage(data.first)
                        isSearch = data.first == TMDiscoveryState.BrowsingSearch
                        expandAppBar = false
                        // On the review-success page the title comes from the stored entity name,
                        // falling back to the title extracted from the URL; other pages use the
                        // URL title.
                        val name = if (data.first == TMDiscoveryState.ReviewSuccessPage) {
                            viewModel.discoveryAbstractData?.name ?: data.second.extractTitle()
                        } else {
                            data.second.extractTitle()
                        }
                        // These pages have no hero, so the web view is offset by the status bar
                        // height; setBrowsingView then hides the menu that setToolbarNotHome would
                        // enable.
                        setWebViewTopMargin(statusBarInsets?.top ?: 0)
                        setToolbarNotHome(false)
                        setBrowsingView(name)
                    }
                    else -> {}
                }
            }
        }

        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            // A login intent is launched only when authentication was configured and it returns an
            // intent; the result is handled by loginLauncher.
            if (it?.getContentIfNotHandled() != null) {
                tmAuthentication?.let { authentication ->
                    authentication.getLoginIntent(requireActivity())?.let(loginLauncher::launch)
                }
            }
        }

        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { eventDetail ->
                TraceLoggerHolder.logger.log()
                viewModel.openEventDetails(eventDetail)
            }
        }

        // Observe errors received from web
        viewModel.webErrorLiveData.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            // Forwards the web view's current URL (empty if none) with the error's string form.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url.orEmpty(), it.toString())
        }

        // Observe analytics from web events
        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) {
            // ViewPage analytics go to onViewPage; any other analytics state is reported as a
            // performed action with the application context.
            when (it.first) {
                TMAnalyticsState.ViewPage -> {
                    TraceLoggerHolder.logger.log()
                    viewModel.onViewPage(it.second)
                }
                else -> viewModel.didPerformAction(it.second, requireActivity().applicationContext)
            }
        }

        // Toolbar menu icon update after page load
        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            updateToolbarVisibility(true)
            // Favorites need both a visible menu and checkIfTmApp; share needs a visible menu and
            // the share option in the website configuration.
            val isTmApp = if (it) PrePurchaseSDK.checkIfTmApp(requireContext()) else false
            val shareVisibility =
                it && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton

            favoriteMenu?.isVisible = isTmApp
            shareMenu?.isVisible = shareVisibility
        }

        // Location JSON payload
        viewModel.locationJSONString.observe(viewLifecycleOwner) {
            TraceLoggerHolder.logger.log()
            try {
                // The payload is round-tripped through LocationMarketModel, keeping only the
                // fields that model maps. An unknown country code makes valueOf throw
                // IllegalArgumentException, which the catch below logs and ignores.
                val locationJSON = Gson().fromJson(it, LocationMarketModel::class.java)
                val locationJSONString = Gson().toJson(locationJSON)
                val requestedDomain = TMMarketDomain.valueOf(locationJSON.countryCode.uppercase(Locale.ROOT))
                PrePurchaseSDK.apply {

                    // Setting location payload to use later
                    currentLocationPayload = locationJSONString

                    TraceLoggerHolder.logger.log()
                    // A country code differing from the current market (ignoring case) or an
                    // international market switches the market: history clear, flag, domain and
                    // browsing market are reset, and the payload stays stored for pageFinished to
                    // push later.
                    if (currentMarketDomain.name.equals(locationJSON.countryCode, true).not()
                        || requestedDomain.isInternational()
                    ) {
                        TraceLoggerHolder.logger.log()
                        isFirstLocationJSCallBack = true
                        currentMarketDomain = requestedDomain
                        clearHistory = true
                        binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(requestedDomain, requireContext())
                        setDomain(requestedDomain)
                        viewModel.updateBrowsingMarket(requestedDomain)
                        return@apply
                    }


                    // In the same market the payload is sent immediately, unless a page is loading
                    // or the market is international; in those cases it waits in
                    // currentLocationPayload for pageFinished.
                    if (isPageLoading || currentMarketDomain.isInternational()) return@apply
                    TraceLoggerHolder.logger.log()
                    TraceLoggerHolder.logger.log()
                    binding.discoveryLayout.discoveryWebView.url
                    TraceLoggerHolder.logger.log()
                    binding.discoveryLayout.discoveryWebView.updateLocation(currentLocationPayload.orEmpty())
                    currentLocationPayload = null
                }
            } catch (e: Exception) {
                TraceLoggerHolder.logger.log(e)
            }
        }

        // Location latlon payload
        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                // The page is scrolled to the top for every location event; the first one after a
                // market change is not forwarded to the view model.
                binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                } else {
                    viewModel.onDidUpdateLocation(it)
                }
            }
        }

        // Observable to change domain programmatically externally to Discovery
        viewModel.countryMarket.observe(viewLifecycleOwner) {
            // Applies a market chosen outside the web view: flag icon, selector visibility (TM app
            // with the selector enabled), host notification and browsing market, which triggers
            // the market observer to reload.
            it?.let {
                PrePurchaseSDK.currentMarketDomain = it
                binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                val isCountrySelectorVisible = PrePurchaseSDK.checkIfTmApp(requireContext()) && this.tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
                binding.countryPickerLayout.ivCountrySelector.visibility = if (isCountrySelectorVisible) View.VISIBLE else View.GONE
                tmPrePurchaseCountryPickerListener?.onMarketChange(it)
                TraceLoggerHolder.logger.log()
                viewModel.updateBrowsingMarket(it)
                clearHistory = true
                isFirstLocationJSCallBack = true
            }
        }
        viewModel.searchLiveData.observe(viewLifecycleOwner) { binding.discoveryLayout.discoveryWebView.showSearch() }
        // Shares the received text as plain text through a system chooser.
        viewModel.shareLiveData.observe(viewLifecycleOwner, { title ->
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, title)
            startActivity(Intent.createChooser(intent, getString(R.string.tm_share_via)))
        })

        // Error observable
        viewModel.errorLiveData.observe(viewLifecycleOwner) { displayErrorDialog(it) }

        // Native screen observable
        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let { entity -> loadDiscovery(entity) }
        })

        // Native screen observable
        viewModel.categoryPageLiveData.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let { category -> loadCategoryPage(category) }
        })
    }

    /**
     * The callback is enabled and tied to the fragment's lifecycle, so while the fragment is
     * started back presses go to onBackPressed and never directly to the activity.
     */
    private fun setOnBackPressedDispatcher() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Installs the fragment's toolbar as the support action bar with the back indicator and no
     * title; the page-specific forms come from setupToolbarHome and setToolbarNotHome.
     */
    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(appCompatActivity.resources,
                R.drawable.ignite_back_button, activity?.theme)
            appCompatActivity.setSupportActionBar(binding.toolbarPrepurchase)
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    private fun setProgressColor() {
        // Tints the progress drawable with brandColor using SRC_IN; if no filter can be created
        // the bar keeps its default color. The drawable that matches the current determinate or
        // indeterminate mode is the one changed.
        val filter: ColorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN) ?: return
        val drawable = if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable
        } else {
            binding.progressBar.progressDrawable
        }
        drawable?.colorFilter = filter
    }

    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        // Nothing changes when the activity is missing or finishing, which avoids touching a
        // window that is going away.
        activity?.let {
            if (it.isFinishing) return
        } ?: return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.isDiscoveryHomeScreen = false
        isHome = false
        isSearch = viewModel.getCurrentPage() == TMDiscoveryState.BrowsingSearch
        // With the menu shown the toolbar and status bar are transparent so the hero image shows
        // through; otherwise they take brandColor.
        val notHomeBackgroundColor = if (shouldShowMenu) Color.TRANSPARENT else brandColor

        binding.appbar.visibility = View.VISIBLE
        updateToolbarVisibility(true)
        // the country picker is hidden while the menu is shown
        binding.countryPickerLayout.layout.visibility = if (shouldShowMenu) View.GONE else View.VISIBLE
        binding.globalDetailLayout.root.visibility = if (shouldShowMenu) View.VISIBLE else View.GONE
        (activity as? AppCompatActivity?)?.let { activity ->
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(activity.resources,
                R.drawable.ignite_back_button,
                activity.theme)
            mActionBarBackgroundDrawable = ColorDrawable(notHomeBackgroundColor)
            activity.setSupportActionBar(binding.toolbarPrepurchase)
            activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            viewModel.updateMenuVisibility(shouldShowMenu)
            requireActivity().window.statusBarColor = notHomeBackgroundColor
            Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
        }
    }

    private fun setupCountrySelector() {
        val tmPrePurchaseSDK = PrePurchaseSDK
        // Set up only for the TM app on the home page at view creation; in other cases
        // countrySwitchBottomSheetBehavior stays null and the bottom-sheet calls elsewhere do
        // nothing through their null-safe calls.
        if (tmPrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val marketDomain: TMMarketDomain = tmPrePurchaseSDK.currentMarketDomain
            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(marketDomain, requireContext())
                visibility = View.VISIBLE
                countryDropDownListener = CountrySelectorClickListener(this, this@PrePurchaseDeepLinkFragment)
                dropDown = TMPrePurchaseDropDown(context, countryDropDownListener)
                setOnClickListener { dropDown?.show(context, this) }
            }
            countrySwitchBottomSheetBehavior =
                BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
        }
    }

    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        // Attractions use their prismic image or the first image metadata source; venues take the
        // URL from the view model. A null URL lets Glide show the placeholder.
        val imgUrl = if (abstractEntity is DiscoveryAttraction) {
            abstractEntity.prismicImage ?: abstractEntity.imageMetadataList?.firstOrNull()?.src
        } else {
            viewModel.getVenueImgSrcURL(requireContext())
        }
        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)

        // Two loads of the same image: a center-cropped bitmap into heroTarget and a blurred
        // drawable into the background view. The cast needs setHeroGlideTarget to have run first.
        glide.asBitmap()
            .load(imgUrl)
            .placeholder(R.drawable.venue_img)
            .apply(RequestOptions.centerCropTransform()).into(heroTarget as BitmapImageViewTarget)
        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation()))
            .asDrawable()
            .load(imgUrl)
            .placeholder(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.run {
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
        }
        binding.collapsingHero.tvHeroTitle.run {
            contentDescription = getString(R.string.hero_title_description, abstractEntity.name ?: "")
            text = abstractEntity.name ?: ""
        }
        // Enables collapse-on-scroll and removes the top margin so the web view sits directly
        // under the expanded hero.
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHero(category: Category) {
        // Same two-layer hero as setUpAbstractHero, with the image resolved from the category ID
        // and a category placeholder; setUpCategoryHeroTarget must run first because of the cast.
        glide.asBitmap()
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .placeholder(R.drawable.app_category_miscellaneous)
            .apply(RequestOptions.centerCropTransform())
            .into(heroTarget as BitmapImageViewTarget)
        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation()))
            .asDrawable()
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .placeholder(R.drawable.app_category_miscellaneous)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.run {
            contentDescription = getString(R.string.title_description, category.name ?: "")
            text = category.name
        }
        binding.collapsingHero.tvHeroTitle.run {
            contentDescription = getString(R.string.hero_title_description, category.name ?: "")
            text = category.name ?: ""
        }
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHeroTarget(category: Category) {
        // Like setHeroGlideTarget, but the content description uses the category name.
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                setResource(resource)
                binding.collapsingHero.ivIgniteHeroImage.contentDescription = getString(
                    R.string.image_description,
                    category.name ?: ""
                )
                binding.collapsingHero.ivIgniteHeroImage.setImageBitmap(resource)
            }
        }
    }

    private fun setTMLogoVisibility() {
        if (isHome.not()) {
            binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        } else {
            binding.countryPickerLayout.ivTmLogo.visibility = View.VISIBLE
        }
    }

    private fun setUpMenu() {
        (requireActivity())?.let {
            it.invalidateMenu()
            it.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    private fun setSupportedUrls() {
        // Reads the supported URL list from a raw JSON resource and hands it to the view model; it
        // runs in onCreateView, before any page loads, and a parse failure propagates out of view
        // creation.
        val inputStream = resources.openRawResource(R.raw.supported_urls)
        val arraySupportedUrl = inputStream.bufferedReader().use {
            Gson().fromJson(it.readText(), ArraySupportedUrl::class.java)
        }
        viewModel.didSetSupportedUrls(arraySupportedUrl)
    }

    internal fun setWebViewVisibility(isVisible: Boolean) {
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setWebViewTopMargin(topMargin: Int) {
        // The margin is set on the discovery layout's root, which moves the web view and the ICCP
        // header together.
        val layoutParams = binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        binding.discoveryLayout.root.layoutParams = layoutParams
    }

    private fun onCountrySelectorClick(selector: ImageView, view: View) {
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
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }


    private fun setupMarketObserver() {
        // Each market emission shows the progress bar, refreshes the flag and selector, stores a
        // non-null market and resets the domain; a null market keeps the current market and
        // setDomain falls back to the configured host type.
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
                isFirstLocationJSCallBack = true
                if (market != null) {
                    PrePurchaseSDK.currentMarketDomain = market
                }
                setDomain(market)
                // Load the discovery home only when no artist, venue or deep link is targeted
                if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty() && (deepLinkPath.isNullOrEmpty())) {
                    binding.appbar.setExpanded(false)
                    setupToolbarHome(homeActionDrawable)
                    TraceLogger.h(arrayOf<Any>())
                    loadDiscoveryHome(market)
                }
            }
        )
    }

    private fun setupToolbarHome(homeIconRes: Int?) {
        // Skips only when the activity is finishing; home uses the configured icon and brandColor,
        // shows the ICCP header and country picker, and offsets the web view by the status bar
        // because no hero is shown.
        val act = activity
        if (act != null && act.isFinishing)
            return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        PrePurchaseSDK.isDiscoveryHomeScreen = true
        cleanUpHero()
        updateToolbarVisibility(true)

        mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
            resources,
            if (homeIconRes != null) homeIconRes else R.drawable.tm_menu,
            activity?.theme
        )
        mActionBarBackgroundDrawable = ColorDrawable(brandColor)
        isHome = true
        isSearch = false
        binding.setScrollBehavior(false)
        setWebViewTopMargin(statusBarInsets?.top ?: 0)
        TraceLogger.h(arrayOf<Any>())
        updateICCPHeaderVisibility(true)
        binding.countryPickerLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.ivCountrySelector.visibility =
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        binding.countryPickerLayout.toolbarTitle.text = null
        binding.countryPickerLayout.toolbarTitle.visibility = View.GONE
        val window = requireActivity().window
        window.statusBarColor = brandColor
        viewModel.updateMenuVisibility(false)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }



    private fun setupViewModel() {
        // Runs in the fragment's lifecycleScope: the authentication client is built, the view
        // model receives all listeners, so hosts must assign the public listener fields before
        // onViewCreated. Member cookies are saved before getDiscoveryDetails starts loading.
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
            TraceLogger.h(arrayOf<Any>())
            getDiscoveryDetails()
        }
    }

    private fun setupWebView() {
        // The JavaScript interface is added under the view model's name; cleanUpLayoutListeners
        // removes it under the same name.
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
            viewModel.getDiscoveryJSInterface(),
            viewModel.getJavascriptInterfaceName()
        )
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)
        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }
        // tmAuthentication is assigned in setupViewModel's coroutine, which onViewCreated starts
        // after this call; if it is null or its locale maps to no market, the configured host type
        // is used.
        setDomain(
            tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPrePurchaseWebsiteConfiguration.hostType
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TraceLoggerHolder.logger.log()
        // The back callback is registered here, before the view exists, so its lifetime follows
        // the fragment rather than the view.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContext(requireContext())

        // getExtras throws TmInvalidConfigurationException or IllegalStateException when required
        // arguments are missing, so the fragment cannot be created without them.
        getExtras()
        activity?.invalidateOptionsMenu()
        // The package name is used as installer ID, with brandName as a fallback when no context
        // is attached.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"

        // Registers for location updates and resets the shared page counter so the location push
        // limit in pageFinished starts over for this fragment.
        PrePurchaseSDK.registerLocationListener(this)
        PrePurchaseSDK.pageLoadCount = 0
        TraceLoggerHolder.logger.log()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setProgressColor uses brandColor from getExtras; the web view stays hidden behind the
        // progress bar until the first PageFinished.
        setProgressColor()
        setWebViewVisibility(false)
        updateProgressBarVisibility(true)
        setupWebView()

        // setupViewModel must come after setupWebView, which attaches the view model as the web
        // view listener and JavaScript interface before any page loads.
        setupViewModel()
        setupBaseToolbar()
        setToolbarNavigation()
        setupCountrySelector()
        setUpMenu()
        setListeners()
        setObservers()
        // Registered after setObservers; its first delivery may load the home page, and the
        // resulting web events need the observers above in place.
        setupMarketObserver()
        setCollapsableListener()
        setIgniteLayoutVisibility()
        setFont()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        // Turns off decor fitting so adjustToFitSystemUI can place the toolbar and web view by the
        // insets; onDestroyView turns it back on.
        shouldFitSystemUI(false)
        adjustToFitSystemUI()
        setSupportedUrls()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TraceLoggerHolder.logger.log()
        shouldFitSystemUI(true)
        // The binding is still valid after super.onDestroyView because _binding is nulled only
        // inside cleanUpLayoutListeners; observers go first so none fire into torn-down views.
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }


    override fun onLocationReceived(location: Location) {
        // The location is handed to the view model; the view model's location LiveData observers
        // above react to its results.
        viewModel.postLocationJSON(location)
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Returning true marks the item as handled; unknown items return false so other providers can
     * handle them.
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
        // Re-registers this fragment for locations if the shared listener was cleared while it was
        // paused.
        if (prePurchase.locationlistener == null) {
            prePurchase.registerLocationListener(this)
        }
        shouldFitSystemUI(false)

        if (prePurchase.checkIfTmApp(requireContext())) {
            // A one-shot flag set outside this fragment: on a details page of the TM app a true
            // value shows the filled favorite icon, and the flag is cleared after being read
            // whether true or false.
            if (!isHome && !isSearch && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
                FavoritesStateUtil.updatedFavoritesForDiscoveryEvent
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
        // Covers a start after the shared location listener was cleared, mirroring the check in
        // onResume.
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // A dialog does not outlive a pause; the field is cleared so the next error creates a
        // fresh dialog.
        errorDialog?.let { dialog ->
            dialog.dismiss()
            errorDialog = null
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        // Called each time the menu is invalidated, so the cached share and favorite items are
        // re-fetched from the current menu.
        prepareFavoriteOptionsMenu(menu)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        // The menu items are kept only on artist and venue detail pages; on every other page the
        // inflated menu is emptied.
        if (viewModel.getCurrentPage() != TMDiscoveryState.BrowsingArtistDetailsPage && viewModel.getCurrentPage() != TMDiscoveryState.BrowsingVenueDetailsPage) {
            menu.clear()
        }
    }

    //region verbs
    internal fun showCountryPointer() {
        // Shown from checkPointerDismissal and showBottomSheet while the pointer feature has not
        // been interacted with.
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    /**
     * If clearHistory flag is set, reset it and clear the web view history
     */
    private fun shouldClearHistory() {
        // Runs at page finish so the page that just loaded becomes the start of the web history
        // and canGoBack becomes false.
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * Collapse the header when the web view's current url is missing or is not a React tab.
     */
    private fun shouldCollapseHero() {
        val url = binding.discoveryLayout.discoveryWebView.url
        // React tabs keep the hero's current state; any other page, or no URL, collapses the app
        // bar before going back.
        if (url == null || !url.isReactTab()) {
            binding.appbar.setExpanded(false, true)
        }
    }

    /**
     * Expand hero when requested and maintain scroll behaviour
     * Reset the web view top margin so the hero stays correctly aligned
     */
    private fun shouldExpandHero() {
        // Runs at page finish, after the hero content was set, so the app bar expands over the
        // finished page; the flag is reset so later loads do not expand it again.
        if (expandAppBar) {
            setWebViewTopMargin(0)
            binding.setScrollBehavior(true)
            binding.appbar.setExpanded(expandAppBar, true)
            expandAppBar = false
        }
    }

    // Toggles whether the activity window's decor fits the system windows
    private fun shouldFitSystemUI(fit: Boolean) {
        TraceLoggerHolder.logger.log()
        // Does nothing when the fragment is not attached to an activity.
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, fit) }
    }

    internal fun showBottomSheet() {
        // A new collapse callback is created and attached on each call; the sheet, overlay and
        // pointer are shown together, and tapping the overlay dismisses the tutorial the same way
        // collapsing does.
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE

        binding.discoveryLayout.transparentBackground.setOnClickListener {
            removeTutorialOverlay()
        }

        bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
        // Has no effect when setupCountrySelector left the behavior null.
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

        // Nothing changes unless both menu items were found in the inflated menu; the favorite
        // icon is then synced with the stored favorites state.
        if (favoriteMenuVisibility != null && shareMenuVisibility != null) {
            shareMenuVisibility.isVisible = isShareVisible
            // Favorites need both the caller's flag and checkIfTmApp on the application context.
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

        // The favorite item exists only after onPrepareMenu found it, so updates arriving earlier
        // are ignored.
        if (favoriteMenu == null) return
        // Checked state, icon and content description are switched together so accessibility text
        // matches the icon.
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
        // Runs on every finished page: with memberInfo the cookies are saved again for the current
        // market, without it the page is told the user is logged out.
        tmPrePurchaseWebsiteConfiguration.memberInfo?.let {
            val cookieParams = SavePrepurchaseCookieParams(
                tmMarketDomain = PrePurchaseSDK.currentMarketDomain,
                accessToken = it.accessToken.orEmpty(),
                hmacID = it.hmacId.orEmpty(),
                language = PrePurchaseSDK.getLanguageParam()
            )
            viewModel.saveOAuthCookies(cookieParams)
        } ?: binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
    }
}
