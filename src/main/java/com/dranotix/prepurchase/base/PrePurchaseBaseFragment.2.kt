package com.dranotix.prepurchase.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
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
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import rich.compose.s_2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import w4.r_2

// Reads a parcelable argument with the API suited to the running platform.
private inline fun <reified T : Parcelable> Bundle.getParcelableExtra(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        // From API 33 the typed overload is used; older platforms use the untyped call with a safe
        // cast, so a value of another type reads as null.
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, r_2 {

    /**
     * Empty and null both mean "not set": getDiscoveryDetails tests for emptiness, and getLegacyID
     * clears the unused ID to null.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""

    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private lateinit var tmPrePurchase: TMPrePurchase
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null

    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private val viewModel: PrePurchaseViewModel by viewModel()
    private var brandColor: Int = Color.parseColor("#121212")
    private var homeActionDrawable: Int? = null
    private lateinit var brandName: String
    private val glide by inject<s_2>()
    private var domain: String? = null
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * Throws if used while the binding is null.
     */
    private val binding get() = _binding!!

    private fun getDiscoveryDetails() {
        lifecycleScope.launch {
            // When both IDs are non-empty, the artist branch wins.
            if (artistID?.isNotEmpty() == true) {
                setToolbarNotHome(shouldShowMenu = true)

                val abstractEntity = viewModel.getAbstractEntity(artistID ?: "")
                // A stored entity is reused only when its market domain equals the current one;
                // otherwise the attraction is fetched again.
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
                p50.a_2.a.h()
            }
        }
    }

    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        // The dialog is kept in errorDialog. Its title is the error enum's name and its button
        // does nothing extra.
        errorDialog = showErrorDialog(
            message.second.name,
            com.dranotix.prepurchase.R.string.sorry,
            com.dranotix.prepurchase.R.string.error_retrieving_data,
            com.dranotix.prepurchase.R.string.tm_ok,
            message.first.message,
        ) {
        }
        errorDialog?.show()
    }

    private fun getExtras() {
        // Arguments are keyed by class name. A missing purchase or website configuration throws
        // TmInvalidConfigurationException.
        tmPrePurchase = requireArguments().getParcelableExtra<TMPrePurchase>(TMPrePurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPrePurchaseWebsiteConfiguration =
            requireArguments().getParcelableExtra<TMPrePurchaseWebsiteConfiguration>(
                TMPrePurchaseWebsiteConfiguration::class.java.name,
            ) ?: throw TmInvalidConfigurationException()

        // This needs both required arguments read first, because the API key and host type are its
        // parameters.
        tmDiscoveryAPI = getKoin().inject<TMDiscoveryAPI> {
            parametersOf(tmPrePurchase.discoveryAPIKey, tmPrePurchaseWebsiteConfiguration.hostType)
        }.value
        tmDiscoveryAPI.setContext(requireContext())

        tmAuthenticationParams =
            requireArguments().getParcelableExtra(TMAuthenticationParams::class.java.name)

        // The authentication builder is created only when params were passed; otherwise it stays
        // null.
        tmAuthenticationParams.let { tmAuthenticationParams ->
            if (tmAuthenticationParams != null) {
                tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder> {
                    parametersOf(tmAuthenticationParams)
                }
            }
        }

        tmPrePurchaseCountryConfiguration =
            requireArguments().getParcelableExtra(TMPrePurchaseCountryConfiguration::class.java.name)
        // This is called even when no country configuration was passed, so a null value reaches
        // the selector too.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        tmPrePurchaseWebsiteConfiguration.abstractEntity?.let { item ->
            when (item) {
                is DiscoveryVenue -> {
                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)
                    // A host ID takes precedence over the discovery ID.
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

        // Without a brand colour, the status bar colour resource is used.
        setBrandColor(
            tmPrePurchase.brandColor
                ?: ResourcesCompat.getColor(resources, com.dranotix.prepurchase.R.color.tm_rebrand_status_bar_color, null),
        )

        // Without a brand name, the app name string is used.
        brandName = tmPrePurchaseWebsiteConfiguration.brandName
            ?: resources.getString(com.dranotix.prepurchase.R.string.tm_app_name)

        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)

        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    private fun getLegacyID(legacyID: Pair<Any?, Any?>) {
        // Only the second element is read; a non-String value throws ClassCastException.
        val fullLegacyID = (legacyID.second) as String
        if (fullLegacyID.isNotEmpty()) {
            setDomain(PrePurchaseSDK.currentMarketDomain)
            // Exactly one ID is kept and the other set to null so getDiscoveryDetails takes the
            // matching branch. If the path value can't be read, the ID becomes empty and neither
            // branch runs.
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
}
