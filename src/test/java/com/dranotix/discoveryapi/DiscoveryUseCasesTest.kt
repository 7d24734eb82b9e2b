/*
 * Robolectric tests that run the Discovery use cases against a StubServer with DiscoveryApi
 * registered. They use the real mapper graph and Retrofit services. Every use case gets
 * Dispatchers.Unconfined and runs inside runBlocking, and each result is a Resource whose data or
 * error is checked. retrofit() points ApiEndPointProvider at the stub through baseUrlOverride, and
 * tearDown clears it. A 401 for a missing key, a 404 for an unknown id and an empty match are
 * asserted as different outcomes.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.DomainMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.DiscoveryApi
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The Discovery use cases against the stand-in server: its filters, paging and ids, and the use cases' branches. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryUseCasesTest {

    /**
     * Started at construction, so each test instance has its own server; tearDown closes it.
     */
    private val server = DiscoveryApi.register(StubServer()).start()
    /**
     * Has to follow server: retrofit() reads server.baseUrl() and sets the shared override as it
     * builds.
     */
    private val retrofit = retrofit("test-key")
    /**
     * The image and classification mappers are shared by the attraction, venue and event mappers
     * below, as each takes them.
     */
    private val imageMapper = DiscoveryImageMetadataMapper()
    private val classificationMapper = DiscoveryClassificationMapper(DiscoveryClassificationItemMapper())
    private val attractionMapper = AttractionMapper(classificationMapper, imageMapper, LegacyIdMapper())
    private val venueMapper = VenueMapper(imageMapper, LegacyIdMapper())
    private val eventMapper = EventMapper(
        attractionMapper, venueMapper, imageMapper, classificationMapper, DiscoveryDateRangeMapper(),
        DiscoveryPriceRangeMapper(), DiscoveryPromoterMapper(), LegacyIdMapper()
    )
    /**
     * All three services share one client, so every request carries the "test-key" api key.
     */
    private val events = retrofit.create(DiscoveryEventService::class.java)
    private val attractions = retrofit.create(DiscoveryAttractionService::class.java)
    private val venues = retrofit.create(DiscoveryVenueService::class.java)

    @After
    fun tearDown() {
        server.close()
        // The override is set through the class, so it is cleared to keep the stub's address from
        // reaching other tests.
        ApiEndPointProvider.baseUrlOverride = null
    }

    @Test
    fun eventSearchAppliesKeywordCountryDatesSortAndPaging() = runBlocking {
        // Unconfined runs the use case's work on the calling thread. In names, data!! turns a
        // Resource.Error into a test failure instead of an empty list.
        val search = GetEventListUseCase(events, EventListMapper(eventMapper), Dispatchers.Unconfined)
        suspend fun names(builder: TMDiscoveryQueryBuilder.Builder) =
            search(GetDiscoveryEventSearchParams(TMMarketDomain.US, builder.build())).data!!.map { it.name }

        // keyword, date sort and a page size of 1 with currentPage(1) must leave exactly this one
        // event.
        assertEquals(
            listOf("The Harbour Lights: Tide Tour - Toronto"),
            names(TMDiscoveryQueryBuilder.Builder().keyword("harbour").sortBy(TMDiscoveryQueryBuilder.SortBy.DATE_ASC).pageSize(1).currentPage(1))
        )
        assertEquals(listOf("The Harbour Lights: Tide Tour - Toronto"), names(TMDiscoveryQueryBuilder.Builder().countryCode("CA")))
        // Dates are parsed as UTC midnight, so the range does not shift with the JVM's default
        // time zone.
        val utc = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // NAME_DESC puts "Quill…" before "Northside…" because Q sorts after N.
        assertEquals(
            listOf("Quill and Candle Players: A Winter's Tale", "Northside Hawks vs. Lake City Comets"),
            names(TMDiscoveryQueryBuilder.Builder().startDate(utc.parse("2027-01-01")!!).endDate(utc.parse("2027-03-01")!!)
                .sortBy(TMDiscoveryQueryBuilder.SortBy.NAME_DESC))
        )
        // A venue and a keyword with no common event give an empty list, which is a success with
        // no items.
        assertEquals(emptyList<String>(), names(TMDiscoveryQueryBuilder.Builder().venueIds(listOf("KovZ9177Xef")).keyword("hawks")))
        // The key travels as the apikey query parameter, added by ApiKeyInterceptor.
        assertEquals("test-key", server.received().last().query["apikey"])

        // A client built with an empty key gets refused by the stub.
        val refused = GetEventListUseCase(retrofit("").create(DiscoveryEventService::class.java), EventListMapper(eventMapper), Dispatchers.Unconfined)(
            GetDiscoveryEventSearchParams(TMMarketDomain.US, TMDiscoveryQueryBuilder.Builder().keyword("hawks").build())
        )
        assertTrue("the server's 401 is an Error, not an empty list", refused is Resource.Error)
    }

    @Test
    fun eventDetailsMapTheMarketsHostIdAndTheEmbeddedEntities() = runBlocking {
        val details = GetEventDetailsUseCase(events, eventMapper, Dispatchers.Unconfined)
        val result = details(detailsParams("vvG1IZ9YbmSdRk", TMMarketDomain.US))
        // Rethrowing the error shows its cause instead of a bare null failure on the next line.
        result.error?.let { throw it }
        val event = result.data!!

        // The host id depends on the market: this US event maps to one value, and the UK event
        // below maps to another.
        assertEquals("04005F6D", event.hostID)
        assertEquals("2027-03-15T00:30:00Z", event.startDate)
        assertEquals("Riverside Arena", event.venues!!.single().name)
        assertEquals("735647", event.attractions!!.single().hostID)
        // A delta of 0.0 asks for the exact price.
        assertEquals(49.5, event.priceRangeList!!.single().minPrice!!, 0.0)
        assertEquals("Fan Club Presale", event.preSaleDateRangeList!!.single().name)
        assertEquals("Rock", event.classificationList!!.single().genre!!.name)
        assertEquals("Riverside Live", event.promoter!!.name)

        val ukEvent = details(detailsParams("Z698xZG2Za7Qe", TMMarketDomain.UK)).data!!
        assertEquals("3E005F12", ukEvent.hostID)
        assertTrue("an unknown id is the server's 404, an Error", details(detailsParams("nope", TMMarketDomain.US)) is Resource.Error)
    }

    @Test
    fun attractionLookupsByHostIdDiscoveryIdAndCriteria() = runBlocking {
        val lookup = GetAttractionDetailsUseCase(attractions, attractionMapper, AttractionDetailsQueryMapper(), Dispatchers.Unconfined)

        // A numeric id is looked up by host id, which the recorded request shows as the hostId
        // query parameter.
        val byHostId = lookup(detailsParams("805912", TMMarketDomain.US)).data!!
        assertEquals(listOf("Northside Hawks"), byHostId.map { it.name })
        assertEquals("805912", server.received().last().query["hostId"])

        val byDiscoveryId = lookup(detailsParams("K8vZ917Gku7", TMMarketDomain.US)).data!!.single()
        // The message states the expected order: only 3_2 images, largest first.
        assertEquals("the 3_2 images, largest first",
            listOf("https://img.example/harbour_3_2_large.jpg", "https://img.example/harbour_3_2_small.jpg"),
            byDiscoveryId.imageMetadataList!!.map { it.src })
        assertEquals("735647", byDiscoveryId.hostID)

        // An empty entity id with criteria naming two ids looks them up together in the UK market;
        // the result is compared as a set because its order is not checked.
        val criteria = DiscoveryAttractionDetailsCriteria(attractionIDList = listOf("K8vZ917bJC7", "K8vZ9171oZ0"))
        val byCriteria = lookup(detailsParams("", TMMarketDomain.UK).copy(discoveryAttractionDetailsCriteria = criteria)).data!!
        assertEquals(setOf("Quill and Candle Players", "Northside Hawks"), byCriteria.map { it.name }.toSet())

        // An id the stub does not know gives an Error.
        val missing = lookup(detailsParams("K0000000", TMMarketDomain.US))
        assertTrue(missing is Resource.Error)
    }

    @Test
    fun venueAndClassificationLookupsAndTheirErrors() = runBlocking {
        val venueDetails = GetVenueDetailsUseCase(venues, venueMapper, Dispatchers.Unconfined)
        // Looked up by this id, the venue comes back with its discovery id, market list and state
        // code mapped.
        val arena = venueDetails(detailsParams("82035", TMMarketDomain.US)).data!!
        assertEquals("KovZpZAFkvEA", arena.discoveryID)
        assertEquals(listOf("49"), arena.marketList)
        assertEquals("IL", arena.stateCode)

        val venueSearch = GetVenueSearchUseCase(venues, venueMapper, VenueSearchQueryMapper(), Dispatchers.Unconfined)
        val canadian = venueSearch(GetDiscoveryVenueSearchParams(TMMarketDomain.CA, DiscoveryVenueSearchCriteria(countryCode = "CA"))).data!!
        assertEquals(listOf("Maple Hall"), canadian.map { it.name })

        val classifications = retrofit.create(DiscoveryClassificationService::class.java)
        val search = GetClassificationSearchUseCase(
            classifications, ClassificationSearchQueryMapper(LocaleMapper(), DomainMapper()), ClassificationMapper(), Dispatchers.Unconfined
        )
        // The CA market in the criteria becomes the domain query value checked two lines below.
        val sports = search(DiscoveryClassificationSearchCriteria(keywordsFilter = "sport", webDomain = listOf(TMMarketDomain.CA))).data!!
        assertEquals(listOf("Sports"), sports.map { it.segment?.name })
        assertEquals("ticketmaster.ca", server.received().last().query["domain"])
        val details = GetClassificationDetailsUseCase(
            classifications, ClassificationDetailsQueryMapper(LocaleMapper(), DomainMapper()), ClassificationMapper(), Dispatchers.Unconfined
        )
        // An unknown classification id gives an Error.
        assertTrue(details(DiscoveryClassificationDetailsCriteria("unknown")) is Resource.Error)

        val noKey = retrofit("").create(DiscoveryAttractionService::class.java)
        val refused = GetAttractionSearchUseCase(noKey, attractionMapper, AttractionSearchQueryMapper(), Dispatchers.Unconfined)(
            GetDiscoveryAttractionSearchParams(TMMarketDomain.US, DiscoveryAttractionSearchCriteria(keywordsFilter = "hawks"))
        )
        assertTrue(refused is Resource.Error)
        // A refused search carries no data at all.
        assertNull(refused.data)
    }

    /**
     * The market also chooses the Discovery API domain through DiscoveryUtils; the other three
     * values are the package constants.
     */
    private fun detailsParams(id: String, market: TMMarketDomain) = GetDiscoveryDetailsParams(
        entityID = id,
        tmDiscoveryParams = TMDiscoveryParams(
            market, com.dranotix.discoveryapi.utils.DiscoveryUtils.getDiscoveryAPIDomain(market),
            DISCOVERY_EXTENSION, DISCOVER_VISIBILITY, DISCOVER_VIEW
        )
    )

    private fun retrofit(apiKey: String): Retrofit {
        // Set on every call, so the last retrofit() built decides where all requests go until
        // tearDown.
        ApiEndPointProvider.baseUrlOverride = server.baseUrl()
        val client = OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor(ApiKeyProvider(apiKey), ApiEndPointProvider())).build()
        // The fixed base URL only forms request URLs; the recorded requests show that they reach
        // the stub through the interceptor and the override it was given.
        return Retrofit.Builder().baseUrl("https://app.dranotix.com/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
