package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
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
import java.time.Duration

/**
 * A1-A4: the client built from its remote configuration signs in through the login screen it
 * chooses, hands out the stored token and signs out, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule
    val stubs = AuthServerRule()
    private val server get() = stubs.server

    private fun client(apiKey: String) = runBlocking {
        TMAuthentication.Builder().apiKey(apiKey).clientName("Club").modernAccountsAutoQuickLogin(false)
            .build(ApplicationProvider.getApplicationContext<android.content.Context>())
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun loginScreenExchangesTheRedirectCodeForTheStoredTokenAndLogoutForgetsIt() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val auth = client("test-api-key")
        val intent = auth.getLoginIntent(host)!!
        assertEquals(ModernAccountsLoginScreen::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sbamodernaccounts://callback?code=42")))
        idleUntil { screen.get().isFinishing }

        val result = shadowOf(screen.get())
        assertEquals(result.resultIntent?.getStringExtra("ERROR_MESSAGE"), Activity.RESULT_OK, result.resultCode)
        val tokens = result.resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals("access-42", tokens.hostAccessToken)
        val exchange = server.received().last()
        assertEquals("/tmx-prod/v1/accounts/exchange", exchange.path)
        assertTrue(exchange.body.contains("\"authorizationCode\":\"42\""))
        assertEquals("HOST", exchange.header("x-tmx-Service"))
        assertEquals("access-42", runBlocking { auth.getToken(AuthSource.HOST) })

        assertTrue(runBlocking { auth.logout(host) })
        assertEquals("/tmx-prod/v1/accounts/signout", server.received().last().path)
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
    }

    @Test
    fun unknownApiKeyBuildsAClientWithoutLogin() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertNull(client("unknown-key").getLoginIntent(host))
    }
}
