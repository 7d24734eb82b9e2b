package app.device

import androidx.test.core.app.ApplicationProvider
import app.pages.PageHolder
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18: pages and events go to Firebase Analytics (no Firebase project here) and the session replay's page follows the screen. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {
    @Test
    fun eachScreenViewReplacesTheRecordedPage() {
        val manager = FirebaseAnalyticsManager(FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()))
        manager.logScreen("Home", mapOf("tab" to "home"))
        val home = PageHolder.page
        assertEquals("Home", home?.name)

        manager.logEvent("webview", mapOf("url" to "https://www.venue.example/"))
        manager.logScreen("Settings", emptyMap())
        assertEquals("Settings", PageHolder.page?.name)
    }
}
