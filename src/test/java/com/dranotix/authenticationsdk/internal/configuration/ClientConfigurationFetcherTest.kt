/*
 * Runs ClientConfigurationFetcher against the stub configuration server from AuthServerRule.
 * fetch() builds the chain the SDK uses: a RetrofitClient for the chosen environment and region,
 * ApigeeConfigurationRepository and ApigeePathBuilder. It returns the TMApigeeConfig, or null when
 * the key is refused. The tests check how response fields map onto the config, which key path each
 * environment and region requests, and that the config keeps its values through a Parcel. The
 * single() checks on recorded requests rely on the server holding only the current test's
 * requests.
 */
package com.dranotix.authenticationsdk.internal.configuration

import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.domain.ClientConfigurationFetcher
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.dranotix.authenticationsdk.AuthServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote client configuration, fetched from the stand-in configuration server. */
@RunWith(RobolectricTestRunner::class)
class ClientConfigurationFetcherTest {
    @get:Rule
    val stubs = AuthServerRule()
    private val server get() = stubs.server

    private fun fetch(
        apiKey: String,
        environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production,
        region: TMXDeploymentRegion = TMXDeploymentRegion.US,
    ): TMApigeeConfig? = runBlocking {
        // The environment and region go both to the Retrofit client and to the fetcher, which uses
        // them to pick the key path.
        val retrofit = RetrofitClient.Builder().environment(environment).region(region).build()
            .getRetrofit(ApplicationProvider.getApplicationContext())
        // A new fetcher is built on every call and nothing is cached between calls, so two fetches
        // make two requests, as the UK test counts.
        ClientConfigurationFetcher(
            apiKey, environment, region, ApigeeConfigurationRepository(retrofit), ApigeePathBuilder()
        ).fetchConfiguration()
    }

    @Test
    fun fetchesTheApiKeysConfiguration() {
        val config = fetch("test-api-key")!!

        assertEquals(LoginFlow.ModernAccounts, config.base.loginFlow)
        assertEquals("host-client", config.modernAccounts?.host?.clientId)
        // The response has no archtics section, so that part of the modern accounts config is
        // null.
        assertNull(config.modernAccounts?.archtics)
        assertEquals(listOf("101", "102"), config.base.venueIdFilter)
        assertTrue(config.analytics.enabled)
        assertEquals(20, config.analytics.batchSize)
        assertTrue(config.base.barcodeV2Enabled)
        assertFalse(config.base.quickLoginDisabled)
        assertEquals(listOf("KovZ1"), config.venueSuppressionRule?.single()?.venueDiscoveryIds)
        // Production in the US uses the /presence-sdk path, and the key travels as the apikey
        // query parameter.
        assertEquals("/presence-sdk/keys", server.received().single().path)
        assertEquals("test-api-key", server.received().single().query["apikey"])
    }

    @Test
    fun sportXRConsumerKeyChoosesTheSportXRLoginAndMissingValuesTakeDefaults() {
        val config = fetch("sportxr-api-key")!!

        assertEquals(LoginFlow.SportXR, config.base.loginFlow)
        // analyticsBatchSize is absent: the response's default applies.
        assertEquals(30, config.analytics.batchSize)
        // For this key analytics come back disabled.
        assertFalse(config.analytics.enabled)
        // A missing venue filter stays null rather than becoming an empty list.
        assertNull(config.base.venueIdFilter)
    }

    @Test
    fun refusedApiKeyGivesNoConfiguration() {
        // A refused key yields null, not an exception.
        assertNull(fetch("unknown-key"))
    }

    @Test
    fun ukPreproductionAsksForItsOwnKeyPath() {
        fetch("test-api-key", TMXDeploymentEnvironment.Preproduction, TMXDeploymentRegion.UK)
        fetch("test-api-key", TMXDeploymentEnvironment.Production, TMXDeploymentRegion.UK)

        // Requests are recorded in call order: UK preproduction asks for its own preprod path,
        // while UK production shares the US production path.
        assertEquals(
            listOf("/presence-sdk-preprod/keys", "/presence-sdk/keys"),
            server.received().map { it.path },
        )
    }

    @Test
    fun configurationSurvivesAParcel() {
        val config = fetch("test-api-key")!!
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // The parcel must be rewound after writing, or createFromParcel would start reading at the
        // end of the data.
        parcel.setDataPosition(0)

        // CREATOR reads the fields back in the order writeToParcel wrote them, so each assertion
        // below checks one nested part of that order.
        val copy = TMApigeeConfig.CREATOR.createFromParcel(parcel)

        assertEquals(LoginFlow.ModernAccounts, copy.base.loginFlow)
        assertEquals(config.base.venueIdFilter, copy.base.venueIdFilter)
        assertEquals("#026CDF", copy.fanEducation.hexTintColor)
        assertEquals("other-app", copy.venueSuppressionRule?.single()?.ruleIdentifier)
        assertEquals("mfa-client", copy.mfaConfiguration?.mfaAndroidClientId)
        // The parcel is recycled only after it has been fully read.
        parcel.recycle()
    }
}
