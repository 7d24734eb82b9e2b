/*
 * Drives the assign sender sheet in Compose under Robolectric. Its view model is built through
 * AssignSenderDIFactory around a test bridge to a local StubServer that carries the assign routes.
 * dependantSection takes the sheet to step 2: it answers Yes to attending and picks the first
 * ticket, waiting for each text before clicking. From there, tests confirm and read the server's
 * requests, or check the Confirm button's drawn colour and the Cancel button's click action. One
 * test sends events to the view model directly and reads its step 1 options.
 */
package com.dranotix.tickets.newarchitecture.assign

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.AssignSenderDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import stubs.server.TicketsAssignApi

/** The sender sheet: attending, keeping one's own ticket, which the tickets API records as a SELF assign. */
@RunWith(RobolectricTestRunner::class)
class AssignSenderFlowTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * start returns the server, so the routes are registered on the running instance; each test
     * instance gets its own server, closed in tearDown.
     */
    private val server = StubServer().start().also { TicketsAssignApi().register(it) }

    @After
    fun tearDown() = server.close()

    /**
     * Both statuses are AVAILABLE and isArchtics is false; the seat label ends with the id, so t1
     * reads "Sec 9, Row 2, Seat t1".
     */
    private fun ticket(id: String) =
        Ticket(id, "Sec 9, Row 2, Seat $id", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, isArchtics = false)

    @Test
    fun ownerKeepsATicketThroughTheSheet() {
        dependantSection()
        // performScrollTo brings Confirm into view before the click.
        compose.onNodeWithText("Confirm").performScrollTo().performClick()

        // the other ticket is left to assign in step 3
        compose.waitUntil(5000) { count("Step3 select contact") == 1 }
        // single fails unless exactly one POST was sent; its body is checked as text for the SELF
        // process and the chosen ticket t1.
        val post = server.received().single { it.method == "POST" }
        assertTrue(post.body.contains("\"process\":\"SELF\""))
        assertTrue(post.body.contains("\"t1\""))
    }

    private fun senderViewModel(bridge: PSDKBridge): AssignSenderViewModel {
        // the phone country selector is not reached on this path
        val countries = object : CountrySelectorRepository {
            override fun getCountryCodes() = emptyList<CountryOption>()
            override fun getCountryOptionByCountryCode() = error("not used")
            override fun getCountryOptionByPhoneNumber(phoneNumber: String?) = error("not used")
            override fun getPhoneNumberWithoutCountryCode(phoneNumber: String?) = phoneNumber.orEmpty()
        }
        // The injector gets the same bridge that the factory is given below.
        AssignInjector.initPSDKBridge(bridge)
        return AssignSenderDIFactory(compose.activity, bridge, countries).viewModel
    }

    @Test
    fun notAttendingOpensTheTransferOnlyForTransferableTickets() {
        val viewModel = senderViewModel(testBridge(server))
        // Each call starts a new assign with one ticket t5 whose first status is the given one,
        // answers No to attending, and returns step 1's options once Compose is idle.
        fun answerNo(transferStatus: Ticket.Status): AssignSenderState.Step1.Options? {
            val seat = Ticket("t5", "Sec 9, Row 2, Seat t5", transferStatus, Ticket.Status.AVAILABLE, isArchtics = false)
            viewModel.dispatch(AssignSenderEvents.NewAssign(Event("ev-952", "Cup Final", listOf(seat))))
            viewModel.dispatch(AssignSenderEvents.OnAttending.No)
            compose.waitForIdle()
            return viewModel.viewState.value.step1.options
        }
        // An INELIGIBLE ticket sets only showTransferDisabled, an AVAILABLE one only
        // goToTransferFlow; every other option must keep its default for the equality to hold.
        assertEquals(AssignSenderState.Step1.Options(showTransferDisabled = true), answerNo(Ticket.Status.INELIGIBLE))
        assertEquals(AssignSenderState.Step1.Options(goToTransferFlow = true), answerNo(Ticket.Status.AVAILABLE))
    }

    /** The sheet at step 2, with the owner's ticket chosen: its dependant section shows. */
    private fun dependantSection() {
        val viewModel = senderViewModel(testBridge(server))
        val event = Event("ev-951", "Cup Final", listOf(ticket("t1"), ticket("t2")))
        // The sheet starts from the NewAssign event; the trailing lambda does nothing.
        compose.setContent { AssignSheet(viewModel, AssignSenderEvents.NewAssign(event)) {} }
        compose.waitUntil(5000) { count("Yes") > 0 }
        compose.onNodeWithText("Yes").performClick()
        // One "Step2 my ticket" entry per ticket; the first is t1, which the SELF request is later
        // expected to carry.
        compose.waitUntil(5000) { count("Step2 my ticket") == 2 }
        compose.onAllNodes(hasText("Step2 my ticket")).onFirst().performScrollTo().performClick()
        compose.waitUntil(5000) { count("Confirm") > 0 }
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, so the bitmap below holds the
     * rendered colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDependantSectionsConfirmWearsTheBrandingColour() {
        dependantSection()
        val button = compose.onNodeWithText("Confirm").performScrollTo().fetchSemanticsNode().boundsInWindow
        val view = compose.activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The sampled x is a tenth of the button's width in from its left edge, on its vertical
        // centre: with left 100 and width 200 that is pixel 120.
        view.draw(Canvas(screen))
        // A point of the button's fill, left of its label.
        assertEquals(0xFF004488.toInt(), screen.getPixel((button.left + button.width / 10).toInt(), button.center.y.toInt()))
    }

    @Test
    fun theDependantSectionsCancelIsLabelled() {
        dependantSection()
        // Only checks that Cancel has a click action; it is never clicked.
        compose.onNodeWithText("Cancel").assertHasClickAction()
    }

    /**
     * Counts matching nodes without asserting, so waitUntil can poll it while the text is still
     * absent.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size
}
