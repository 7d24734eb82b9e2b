/*
 * Builds ProfileViewModel over an ApiClient whose Contentful client reaches the local server
 * through AppServers, then polls visibleState until the config entry has been read. The reporter
 * collects every error, so a test can check that a good read reports none and a refused read
 * reports exactly one. tearDown closes the server and clears the AppServers property, so no
 * endpoint setting carries into the next test.
 */
package app.status

import android.os.Looper
import app.schedule.ApiClient
import com.contentful.java.cda.CDAClient
import config.AppServers
import config.ExceptionReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import stubs.server.StubServer

/** The TICKETS tab's flag, read from the content service's config entry on the view model's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private lateinit var server: StubServer
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun reportError(error: Throwable) {
            reported += error
        }
    }

    @Before
    fun setUp() {
        server = AppApi.start()
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    // As app.di.NetworkModule builds the client, the endpoint through AppServers.
    private fun viewModel(token: String) = ProfileViewModel(
        ApiClient(
            CDAClient.builder()
                .setSpace("venue-space")
                .setToken(token)
                .setEnvironment("master")
                .setEndpoint(AppServers.url("https://cdn.contentful.com/"))
                .build()
        ),
        reporter,
    )

    /**
     * Polls for up to 10 s, idling the main looper each round because the view model's result
     * arrives there; it returns null if no value arrives in time.
     */
    private fun ProfileViewModel.awaitFlag(): Boolean? {
        val end = System.currentTimeMillis() + 10_000
        while (visibleState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return visibleState.value
    }

    @Test
    fun flagIsTheConfigEntrysValue() {
        val vm = viewModel("delivery-token")
        // Null until the entry is read: the screen shows its loading background meanwhile.
        assertNull(vm.visibleState.value)
        // true is the entry's value on the server, and reported stays empty when the read
        // succeeds.
        assertEquals(true, vm.awaitFlag())
        assertTrue(reported.isEmpty())
        // The read went to the entries endpoint filtered by ApiClient.CONTENT_TYPE.
        assertTrue(server.received().any { it.path.endsWith("/entries") && it.query["content_type"] == ApiClient.CONTENT_TYPE })
    }

    @Test
    fun refusedReadIsReportedAndFallsBackToTheNativeScreen() {
        // The content service refuses a request with a blank token.
        val vm = viewModel(" ")
        // The fallback is also true, so only reported tells this case apart: one error whose text
        // carries the 401.
        assertEquals(true, vm.awaitFlag())
        assertEquals(1, reported.size)
        assertTrue(reported[0].toString().contains("HTTP 401"))
    }
}
