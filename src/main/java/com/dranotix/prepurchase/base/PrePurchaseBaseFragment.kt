package com.dranotix.prepurchase.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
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
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import w4.r_2

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, r_2 {

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var _binding: FragmentDiscoveryWebViewBinding? = null
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null

    /**
     * Throws once _binding is null, so it may only be read between view creation and
     * cleanUpLayoutListeners.
     */
    private val binding get() = _binding!!

    private lateinit var tmAuthentication: TMAuthentication
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var appInstallerID: String? = null
    private var isPageLoading: Boolean = false
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private lateinit var tmAuthenticationParams: TMAuthenticationParams
    private lateinit var tmPrePurchase: TMPrePurchase
    private var appID: String? = null
    private var venueID: String? = ""
    private var artistID: String? = ""
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    private var firstLaunch = true
    private var statusBarInsets: Insets? = null
    private var expandAppBar = false
    private val viewModel by viewModel<PrePurchaseViewModel>(named("PrepurchaseVM"))

    private var dropDown: TMPrePurchaseDropDown? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null

    private var homeActionDrawable: Int? = null

    private var heroTarget: Target<Drawable>? = null

    private val glide by inject<RequestManager>()

    private var isHome = true

    private var brandName = ""
    private var categoryID: String = ""
    private var cameFrom: String = ""
    private var isSearch: Boolean = false
    private var brandColor = Color.parseColor("#121212")

    private var domain: String? = null


    private var clearHistory = false
    private var reloadPage = false
    private var isFirstLocationJSCallBack = true
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private var mActionBarBackgroundDrawable: Drawable? = null

    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null

    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null

    /**
     * Registered while the fragment is constructed, because AndroidX requires launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a successful login flags a reload. A cancelled or failed result leaves the
                // current page as it is.
                reloadPage = true
            }
        }



    private fun adjustTitleMargin(name: String?) {
        var margin = 0f
        val nameLength = name?.length ?: 0
        // Titles of 16 or more characters get the dimen_240 width limit. Shorter or null names
        // pass 0, since a null name counts as length 0.
        if (nameLength > 15) {
            margin = resources.getDimension(R.dimen.dimen_240)
        }
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(margin.toInt())
    }

    /**
     * This function adjusts app bar to fit system UI (Window inset) correctly
     */
    private fun adjustToFitSystemUI() {

        // Insets are read from the toolbar's listener but applied to the toolbar, the header view
        // and the web view together. Returning CONSUMED stops child views from applying the same
        // insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->

            this.statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val layoutParams = binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val tMPrePurchaseApplicationLayoutParams = binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val iccpHomePageHeaderViewParams = binding.discoveryLayout.iccpHomePageHeaderView.layoutParams

            // The header placeholder takes the toolbar's height so page content starts below the
            // toolbar.
            iccpHomePageHeaderViewParams.height = tMPrePurchaseApplicationLayoutParams.height

            binding.discoveryLayout.iccpHomePageHeaderView.setLayoutParams(iccpHomePageHeaderViewParams)

            // Keeps the bottom of the web view clear of the navigation bar.
            layoutParams.bottomMargin = navigationBarInsets.bottom
            binding.discoveryLayout.discoveryWebView.layoutParams = layoutParams

            var topInset = 0
            this.statusBarInsets?.let {
                topInset = it.top
            }

            // Pushes the toolbar below the status bar. If no status bar insets are present, the
            // margin stays 0.
            tMPrePurchaseApplicationLayoutParams.topMargin = topInset
            view.layoutParams = tMPrePurchaseApplicationLayoutParams
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            // The collection is tied to the view lifecycle, so it stops before the binding is
            // cleared. collectLatest reacts to every new value of the interaction flag.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                    .collectLatest { interacted ->
                        if (!interacted && tmPrePurchaseWebsiteConfiguration.canShowCountryPickerBuilder?.getTutorialData() != null) {
                            binding.countrySelectedLayout.root.setDialogDismissListener()
                        }
                    }
            }
        }
    }


    private fun checkIfCategoryPage(url: String) {
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            // Records that the app bar was collapsed for a category page.
            expandAppBar = true
            viewModel.category?.let {
                viewModel.trackCategory(it, url)
            }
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
     * A URL is treated as either a venue or an artist, so setting one ID clears the other. Details
     * are fetched only when the ID is non-empty and differs from the stored one, so reloading the
     * same entity page does not fetch again.
     */
    private fun checkIfNewId(url: String) {
        if (isVenue(url)) {
            val newVenueID = getPathValue(url, "/venue/")?.extractIDFromParameterURL() ?: ""

            if (newVenueID != venueID && newVenueID.isNotEmpty()) {
                artistID = null
                venueID = newVenueID
                retrieveEntityDetails(newVenueID)
            }
        } else if (isAttraction(url)) {
            val newArtistID = getPathValue(url, "/artist/")?.extractIDFromParameterURL() ?: ""

            if (newArtistID != artistID && newArtistID.isNotEmpty()) {
                venueID = null
                artistID = newArtistID
                retrieveEntityDetails(newArtistID)
            }
        }
    }

    /**
     * Same conditions as checkDialogDismissal, applied to the country pointer instead of the
     * dialog.
     */
    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    .collectLatest { interacted ->
                        if (!interacted && tmPrePurchaseWebsiteConfiguration.canShowCountryPickerBuilder?.getTutorialData() != null) {
                            binding.countryPickerLayout.root.setPointerDismissListener()
                        }
                    }
            }
        }
    }

    private fun cleanUpHero() {
        // Clearing both IDs makes the next venue or artist URL count as new in checkIfNewId, even
        // if it has the same ID as before.
        artistID = null
        venueID = null
        binding.globalDetailLayout.toolbarTitle.text = null
        binding.collapsingHero.tvHeroTitle.text = null
        binding.collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
        binding.appbar.setExpanded(false, true)
    }

    private fun cleanUpLayoutListeners() {

        // Pending Glide loads are cleared while the binding still exists, so no request completes
        // into a released view.
        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)

        // The offset listener is removed before the app bar's children, while the listener
        // reference is still set.
        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()

        bottomSheetCallback = null

        dropDown?.onDestroy()
        dropDown = null

        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)

        // The Chrome client, the client and the JavaScript interface are detached before
        // destroy(), so the web view keeps no references back into this fragment.
        binding.discoveryLayout.discoveryWebView.apply {
            setWebChromeClient(null)
            destroyClient()
            removeJavascriptInterface(viewModel.javascriptInterfaceName)
            removeAllViews()
            destroy()
        }
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        // Any access to binding after this point throws, so all view teardown has to happen above.
        _binding = null

        countrySwitchBottomSheetBehavior = null
    }


    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseBaseFragment()
        }

        private const val KEY_VENUE_ID = "VENUE_ID"
        private const val KEY_ARTIST_ID = "artist_id"
    }

}
