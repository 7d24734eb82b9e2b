/*
 * Decides whether a game-day view should be shown by combining a flag and URL read from response
 * headers with a flag and URL set through setApigeeGameDay. Both flags must be true, the view must
 * not already be showing, and an event must start within one day. A single instance, created on
 * first access, holds this state.
 */
package com.dranotix.tickets.newarchitecture.gameday

import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.util.DateUtil
import java.util.concurrent.TimeUnit

class GameDayManager private constructor() {
    private var apigeeGameDayEnabled: Boolean = false
    private var apigeeGameDayUrl: String? = null
    private var tmxGameDayEnabled: Boolean = false
    private var tmxGameDayUrl: String? = null
    /**
     * Set only by updateIsShowGameDay; clear leaves it unchanged.
     */
    private var isShowingGameDay: Boolean = false

    /**
     * True when any event's time to start is at most 86,400,000 ms. For example, an event 5 hours
     * away passes and one 30 hours away does not.
     */
    private fun validateIfEventIsToday(eventData: EventData): Boolean {
        val gameEvent = eventData.events.sortedBy { DateUtil.getMillisToEventStart(it.mEventDate) }
            .firstOrNull {  DateUtil.getMillisToEventStart(it.mEventDate) <= TimeUnit.DAYS.toMillis(1) }

        return gameEvent != null
    }

    fun clear() {
        apigeeGameDayEnabled = false
        tmxGameDayEnabled = false
        apigeeGameDayUrl = null
        tmxGameDayUrl = null
    }

    fun getGameDayUrl(): String {
        // The header URL takes precedence over the other URL; with neither set, the result is an
        // empty string.
        return tmxGameDayUrl ?: apigeeGameDayUrl ?: ""
    }

    fun retrieveGameDayFromHeaders(headers: Map<String, String>?) {
        headers?.let {
            // Header names must match exactly. An absent header keeps the earlier value, and only
            // "true" in any letter case sets the flag.
            headers[HEADER_GAME_DAY_ENABLED]?.let { tmxGameDayEnabled = it.toBoolean() }
            headers[HEADER_GAME_DAY_URL]?.let { tmxGameDayUrl = it }
        }
    }

    fun setApigeeGameDay(gameDayEnable: Boolean, gameDayUrl: String?) {
        apigeeGameDayEnabled = gameDayEnable
        apigeeGameDayUrl = gameDayUrl
    }

    fun shouldShowGameDay(eventData: EventData): Boolean = apigeeGameDayEnabled &&
            tmxGameDayEnabled && !isShowingGameDay && validateIfEventIsToday(eventData)

    fun updateIsShowGameDay(isShowing: Boolean) {
        isShowingGameDay = isShowing
    }

    companion object {
        private const val HEADER_GAME_DAY_ENABLED = "X-GameDay-Enabled"
        private const val HEADER_GAME_DAY_URL = "X-GameDay-URL"

        val instance by lazy {
            GameDayManager()
        }
    }
}
