package com.dranotix.prepurchase.base

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private var _binding: FragmentDiscoveryWebViewBinding? = null

    private var homeActionDrawable: Int? = null
    private var expandAppBar: Boolean = false

    private var dropDown: TMPrePurchaseDropDown? = null
    private var firstLaunch = true
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var categoryID: String = ""
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var cameFrom: String = ""
    private var brandColor: Int = Color.parseColor("#121212")
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null
    private var heroTarget: Target<*>? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var statusBarInsets: Insets? = null
    private val viewModel: DeepLinkViewModel by viewModel(named("DeeplinkViewModel"))
    var isHome = true
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var isSearch: Boolean = false
    private var appID: String? = null
    private var appInstallerID: String? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var brandName: String = ""
    private var reloadPage: Boolean = false
    private var isPageLoading = false
    var clearHistory: Boolean = false
    var isFirstLocationJSCallBack: Boolean = true

    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmDiscoveryAPI: TMDiscoveryAPI? = null
    private var tmAuthentication: TMAuthentication? = null
    private var tmPrePurchase: TMPrePurchase? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? =null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var deepLinkPath: String? = null
    private var domain: String? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback?= null
    private val glide: RequestManager by inject()
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Only RESULT_OK marks the page for reload; a cancelled
     * login leaves reloadPage unchanged.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                reloadPage = true
            }
        }
    /**
     * A null title counts as length 0. Titles longer than 15 characters get their max width bound
     * using dimen_240; shorter ones get 0.
     */
    private fun adjustTitleMargin(title: String?) {
        val titleLength = (title?.length ?: 0)
        val marginEnd =
            if (titleLength > 15) resources.getDimension(R.dimen.dimen_240) else 0f
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(marginEnd.toInt())
    }

    private fun adjustToFitSystemUI() {
        // The toolbar is pushed below the status bar, and the web view is lifted above the
        // navigation bar. The home header is given the toolbar's height so it lines up under it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val webViewParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolbarParams =
                binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val headerParams = binding.discoveryLayout.iccpHomePageHeaderView.layoutParams
            headerParams.height = toolbarParams.height
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams = headerParams
            binding.discoveryLayout.discoveryWebView.apply {
                webViewParams.bottomMargin = navigationBarInsets.bottom
                layoutParams = webViewParams
            }
            toolbarParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolbarParams
            // Returning CONSUMED stops these insets from being dispatched further, so nothing else
            // pads for the bars again.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Runs only inside the host app and on the home page. It is tied to the view lifecycle, so
     * collection stops when the view is destroyed.
     */
    private fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                    .collectLatest {
                        // A false flag means the user never interacted with the dialog, so this is
                        // tracked as a dismissal. The flag is cleared after every emission either
                        // way.
                        if (!it) {
                            trackCountryDialogDismissed()
                        }
                        viewModel.clearNewFeature(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                    }
            }
        }
    }

    private fun checkIfCategoryPage(url: String) {
        // Category pages collapse the app bar, and expandAppBar records that it should be reopened
        // later.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            // The current category is tracked before the URL is resolved into a new one.
            viewModel.category?.let { viewModel.trackCategory(it, url) }
            val category = viewModel.getCategory(url)
            if (category != null) {
                adjustTitleMargin(category.name)
                setUpCategoryHeroTarget(category)
                setUpCategoryHero(category)
            } else {
                viewModel.category?.let { viewModel.trackCategory(it, url) }
            }
        }
    }

    /**
     * Venue and artist IDs are mutually exclusive; setting one nulls the other. For example, going
     * venue A → artist B → venue A fetches A again, because venueID was cleared at B. An empty ID,
     * or one equal to the current ID, triggers no fetch.
     */
    private fun checkIfNewId(url: String) {
        if (isVenue(url)) {
            val pathValue = getPathValue(url, "/venue/")
            val id = pathValue?.let { extractIDFromParameterURL(it) } ?: ""
            if (id != venueID && id.isNotEmpty()) {
                artistID = null
                venueID = id
                retrieveEntityDetails(id)
            }
        } else if (isAttraction(url)) {
            val pathValue = getPathValue(url, "/artist/")
            val id = pathValue?.let { extractIDFromParameterURL(it) } ?: ""
            if (id != artistID && id.isNotEmpty()) {
                venueID = null
                artistID = id
                retrieveEntityDetails(id)
            }
        }
    }

    /**
     * Same rule as checkDialogDismissal, applied to the country pointer flag.
     */
    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    .collectLatest {
                        if (!it) {
                            trackCountryPointerDismissed()
                        }
                        viewModel.clearNewFeature(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    }
            }
        }
    }

    /**
     * Nulling both IDs makes the next checkIfNewId fetch details again, even for the same entity.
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
     * Every step before the last reads through binding, so _binding must be nulled only after
     * them. Glide targets are cleared first so no pending image load writes into views that are
     * being torn down.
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
        // The JavaScript interface and chrome client are detached so the web view holds no
        // references back into this fragment.
        binding.discoveryLayout.discoveryWebView.apply {
            webChromeClient = null
            destroyClient()
            removeJavascriptInterface(viewModel.javascriptInterfaceName)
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

        fun newInstance(): Fragment =
            PrePurchaseDeepLinkFragment()
    }

}
