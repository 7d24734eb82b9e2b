/*
 * Resolves category pages through GetCategoryResponseUseCase. Its Retrofit service sends requests
 * through CategoryInterceptor, and the static base URL override points them at the stub Discovery
 * server. The override has to be set before the first request, and tearDown clears it so later
 * tests see the normal endpoint. The test checks the headers sent, that a market's answer is kept
 * between lookups, and that a market without header config falls back to the per-market file read
 * through FileReader.
 */
package com.dranotix.category

import androidx.test.core.app.ApplicationProvider
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.repository.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.DiscoveryApi
import stubs.server.StubServer

/** Category pages: the web header config from the stand-in, else the raw per-market copy shipped with the SDK. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    /**
     * The server starts when the test instance is constructed, so each test has its own server and
     * request log.
     */
    private val server = DiscoveryApi.register(StubServer()).start()

    @After
    fun tearDown() {
        server.close()
        // The override is static, so leaving it set would send other tests' requests to a closed
        // server.
        ApiEndPointProvider.baseUrlOverride = null
    }

    @Test
    fun categoryComesFromTheHeaderConfigElseFromTheShippedCopy() = runBlocking {
        ApiEndPointProvider.baseUrlOverride = server.baseUrl()
        // The Discovery user agent set here is sent as the user-agent header, as checked below.
        val userAgent = ApiUserAgentProvider().apply { setDiscoveryUserAgent("sba-test") }
        val client = OkHttpClient.Builder().addInterceptor(CategoryInterceptor(ApiEndPointProvider(), userAgent)).build()
        // The requests still land on the stub server, as received() shows, because the override
        // set above redirects them.
        val service = Retrofit.Builder().baseUrl("https://www.dranotix.com/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(CategoryService::class.java)
        val useCase = GetCategoryResponseUseCase(
            service, CategoryMapper(CategoryImageMapper()), FileReader(ApplicationProvider.getApplicationContext()), Dispatchers.Unconfined
        )

        val concerts = "https://www.dranotix.com/discover/concerts"
        assertEquals(Category("10001", "Concerts", concerts), useCase(CategoryParams("en-us", concerts, TMMarketDomain.US)).data)
        // The concerts lookup made exactly one request.
        val request = server.received().single()
        // The interceptor adds the X-Tmplatform header with the value global.
        assertEquals("global", request.header("X-Tmplatform"))
        assertEquals("sba-test", request.header("user-agent"))

        val basketball = "https://www.dranotix.com/discover/sports?classificationId=KnvZfZ7vAde"
        assertEquals(Category("10008", "Basketball", basketball), useCase(CategoryParams("en-us", basketball, TMMarketDomain.US)).data)
        // The basketball lookup in the same market reuses the answer already fetched, so the
        // request count stays at 1.
        assertEquals("the market's answer is kept", 1, server.received().size)

        val caConcerts = "https://www.ticketmaster.ca/discover/concerts"
        assertEquals(Category("10001", "Concerts", caConcerts), useCase(CategoryParams("en-ca", caConcerts, TMMarketDomain.CA)).data)
        assertEquals("no header config for en-ca: the raw copy answers", 2, server.received().size)
    }
}
