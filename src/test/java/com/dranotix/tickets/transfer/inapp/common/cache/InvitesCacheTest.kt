/*
 * Checks InvitesCacheImpl, whose instances all read one shared store, so @After empties it and
 * resets the last cache time to 0; without that, one test's invites and timestamp would leak into
 * the next.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel.AcceptedStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The event list's invites between fetches: accept status and removal by invite id, and the
 * 30-second freshness that decides when the invites are fetched again.
 */
@RunWith(RobolectricTestRunner::class)
class InvitesCacheTest {
    private val cache = InvitesCacheImpl()

    /**
     * Only the event id "E1", the invite id and the HOST source are set, and acceptedStatus starts
     * as IDLE, as the first assertion shows.
     */
    private fun invite(id: String) = InvitesDataModel(null, null, null, null, "E1", id, null, EventSource.HOST)

    @After
    fun clear() {
        cache.clear()
        cache.setLastCacheTime(0)
    }

    @Test
    fun statusAndRemovalFollowTheInviteId() {
        cache.saveInvites(listOf(invite("A"), invite("B")))
        cache.updateAcceptedStatus("B", AcceptedStatus.LOADING)
        // No cached invite has this id, so nothing changes.
        cache.updateAcceptedStatus("unknown", AcceptedStatus.DONE)
        assertEquals(listOf(AcceptedStatus.IDLE, AcceptedStatus.LOADING), cache.getInvites().map { it.acceptedStatus })

        cache.removeInvite("A")
        assertEquals(listOf("B"), cache.getInvites().map { it.inviteId })
        // Every cache instance reads the same store.
        assertTrue(InvitesCacheImpl().areInvitesCached())
    }

    @Test
    fun invitesGoStaleThirtySecondsAfterTheLastFetch() {
        // After the reset to 0, the time since the last fetch is the whole current epoch in
        // milliseconds, far past 30 s.
        assertTrue(cache.isInvitesCacheExpired())
        // 29 s ago is inside the 30-second window and 31 s is past it; the 1 s margins keep the
        // result from depending on how long the test takes.
        cache.setLastCacheTime(System.currentTimeMillis() - 29_000)
        assertFalse(cache.isInvitesCacheExpired())
        cache.setLastCacheTime(System.currentTimeMillis() - 31_000)
        assertTrue(cache.isInvitesCacheExpired())
    }
}
