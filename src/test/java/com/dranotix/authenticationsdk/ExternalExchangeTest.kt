/*
 * Tests the login call that takes a partner's token. exchange runs login with that token and the
 * partner provider and appends success and failure values to outcomes in the order they arrive.
 * The first test checks the exchange request and the stored token. It then backdates the expiry
 * and expects getToken to ask the partner and exchange the answer again. The second test expects a
 * refused token to report the server's status and reason and to store nothing. A later exchange
 * for a new fan must open the login screen instead of reporting.
 */
package com.dranotix.authenticationsdk

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A partner's token exchanged for the fan's tokens, refreshed through the partner once they expire. */
@RunWith(RobolectricTestRunner::class)
class ExternalExchangeTest {
    @get:Rule
    val stubs = AuthServerRule()
    private val server get() = stubs.server
    /**
     * Built with the test instance, so it exists for both the lazy client and the launcher.
     */
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Lazy, so the client is built during the test, after the rule's before() has pointed the SDK
     * at the stub. Field initialisers run before that.
     */
    private val auth by lazy {
        runBlocking { TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").modernAccountsAutoQuickLogin(false).build(host) }
    }

    /** The partner's side: asked for a new token, it gives the one of the same fan. */
    private val partner = object : ExternalTokenProvider {
        // Records the old token passed on each refresh, so the test can check how often the
        // partner was asked and with what.
        val asked = mutableListOf<String?>()
        override suspend fun refresh(oldExternalToken: String?, success: (String) -> Unit, failure: (Int, String) -> Unit) {
            asked += oldExternalToken
            // Always answers with the same token, so a refresh exchange stores access-7 again.
            success("partner-7")
        }
    }

    private val outcomes = mutableListOf<Any?>()
    /**
     * Registered under an explicit key, which the registry accepts at any lifecycle state; the
     * result callback does nothing.
     */
    private val launcher = host.activityResultRegistry.register("login", ActivityResultContracts.StartActivityForResult()) {}

    private fun exchange(token: String) = runBlocking {
        // A failure is appended as a code-to-message pair, so one list records both kinds of
        // outcome.
        auth.login(host, null, token, { outcomes += it }, { code, message -> outcomes += code to message }, partner, host, launcher)
    }

    @Test
    fun aPartnersTokenGivesTheFansTokensWhichRefreshThroughThePartner() {
        exchange("partner-7")
        // Exactly one success value and no failure.
        assertEquals(listOf<Any?>("access-7"), outcomes)
        val request = server.received().last()
        assertEquals("/tmx-prod/v1/accounts/external-authentication/exchange", request.path)
        assertEquals("test-api-key", request.query["apikey"])
        assertTrue(request.body.contains("\"externalIdToken\":\"partner-7\""))
        assertEquals("access-7", runBlocking { auth.getToken(AuthSource.HOST) })

        // Once the stored token has expired, the partner is asked for a new one, which is exchanged again.
        stubs.expireHostToken(host)
        assertEquals("access-7", runBlocking { auth.getToken(AuthSource.HOST) })
        // The partner was asked once, and it was handed the stored host token access-7, not the
        // partner's own token.
        assertEquals(listOf<String?>("access-7"), partner.asked)
        // The second exchange is the one the refresh triggered.
        assertEquals(2, server.received().count { it.path.endsWith("/external-authentication/exchange") })
    }

    @Test
    fun aRefusedTokenFailsWithTheServersReasonAndANewFanIsSentToTheLogin() {
        exchange("stolen")
        assertEquals(listOf<Any?>(403 to "The token is not valid"), outcomes)
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })

        outcomes.clear()
        exchange("partner-99")
        // No callback fires at all: a new fan is routed to the login screen instead.
        assertEquals(emptyList<Any?>(), outcomes)
        assertEquals(ModernAccountsLoginScreen::class.java.name, shadowOf(host).nextStartedActivityForResult.intent.component?.className)
    }
}
