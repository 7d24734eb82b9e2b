/*
 * Starts the real authentication and tickets SDKs against a stub server supplied by
 * AuthServerRule, with both the auth and the tickets routes registered. Before each test the
 * tickets base URL is set as a system property and the environment is configured. The property is
 * cleared afterwards because it is process-wide. Each test starts the SDK, optionally signs in by
 * feeding the login screen a callback intent, then asks EventsManager for events and polls until
 * the listener reports success or failure. The server's request log shows which access token
 * header the events call carried.
 */
package com.dranotix.tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AuthApi
import stubs.server.TicketsApi
import java.time.Duration

/**
 * The tickets SDK started as the app starts it (TicketsSDKClient.Builder over a built
 * authentication client, handed to TicketsSDKSingleton) lists the fan's events through
 * EventsManager from the tickets API stand-in; before sign-in the call is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsSdkEventListTest {
    @get:Rule
    val stubs = AuthServerRule { AuthApi.register(it).also { server -> TicketsApi().register(server) } }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun pointTheSdkAtTheStandIn() {
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, stubs.server.baseUrl())
        TmxGlobalConstants.setEnvironment(TicketsSDKSingleton.SDKEnvironment.Production, TicketsSDKSingleton.HostEnvironment.US, context)
    }

    @After
    fun forgetTheSetting() {
        System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean) {
        // At most 300 rounds, each sleeping 10 ms of real time and advancing the looper clock by
        // 20 ms. That is about 3 s real and 6 s of looper time. If done never holds, the function
        // returns silently.
        repeat(300) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun startSdk(): TMAuthentication {
        val auth = runBlocking {
            // build suspends and is run blocking. Auto quick login is turned off; the refused case
            // relies on the fan not being signed in after build alone.
            TMAuthentication.Builder().apiKey("test-api-key").clientName("Club").modernAccountsAutoQuickLogin(false).build(context)
        }
        // The tickets client is registered on the singleton before any events call is made.
        TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder().authenticationSDKClient(auth).build(context))
        return auth
    }

    private fun signIn(auth: TMAuthentication) {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The login intent comes from the auth client; !! fails the test if none is returned.
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(host)!!).setup()
        // Delivering the callback with code=42 completes sign-in. The first test then expects the
        // host token "access-42".
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sbamodernaccounts://callback?code=42")))
        idleUntil { screen.get().isFinishing }
        // RESULT_OK separates a completed sign-in from a screen that finished for another reason.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }

    /**
     * Holds whichever callback arrives. A null failure message is stored as "", so error != null
     * still shows that a failure arrived.
     */
    private class Events : EventsListener {
        var events: List<TmEvent>? = null
        var error: String? = null
        override fun onEventsSuccess(events: List<TmEvent>) { this.events = events }
        override fun onEventsFailure(error: String?) { this.error = error ?: "" }
    }

    private fun loadEvents(): Events {
        val result = Events()
        EventsManager(context).getEvents(result)
        // Polling stops on either outcome, so a failure is not mistaken for a timeout.
        idleUntil { result.events != null || result.error != null }
        return result
    }

    @Test
    fun theSignedInFansHostEventsAreListed() {
        signIn(startSdk())

        val result = loadEvents()

        assertNull(result.error)
        assertEquals(listOf("HOST-2002"), result.events!!.map { it.mHostEventId })
        assertEquals(listOf("*HOST*"), result.events!!.map { it.memberIdFilter })
        // last with a predicate throws if no events.json request was made, so this line also
        // proves the call reached the server.
        val request = stubs.server.received().last { it.path.endsWith("/events.json") }
        assertEquals("access-42", request.header("Access-Token-Host"))
    }

    @Test
    fun beforeSignInTheListIsRefused() {
        startSdk()

        val result = loadEvents()

        assertNull(result.events)
        assertNotNull(result.error)
        // The refused call still reached the server, but it carried no Access-Token-Host header.
        assertNull(stubs.server.received().last { it.path.endsWith("/events.json") }.header("Access-Token-Host"))
    }
}
