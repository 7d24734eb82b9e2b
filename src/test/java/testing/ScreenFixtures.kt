/*
 * Shared doubles and helpers for screen tests: an analytics manager and an exception reporter that
 * record what they receive, a Compose host that captures opened links, a Retrofit API built the
 * way the app builds it, a fixed web request, and depth-first walks over views and fragments.
 */
package testing

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsManager
import cafe.adriel.voyager.core.screen.Screen
import config.AppServers
import config.ExceptionReporter
import kotlinx.serialization.json.Json
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import theme.AppTheme

/** An AnalyticsManager that records the names of the screens logged in [screens]. */
fun recordingAnalytics(screens: MutableList<String>): AnalyticsManager = object : AnalyticsManager {
    // Events are ignored; only screen names are recorded.
    override fun logEvent(eventName: String, params: Map<String, String>) {}
    override fun logScreen(screenName: String, params: Map<String, String>) {
        screens += screenName
    }
}

/** An ExceptionReporter that records what is reported in [reported]. */
fun recordingReporter(reported: MutableList<Throwable> = mutableListOf()): ExceptionReporter = object : ExceptionReporter {
    override fun reportError(error: Throwable) {
        reported += error
    }
}

/** Shows [screen] in the app's theme; the links it opens are recorded in [opened]. */
fun AndroidComposeTestRule<*, *>.showScreen(screen: Screen, opened: MutableList<String>) {
    setContent {
        // Composables that read LocalUriHandler.current get this handler, which records the link
        // and launches nothing.
        CompositionLocalProvider(LocalUriHandler provides object : UriHandler {
            override fun openUri(uri: String) {
                opened += uri
            }
        }) {
            // The theme is required because its colours are refused outside a theme, as
            // AppThemeTest shows.
            AppTheme.Theme { screen.Content() }
        }
    }
}

/** An API of the app's servers as app.di.NetworkModule builds it: lenient JSON on [baseUrl] through AppServers. */
inline fun <reified T> appApi(baseUrl: String): T {
    // ignoreUnknownKeys lets the server send fields the API classes lack, and isLenient accepts
    // JSON that strict parsing refuses.
    val json = Json { ignoreUnknownKeys = true; isLenient = true }
    // Retrofit throws unless the base URL ends in "/", so every baseUrl given here needs the
    // trailing slash.
    return Retrofit.Builder()
        .baseUrl(AppServers.url(baseUrl))
        .addConverterFactory(json.asConverterFactory("application/json; charset=UTF8".toMediaType()))
        .build()
        .create(T::class.java)
}

/** Waits up to 10 s for [done], running the main looper, where the view models' loads resume. */
fun AndroidComposeTestRule<*, *>.awaitOnMainLooper(done: () -> Boolean) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    done()
}

/** Stops Koin and the app's stub server and clears the setting that pointed the app at it. */
fun stopAppAndServer(server: StubServer?) {
    // A null server is allowed: Koin is stopped and the property cleared either way.
    stopKoin()
    server?.close()
    System.clearProperty(AppServers.PROPERTY)
}

/** A main-frame GET of [url], as a web view hands it to its client. */
fun webRequest(url: String): WebResourceRequest = object : WebResourceRequest {
    // Fixed answers: a main-frame GET with a gesture, not a redirect, and no headers.
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** The view and every view below it. */
fun View.all(): List<View> = if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

/** The manager's fragments and, below each, its child fragments. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
