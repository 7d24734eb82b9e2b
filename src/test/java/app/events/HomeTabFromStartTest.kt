/*
 * Launches MainActivity under ConcertoApplication and checks the HOME tab end to end: the four
 * feed cards, search by typing, the live alert's close button, and the Likes filter after liking a
 * card. The server starts when the test instance is built, before the activity launches. tearDown
 * closes the activity before stopAppAndServer takes down the app and the server. Every wait idles
 * the main looper on each poll so the app's loads can finish.
 */
package app.events

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.belvolio.mobile.android.sba.MainActivity
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import testing.stopAppAndServer

/** The HOME tab's feed, search, alert and likes from the program's start: MainActivity's HOME tab over the feed of the AppApi stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class, qualifiers = "w400dp-h2400dp")
class HomeTabFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppApi.start()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        // The Firebase init provider is set up by hand before MainActivity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun tearDown() {
        scenario.close()
        // The activity closes first, then the shared helper stops the app and the server.
        stopAppAndServer(server)
    }

    /** Waits until [count] nodes carry [tag], running the main looper where the loads resume. */
    private fun await(count: Int, tag: String) = awaitNodes(hasTestTag(tag)) { it == count }

    /** Waits until [text] is shown (banner and sheet may both show it) or, with [present] false, gone. */
    private fun awaitText(text: String, present: Boolean = true) = awaitNodes(hasText(text)) { (it > 0) == present }

    /**
     * The main looper is idled on every poll, because loads that resume on the main thread would
     * otherwise stay pending.
     */
    private fun awaitNodes(matcher: SemanticsMatcher, done: (Int) -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done(compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().size)
    }

    @Test
    fun homeShowsTheFeedsEventsAndTheSearchFieldFiltersThem() {
        await(4, tag = "[SBA] Event List Item")
        compose.onNodeWithTag("[SBA] Event Header Search").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput("derby")
        // "derby" matches one event.
        await(1, tag = "[SBA] Search Result Item")
    }

    @Test
    fun theLiveAlertShowsAndItsCloseHidesIt() {
        awaitText("Doors open late tonight")
        // The banner's close icon is the clickable inside the clickable banner that reads "Read
        // more".
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Read more"))), useUnmergedTree = true)
            .onFirst().performClick()
        awaitText("Doors open late tonight", present = false)
    }

    @Test
    fun aLikedCardShowsUnderTheLikesFilter() {
        await(4, tag = "[SBA] Event List Item")
        // The third card's heart.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("[SBA] Event List Item")), useUnmergedTree = true)[2].performClick()
        // The compose clock moves one second ahead so the like settles before the filter changes.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onAllNodes(hasText("All events"), useUnmergedTree = true).onFirst().performClick()
        // This targets the clickable "Likes" option, not any other node with that text.
        compose.onNode(hasText("Likes") and hasClickAction()).performClick()
        // Only the liked card remains.
        await(1, tag = "[SBA] Event List Item")
    }
}
