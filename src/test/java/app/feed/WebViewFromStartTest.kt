/*
 * Launches the app behind a proxy server that forwards every request to the AppApi server and
 * turns the native-tickets flag to false in each response body. It then taps the Tickets tab and
 * checks that a WebView loads the account page link from resources. Field order matters: appApi
 * starts first, and the proxy sets the AppServers property last, so the app's requests go through
 * the proxy. tearDown closes the activity only if the test created it, then closes AppApi, then
 * stops the app and the proxy.
 */
package app.feed

import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.belvolio.mobile.android.sba.MainActivity
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.yinzcam.venues.sba.R
import config.AppServers
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import stubs.server.StubServer
import testing.all
import testing.launchMainActivity
import testing.stopAppAndServer

/**
 * From the program's start: with the content service's native-tickets flag off, the TICKETS tab opens the
 * account manager's page in the web-view sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
class WebViewFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val appApi = AppApi.start()

    /** The app's APIs as served, but for the content service's flag, which this service answers off. */
    private val server = StubServer().route(null, ".*") { request ->
        val query = request.query.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        // trimEnd keeps a double slash from forming between the base URL and the request path.
        val url = URI(appApi.baseUrl().trimEnd('/') + request.path + if (query.isEmpty()) "" else "?$query").toURL()
        val connection = url.openConnection() as HttpURLConnection
        // Authorization is the only request header forwarded.
        request.header("Authorization")?.let { connection.setRequestProperty("Authorization", it) }
        // HttpURLConnection throws from inputStream on error statuses, so the error stream is read
        // for 400 and above.
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).readBytes()
        // Status and content type pass through. The replace only matches the flag when it is
        // written with no spaces.
        StubServer.Response(connection.responseCode, connection.contentType ?: "application/json",
            String(body).replace("\"useTicketmasterNativeSdk\":true", "\"useTicketmasterNativeSdk\":false").toByteArray())
    }.start().also { System.setProperty(AppServers.PROPERTY, it.baseUrl()) }

    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        // The scenario is only assigned inside the test, so it may be uninitialised here.
        if (::scenario.isInitialized) scenario.close()
        appApi.close()
        stopAppAndServer(server)
    }

    @Test
    fun withTheFlagOffTheTicketsTabLoadsTheAccountPageInTheWebView() {
        scenario = launchMainActivity()
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Tickets").performClick()
        // The test polls the view tree for a WebView, idling the main looper so the tab switch and
        // the sheet can compose.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.all().any { it is WebView }
        }
        // The shadow records the last URL passed to loadUrl.
        assertEquals(activity.getString(R.string.sba_ticketmaster_am_link), shadowOf(activity.window.decorView.all().filterIsInstance<WebView>().first()).lastLoadedUrl)
    }
}
