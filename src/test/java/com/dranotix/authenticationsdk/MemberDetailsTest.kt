/*
 * Checks fetchUserDetails through the SDK entry point, built with quick login off. Before sign-in
 * the call must fail without reaching the details endpoint; after the stub sign-in for member 7 it
 * returns that member's details and leaves the session ids readable through getSID and getBID.
 */
package com.dranotix.authenticationsdk

import androidx.activity.ComponentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Member details through the SDK's entry point: nobody's details before sign-in; after it, the member's and the session ids. */
@RunWith(RobolectricTestRunner::class)
class MemberDetailsTest {
    @get:Rule
    val stubs = AuthServerRule()

    @Test
    fun detailsNeedASignedInMemberAndKeepTheSessionIds() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val auth = runBlocking {
            TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").modernAccountsAutoQuickLogin(false).build(host)
        }
        // Without a signed-in member the call returns Either.Error, and the next line proves it
        // made no request to details.json at all.
        assertTrue(runBlocking { auth.fetchUserDetails() } is Either.Error)
        assertEquals(0, stubs.server.received().count { it.path.endsWith("/details.json") })

        // Signing in as 7 is what makes the server answer with member h7 and session ids sid-7 and
        // bid-7.
        stubs.signIn(auth, host, "7")
        val member = runBlocking { auth.fetchUserDetails() }.getOrNull()!!
        assertEquals("h7", member.hostMember?.memberId)
        assertTrue(member.hostMember!!.doNotSell)
        // Only the host section is present for this member, so the archtics section reads as null.
        assertEquals(null, member.archticsMember)
        assertEquals("sid-7", auth.getSID())
        assertEquals("bid-7", auth.getBID())
    }
}
