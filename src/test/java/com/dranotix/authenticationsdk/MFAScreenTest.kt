/*
 * Drives the MFA activity under Robolectric against the stub auth server. client() builds an SDK
 * instance and signs it in, and openScreen() launches the screen from that instance's MFA intent
 * and returns the page's script bridge. Each test then calls the bridge as the widget page would
 * and checks the activity result and what the SDK stored. Anything the screen does asynchronously
 * must be waited for with stubs.idleUntil before it is asserted, and request checks read the
 * server's recorded requests.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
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

/**
 * The MFA screen of a signed-in fan loads the device check widget with a client token of the
 * stand-in; the device token the widget reports comes back as the screen's result and stays valid
 * for that member only.
 */
@RunWith(RobolectricTestRunner::class)
class MFAScreenTest {
    @get:Rule
    val stubs = AuthServerRule()
    private val server get() = stubs.server
    /**
     * A plain host activity whose context builds the SDK and its MFA intent; JUnit creates a new
     * test instance per test, so each test gets its own host.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Opens the MFA screen of member h42 and waits for its widget page. */
    private fun openScreen(auth: TMAuthentication): Pair<MFAActivity, MFAWebViewClient> {
        // getMFAIntent returns a nullable intent, and the !! makes a missing intent fail the test
        // at once.
        val screen = Robolectric.buildActivity(MFAActivity::class.java, auth.getMFAIntent(host, "h42")!!).setup().get()
        val webView = screen.findViewById<WebView>(R.id.mfa_webview)
        // The page is loaded asynchronously, so this waits until the WebView has received data
        // through loadDataWithBaseURL before looking at it.
        stubs.idleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("/mfa/tmmfaadapter.js"))
        // last() picks the newest client token request, so a second openScreen in the same test
        // checks its own request and not the first one; access-42 is the token that signing in
        // member 42 produced.
        val token = server.received().last { it.path.endsWith("/mfa/client/token") }
        assertEquals("access-42", token.header("Access-Token-Host"))
        // The bridge is taken from the WebView under its registered interface name, so the test
        // calls the same object the page's script would reach.
        return screen to shadowOf(webView).getJavascriptInterface(MFAWebViewClient.JSInterface) as MFAWebViewClient
    }

    /**
     * The builder runs inside runBlocking; signIn happens after build, with member 42, and that
     * sign-in supplies the access token checked in openScreen.
     */
    private fun client() = runBlocking {
        TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").modernAccountsAutoQuickLogin(false).build(host)
    }.also { stubs.signIn(it, host, "42") }

    @Test
    fun theWidgetsDeviceTokenIsTheResultAndIsValidForThatMemberOnly() {
        val auth = client()
        val (screen, widget) = openScreen(auth)

        // The raw JSON string is what the widget passes to the bridge on success.
        widget.onDeviceVerified("""{"verifiedDeviceToken":"dvt-h42"}""")
        // Finishing is asynchronous after the report, so the result is only read once the activity
        // is finishing.
        stubs.idleUntil { screen.isFinishing }
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("dvt-h42", result.resultIntent.getStringExtra("DEVICE_VERIFIED_TOKEN"))
        assertEquals("dvt-h42", runBlocking { auth.getDeviceVerificationToken("h42") })
        // The lookup on the line above is the last recorded request, and it sends the stored token
        // in the x-tmx-dvt header.
        assertEquals("dvt-h42", server.received().last().header("x-tmx-dvt"))

        // Refused for another member, the stored token is forgotten.
        assertNull(runBlocking { auth.getDeviceVerificationToken("a7") })
        // Even h42 now gets null: the refusal for a7 cleared the one stored token rather than only
        // denying a7.
        assertNull(runBlocking { auth.getDeviceVerificationToken("h42") })
    }

    @Test
    fun tooManyWrongCodesOrAReportWithoutTokenEndTheScreenWithAnError() {
        val auth = client()
        val (screen, widget) = openScreen(auth)
        // The error type string MAX_ATTEMPTS_ERROR is mapped to MFAErrorType.MaxAttemptsError,
        // which the screen puts in the MFA_ERROR extra with RESULT_CANCELED.
        widget.onError("""{"type":"MAX_ATTEMPTS_ERROR"}""")
        stubs.idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(MFAErrorType.MaxAttemptsError, shadowOf(screen).resultIntent.getSerializableExtra("MFA_ERROR"))

        // A second screen on the same signed-in instance; its token request is checked again
        // inside openScreen.
        val (again, widgetAgain) = openScreen(auth)
        // A success report without a verifiedDeviceToken field is not treated as success; it ends
        // the screen with MFAErrorType.Generic.
        widgetAgain.onDeviceVerified("""{"other":1}""")
        stubs.idleUntil { again.isFinishing }
        assertEquals(MFAErrorType.Generic, shadowOf(again).resultIntent.getSerializableExtra("MFA_ERROR"))
        // The failed report stored nothing for the member.
        assertNull(runBlocking { auth.getDeviceVerificationToken("h42") })
    }
}
