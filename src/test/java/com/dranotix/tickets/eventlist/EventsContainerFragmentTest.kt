/*
 * Starts the tickets SDK against an AuthServerRule server that carries both AuthApi and TicketsApi
 * routes. It then adds EventsContainerFragment to a plain AppCompatActivity and uses idleUntil to
 * wait for the screen's asynchronous network work to show. One test follows the terms-of-use
 * dialog from loading to accepting and checks that the server recorded version 3. The other waits
 * for the fragment to start an activity for the game-day page. Static state is reset around each
 * test so that runs do not leak into each other: the terms just-accepted flag, the base URL system
 * property and GameDayManager.
 */
package com.dranotix.tickets.eventlist

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.startTicketsSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AuthApi
import stubs.server.TicketsApi

/**
 * The terms of use gate and game-day mode through the SDK's event list as the app hosts it (EventsContainerFragment): an Archtics
 * member who must accept the terms of use gets the dialog and accepts them; with game-day on in the
 * client configuration and the tickets API's headers, a fan's event starting within hours opens the
 * game-day page.
 */
@RunWith(RobolectricTestRunner::class)
class EventsContainerFragmentTest {
    /**
     * Created before the rule so that the rule's register lambda adds its routes to this same
     * object. The test later reads acceptedTermsVersion from it.
     */
    private val tickets = TicketsApi()

    @get:Rule
    val stubs = AuthServerRule { AuthApi.register(it).also { server -> tickets.register(server) } }

    @Before
    fun setUp() {
        TermsOfUseDialogFragment.clearJustAcceptedFlag()
        // bindService for the Custom Tabs connection action then returns false, so the screen runs
        // without a browser service.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @After
    fun forget() {
        System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
        // GameDayManager is a shared instance, so its state would otherwise carry into the next
        // test.
        GameDayManager.instance.clear()
    }

    private fun showEventList(): Pair<AppCompatActivity, Fragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = EventsContainerFragment.newInstance()
        // commitNow runs the transaction synchronously, so the fragment is attached and its view
        // created when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun anArchticsMemberWhoMustAcceptGetsTheTermsAndAcceptsThem() {
        startTicketsSdk(stubs, "9", apiKey = "archtics-api-key")
        val (_, container) = showEventList()
        // The lookup is repeated on every call, because the dialog is added to the child fragment
        // manager later and may not exist yet.
        fun dialog() = container.childFragmentManager.findFragmentByTag(EventsContainerFragment.FRAG_DIALOG_TERMS)?.view
        idleUntil { dialog()?.findViewById<View>(R.id.tickets_agree_btn)?.isEnabled == true }
        // After the agree button becomes enabled, one more idle of the main looper finishes
        // pending main-thread work before the WebView content is read.
        shadowOf(Looper.getMainLooper()).idle()
        // lastLoadDataWithBaseURL is the shadow's record of the HTML handed to the WebView, here
        // the terms text from the server.
        assertTrue(shadowOf(dialog()!!.findViewById<WebView>(R.id.tickets_terms_text_w_v)).lastLoadDataWithBaseURL!!.data.contains("venue rules"))

        dialog()!!.findViewById<View>(R.id.tickets_agree_btn).performClick()
        // Accepting reaches the server asynchronously, so the test polls the server's record
        // rather than the UI.
        idleUntil { tickets.acceptedTermsVersion() != null }

        assertEquals("3", tickets.acceptedTermsVersion())
        // justAccepted is static, which is why setUp clears it before each test.
        assertTrue(TermsOfUseDialogFragment.justAccepted)
    }

    @Test
    fun anEventWithinADayOpensTheGameDayPage() {
        startTicketsSdk(stubs, "8", apiKey = "gameday-api-key")
        val (activity, _) = showEventList()
        // peekNextStartedActivity only looks and does not consume, so the nextStartedActivity call
        // below still returns the same intent.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("https://club.example/gameday/today", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
