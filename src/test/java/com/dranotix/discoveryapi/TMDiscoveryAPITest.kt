/*
 * Builds TMDiscoveryAPI against one server that answers both the sign-in configuration and
 * Discovery calls, so build() can fetch the configuration and pick the market before any event
 * lookup. Both static overrides are set when the server is created and cleared in tearDown,
 * because they would otherwise outlive the closed server.
 */
package com.dranotix.discoveryapi

import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AuthApi
import stubs.server.DiscoveryApi
import stubs.server.StubServer

/** The Discovery REST client through TMDiscoveryAPI: the builder's client looks events up on the Discovery stand-in. */
@RunWith(RobolectricTestRunner::class)
class TMDiscoveryAPITest {

    /**
     * AuthApi and DiscoveryApi are registered on the same StubServer; UrlMapper.hostOverride sends
     * the configuration request there, and ApiEndPointProvider's override sends the Discovery
     * calls there.
     */
    private val server = AuthApi.register(DiscoveryApi.register(StubServer())).start().also {
        ApiEndPointProvider.baseUrlOverride = it.baseUrl()
        UrlMapper.hostOverride = it.baseUrl()
    }

    @After
    fun tearDown() {
        ApiEndPointProvider.baseUrlOverride = null
        UrlMapper.hostOverride = null
        server.close()
    }

    @Test
    fun theMarketComesFromTheSignInConfigurationAndEventsAreLookedUpWithTheKey() = runBlocking {
        // The builder asks for CA, the fallback market is UK and the region is US; build runs
        // inside runBlocking.
        val api = TMDiscoveryAPI.Builder().apiKey("test-api-key").market(TMMarketDomain.CA)
            .build(TMXDeploymentRegion.US, TMMarketDomain.UK, ApplicationProvider.getApplicationContext())

        // The configuration's en-us locale wins over both the builder's and the fallback market.
        assertEquals(TMMarketDomain.US, DiscoveryUtils.currentMarketDomain)
        // The event is looked up by its discovery id through the client's event service.
        val event = api.eventService.getEventDetailsResult("vvG1IZ9YbmSdRk")
        assertEquals("The Harbour Lights: Tide Tour", event.data?.name)
        // The event lookup comes after the configuration fetch, so it is the last recorded
        // request.
        val request = server.received().last()
        assertEquals("/discovery/v2/events/vvG1IZ9YbmSdRk", request.path)
        assertEquals("test-api-key", request.query["apikey"])
    }

}
