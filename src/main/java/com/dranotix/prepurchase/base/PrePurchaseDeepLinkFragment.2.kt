package com.dranotix.prepurchase.base

import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue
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
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import w4.Refreshable

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, Refreshable {
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * This throws if read while _binding is null.
     */
    val binding: FragmentDiscoveryWebViewBinding get() = _binding!!
    private lateinit var tmPrePurchase: TMPrePurchase
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var tmDiscoveryAPI: TMDiscoveryAPI? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var domain: String? = null
    /**
     * Both IDs start empty so getDiscoveryDetails treats them as absent. Empty and null are
     * handled alike there by isNullOrEmpty.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var brandColor: Int = Color.parseColor("#121212")
    private var brandName: String? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var deepLinkPath: String? = null
    private var homeActionDrawable: Int? = null

    private val viewModel: DeepLinkViewModel by viewModel()

    /**
     * Displays a generic error dialog to the user with an OK button.
     * @param errorMessage The exception and the [DiscoveryAPIError] to be displayed.
     */
    private fun displayErrorDialog(
        errorMessage: Pair<*, *>
    ) {
        // The pair must hold an Exception first and a DiscoveryAPIError second; either cast throws
        // otherwise. The error's enum name becomes the dialog tag.
        setErrorDialog(
            showErrorDialog(
                errorTag = (errorMessage.second as DiscoveryAPIError).name,
                errorTitleId = R.string.sorry,
                errorMessageId = R.string.error_retrieving_data,
                buttonTitleId = R.string.tm_ok,
                errorMessage = (errorMessage.first as Exception).message,
                listener = { getErrorDialog()?.dismiss() }
            )
        )
        getErrorDialog()?.show()
    }

    /**
     * To get extras sent by host app.
     * [tmPrePurchase] and [tmPrePurchaseWebsiteConfiguration] are required,
     * [tmAuthenticationParams] and [tmPrePurchaseCountryConfiguration] are optional.
     */
    private fun getExtras() {
        val prePurchaseArguments = requireArguments()
        // On Android 13 and newer the typed getParcelable overload is used. Older releases use the
        // deprecated untyped call with a safe cast, so an extra of the wrong type reads as null. A
        // missing or mistyped required extra throws TmInvalidConfigurationException.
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
        // This needs the API key and host type from both required extras, so it must run after
        // they are read.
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
        // The authentication builder is only created when the host app passed params; otherwise it
        // stays null.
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
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        // The configured entity picks the starting page. For a venue or attraction the host ID
        // wins, and the discovery ID is the fallback. Only one of venueID and artistID is set
        // here; the other keeps its empty default.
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
        // The SDK brand color wins; without one the status bar color resource is used.
        setBrandColor(
            tmPrePurchase.brandColor ?: ResourcesCompat.getColor(
                resources, R.color.tm_rebrand_status_bar_color, null
            )
        )
        // The configured brand name wins; without one the app name string is used.
        brandName = tmPrePurchaseWebsiteConfiguration.brandName ?: resources.getString(
            R.string.tm_app_name
        )
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    /**
     * To call the discovery API based on what the host app sent i.e. attraction or venue,
     * or to load the deep link path otherwise.
     */
    private fun getDiscoveryDetails() {
        lifecycleScope.launch {
            // Branch order sets priority: an artist ID beats a venue ID, and the deep link path
            // only loads when neither ID is set.
            when {
                !artistID.isNullOrEmpty() -> {
                    setToolbarNotHome(true)
                    viewModel.getAbstractEntity(artistID ?: "").apply {
                        // A stored entity is reused only when its market domain equals the current
                        // one. A null entity has a null domain, so it is fetched again unless the
                        // current domain is also null.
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
                deepLinkPath.isNullOrEmpty() -> {
                    // Nothing to load
                    kd.a_2.h()
                }
                else -> {
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(
                        deepLinkPath
                            ?: "", TMDiscoveryState.BrowsingDeepLink
                    )
                }
            }
        }
    }

    private val glide: fd.s_2 by glide()

    /**
     * Extracts the venue or artist ID from a legacy deep link path and loads its details.
     */
    private fun getLegacyID(message: Pair<*, *>) {
        // The second element must be a String, or the cast throws. An empty path does nothing.
        val second = message.second as String
        if (second.isNotEmpty()) {
            setDomain(PrePurchaseSDK.currentMarketDomain)
            if (isVenue(second)) {
                val pathValue = getPathValue(second, "/venue/")
                // A missing path segment or an ID that cannot be extracted gives an empty ID,
                // which getDiscoveryDetails skips.
                venueID = if (pathValue != null) extractIDFromParameterURL(pathValue)
                    ?: "" else ""
                // The other ID is cleared so the branch chosen in getDiscoveryDetails matches the
                // path type; otherwise a leftover artist ID would take priority.
                artistID = null
                getDiscoveryDetails()
            } else {
                val pathValue = getPathValue(second, "/artist/")
                artistID = if (pathValue != null) extractIDFromParameterURL(pathValue)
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

}
