package com.dranotix.prepurchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams

import kotlinx.parcelize.Parcelize

/**
 * Class required to set up the TM PrePurchase SDK.
 * To start the event flow call the fun getPrePurchaseIntent( tmPurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration)
 */

@Parcelize
class TMPrePurchase(
        val environment: TMEnvironment = TMEnvironment.Production,
        val useDebugAnalytics: Boolean = false,
        val dismissUponCompletion: Boolean = true,
        val brandColor: Int? = null,
        val brandToolBarActionIcon: Int? = null,
        val discoveryAPIKey: String
) : Parcelable {

    /**
     * @param environment TMEnvironment represents the environment of the application.
     * @param brandColor the color value that you want to add to the components of the pre purchase
     * @param brandActionIcon the Id of your custom icon, white with a transparent background works best.
     * @param discoApiKey your Discovery API key.
     */
    constructor(environment: TMEnvironment, brandColor: Int, brandActionIcon: Int, discoApiKey: String)
            : this(useDebugAnalytics = false,
            dismissUponCompletion = true,
            brandColor = brandColor,
            brandToolBarActionIcon = brandActionIcon,
            environment = environment,
            discoveryAPIKey = discoApiKey)


    /**
     * This constructor leaves brandToolBarActionIcon null, so no custom toolbar icon is set.
     * Otherwise it uses the same defaults as the four-argument constructor.
     */
    constructor(environment: TMEnvironment, brandColor: Int, discoApiKey: String)
            : this(useDebugAnalytics = false,
            dismissUponCompletion = true,
            brandColor = brandColor,
            environment = environment,
            discoveryAPIKey = discoApiKey)


    /*
     * Call this method and start the activity result
     */
    @JvmOverloads
    fun getPrePurchaseIntent( tmPurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration): Intent {
        // This intent has no target component. The caller must set the activity class before
        // starting it for a result.
        val intent = Intent()

        // Extras are keyed by fully qualified class names, so the reading side must use the same
        // keys. Renaming or moving either class changes the key and the flow no longer finds its
        // data.
        intent.putExtra(TMPrePurchase::class.java.name, this)
        intent.putExtra(TMPrePurchaseWebsiteConfiguration::class.java.name, tmPurchaseWebsiteConfiguration)

        return intent
    }

    /*
    * Call this method and add the bundle to your fragment, if you construct the fragment with that bundle
     * it will trigger the flow. To handle the events triggered by the sdk add the listeners to the fragment
     * when it gets created.
     */
    @JvmOverloads
    fun getPrePurchaseBundle( tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration): Bundle {
        // These are the same keys as the intent extras, so one lookup works whether the data
        // arrives through an Intent or a fragment Bundle.
        return bundleOf(TMPrePurchase::class.java.name to this,
                TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration)
    }

    /*
    * Call this method and add the bundle to your fragment, if you construct the fragment with that bundle
    * it will trigger the flow. To handle the events triggered by the sdk add the listeners to the fragment
    * when it gets created.
    */


    @JvmOverloads
    fun getPrePurchaseBundle( tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration,
                              tmAuthenticationParams: TMAuthenticationParams,
                              countrySelectorConfiguration: TMPrePurchaseCountryConfiguration
                              ): Bundle {
        // Authentication params and country configuration get their own class-name keys. The
        // two-argument overload leaves them out, so readers of this bundle must cope with their
        // absence.
        return bundleOf(TMPrePurchase::class.java.name to this,
                TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration,
                TMAuthenticationParams::class.java.name to tmAuthenticationParams,
                TMPrePurchaseCountryConfiguration::class.java.name to countrySelectorConfiguration)
    }
}
