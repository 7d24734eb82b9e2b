package com.dranotix.purchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams
import kotlinx.parcelize.Parcelize

/**
 * TMPurchase class configures Purchase.
 * @param apiKey (**Required**) TM Api key
 * @param environment (optional) [TMEnvironment.Production] by default.
 * @param useDebugAnalytics (optional) Pass `true` to use debug analytics.
 * @param disableUFCLoginManagement (optional) Determines if UFCLoginManagement is executed
 * @param dismissUponCompletion (optional) Whether the screen is dismissed upon completion
 * @param brandColor (optional) Brand color
 */
@Parcelize
class TMPurchase(
    val apiKey: String,
    val environment: TMEnvironment = TMEnvironment.Production,
    val useDebugAnalytics: Boolean = false,
    val disableUFCLoginManagement: Boolean = false,
    val dismissUponCompletion: Boolean = true,
    val brandColor: Int? = null
) : Parcelable {

    /**
     * Secondary constructor for callers that only set a brand color, keeping the other defaults:
     * debug analytics off, UFC login management on, dismiss upon completion.
     */
    constructor(apiKey: String, environment: TMEnvironment, brandColor: Int) :
        this(apiKey, environment, false, false, true, brandColor)

    /**
     * Each value is keyed by its class's fully qualified name, so readers must look it up with the
     * same class-name key.
     */
    fun getPurchaseBundle(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams
    ): Bundle {
        return bundleOf(
            TMPurchase::class.java.name to this,
            TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
            TMAuthenticationParams::class.java.name to tmAuthenticationParams
        )
    }

    /**
     * Unlike the bundle, the intent carries no TMAuthenticationParams.
     */
    fun getPurchaseIntent(tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration): Intent {
        return Intent().apply {
            this.putExtra(TMPurchase::class.java.name, this@TMPurchase)
            this.putExtra(TMPurchaseWebsiteConfiguration::class.java.name, tmPurchaseWebsiteConfiguration)
        }
    }
}
