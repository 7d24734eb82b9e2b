/*
 * Builds purchase page addresses with the ticket-selection use case, which combines two URL
 * builders, and parses them with OkHttp so that host, path segments and query parameters can be
 * checked one by one. The first test needs no server and contrasts a North American market with an
 * international one. The second points DomainMapper at the stub server and uses
 * checkUrlStatusRequest to show that the page's HTTP status, 200 or 404, decides the load. setUp
 * fixes the default locale to US; the expected language values, en-us and en_US, are two spellings
 * of that locale.
 */
package com.dranotix.purchase

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.ui.ticket.checkUrlStatusRequest
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PurchaseApi
import stubs.server.StubServer
import java.util.Locale

/** The address of an event's purchase page, by market and options, and its check against the page server. */
@RunWith(RobolectricTestRunner::class)
class PurchasePageUrlTest {

    /**
     * Each builder gets its own DomainMapper, but baseUrlOverride is set on the class, so a single
     * assignment affects both.
     */
    private val useCase = GetTicketSelectionUrlUseCase(CCPUrl(DomainMapper()), ICCPUrl(DomainMapper()))
    private val purchase = TMPurchase("key", TMEnvironment.Production, 0)
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        // register returns the server and start returns it again, so setUp can chain the calls
        // into one assignment.
        server = PurchaseApi.register(StubServer()).start()
    }

    @After
    fun tearDown() {
        // Only the second test sets the override, but it is cleared after every test so it cannot
        // carry over.
        DomainMapper.baseUrlOverride = null
        server.close()
    }

    @Test
    fun northAmericanAndInternationalPagesCarryTheirOwnFlags() {
        // CA market with the branding flag, a padded came-from code and one extra parameter. The
        // assertions show " CODE " trimmed to "CODE", src=app passed through, and the flag sent as
        // f_nfltm=true.
        val ca = useCase.getUrl(
            TMMarketDomain.CA, purchase,
            TMPurchaseWebsiteConfiguration(
                "G5vYZ9AbC11", TMMarketDomain.CA, showNFLBranding = true, cameFromCode = " CODE ",
                additionalURLParameters = mapOf("src" to "app")
            ),
            "10005F99"
        ).toHttpUrl()
        assertEquals("www.ticketmaster.ca", ca.host)
        assertEquals(listOf("event", "10005F99"), ca.pathSegments)
        assertEquals("en-us", ca.queryParameter("language"))
        assertEquals("4", ca.queryParameter("f_appview_version"))
        assertEquals("true", ca.queryParameter("f_nfltm"))
        assertEquals("CODE", ca.queryParameter("camefrom"))
        assertEquals("app", ca.queryParameter("src"))
        // The CA address has no client_platform, while the UK one below has
        // client_platform=android. Their language forms also differ: en-us versus en_US.
        assertNull(ca.queryParameter("client_platform"))

        // No host id: the configured event id names the page.
        val uk = useCase.getUrl(
            TMMarketDomain.UK, purchase, TMPurchaseWebsiteConfiguration("Z698xZG2Za7Qe", TMMarketDomain.UK), ""
        ).toHttpUrl()
        assertEquals("www.ticketmaster.co.uk", uk.host)
        assertEquals(listOf("event", "Z698xZG2Za7Qe"), uk.pathSegments)
        assertEquals("en_US", uk.queryParameter("language"))
        assertEquals("android", uk.queryParameter("client_platform"))
        assertNull(uk.queryParameter("f_nfltm"))
    }

    @Test
    fun theBaseUrlSettingServesThePagesAndTheirStatusDecidesTheLoad() = runBlocking {
        // Set at the start of this test only, so the first test builds its addresses with the
        // normal market hosts.
        DomainMapper.baseUrlOverride = server.baseUrl()
        val config = TMPurchaseWebsiteConfiguration("vvG1IZ9YbmSdRk", TMMarketDomain.US)
        // Both addresses use the same configuration and differ only in the host id; the page
        // server knows only 04005F6D.
        val known = useCase.getUrl(TMMarketDomain.US, purchase, config, "04005F6D")
        val unknown = useCase.getUrl(TMMarketDomain.US, purchase, config, "0000DEAD")

        assertEquals(server.baseUrl() + "event/04005F6D", known.substringBefore('?'))
        // checkUrlStatusRequest returns the status code as a number, and a 404 comes back as a
        // value instead of an exception.
        assertEquals(200, checkUrlStatusRequest(known))
        assertEquals(404, checkUrlStatusRequest(unknown))
        // The last request being HEAD shows that the status check fetches only the status and
        // headers, not the page body.
        assertEquals("HEAD", server.received().last().method)
    }
}
