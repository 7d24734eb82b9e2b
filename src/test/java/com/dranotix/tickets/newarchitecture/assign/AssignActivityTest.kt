/*
 * Launches AssignActivity through a Compose rule, after an ExternalResource has set up
 * AssignInjector as the events screen does and registered TicketsAssignApi routes on a StubServer.
 * The RuleChain puts the injector outside the Compose rule, so the server and injector are ready
 * before the activity is created, and the server closes only after the activity is torn down. The
 * test waits for the list, opens one assign, accepts it and then polls the API's record until that
 * assign is ACCEPTED.
 */
package com.dranotix.tickets.newarchitecture.assign

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.TicketsAssignApi

/** AssignActivity as the events screen opens it: the pending assigns, one assign's details, accepting it. */
@RunWith(RobolectricTestRunner::class)
class AssignActivityTest {

    private val server = StubServer()
    /**
     * Assigned in before(), so it is only usable while a test runs.
     */
    private lateinit var api: TicketsAssignApi

    /** What the events screen sets up before it starts AssignActivity. */
    private val injector = object : ExternalResource() {
        override fun before() {
            server.start()
            api = TicketsAssignApi().register(server)
            val bridge = testBridge(server)
            AssignInjector.initPSDKBridge(bridge)
            AssignInjector.initPendingAssignsCommon(bridge)
            // The pending-assigns list is initialised with its own ComponentActivity, built and
            // set up here, separate from AssignActivity.
            AssignInjector.initPendingAssignsList(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        }

        override fun after() = server.close()
    }

    private val compose = createAndroidComposeRule<AssignActivity>()

    /**
     * Reversing the order would launch AssignActivity before the injector's before() has run.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(injector).around(compose)

    @Test
    fun acceptsAPendingAssignFromTheList() {
        // waitUntil polls for up to 5000 ms while the list loads from the server.
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("Harbour Lights Concert") > 0 }
        compose.onNodeWithText("City vs Rovers").assertExists()
        compose.onNodeWithText("Harbour Lights Concert").performClick()

        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("Sec A, Row 3, Seat 11") > 0 }
        compose.onNodeWithText("Pier Hall").assertExists()
        compose.onNodeWithText("Accept").performClick()

        // Acceptance is checked on the server side, by the recorded status of as-1001 after the
        // Accept click.
        compose.waitUntil(5000) { api.status("as-1001") == "ACCEPTED" }
    }

    /**
     * Counts matching semantics nodes without asserting, so it can be used inside waitUntil, where
     * onNodeWithText would throw while the node is still missing.
     */
    private fun <R : org.junit.rules.TestRule, A : ComponentActivity> androidx.compose.ui.test.junit4.AndroidComposeTestRule<R, A>.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
