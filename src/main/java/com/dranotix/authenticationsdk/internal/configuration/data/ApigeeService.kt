package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The remote client configuration ("Apigee keys") for an API key. Flags arrive as strings; the
 * configuration sections read them. The models are read by the generated adapters beside this file.
 */
internal interface ApigeeService {

    @GET("{path}")
    suspend fun getApigeeKeys(
        @Path(value = "path", encoded = true) path: String,
        @Query("apikey") apiKey: String,
    ): ApigeeResponse

    @JsonClass(generateAdapter = true)
    data class ApigeeResponse(
        val teamConsumerSecret: String? = null,
        val teamConsumerKey: String? = null,
        val teamRedirectURL: String? = null,
        val teamApiKey: String? = null,
        val teamVenueId: String? = null,
        val teamAttractionId: String? = null,
        val hostConsumerSecret: String? = null,
        val hostConsumerKey: String? = null,
        val hostRedirectURL: String? = null,
        val uwdKey: String? = null,
        val prefetchEnabled: String? = null,
        val analyticsEnabled: String? = null,
        val analyticsBatchSize: Int = 30,
        val enableBarcodeV2: String? = null,
        val timePool: String? = null,
        val gameDayEnabled: String? = null,
        val gameDayRedirectURL: String? = null,
        val accountSwitchEnabled: String? = null,
        val brandLogo: String? = null,
        val locale: String? = null,
        val hostLoginModernAccountsEnabled: String? = null,
        val archticsLoginModernAccountsEnabled: String? = null,
        val modernAccountsRedirectScheme: String? = null,
        val mfaHostEnabled: String? = null,
        val mfaArchticsEnabled: String? = null,
        val mfaMicroflexEnabled: String? = null,
        val mfaAndroidClientId: String? = null,
        val mfaBarcodeEnabled: String? = null,
        val modernAccountsScope: String? = null,
        val modernAccountsClientId: String? = null,
        val archticsModernAccountsClientId: String? = null,
        val modernAccountsVisualPresets: String? = null,
        val archticsModernAccountsVisualPresets: String? = null,
        val archticsModernAccountsScope: String? = null,
        val archticsModernAccountsIntSiteToken: String? = null,
        val archticsModernAccountsIntegratorId: String? = null,
        val archticsModernAccountsPlacementId: String? = null,
        val modernAccountsIntSiteToken: String? = null,
        val modernAccountsIntegratorId: String? = null,
        val modernAccountsPlacementId: String? = null,
        val launchURL: String? = null,
        val webviewURL: String? = null,
        val fanWalletEnabled: String? = null,
        val fanEducationBackgroundColor: String? = null,
        val fanEducationTintColor: String? = null,
        val transferTipEnabled: String? = null,
        val resaleTipEnabled: String? = null,
        val disableQuickLogin: String? = null,
        val cyneTorDisabled: String? = null,
        val sportXRConsumerKey: String? = null,
        val sportXRTenantId: String? = null,
        val sportXRRedirectScheme: String? = null,
        val sportXRScope: String? = null,
        val externalModulesEnabled: String? = null,
        @Json(name = "androidShowNewTicketsScreen_2_19_0") val androidShowNewTicketsScreen: String? = null,
        val sportXRCookieName: String? = null,
        val googleStartBindingURL: String? = null,
        val googleStartBindingMarket: String? = null,
        val mfxLoginModernAccountsEnabled: String? = null,
        val createExternalGuestUser: String? = null,
        val allowTeamToHostSystemExchange: String? = null,
        @Json(name = "useICCPFetchTickets") val shouldUseICCPTicketsFetch: String? = null,
        @Json(name = "venueUnsuppressRuleIdentifier") val venueunsupressRuleIdentifier: String? = null,
        @Json(name = "venueTicketSuppressionRules") val venueSuppressionRules: List<VenueSuppressionRule>? = null,
        val assignFlowEnabled: String? = null,
        @Json(name = "androidSafetixDeviceBindingFeatureEnabled") val isSafetixDeviceBindingFeatureEnabled: String? = null,
        val assignFlowLearnMoreURLs: Map<String, String>? = null,
        val isTransferEnabled: String? = null,
        val upsellAddOnsEnabled: String? = null,
        val forceHostWebTransfer: String? = null,
        val forceArchticsWebTransfer: String? = null,
        val forceMicroflexWebTransfer: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class VenueSuppressionRule(
        val ruleIdentifier: String,
        val appName: String?,
        @Json(name = "appURL") val appUrl: String?,
        @Json(name = "venueIds") val venueDiscoveryIds: VenueIds?,
    )

    @JsonClass(generateAdapter = true)
    data class VenueIds(
        val discovery: List<String>?,
    )
}
