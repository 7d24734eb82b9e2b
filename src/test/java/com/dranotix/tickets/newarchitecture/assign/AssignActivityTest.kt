package com.dranotix.tickets.newarchitecture.assign

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer
import stubs.server.TicketsAssignApi

/** AssignActivity as the events screen opens it: the pending assigns, one assign's details, accepting it. */
@RunWith(RobolectricTestRunner::class)
class AssignActivityTest {

    private val server = StubServer()
    private lateinit var api: TicketsAssignApi

    /** What the events screen sets up before it starts AssignActivity. */
    private val injector = object : ExternalResource() {
        override fun before() {
            server.start()
            api = TicketsAssignApi().register(server)
            val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build()
            val bridge = object : PSDKBridge {
                override fun getAssignFlowEnabled() = true
                override fun getAssignFlowLearnMoreURL() = "https://example.invalid/learn"
                override fun getCurrentUser() = CurrentUser("Robin", "Fox", "robin@example.invalid", null)
                override fun getEventDetailsDescription(eventInfo: Any?) = (eventInfo as AssignDetailsResponse).venue.name
                override fun openTicketsScreenByEvent(eventId: String) {}
                override fun getStringResource(resId: Int, vararg formatArgs: Any?) = ""
                override fun getRetrofit() = retrofit
                override fun getBrandingColor() = 0xFF004488.toInt()
            }
            AssignInjector.initPSDKBridge(bridge)
            AssignInjector.initPendingAssignsCommon(bridge)
            AssignInjector.initPendingAssignsList(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        }

        override fun after() = server.close()
    }

    private val compose = createAndroidComposeRule<AssignActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(injector).around(compose)

    @Test
    fun acceptsAPendingAssignFromTheList() {
        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("Harbour Lights Concert") > 0 }
        compose.onNodeWithText("City vs Rovers").assertExists()
        compose.onNodeWithText("Harbour Lights Concert").performClick()

        compose.waitUntil(5000) { compose.onAllNodesWithTextCount("Sec A, Row 3, Seat 11") > 0 }
        compose.onNodeWithText("Pier Hall").assertExists()
        compose.onNodeWithText("Accept").performClick()

        compose.waitUntil(5000) { api.status("as-1001") == "ACCEPTED" }
    }

    private fun <R : org.junit.rules.TestRule, A : ComponentActivity> androidx.compose.ui.test.junit4.AndroidComposeTestRule<R, A>.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
