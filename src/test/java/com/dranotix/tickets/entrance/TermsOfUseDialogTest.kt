/*
 * Checks the two outcomes of the terms of use dialog in which nothing is accepted. The rule
 * registers the auth and tickets APIs into one stub server, and each test starts the SDK with
 * either "42" or null as its second argument. The null case is the one in which the terms fail to
 * load. dialog() hosts the dialog in a bare activity and waits until it has either loaded its
 * terms or removed itself. The tests then compare the listener's recorded answers with the
 * accepted terms version the tickets API reports. The before hook resets the dialog's static
 * just-accepted flag so that one test's answer cannot carry into the next.
 */
package com.dranotix.tickets.entrance

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.authenticationsdk.AuthServerRule
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.startTicketsSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The terms of use gate's branches, the dialog added as the events screen adds it (agreeing runs through the
 * event list in EventsContainerFragmentTest): disagreeing accepts nothing, and terms that can't be
 * loaded count as declined.
 */
@RunWith(RobolectricTestRunner::class)
class TermsOfUseDialogTest {
    /**
     * Kept as a field so the tests can read back what the server recorded as accepted; the rule
     * registers this same instance into its server.
     */
    private val tickets = TicketsApi()

    @get:Rule
    val stubs = AuthServerRule { AuthApi.register(it).also { server -> tickets.register(server) } }
    /**
     * Answers in the order the listener received them; one test compares them as a set, the other
     * as a list.
     */
    private val answers = mutableListOf<String>()

    @Before
    fun clearTheFlag() = TermsOfUseDialogFragment.clearJustAcceptedFlag()

    @After
    fun forgetTheSetting() {
        // Cleared after each test so a base URL left in the JVM's system properties does not reach
        // the next test's SDK start.
        System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
    }

    /** The dialog added as the events screen adds it, once its terms have loaded or failed to. */
    private fun dialog(): TermsOfUseDialogFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = TermsOfUseDialogFragment.newInstance()
        dialog.setListener(object : TermsOfUseDialogFragment.TermsOfUseListener {
            override fun onTermsAccepted() { answers += "accepted" }
            override fun onTermsRejected() { answers += "rejected" }
        })
        activity.supportFragmentManager.beginTransaction().add(dialog, EventsContainerFragment.FRAG_DIALOG_TERMS).commitNow()
        // Waits until the dialog has either removed itself (terms failed) or enabled its agree
        // button (terms loaded); isAdded is checked first so requireView is never called on a
        // detached dialog.
        idleUntil { !dialog.isAdded || dialog.requireView().findViewById<android.view.View>(R.id.tickets_agree_btn).isEnabled }
        // Drains what the main looper still holds, so listener callbacks posted after the wait
        // have run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun disagreeingAcceptsNothing() {
        startTicketsSdk(stubs, "42")
        dialog().requireView().findViewById<android.view.View>(R.id.tickets_disagree_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Compared as a set, so only the rejected answer may appear, though a repeated rejection
        // would also pass.
        assertEquals(setOf("rejected"), answers.toSet())
        assertNull(tickets.acceptedTermsVersion())
        // Apart from the stub's state, the server log must hold no accept request at all.
        assertTrue(stubs.server.received().none { it.path.endsWith("/termsOfUse/accept") })
    }

    @Test
    fun termsThatCantBeLoadedCountAsDeclined() {
        startTicketsSdk(stubs, null)
        val dialog = dialog()

        // Compared as a list: exactly one rejection, delivered while dialog() was waiting, with no
        // click.
        assertEquals(listOf("rejected"), answers)
        assertTrue(!dialog.isAdded)
        assertNull(tickets.acceptedTermsVersion())
    }
}
