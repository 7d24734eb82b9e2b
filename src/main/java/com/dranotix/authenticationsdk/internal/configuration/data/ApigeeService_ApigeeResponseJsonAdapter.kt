/*
 * Converts ApigeeService.ApigeeResponse to and from a flat JSON object of 72 named keys, using
 * Moshi. toJson writes every property under a fixed key, handing each value to a delegate adapter:
 * one for nullable strings, one for the integer batch size, one for the suppression-rule list and
 * one for the string map. fromJson matches each incoming key against the options table by index,
 * stores the decoded value in a local variable and skips keys it does not know. It then builds the
 * response either through the plain constructor, when analyticsBatchSize was read, or through a
 * defaults-aware constructor found by reflection and cached in constructorRef. The order of names
 * in options must match the numbered branches in fromJson.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are looked up once from the supplied Moshi instance when the adapter is built,
 * so one instance serves repeated calls. The only state that changes after construction is the
 * cached constructor reference, which is filled on the first decode that takes the defaults path.
 */
internal class ApigeeService_ApigeeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApigeeService.ApigeeResponse>() {
    // Cached synthetic constructor that applies the Kotlin default values
    @Volatile
    private var constructorRef: Constructor<ApigeeService.ApigeeResponse>? = null

    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson switch on. The 72 names take indexes 0 to 71, so inserting or reordering a name
     * here shifts the meaning of every later branch. Some keys differ from the property they fill,
     * for example androidShowNewTicketsScreen_2_19_0, useICCPFetchTickets and
     * venueTicketSuppressionRules, and this table is where that link is made.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "teamConsumerSecret", "teamConsumerKey", "teamRedirectURL", "teamApiKey", "teamVenueId",
        "teamAttractionId", "hostConsumerSecret", "hostConsumerKey", "hostRedirectURL",
        "uwdKey", "prefetchEnabled", "analyticsEnabled", "analyticsBatchSize", "enableBarcodeV2",
        "timePool", "gameDayEnabled", "gameDayRedirectURL", "accountSwitchEnabled", "brandLogo",
        "locale", "hostLoginModernAccountsEnabled", "archticsLoginModernAccountsEnabled",
        "modernAccountsRedirectScheme", "mfaHostEnabled", "mfaArchticsEnabled",
        "mfaMicroflexEnabled", "mfaAndroidClientId", "mfaBarcodeEnabled", "modernAccountsScope",
        "modernAccountsClientId", "archticsModernAccountsClientId", "modernAccountsVisualPresets",
        "archticsModernAccountsVisualPresets", "archticsModernAccountsScope",
        "archticsModernAccountsIntSiteToken", "archticsModernAccountsIntegratorId",
        "archticsModernAccountsPlacementId", "modernAccountsIntSiteToken",
        "modernAccountsIntegratorId", "modernAccountsPlacementId", "launchURL", "webviewURL",
        "fanWalletEnabled", "fanEducationBackgroundColor", "fanEducationTintColor",
        "transferTipEnabled", "resaleTipEnabled", "disableQuickLogin", "cyneTorDisabled",
        "sportXRConsumerKey", "sportXRTenantId", "sportXRRedirectScheme",
        "sportXRScope", "externalModulesEnabled", "androidShowNewTicketsScreen_2_19_0",
        "sportXRCookieName", "googleStartBindingURL", "googleStartBindingMarket",
        "mfxLoginModernAccountsEnabled", "createExternalGuestUser",
        "allowTeamToHostSystemExchange", "useICCPFetchTickets",
        "venueUnsuppressRuleIdentifier", "venueTicketSuppressionRules",
        "assignFlowEnabled", "androidSafetixDeviceBindingFeatureEnabled",
        "assignFlowLearnMoreURLs", "isTransferEnabled", "upsellAddOnsEnabled",
        "forceHostWebTransfer", "forceArchticsWebTransfer", "forceMicroflexWebTransfer"
    )
    /**
     * A single String? adapter serves every string-typed key in both directions. The trailing name
     * only labels the error Moshi raises if no adapter can be found; it does not limit which
     * properties use the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "teamConsumerSecret")

    /**
     * Integer.TYPE requests the adapter for the primitive int. The non-null JsonAdapter<Int> type
     * matches analyticsBatchSize, the one Int property, which fromJson refuses to accept as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE,
        emptySet(), "analyticsBatchSize")

    /**
     * Types.newParameterizedType builds the List<VenueSuppressionRule> type at runtime so that
     * Moshi supplies a collection adapter, which hands each array element to the adapter
     * registered for ApigeeService.VenueSuppressionRule.
     */
    private val nullableListOfVenueSuppressionRuleAdapter:
            JsonAdapter<List<ApigeeService.VenueSuppressionRule>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ApigeeService.VenueSuppressionRule::class.java), emptySet(), "venueSuppressionRules")

    /**
     * The parameterized Map<String, String> type lets Moshi supply a map adapter that reads a JSON
     * object into key and value strings and writes the map back as an object.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "assignFlowLearnMoreURLs")

    @Suppress("DuplicatedCode")
    override fun toJson(
        writer: JsonWriter,
        value: ApigeeService.ApigeeResponse?
    ) {
        // A null response is rejected rather than written. Callers that need to emit JSON null
        // wrap the adapter with nullSafe(), which writes the null itself and never calls this
        // method with null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // JsonWriter expects each name() to be followed by exactly one value write, so every name
        // call below must stay paired with its adapter call. Keys are written in the same order as
        // the options table.
        writer.beginObject()
        // A null string is passed to the writer like any other value. Whether a key with a null
        // value appears in the output depends on the writer's serializeNulls setting, not on this
        // method.
        writer.name("teamConsumerSecret")
        nullableStringAdapter.toJson(writer, value.teamConsumerSecret)
        writer.name("teamConsumerKey")
        nullableStringAdapter.toJson(writer, value.teamConsumerKey)
        writer.name("teamRedirectURL")
        nullableStringAdapter.toJson(writer, value.teamRedirectURL)
        writer.name("teamApiKey")
        nullableStringAdapter.toJson(writer, value.teamApiKey)
        writer.name("teamVenueId")
        nullableStringAdapter.toJson(writer, value.teamVenueId)
        writer.name("teamAttractionId")
        nullableStringAdapter.toJson(writer, value.teamAttractionId)
        writer.name("hostConsumerSecret")
        nullableStringAdapter.toJson(writer, value.hostConsumerSecret)
        writer.name("hostConsumerKey")
        nullableStringAdapter.toJson(writer, value.hostConsumerKey)
        writer.name("hostRedirectURL")
        nullableStringAdapter.toJson(writer, value.hostRedirectURL)
        writer.name("uwdKey")
        nullableStringAdapter.toJson(writer, value.uwdKey)
        writer.name("prefetchEnabled")
        nullableStringAdapter.toJson(writer, value.prefetchEnabled)
        writer.name("analyticsEnabled")
        nullableStringAdapter.toJson(writer, value.analyticsEnabled)
        writer.name("analyticsBatchSize")
        // analyticsBatchSize is the only property written with the int adapter. Being a non-null
        // Int, it is always written as a JSON number, never as null.
        intAdapter.toJson(writer, value.analyticsBatchSize)
        writer.name("enableBarcodeV2")
        nullableStringAdapter.toJson(writer, value.enableBarcodeV2)
        writer.name("timePool")
        nullableStringAdapter.toJson(writer, value.timePool)
        writer.name("gameDayEnabled")
        nullableStringAdapter.toJson(writer, value.gameDayEnabled)
        writer.name("gameDayRedirectURL")
        nullableStringAdapter.toJson(writer, value.gameDayRedirectURL)
        writer.name("accountSwitchEnabled")
        nullableStringAdapter.toJson(writer, value.accountSwitchEnabled)
        writer.name("brandLogo")
        nullableStringAdapter.toJson(writer, value.brandLogo)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.name("hostLoginModernAccountsEnabled")
        nullableStringAdapter.toJson(writer, value.hostLoginModernAccountsEnabled)
        writer.name("archticsLoginModernAccountsEnabled")
        nullableStringAdapter.toJson(writer, value.archticsLoginModernAccountsEnabled)
        writer.name("modernAccountsRedirectScheme")
        nullableStringAdapter.toJson(writer, value.modernAccountsRedirectScheme)
        writer.name("mfaHostEnabled")
        nullableStringAdapter.toJson(writer, value.mfaHostEnabled)
        writer.name("mfaArchticsEnabled")
        nullableStringAdapter.toJson(writer, value.mfaArchticsEnabled)
        writer.name("mfaMicroflexEnabled")
        nullableStringAdapter.toJson(writer, value.mfaMicroflexEnabled)
        writer.name("mfaAndroidClientId")
        nullableStringAdapter.toJson(writer, value.mfaAndroidClientId)
        writer.name("mfaBarcodeEnabled")
        nullableStringAdapter.toJson(writer, value.mfaBarcodeEnabled)
        writer.name("modernAccountsScope")
        nullableStringAdapter.toJson(writer, value.modernAccountsScope)
        writer.name("modernAccountsClientId")
        nullableStringAdapter.toJson(writer, value.modernAccountsClientId)
        writer.name("archticsModernAccountsClientId")
        nullableStringAdapter.toJson(writer, value.archticsModernAccountsClientId)
        writer.name("modernAccountsVisualPresets")
        nullableStringAdapter.toJson(writer, value.modernAccountsVisualPresets)
        writer.name("archticsModernAccountsVisualPresets")
        nullableStringAdapter.toJson(writer, value.archticsModernAccountsVisualPresets)
        writer.name("archticsModernAccountsScope")
        nullableStringAdapter.toJson(writer, value.archticsModernAccountsScope)
        writer.name("archticsModernAccountsIntSiteToken")
        nullableStringAdapter.toJson(writer, value.archticsModernAccountsIntSiteToken)
        writer.name("archticsModernAccountsIntegratorId")
        nullableStringAdapter.toJson(writer, value.archticsModernAccountsIntegratorId)
        writer.name("archticsModernAccountsPlacementId")
        nullableStringAdapter.toJson(writer, value.archticsModernAccountsPlacementId)
        writer.name("modernAccountsIntSiteToken")
        nullableStringAdapter.toJson(writer, value.modernAccountsIntSiteToken)
        writer.name("modernAccountsIntegratorId")
        nullableStringAdapter.toJson(writer, value.modernAccountsIntegratorId)
        writer.name("modernAccountsPlacementId")
        nullableStringAdapter.toJson(writer, value.modernAccountsPlacementId)
        writer.name("launchURL")
        nullableStringAdapter.toJson(writer, value.launchURL)
        writer.name("webviewURL")
        nullableStringAdapter.toJson(writer, value.webviewURL)
        writer.name("fanWalletEnabled")
        nullableStringAdapter.toJson(writer, value.fanWalletEnabled)
        writer.name("fanEducationBackgroundColor")
        nullableStringAdapter.toJson(writer, value.fanEducationBackgroundColor)
        writer.name("fanEducationTintColor")
        nullableStringAdapter.toJson(writer, value.fanEducationTintColor)
        writer.name("transferTipEnabled")
        nullableStringAdapter.toJson(writer, value.transferTipEnabled)
        writer.name("resaleTipEnabled")
        nullableStringAdapter.toJson(writer, value.resaleTipEnabled)
        writer.name("disableQuickLogin")
        nullableStringAdapter.toJson(writer, value.disableQuickLogin)
        writer.name("cyneTorDisabled")
        nullableStringAdapter.toJson(writer, value.cyneTorDisabled)
        writer.name("sportXRConsumerKey")
        nullableStringAdapter.toJson(writer, value.sportXRConsumerKey)
        writer.name("sportXRTenantId")
        nullableStringAdapter.toJson(writer, value.sportXRTenantId)
        writer.name("sportXRRedirectScheme")
        nullableStringAdapter.toJson(writer, value.sportXRRedirectScheme)
        writer.name("sportXRScope")
        nullableStringAdapter.toJson(writer, value.sportXRScope)
        writer.name("externalModulesEnabled")
        nullableStringAdapter.toJson(writer, value.externalModulesEnabled)
        // The key carries the suffix _2_19_0 that the property name lacks. fromJson reads the same
        // key in branch 54, so both spellings must change together.
        writer.name("androidShowNewTicketsScreen_2_19_0")
        nullableStringAdapter.toJson(writer, value.androidShowNewTicketsScreen)
        writer.name("sportXRCookieName")
        nullableStringAdapter.toJson(writer, value.sportXRCookieName)
        writer.name("googleStartBindingURL")
        nullableStringAdapter.toJson(writer, value.googleStartBindingURL)
        writer.name("googleStartBindingMarket")
        nullableStringAdapter.toJson(writer, value.googleStartBindingMarket)
        writer.name("mfxLoginModernAccountsEnabled")
        nullableStringAdapter.toJson(writer, value.mfxLoginModernAccountsEnabled)
        writer.name("createExternalGuestUser")
        nullableStringAdapter.toJson(writer, value.createExternalGuestUser)
        writer.name("allowTeamToHostSystemExchange")
        nullableStringAdapter.toJson(writer, value.allowTeamToHostSystemExchange)
        // The key useICCPFetchTickets fills the property shouldUseICCPTicketsFetch. The reverse
        // mapping is made by index 61 in fromJson.
        writer.name("useICCPFetchTickets")
        nullableStringAdapter.toJson(writer, value.shouldUseICCPTicketsFetch)
        writer.name("venueUnsuppressRuleIdentifier")
        nullableStringAdapter.toJson(writer, value.venueUnsuppressRuleIdentifier)
        writer.name("venueTicketSuppressionRules")
        // The list is written as a JSON array under the key venueTicketSuppressionRules. Each
        // element goes through the rule adapter obtained from Moshi.
        nullableListOfVenueSuppressionRuleAdapter.toJson(writer, value.venueSuppressionRules)
        writer.name("assignFlowEnabled")
        nullableStringAdapter.toJson(writer, value.assignFlowEnabled)
        writer.name("androidSafetixDeviceBindingFeatureEnabled")
        // The key androidSafetixDeviceBindingFeatureEnabled maps to the property
        // isSafetixDeviceBindingFeatureEnabled. Index 65 handles the reverse direction.
        nullableStringAdapter.toJson(writer, value.isSafetixDeviceBindingFeatureEnabled)
        writer.name("assignFlowLearnMoreURLs")
        // The map is written as a nested JSON object whose member names are the map keys.
        nullableMapOfStringStringAdapter.toJson(writer, value.assignFlowLearnMoreURLs)
        writer.name("isTransferEnabled")
        nullableStringAdapter.toJson(writer, value.isTransferEnabled)
        writer.name("upsellAddOnsEnabled")
        nullableStringAdapter.toJson(writer, value.upsellAddOnsEnabled)
        writer.name("forceHostWebTransfer")
        nullableStringAdapter.toJson(writer, value.forceHostWebTransfer)
        writer.name("forceArchticsWebTransfer")
        nullableStringAdapter.toJson(writer, value.forceArchticsWebTransfer)
        writer.name("forceMicroflexWebTransfer")
        nullableStringAdapter.toJson(writer, value.forceMicroflexWebTransfer)
        // endObject closes the object opened above. Any name left without a value would make the
        // writer throw here.
        writer.endObject()
    }

    /**
     * Decoding makes one pass over the object into local variables, one per constructor parameter.
     * It then chooses a constructor according to which defaulted parameters were present.
     */
    @Suppress("KotlinConstantConditions", "DuplicatedCode")
    override fun fromJson(reader: JsonReader): ApigeeService.ApigeeResponse {
        // A key that never appears leaves its local at null. What the property finally holds
        // depends on the constructor path chosen after the loop, because the defaults-aware path
        // can replace these nulls with declared defaults.
        var teamConsumerSecretField: String? = null
        var teamConsumerKeyField: String? = null
        var teamRedirectURLField: String? = null
        var teamApiKeyField: String? = null
        var teamVenueIdField: String? = null
        var teamAttractionIdField: String? = null
        var hostConsumerSecretField: String? = null
        var hostConsumerKeyField: String? = null
        var hostRedirectURLField: String? = null
        var uwdKeyField: String? = null
        var prefetchEnabledField: String? = null
        var analyticsEnabledField: String? = null
        // The 0 is only a placeholder. When the key is absent, bit 12 of mask0 stays set, and the
        // defaults-aware constructor then uses the property's declared default in place of the
        // argument.
        var analyticsBatchSizeField: Int? = 0
        var enableBarcodeV2Field: String? = null
        var timePoolField: String? = null
        var gameDayEnabledField: String? = null
        var gameDayRedirectURLField: String? = null
        var accountSwitchEnabledField: String? = null
        var brandLogoField: String? = null
        var localeField: String? = null
        var hostLoginModernAccountsEnabledField: String? = null
        var archticsLoginModernAccountsEnabledField: String? = null
        var modernAccountsRedirectSchemeField: String? = null
        var mfaHostEnabledField: String? = null
        var mfaArchticsEnabledField: String? = null
        var mfaMicroflexEnabledField: String? = null
        var mfaAndroidClientIdField: String? = null
        var mfaBarcodeEnabledField: String? = null
        var modernAccountsScopeField: String? = null
        var modernAccountsClientIdField: String? = null
        var archticsModernAccountsClientIdField: String? = null
        var modernAccountsVisualPresetsField: String? = null
        var archticsModernAccountsVisualPresetsField: String? = null
        var archticsModernAccountsScopeField: String? = null
        var archticsModernAccountsIntSiteTokenField: String? = null
        var archticsModernAccountsIntegratorIdField: String? = null
        var archticsModernAccountsPlacementIdField: String? = null
        var modernAccountsIntSiteTokenField: String? = null
        var modernAccountsIntegratorIdField: String? = null
        var modernAccountsPlacementIdField: String? = null
        var launchURLField: String? = null
        var webviewURLField: String? = null
        var fanWalletEnabledField: String? = null
        var fanEducationBackgroundColorField: String? = null
        var fanEducationTintColorField: String? = null
        var transferTipEnabledField: String? = null
        var resaleTipEnabledField: String? = null
        var disableQuickLogin: String? = null
        var cyneTorDisabledField: String? = null
        var sportXRConsumerKeyField: String? = null
        var sportXRTenantIdField: String? = null
        var sportXRRedirectSchemeField: String? = null
        var sportXRScopeField: String? = null
        var externalModulesEnabledField: String? = null
        var androidShowNewTicketsScreenField: String? = null
        var sportXRCookieNameField: String? = null
        var googleStartBindingURLField: String? = null
        var googleStartBindingMarketField: String? = null
        var mfxLoginModernAccountsEnabledField: String? = null
        var createExternalGuestUserField: String? = null
        var allowTeamToHostSystemExchangeField: String? = null
        var useICCPFetchTicketsField: String? = null
        var venueUnsuppressRuleIdentifierField: String? = null
        var venueTicketSuppressionRulesField: List<ApigeeService.VenueSuppressionRule>? = null
        var assignFlowEnabledField: String? = null
        var androidSafetixDeviceBindingFeatureEnabledField: String? = null
        var assignFlowLearnMoreURLsField: Map<String, String>? = null
        var isTransferEnabledField: String? = null
        var upsellAddOnsEnabledField: String? = null
        var forceHostWebTransferField: String? = null
        var forceArchticsWebTransferField: String? = null
        var forceMicroflexWebTransferField: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        // Reading fails unless the next token starts a JSON object, so a bare array or scalar is
        // rejected before any field is touched.
        reader.beginObject()
        // The loop runs until the object's closing brace. A key that repeats in the input is
        // assigned again, so its last occurrence wins.
        while (reader.hasNext()) {
            // selectName compares the next key with the prepared names and returns its index, or
            // -1 when nothing matches. On -1 the key has not been consumed, which is why the
            // unknown branch skips the name before it skips the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null and an absent key both leave this string local at
                    // null. Only the constructor path decides whether a default replaces it.
                    teamConsumerSecretField = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    teamConsumerKeyField = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    teamRedirectURLField = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    teamApiKeyField = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    teamVenueIdField = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    teamAttractionIdField = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    hostConsumerSecretField = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    hostConsumerKeyField = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    hostRedirectURLField = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    uwdKeyField = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    prefetchEnabledField = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    analyticsEnabledField = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    // analyticsBatchSize is the one key that is both tracked in the mask and
                    // checked for null.
                    analyticsBatchSizeField = intAdapter.fromJson(reader)
                    // The constructor parameter is a non-null Int, so a null result is turned into
                    // an exception. Util.unexpectedNull builds it with the property name, the JSON
                    // key and the reader's current path.
                    if (analyticsBatchSizeField == null) {
                        throw Util.unexpectedNull(
                            "analyticsBatchSize",
                            "analyticsBatchSize",
                            reader
                        )
                    }
                    // This records that the defaulted parameter at position 12 was supplied. For
                    // example, 1 shl 12 is 4096 and its inverse is -4097; -1 and -4097 gives
                    // -4097, which clears only bit 12. A repeated key clears the same bit again
                    // with no further change.
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    enableBarcodeV2Field = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    timePoolField = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    gameDayEnabledField = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    gameDayRedirectURLField = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    accountSwitchEnabledField = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    brandLogoField = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    localeField = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    hostLoginModernAccountsEnabledField = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    archticsLoginModernAccountsEnabledField = nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    modernAccountsRedirectSchemeField = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    mfaHostEnabledField = nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    mfaArchticsEnabledField = nullableStringAdapter.fromJson(reader)
                }
                25 -> {
                    mfaMicroflexEnabledField = nullableStringAdapter.fromJson(reader)
                }
                26 -> {
                    mfaAndroidClientIdField = nullableStringAdapter.fromJson(reader)
                }
                27 -> {
                    mfaBarcodeEnabledField = nullableStringAdapter.fromJson(reader)
                }
                28 -> {
                    modernAccountsScopeField = nullableStringAdapter.fromJson(reader)
                }
                29 -> {
                    modernAccountsClientIdField = nullableStringAdapter.fromJson(reader)
                }
                30 -> {
                    archticsModernAccountsClientIdField = nullableStringAdapter.fromJson(reader)
                }
                31 -> {
                    modernAccountsVisualPresetsField = nullableStringAdapter.fromJson(reader)
                }
                32 -> {
                    archticsModernAccountsVisualPresetsField =
                        nullableStringAdapter.fromJson(reader)
                }
                33 -> {
                    archticsModernAccountsScopeField = nullableStringAdapter.fromJson(reader)
                }
                34 -> {
                    archticsModernAccountsIntSiteTokenField =
                        nullableStringAdapter.fromJson(reader)
                }
                35 -> {
                    archticsModernAccountsIntegratorIdField =
                        nullableStringAdapter.fromJson(reader)
                }
                36 -> {
                    archticsModernAccountsPlacementIdField =
                        nullableStringAdapter.fromJson(reader)
                }
                37 -> {
                    modernAccountsIntSiteTokenField = nullableStringAdapter.fromJson(reader)
                }
                38 -> {
                    modernAccountsIntegratorIdField = nullableStringAdapter.fromJson(reader)
                }
                39 -> {
                    modernAccountsPlacementIdField = nullableStringAdapter.fromJson(reader)
                }
                40 -> {
                    launchURLField = nullableStringAdapter.fromJson(reader)
                }
                41 -> {
                    webviewURLField = nullableStringAdapter.fromJson(reader)
                }
                42 -> {
                    fanWalletEnabledField = nullableStringAdapter.fromJson(reader)
                }
                43 -> {
                    fanEducationBackgroundColorField = nullableStringAdapter.fromJson(reader)
                }
                44 -> {
                    fanEducationTintColorField = nullableStringAdapter.fromJson(reader)
                }
                45 -> {
                    transferTipEnabledField = nullableStringAdapter.fromJson(reader)
                }
                46 -> {
                    resaleTipEnabledField = nullableStringAdapter.fromJson(reader)
                }
                47 -> {
                    // Unlike its neighbours, this local has no Field suffix. It still feeds the
                    // disableQuickLogin argument, 48th in both constructor calls.
                    disableQuickLogin = nullableStringAdapter.fromJson(reader)
                }
                48 -> {
                    cyneTorDisabledField = nullableStringAdapter.fromJson(reader)
                }
                49 -> {
                    sportXRConsumerKeyField = nullableStringAdapter.fromJson(reader)
                }
                50 -> {
                    sportXRTenantIdField = nullableStringAdapter.fromJson(reader)
                }
                51 -> {
                    sportXRRedirectSchemeField = nullableStringAdapter.fromJson(reader)
                }
                52 -> {
                    sportXRScopeField = nullableStringAdapter.fromJson(reader)
                }
                53 -> {
                    externalModulesEnabledField = nullableStringAdapter.fromJson(reader)
                }
                54 -> {
                    // Index 54 corresponds to the suffixed key androidShowNewTicketsScreen_2_19_0.
                    // The value ends up in the property named without the suffix.
                    androidShowNewTicketsScreenField = nullableStringAdapter.fromJson(reader)
                }
                55 -> {
                    sportXRCookieNameField = nullableStringAdapter.fromJson(reader)
                }
                56 -> {
                    googleStartBindingURLField = nullableStringAdapter.fromJson(reader)
                }
                57 -> {
                    googleStartBindingMarketField = nullableStringAdapter.fromJson(reader)
                }
                58 -> {
                    mfxLoginModernAccountsEnabledField = nullableStringAdapter.fromJson(reader)
                }
                59 -> {
                    createExternalGuestUserField = nullableStringAdapter.fromJson(reader)
                }
                60 -> {
                    allowTeamToHostSystemExchangeField = nullableStringAdapter.fromJson(reader)
                }
                61 -> {
                    // Index 61 is the key useICCPFetchTickets. Its value becomes the
                    // shouldUseICCPTicketsFetch argument.
                    useICCPFetchTicketsField = nullableStringAdapter.fromJson(reader)
                }
                62 -> {
                    venueUnsuppressRuleIdentifierField = nullableStringAdapter.fromJson(reader)
                }
                63 -> {
                    // The list adapter decodes each array element with the rule adapter. A
                    // malformed element throws out of the list adapter and aborts the whole
                    // response.
                    venueTicketSuppressionRulesField =
                        nullableListOfVenueSuppressionRuleAdapter.fromJson(reader)
                }
                64 -> {
                    assignFlowEnabledField = nullableStringAdapter.fromJson(reader)
                }
                65 -> {
                    // Index 65 reads androidSafetixDeviceBindingFeatureEnabled into the argument
                    // that becomes isSafetixDeviceBindingFeatureEnabled.
                    androidSafetixDeviceBindingFeatureEnabledField =
                        nullableStringAdapter.fromJson(reader)
                }
                66 -> {
                    // A JSON object here becomes a Map<String, String>; JSON null leaves the local
                    // null.
                    assignFlowLearnMoreURLsField = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                67 -> {
                    isTransferEnabledField = nullableStringAdapter.fromJson(reader)
                }
                68 -> {
                    upsellAddOnsEnabledField = nullableStringAdapter.fromJson(reader)
                }
                69 -> {
                    forceHostWebTransferField = nullableStringAdapter.fromJson(reader)
                }
                70 -> {
                    forceArchticsWebTransferField = nullableStringAdapter.fromJson(reader)
                }
                71 -> {
                    // 71 is the last index. A new key needs an options entry, a branch here, a
                    // name/value pair in toJson, a local, an argument in both constructor calls
                    // and a parameter type in the reflective lookup.
                    forceMicroflexWebTransferField = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for whoever called the adapter.
        reader.endObject()
        // mask0 equals -4097 exactly when branch 12 ran, meaning analyticsBatchSize was supplied,
        // since bit 12 is the only bit ever cleared. Then no tracked default is needed and the
        // ordinary constructor is called directly, without reflection.
        if (mask0 == (1 shl 12).inv()) {
            // Arguments are passed by position in the order the constructor declares them. The !!
            // cannot fail on this path, because reaching it requires branch 12 to have stored a
            // non-null value.
            return ApigeeService.ApigeeResponse(
                teamConsumerSecretField,
                teamConsumerKeyField,
                teamRedirectURLField,
                teamApiKeyField,
                teamVenueIdField,
                teamAttractionIdField,
                hostConsumerSecretField,
                hostConsumerKeyField,
                hostRedirectURLField,
                uwdKeyField,
                prefetchEnabledField,
                analyticsEnabledField,
                analyticsBatchSizeField!!,
                enableBarcodeV2Field,
                timePoolField,
                gameDayEnabledField,
                gameDayRedirectURLField,
                accountSwitchEnabledField,
                brandLogoField,
                localeField,
                hostLoginModernAccountsEnabledField,
                archticsLoginModernAccountsEnabledField,
                modernAccountsRedirectSchemeField,
                mfaHostEnabledField,
                mfaArchticsEnabledField,
                mfaMicroflexEnabledField,
                mfaAndroidClientIdField,
                mfaBarcodeEnabledField,
                modernAccountsScopeField,
                modernAccountsClientIdField,
                archticsModernAccountsClientIdField,
                modernAccountsVisualPresetsField,
                archticsModernAccountsVisualPresetsField,
                archticsModernAccountsScopeField,
                archticsModernAccountsIntSiteTokenField,
                archticsModernAccountsIntegratorIdField,
                archticsModernAccountsPlacementIdField,
                modernAccountsIntSiteTokenField,
                modernAccountsIntegratorIdField,
                modernAccountsPlacementIdField,
                launchURLField,
                webviewURLField,
                fanWalletEnabledField,
                fanEducationBackgroundColorField,
                fanEducationTintColorField,
                transferTipEnabledField,
                resaleTipEnabledField,
                disableQuickLogin,
                cyneTorDisabledField,
                sportXRConsumerKeyField,
                sportXRTenantIdField,
                sportXRRedirectSchemeField,
                sportXRScopeField,
                externalModulesEnabledField,
                androidShowNewTicketsScreenField,
                sportXRCookieNameField,
                googleStartBindingURLField,
                googleStartBindingMarketField,
                mfxLoginModernAccountsEnabledField,
                createExternalGuestUserField,
                allowTeamToHostSystemExchangeField,
                useICCPFetchTicketsField,
                venueUnsuppressRuleIdentifierField,
                venueTicketSuppressionRulesField,
                assignFlowEnabledField,
                androidSafetixDeviceBindingFeatureEnabledField,
                assignFlowLearnMoreURLsField,
                isTransferEnabledField,
                upsellAddOnsEnabledField,
                forceHostWebTransferField,
                forceArchticsWebTransferField,
                forceMicroflexWebTransferField
            )
        }
        // The defaults-aware constructor takes the 72 parameter types followed by three int masks,
        // since 72 parameters need ceil(72 / 32) = 3 words of 32 bits, and then the marker class
        // from Util. Primitive int slots use Integer.TYPE, and List and Map appear as raw classes
        // because generics are erased at runtime. The lookup throws NoSuchMethodException if these
        // types drift from the declaration. The result is stored through also so that later
        // decodes reuse it.
        val localConstructor: Constructor<ApigeeService.ApigeeResponse> = this.constructorRef
            ?: ApigeeService.ApigeeResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // This path is reached only when mask0 is still -1, so every parameter in the first 32
        // positions that declares a default receives that default. The two -1 words do the same
        // for positions 32 to 71, and the trailing null fills the marker slot. Exceptions thrown
        // inside the constructor arrive wrapped by reflection in InvocationTargetException.
        return localConstructor.newInstance(
            teamConsumerSecretField,
            teamConsumerKeyField,
            teamRedirectURLField,
            teamApiKeyField,
            teamVenueIdField,
            teamAttractionIdField,
            hostConsumerSecretField,
            hostConsumerKeyField,
            hostRedirectURLField,
            uwdKeyField,
            prefetchEnabledField,
            analyticsEnabledField,
            analyticsBatchSizeField,
            enableBarcodeV2Field,
            timePoolField,
            gameDayEnabledField,
            gameDayRedirectURLField,
            accountSwitchEnabledField,
            brandLogoField,
            localeField,
            hostLoginModernAccountsEnabledField,
            archticsLoginModernAccountsEnabledField,
            modernAccountsRedirectSchemeField,
            mfaHostEnabledField,
            mfaArchticsEnabledField,
            mfaMicroflexEnabledField,
            mfaAndroidClientIdField,
            mfaBarcodeEnabledField,
            modernAccountsScopeField,
            modernAccountsClientIdField,
            archticsModernAccountsClientIdField,
            modernAccountsVisualPresetsField,
            archticsModernAccountsVisualPresetsField,
            archticsModernAccountsScopeField,
            archticsModernAccountsIntSiteTokenField,
            archticsModernAccountsIntegratorIdField,
            archticsModernAccountsPlacementIdField,
            modernAccountsIntSiteTokenField,
            modernAccountsIntegratorIdField,
            modernAccountsPlacementIdField,
            launchURLField,
            webviewURLField,
            fanWalletEnabledField,
            fanEducationBackgroundColorField,
            fanEducationTintColorField,
            transferTipEnabledField,
            resaleTipEnabledField,
            disableQuickLogin,
            cyneTorDisabledField,
            sportXRConsumerKeyField,
            sportXRTenantIdField,
            sportXRRedirectSchemeField,
            sportXRScopeField,
            externalModulesEnabledField,
            androidShowNewTicketsScreenField,
            sportXRCookieNameField,
            googleStartBindingURLField,
            googleStartBindingMarketField,
            mfxLoginModernAccountsEnabledField,
            createExternalGuestUserField,
            allowTeamToHostSystemExchangeField,
            useICCPFetchTicketsField,
            venueUnsuppressRuleIdentifierField,
            venueTicketSuppressionRulesField,
            assignFlowEnabledField,
            androidSafetixDeviceBindingFeatureEnabledField,
            assignFlowLearnMoreURLsField,
            isTransferEnabledField,
            upsellAddOnsEnabledField,
            forceHostWebTransferField,
            forceArchticsWebTransferField,
            forceMicroflexWebTransferField,
            mask0,
            -1,
            -1,
            null
        )
    }

    /**
     * Returns a fixed label naming the adapter kind and ApigeeService.ApigeeResponse. The 50 is
     * only an initial capacity for the builder.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApigeeService.ApigeeResponse").append(')')
    }
}
