/*
 * Walks GameDayManager's refusals in one test, because GameDayManager.instance is a shared
 * singleton whose state carries from step to step. Each step turns one condition on or off and
 * checks that game day is still not offered. upcoming builds the event list the way the app parses
 * it, with start times relative to now. answer feeds response headers through
 * TmxNetworkRequest.parseNetworkResponse, which is where the header switch and URL are picked up.
 */
package com.dranotix.tickets.newarchitecture.gameday

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Game-day mode's branches as the event list decides it (the case that opens it runs through the
 * event list in EventsContainerFragmentTest): the client configuration and the tickets API's response
 * headers (read by every tickets request) must both enable it, an upcoming event must start within a
 * day, and it is not offered again while it shows.
 */
@RunWith(RobolectricTestRunner::class)
class GameDayTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val gameDay = GameDayManager.instance

    /**
     * Each event gets id E<i>, source ARCHTICS and past_event false. Its UTC start is now plus the
     * given duration, cut to whole seconds before it is written as ISO-8601. For example,
     * Duration.ofHours(2) starts two hours from now.
     */
    private fun upcoming(vararg startsIn: Duration): EventData {
        val events = startsIn.mapIndexed { i, d ->
            """{"event_id":"E$i","event_source":"ARCHTICS","name":"Game $i","past_event":false,"event_date":{"datetime_utc":"${Instant.now().plus(d).truncatedTo(ChronoUnit.SECONDS)}"}}"""
        }
        val body = TmxEventListResponseBody.fromJson("""{"events":[${events.joinToString(",")}]}""")
        return EventData(body.events.map { EventInfo(it) }, EventsScreenType.UPCOMING)
    }

    /** A tickets API answer with these headers, parsed as every tickets request parses it. */
    private fun answer(vararg headers: Pair<String, String>) {
        // Method 0 with an empty body and no-op listeners; the request is never sent, only its
        // parse step runs on the built response.
        val request = TmxNetworkRequest(context, 0, "http://127.0.0.1/events.json", "", {}, {})
        request.parseNetworkResponse(NetworkResponse(200, "{}".toByteArray(), false, 0, headers.map { Header(it.first, it.second) }))
    }

    @Test
    fun gameDayIsNotOfferedWithoutBothSwitchesAnEventWithinADayOrWhileShowing() {
        // Only the client configuration is on here; the event two hours away still does not open
        // game day because no response header has enabled it.
        gameDay.setApigeeGameDay(true, "https://config.example/gameday")
        val soon = upcoming(Duration.ofDays(3), Duration.ofHours(2))
        assertFalse(gameDay.shouldShowGameDay(soon))

        // Now both switches are on, but the only event is three days away, outside the one-day
        // window.
        answer("X-GameDay-Enabled" to "true", "X-GameDay-URL" to "https://api.example/gameday")
        assertFalse(gameDay.shouldShowGameDay(upcoming(Duration.ofDays(3))))

        // While game day shows, it is not offered again even with an event two hours away; the
        // flag is reset afterwards.
        gameDay.updateIsShowGameDay(true)
        assertFalse(gameDay.shouldShowGameDay(soon))
        gameDay.updateIsShowGameDay(false)

        // A later response with the header set to false turns it off again, and clear() leaves the
        // game-day URL empty.
        answer("X-GameDay-Enabled" to "false")
        assertFalse(gameDay.shouldShowGameDay(soon))
        gameDay.clear()
        assertEquals("", gameDay.getGameDayUrl())
    }
}
