/*
 * Checks the Archtics postings path against a local stub of the tickets API. Before each test a
 * new StubServer is started with the tickets routes registered, and the SDK's global base URL is
 * pointed at it. The postings helper builds a session Retrofit from a session carrying the given
 * Archtics token and fetches one event's postings. The first test maps the result with
 * TicketPostingMapper and checks the request the stub received; the second checks that a blank
 * token gives an error. The third round-trips both posting-policy types through a Parcel.
 */
package com.dranotix.tickets.resale

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TicketPostingMapper
import com.dranotix.tickets.event_tickets.TmxTicketPostingsRepository
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.TicketsApi

/**
 * Resale's Archtics side as the Archtics tickets fetch reads it: an event's postings, asked through the
 * SDK's session Retrofit (its isArchtics call carries the Archtics token), become listed tickets of
 * the pager (TicketPostingMapper); a session without an Archtics token gets none.
 */
@RunWith(RobolectricTestRunner::class)
class ArchticsPostingsTest {
    private lateinit var server: StubServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // TMX_BASE_URL is a shared static, so each test overwrites it with the address of the
        // server it has just started.
        server = StubServer().also { TicketsApi().register(it) }.start()
        TmxGlobalConstants.TMX_BASE_URL = server.baseUrl()
    }

    @After
    fun tearDown() = server.close()

    /**
     * runBlocking makes the test wait for the fetch; the Archtics token is the only session field
     * that differs between the tests.
     */
    private fun postings(archticsToken: String) = runBlocking {
        val retrofit = RetrofitObject.buildSessionRetrofit(context, SessionInterceptor.Data("access-42", archticsToken, "a42", "", ""))
        TmxTicketPostingsRepository(retrofit.create(TmxTicketPostingsRepository.Service::class.java)).fetchPostingTickets("ARC-1001")
    }

    @Test
    fun anEventsPostingsBecomeListedTickets() {
        // The cast fails the test if the fetch returned an error, and single() fails it unless
        // exactly one listed ticket comes back.
        val listed = TicketPostingMapper().map((postings("a-token") as Either.Data).d).single()

        assertEquals(listOf("P-2", "POSTED", "101", "C", "6"), listOf(listed.mPostingId, listed.mPostingStatus, listed.mSectionLabel, listed.mRowLabel, listed.mSeatLabel))
        assertEquals("70.00", listed.tmxPostingItem!!.ticketPrice.amount)
        // The last request the stub recorded is this fetch, and it must carry the helper's token
        // in the Archtics header.
        assertEquals("a-token", server.received().last().header("Access-Token-Archtics"))
    }

    @Test
    fun withoutAnArchticsSessionThereAreNoPostings() {
        // With a blank Archtics token the fetch yields Either.Error rather than an empty list of
        // postings.
        assertTrue(postings("") is Either.Error)
    }

    @Test
    fun aPolicysListingPricesSurviveAParcel() {
        // One JSON array feeds both the Archtics and the host policy types; only the listing-price
        // bounds are asserted, not the plain minimum and maximum prices.
        val policy = """[{"posting_policy":{"minimum_price":{"amount":"10.00"},"maximum_price":{"amount":"90.00"},
            "minimum_listing_price":{"amount":"20.00"},"maximum_listing_price":{"amount":"80.00"}}}]"""
        val archtics = parcelled(TmxResalePostingPolicyArchticsResponseBody.fromJson(policy).single(), TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy.CREATOR).mPostingPolicy
        val host = parcelled(TmxResalePostingPolicyHostResponseBody.fromJson(policy).single(), TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CREATOR).mPostingPolicy

        assertEquals(listOf("20.00", "80.00"), listOf(archtics.mMinimumListingPrice?.mAmount, archtics.mMaximumListingPrice?.mAmount))
        assertEquals(listOf("20.00", "80.00"), listOf(host.mMinimumListingPrice?.mAmount, host.mMaximumListingPrice?.mAmount))
    }

    /**
     * Writes the value, rewinds the parcel to position 0 so the creator reads from the start
     * rather than the end, reads a copy back, then recycles the parcel.
     */
    private fun <T : Parcelable> parcelled(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }
}
