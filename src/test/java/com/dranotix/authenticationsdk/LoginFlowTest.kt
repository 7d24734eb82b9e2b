/*
 * Robolectric tests of a TMAuthentication client built by client() against the sign-in stub that
 * AuthServerRule runs. Each test builds a bare ComponentActivity as the host. Sign-in goes through
 * stubs.signIn, and expiry through stubs.expireHostToken. The checks read the login screen's
 * result, the stub's recorded requests, the client's stored HOST token and its login state.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import kotlinx.coroutines.runBlocking
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The client built from its remote configuration signs in through the login screen it
 * chooses, hands out the stored token, refreshed once it expires, and signs out, against the sign-in
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule
    val stubs = AuthServerRule()
    /**
     * A getter, so every read goes to the rule's current server.
     */
    private val server get() = stubs.server

    /**
     * The build runs inside runBlocking, so the test receives a finished client; modern accounts
     * auto quick login is turned off.
     */
    private fun client(apiKey: String) = runBlocking {
        TMAuthentication.Builder().apiKey(apiKey).clientName("Club").modernAccountsAutoQuickLogin(false)
            .build(ApplicationProvider.getApplicationContext<android.content.Context>())
    }

    @Test
    fun loginScreenExchangesTheRedirectCodeForTheStoredTokenAndLogoutForgetsIt() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val auth = client("test-api-key")
        // For a known key, the default login intent targets ModernAccountsLoginScreen.
        assertEquals(ModernAccountsLoginScreen::class.java.name, auth.getLoginIntent(host)?.component?.className)

        val result = shadowOf(stubs.signIn(auth, host, "42"))
        // The error extra is the assertion message, so a failed sign-in reports the screen's own
        // error.
        assertEquals(result.resultIntent?.getStringExtra("ERROR_MESSAGE"), Activity.RESULT_OK, result.resultCode)
        val tokens = result.resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals("access-42", tokens.hostAccessToken)
        // The last request is the code exchange: code 42 goes in the JSON body, and the service
        // header is HOST.
        val exchange = server.received().last()
        assertEquals("/tmx-prod/v1/accounts/exchange", exchange.path)
        assertTrue(exchange.body.contains("\"authorizationCode\":\"42\""))
        assertEquals("HOST", exchange.header("x-tmx-Service"))
        // Once sign-in finishes, getToken returns the stored access token without another request.
        assertEquals("access-42", runBlocking { auth.getToken(AuthSource.HOST) })

        // Logout returns true, calls the signout path last and clears the stored token, so
        // getToken gives null.
        assertTrue(runBlocking { auth.logout(host) })
        assertEquals("/tmx-prod/v1/accounts/signout", server.received().last().path)
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }

    @Test
    fun aRefusedCodeSignsNobodyInAndAnExpiredTokenIsRefreshedUnlessItsRefreshIsRefused() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val auth = client("test-api-key")
        // An empty code is refused: the screen shows its error and stays.
        val refused = stubs.signIn(auth, host, "")
        // The refused screen stays open, and the client reports LOGIN_FAILED.
        assertFalse(refused.isFinishing)
        assertEquals(ServiceLoginState.LOGIN_FAILED, auth.getLoginStateLiveData().value)
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })

        stubs.signIn(auth, host, "42")
        stubs.expireHostToken(host)
        // Once expired, getToken refreshes with the refresh token saved by sign-in ("refresh-42")
        // and returns the new access token.
        assertEquals("access-42", runBlocking { auth.getToken(AuthSource.HOST) })
        val refresh = server.received().last()
        assertEquals("/tmx-prod/v1/accounts/refresh", refresh.path)
        assertTrue(refresh.body.contains("\"refreshToken\":\"refresh-42\""))

        // expireHostToken returns the token store; overwriting the refresh token with a value the
        // stub refuses makes the next refresh fail, so getToken gives null.
        stubs.expireHostToken(host).saveAuthData("test-api-key", AuthSource.HOST, AuthRepository.AuthType.REFRESH_TOKEN, "revoked")
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }

    @Test
    fun anArchticsLoginWhereOnlyTheHostIsConfiguredEndsWithTheConfigurationError() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // ARCHTICS is requested where only the host login is configured for this key.
        val intent = client("test-api-key").getLoginIntent(host, TMAuthentication.LoginType.ARCHTICS)!!

        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).create().get()

        // create() alone is enough: the screen finishes at once, with RESULT_CANCELED and the
        // message quoted as the screen writes it.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals("Modern accounts configuration it's wrong", shadowOf(screen).resultIntent.getStringExtra("ERROR_MESSAGE"))
    }

    @Test
    fun unknownApiKeyBuildsAClientWithoutLogin() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A key the stub does not know still builds a client, but it offers no login intent.
        assertNull(client("unknown-key").getLoginIntent(host))
    }
}
