/*
 * Starts the whole app from MainActivity with launchMainActivity against AppApi's loopback server,
 * then drives Compose nodes on a 411×900 dp screen. await polls for up to 10 s and idles the main
 * looper on each check, so loads that resume there keep moving. Links the app opens are read back
 * from the VIEW intents Robolectric's shadow of the activity records, and the current tab is
 * whichever MainTab has a navigator. tearDown closes the scenario before stopAppAndServer stops
 * Koin and the server.
 */
package shop

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import app.debug.DebugScreen
import com.belvolio.mobile.android.sba.MainActivity
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.dranotix.authenticationsdk.FakeAndroidKeyStore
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
import ui.MainTab

/** The SHOP tab, the FAN tab and the debug tools off the HOME header from the program's start, on the AppApi stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class, qualifiers = "w411dp-h900dp")
class ShopFanAndDebugFromStartTest {
    /**
     * An empty rule because ActivityScenario launches the activity, not the rule; the rule finds
     * the composition of whatever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started in the initializer; JUnit creates a new instance for each test method, so every test
     * gets its own server.
     */
    private val server = AppApi.start()
    /**
     * Both are set by start(), which every test must call first, because tearDown closes scenario
     * without checking.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        scenario.close()
        stopAppAndServer(server)
    }

    private fun start() {
        scenario = launchMainActivity()
        // onActivity runs on the main thread and keeps the instance for the shadowOf calls in
        // openedLinks.
        scenario.onActivity { activity = it }
    }

    private fun await(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    /**
     * With present = false it waits for the text to disappear; the unmerged tree also finds text
     * inside merged children.
     */
    private fun awaitText(text: String, present: Boolean = true) =
        await { compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    /** The links the activity opened (in a custom tab) since the last call. */
    private fun openedLinks(): List<String> =
        generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString!! }.toList()

    /** The HOME header's first action, shown outside production before the calendar and search icons. */
    private val debugButton = hasClickAction() and hasAnySibling(hasTestTag("[SBA] Event Header Calendar")) and
        /**
         * Leaves out the search icon itself, which also has the calendar icon as a sibling.
         */
        !hasTestTag("[SBA] Event Header Search")

    @Test
    fun shopTabListsTheMerchByShowAndThePreOrderSheetOpensTheStore() {
        start()
        compose.onNodeWithContentDescription("Shop").performClick()
        awaitText("The Night Owls")
        compose.onNodeWithText("Hoodie").assertExists()
        // The Hoodie's price of 55 in the shop data is shown as €55.00, with the euro sign and two
        // decimals.
        compose.onNodeWithText("€55.00").assertExists()

        compose.onNodeWithText("Pre-order merch").performClick()
        awaitText("Pre-order your merch")
        // With the sheet open, two nodes read "Pre-order merch"; the sibling matcher picks the
        // sheet's button and not the one in the list.
        compose.onNode(hasText("Pre-order merch") and hasAnySibling(hasText("Pre-order your merch"))).performClick()
        awaitText("Pre-order your merch", present = false)
        // openedLinks drains the recorded intents, so this list holds only the store link.
        assertEquals(listOf("https://venuemerch.example/show/12/items"), openedLinks())
    }

    @Test
    fun fanTabShowsCarouselAndRestaurantsAndTheGearOpensTheSettingsSheetThatBackCloses() {
        // The settings sheet keeps its keys in the device's key store, which Robolectric lacks.
        FakeAndroidKeyStore.install()
        start()
        compose.onNodeWithContentDescription("For You").performClick()
        // "Terrace" appearing means the FAN tab's content has loaded.
        awaitText("Terrace")
        compose.onNodeWithContentDescription("Plan ahead").performClick()
        assertEquals(listOf("https://www.venue.example/plan-ahead"), openedLinks())

        // A card on the page opens the restaurants sheet; a card in the sheet opens the reservation page.
        compose.onNodeWithText("Bistro").performClick()
        // Two "Bistro" nodes exist once the sheet shows its card beside the page's, and index 1 is
        // taken to be the sheet's card.
        await { compose.onAllNodes(hasText("Bistro")).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasText("Bistro"))[1].performClick()
        assertEquals(listOf("https://www.venue.example/restaurants/bistro"), openedLinks())
        Espresso.pressBack()
        // Back closes the sheet, which leaves only the page's card.
        await { compose.onAllNodes(hasText("Bistro")).fetchSemanticsNodes().size == 1 }

        // onNode fails if more than one node matches, so the gear must be the only node with the
        // Button role.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        awaitText("About the app")
        // Back hides each sheet first and stays on the tab; the next back leaves the tab for HOME.
        Espresso.pressBack()
        awaitText("About the app", present = false)
        // single throws unless exactly one tab has a navigator, the one on screen.
        assertEquals(MainTab.FAN, MainTab.entries.single { it.navigator != null })
        Espresso.pressBack()
        await { MainTab.HOME.navigator != null }
    }

    @Test
    fun outsideProductionTheHomeHeaderOpensTheDebugToolsColourCount() {
        // Runs before start(): Robolectric created the application before the test, and the
        // application started Koin, so GlobalContext has the production config to copy, and the
        // activity starts with DEV.
        useDevEnvironment()
        start()
        // Exactly one debug button before it is clicked.
        await { compose.onAllNodes(debugButton, useUnmergedTree = true).fetchSemanticsNodes().size == 1 }
        compose.onNode(debugButton, useUnmergedTree = true).performClick()
        // The debug screen is pushed onto HOME's navigator.
        await { MainTab.HOME.navigator?.lastItem == DebugScreen }

        compose.onNodeWithText("Colour count").performClick()
        // The count starts at 4.
        awaitText("Number of colours: 4")
        // One row a feed event image: the list scrolls to the fourth and has no fifth.
        val list = compose.onNode(hasScrollToIndexAction())
        // Scrolling to index 3, the fourth row, is retried until the list has it; index 4 must
        // fail because there are only four rows.
        await { runCatching { list.performScrollToIndex(3) }.isSuccess }
        assertEquals(true, runCatching { list.performScrollToIndex(4) }.isFailure)

        // The slider's value is truncated toward zero.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(9.7f) }
        compose.onNodeWithText("Number of colours: 9").assertExists()
    }

    @Test
    fun inProductionTheHomeHeaderHasNoDebugButton() {
        start()
        // Waits for event list items so HOME has loaded; otherwise a count of 0 could only mean
        // the header was not yet composed.
        await { compose.onAllNodes(hasTestTag("[SBA] Event List Item"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, compose.onAllNodes(debugButton, useUnmergedTree = true).fetchSemanticsNodes().size)
    }
}
