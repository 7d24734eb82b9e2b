/*
 * Declares the Retrofit call that loads the remote configuration, and the Moshi models it is
 * parsed into. The suspend function returns the parsed ApigeeResponse, or throws on a network or
 * parse failure. The public Base, FanEducation, Federated and VenueSuppressionRule classes then
 * read their fields from that response.
 */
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

    /**
     * encoded = true puts the path into the URL unescaped, so it may contain slashes, and the key
     * goes out as the "apikey" query parameter. Example: path "a/b" and key k request a/b?apikey=k
     * under the base URL.
     */
    @GET("{path}")
    suspend fun getApigeeKeys(
        @Path(value = "path", encoded = true) path: String,
        @Query("apikey") apiKey: String,
    ): ApigeeResponse

    @JsonClass(generateAdapter = true)
    data class ApigeeResponse(
        val teamConsumerSecret: String?,
        val teamConsumerKey: String?,
        val teamRedirectURL: String?,
        val teamApiKey: String?,
        val teamVenueId: String?,
        val teamAttractionId: String?,
        val hostConsumerSecret: String?,
        val hostConsumerKey: String?,
        val hostRedirectURL: String?,
        val uwdKey: String?,
        val prefetchEnabled: String?,
        val analyticsEnabled: String?,
        val analyticsBatchSize: Int = 30,
        val enableBarcodeV2: String?,
        val timePool: String?,
        val gameDayEnabled: String?,
        val gameDayRedirectURL: String?,
        val accountSwitchEnabled: String?,
        val brandLogo: String?,
        val locale: String?,
        val hostLoginModernAccountsEnabled: String?,
        val archticsLoginModernAccountsEnabled: String?,
        val modernAccountsRedirectScheme: String?,
        val mfaHostEnabled: String?,
        val mfaArchticsEnabled: String?,
        val mfaMicroflexEnabled: String?,
        val mfaAndroidClientId: String?,
        val mfaBarcodeEnabled: String?,
        val modernAccountsScope: String?,
        val modernAccountsClientId: String?,
        val archticsModernAccountsClientId: String?,
        val modernAccountsVisualPresets: String?,
        val archticsModernAccountsVisualPresets: String?,
        val archticsModernAccountsScope: String?,
        val archticsModernAccountsIntSiteToken: String?,
        val archticsModernAccountsIntegratorId: String?,
        val archticsModernAccountsPlacementId: String?,
        val modernAccountsIntSiteToken: String?,
        val modernAccountsIntegratorId: String?,
        val modernAccountsPlacementId: String?,
        val launchURL: String?,
        val webviewURL: String?,
        val fanWalletEnabled: String?,
        val fanEducationBackgroundColor: String?,
        val fanEducationTintColor: String?,
        val transferTipEnabled: String?,
        val resaleTipEnabled: String?,
        val disableQuickLogin: String?,
        val cyneTorDisabled: String?,
        val sportXRConsumerKey: String?,
        val sportXRTenantId: String?,
        val sportXRRedirectScheme: String?,
        val sportXRScope: String?,
        val externalModulesEnabled: String?,
        @Json(name = "androidShowNewTicketsScreen_2_19_0") val androidShowNewTicketsScreen: String?,
        val sportXRCookieName: String?,
        val googleStartBindingURL: String?,
        val googleStartBindingMarket: String?,
        val mfxLoginModernAccountsEnabled: String?,
        val createExternalGuestUser: String?,
        val allowTeamToHostSystemExchange: String?,
        @Json(name = "useICCPFetchTickets") val shouldUseICCPTicketsFetch: String?,
        @Json(name = "venueUnsuppressRuleIdentifier") val venueUnsuppressRuleIdentifier: String?,
        @Json(name = "venueTicketSuppressionRules") val venueSuppressionRules: List<VenueSuppressionRule>?,
        val assignFlowEnabled: String?,
        @Json(name = "androidSafetixDeviceBindingFeatureEnabled") val isSafetixDeviceBindingFeatureEnabled: String?,
        val assignFlowLearnMoreURLs: Map<String, String>?,
        val isTransferEnabled: String?,
        val upsellAddOnsEnabled: String?,
        val forceHostWebTransfer: String?,
        val forceArchticsWebTransfer: String?,
        val forceMicroflexWebTransfer: String?,
    )

    /**
     * ruleIdentifier is not nullable and has no default, so Moshi rejects a rule that lacks it,
     * and with it the whole response. The link is read from "appURL" and the venue ids from the
     * "venueIds" object.
     */
    @JsonClass(generateAdapter = true)
    data class VenueSuppressionRule(
        val ruleIdentifier: String,
        val appName: String?,
        @Json(name = "appURL") val appUrl: String?,
        @Json(name = "venueIds") val venueDiscoveryIds: VenueIds?,
    )

    /**
     * The venueIds object; only its "discovery" list is read, and any other keys in it are
     * ignored.
     */
    @JsonClass(generateAdapter = true)
    data class VenueIds(
        val discovery: List<String>?,
    )
}
