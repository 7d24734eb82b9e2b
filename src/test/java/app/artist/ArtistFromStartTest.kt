/*
 * Drives the whole app under Robolectric from launch. Each test starts MainActivity over the local
 * AppApi server, waits for the HOME feed, then taps through to the artist overlay, the calendar or
 * the review prompt. Nothing advances on its own: every wait first runs the paused main looper
 * inside compose.waitUntil so that loads posted there can finish. The review prompt's delay also
 * needs the looper clock moved forward explicitly. The scenario and activity fields are filled by
 * start or by the test before use, and tearDown closes the scenario and then stops app and server.
 */
package app.artist

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.belvolio.mobile.android.sba.MainActivity
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import testing.launchMainActivity
import testing.useDevEnvironment
import testing.stopAppAndServer

/** The artist overlay, the calendar and the review prompt from the program's start: MainActivity's HOME tab over the AppApi stand-in (feed and shop). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class, qualifiers = "w400dp-h2400dp")
class ArtistFromStartTest {
    /**
     * An empty rule: the activity comes from ActivityScenario, and the rule only finds and queries
     * the composition that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started as the test instance is built, before any launch, so the app's first requests find
     * it listening; JUnit builds a fresh instance, and so a fresh server, per test.
     */
    private val server = AppApi.start()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        // Every test must assign scenario, since reading the lateinit here throws if it was never
        // set.
        scenario.close()
        stopAppAndServer(server)
    }

    /** Starts the app and waits for the HOME feed's four cards. */
    private fun start() {
        scenario = launchMainActivity()
        scenario.onActivity { activity = it }
        // Four is the feed's full card count; waiting for exactly four guarantees the card list
        // index 3 used later exists.
        await(hasTestTag("[SBA] Event List Item"), count = 4)
    }

    /** Waits until [matcher] matches [count] nodes (at least one by default), running the main looper where the loads resume. */
    private fun await(matcher: SemanticsMatcher, count: Int? = null) = compose.waitUntil(10_000) {
        // Each poll first runs the tasks posted to the main looper, which Robolectric's paused
        // looper otherwise never runs.
        shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree is searched so that nodes merged into a clickable parent, such as tags
        // inside a card, are still counted.
        val found = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().size
        // With no count, any match ends the wait; with a count, the number must equal it exactly,
        // so too many matches keep waiting until the 10 s timeout.
        if (count == null) found > 0 else found == count
    }

    private fun awaitText(text: String) = await(hasText(text))

    /** The links the activity opened in the browser tab since the last call. */
    private fun openedLinks(): List<Uri?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.data }.toList()

    @Test
    fun aFeedCardOpensTheOverlayWithShowingsRelatedShowsAndMerch() {
        start()
        // The fourth card: Spring Gala (classical, with a shop show).
        compose.onAllNodes(hasTestTag("[SBA] Event List Item"))[3].performClick()
        awaitText("Get tickets")
        compose.onAllNodes(hasText("Spring Gala")).onFirst().assertExists()
        // Harbour Lights shares the genre; the shop's show 12 is the merch promotion.
        compose.onNodeWithText("Related shows").assertExists()
        awaitText("The Night Owls")
        compose.onNodeWithText("Tour T-shirt").assertExists()
    }

    @Test
    fun aLinkThatStartsTheAppWithArtistToOpenOpensThatEventsOverlay() {
        // The event link is encoded as the artistToOpen query value so its scheme and slashes
        // survive inside the outer link; this test never calls start, so only scenario is
        // assigned.
        scenario = launchMainActivity("sba://open?artistToOpen=" + Uri.encode("sba://event/ev-102"))
        awaitText("Get tickets")
        compose.onAllNodes(hasText("City Derby")).onFirst().assertExists()
    }

    /** Opens City Derby's overlay through a deep link's artistToOpen, likes it there and waits for the review prompt. */
    private fun likeThroughADeepLinksOverlay() {
        // Called directly on the running activity, with no launch, so the deep link reaches the
        // HOME tab that is already shown.
        MainActivity.handleDeepLink(activity, JSONObject(mapOf("artistToOpen" to "sba://event/ev-102")), null)
        awaitText("City Derby")
        awaitText("Get tickets")
        // The heart of the overlay's top bar: the one clickable without a role or a text (City Derby has no related shows).
        val heart = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and
            !hasAnyDescendant(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        // onNode fails unless exactly one node matches, so this lookup holds only while the
        // overlay has a single such clickable.
        compose.onNode(heart, useUnmergedTree = true).performClick()
        // The view model asks after a 200 ms pause on the main looper, whose clock runs only when told.
        awaitPrompt(shown = true)
    }

    private fun awaitPrompt(shown: Boolean) = compose.waitUntil(10_000) {
        // Unlike await, each poll moves the looper clock 50 ms, so delayed posts such as the
        // prompt's pause come due; the same loop also waits for the prompt to disappear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodes(hasText("Enjoying the app?")).fetchSemanticsNodes().isNotEmpty() == shown
    }

    @Test
    fun aDeepLinksArtistOpensTheOverlayAndALikeThereAsksForTheReview() {
        start()
        likeThroughADeepLinksOverlay()
        // This PROD build asks Play's own client, which finds no Play Store here: the feedback link is taken instead.
        compose.onNodeWithText("Send feedback").performClick()
        awaitPrompt(shown = false)
        assertEquals(listOf(Uri.parse("https://www.venue.example/feedback")), openedLinks())
    }

    @Test
    fun outsideProductionThePromptsYesRunsTheReviewFlowOfPlaysFakeClientAndCloses() {
        // Must come before start so that the app launches in the non-production environment.
        useDevEnvironment()
        start()
        likeThroughADeepLinksOverlay()
        compose.onNodeWithText("Yes, rate it").performClick()
        awaitPrompt(shown = false)
    }

    @Test
    fun theHeadersCalendarIconOpensTheCalendarAndADayOpensItsEvents() {
        start()
        compose.onNodeWithTag("[SBA] Event Header Calendar").performClick()
        // The calendar fills in asynchronously, so any calendar event node ends the wait.
        await(hasTestTag("[App] Calendar Event"))
        // The first booked day: Harbour Lights, two hours from now.
        compose.onAllNodes(hasTestTag("[App] Calendar Event")).onFirst().performClick()
        awaitText("Harbour Lights")
        compose.onNodeWithText("Harbour Lights").performClick()
        awaitText("Get tickets")
    }
}
