/*
 * Runs the web-view sheet's three callbacks in turn. WebViewFactory builds the WebView with
 * JavaScript and DOM storage on and publishes it into the given state. WebViewLoader loads the
 * link, and WebViewDestroyer destroys the view. The client the factory installs sets showError
 * only when the failing request's URL is the page that was loaded.
 */
package app.feed

import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.webRequest

/** The web-view sheet's view is built, loads its link, flags only its own page's load errors. */
@RunWith(RobolectricTestRunner::class)
class WebViewSheetTest {
    /**
     * WebResourceError is abstract, so an anonymous subclass supplies the code and the
     * description.
     */
    private val error = object : WebResourceError() {
        override fun getErrorCode() = -2
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    @Test
    fun sheetViewLoadsTheLinkAndFlagsOnlyErrorsOfThatPage() {
        val showError = mutableStateOf(false)
        val webViewState = mutableStateOf<WebView?>(null)
        // The state starts empty as a nullable holder and is cast to the non-null type the factory
        // takes; the factory fills it.
        @Suppress("UNCHECKED_CAST")
        val webView = WebViewFactory(0xFF101010, showError, webViewState as androidx.compose.runtime.MutableState<WebView>)
            .invoke(ApplicationProvider.getApplicationContext())
        assertSame(webView, webViewState.value)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)

        WebViewLoader("https://www.venue.example/news/doors").invoke(webView)
        assertEquals("https://www.venue.example/news/doors", shadowOf(webView).lastLoadedUrl)

        // This is the client the factory installed, read back through the shadow.
        val client = shadowOf(webView).webViewClient
        // A failing image of the page is not the page.
        client.onReceivedError(webView, webRequest("https://cdn.venue.example/banner.png"), error)
        assertFalse(showError.value)
        client.onReceivedError(webView, webRequest("https://www.venue.example/news/doors"), error)
        assertTrue(showError.value)

        // WebViewDestroyer is reached through its INSTANCE field.
        WebViewDestroyer.INSTANCE.invoke(webView)
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
