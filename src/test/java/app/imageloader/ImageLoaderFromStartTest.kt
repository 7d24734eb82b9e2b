/*
 * Launches MainActivity and waits up to fifteen seconds until the server has received a GET for
 * the image of each of the four HOME cards, so only the fetch through the application's image
 * loader is checked. Each poll idles the main looper so the cards compose and their loads start.
 */
package app.imageloader

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.belvolio.mobile.android.sba.MainActivity
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import testing.launchMainActivity
import testing.stopAppAndServer

/**
 * From the program's start: the HOME tab's event cards fetch their feed images through ConcertoApplication's Coil
 * loader (its network fetcher, the image host pointed at this machine). Decoding is Coil's and not checked here:
 * Robolectric's legacy graphics has no ImageDecoder, and its native graphics aborts when Coil decodes on several threads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class, qualifiers = "w400dp-h2400dp")
class ImageLoaderFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * It is started as a field, so it is serving before the test launches the activity.
     */
    private val server = AppApi.start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        scenario.close()
        stopAppAndServer(server)
    }

    @Test
    fun theHomeCardsFetchTheirFeedImagesThroughTheAppsLoader() {
        scenario = launchMainActivity()
        // The image requests arrive with the image host as the first path segment, one for each
        // event from ev-101 to ev-104.
        val images = (101..104).map { "/img.venue.example/ev-$it.jpg" }
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // containsAll ignores extra requests and their order.
            server.received().filter { it.method == "GET" }.map { it.path }.containsAll(images)
        }
    }
}
