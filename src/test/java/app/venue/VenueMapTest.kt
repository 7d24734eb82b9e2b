/*
 * Exercises PinMapViewModel over an ApiClient that reads pins from the local server, both through
 * VenueContent's level buttons and by calling loadLevel, searchPins, filterByCategory and
 * selectPin directly inside runBlocking. loadLevel has to come first, since the other actions work
 * on the Loaded state and are dropped without it. Each test builds its own view model, the server
 * is started and closed around each test, and the last test closes it early so the load fails.
 */
package app.venue

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.schedule.ApiClient
import com.contentful.java.cda.CDAClient
import config.AppServers
import config.ExceptionReporter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AppApi
import stubs.server.StubServer
import theme.AppTheme

/** The venue map: PinMapViewModel over ApiClient and the Contentful SDK against the content stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class VenueMapTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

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

    // As app.di.NetworkModule builds it, the endpoint through AppServers.
    private fun viewModel() = PinMapViewModel(
        ApiClient(
            CDAClient.builder()
                .setSpace("venue-space")
                .setToken("delivery-token")
                .setEnvironment("master")
                .setEndpoint(AppServers.url("https://cdn.contentful.com/"))
                .build()
        ),
        reporter,
    )

    /**
     * The cast throws unless the state is Loaded, so reading loaded after a failed load fails
     * right there.
     */
    private val PinMapViewModel.loaded get() = state.value as Loaded

    private fun showVenue(): PinMapViewModel {
        val vm = viewModel()
        compose.setContent { AppTheme.Theme { VenueContent(vm) } }
        // Composing the screen starts the first load, and waitUntil polls up to 10 s for it to
        // finish.
        compose.waitUntil(10_000) { vm.state.value is Loaded }
        return vm
    }

    /**
     * Search results and map pins are different types. Both yield their ids, and any other element
     * fails the cast.
     */
    private fun ids(list: List<*>) = list.map { (it as? SearchResult)?.id ?: (it as MapPin).id }

    @Test
    fun levelChoiceReloadsPinsOfThatLevel() {
        val vm = showVenue()
        compose.onNodeWithTag("level-L200").performClick()
        compose.waitUntil(10_000) { vm.loaded.selectedLevel == Level2.L200 }
        // Only level 200's pins, in the order the view model keeps them.
        assertEquals(listOf("poi-tacos", "poi-bar"), ids(vm.loaded.mapPins))
        compose.onNodeWithTag("level-EV").performClick()
        compose.waitUntil(10_000) { vm.loaded.selectedLevel == Level2.EV }
        assertEquals(listOf("poi-gate"), ids(vm.loaded.mapPins))
    }

    @Test
    fun searchMatchesNameDescriptionOrTagIgnoringCaseAndKeepsMapPinsToTheLevel() = runBlocking {
        val vm = viewModel()
        vm.loadLevel(Level2.L100)
        // "PIZZA" matches a name, "LOST" a tag only, "wine" a description on level 300.
        vm.searchPins("PIZZA", null)
        assertEquals(listOf("poi-pizza"), ids((vm.loaded.content as Searching).searchResults))
        vm.searchPins("lost", null)
        assertEquals(listOf("poi-guest"), ids((vm.loaded.content as Searching).searchResults))
        vm.searchPins("wine", null)
        assertEquals(listOf("poi-bistro"), ids((vm.loaded.content as Searching).searchResults))
        // The wine match is on level 300, so none of the level-100 map pins remain.
        assertEquals(emptyList<String>(), ids(vm.loaded.mapPins))
        // A blank query keeps every pin: results on all levels, map pins those of the level.
        vm.searchPins(" ", null)
        // Nine pins across every level, while the map keeps level 100's five in their stored
        // order.
        assertEquals(9, (vm.loaded.content as Searching).searchResults.size)
        assertEquals(listOf("poi-grill", "poi-pizza", "poi-guest", "poi-wash-100", "poi-shop"), ids(vm.loaded.mapPins))
    }

    @Test
    fun categoryFilterSortsSelectedLevelFirstThenSectionThenName() = runBlocking {
        val vm = viewModel()
        vm.loadLevel(Level2.L200)
        vm.filterByCategory(Category2.FOOD_AND_DRINK, null)
        val filter = vm.loaded.content as FilterState
        // Level 200 first (the bar has no section, so it sorts as 0), then level 100.
        assertEquals(listOf("poi-bar", "poi-tacos", "poi-pizza"), ids(filter.filterResults))
        // The map keeps only the selected level's matches.
        assertEquals(listOf("poi-bar", "poi-tacos"), ids(vm.loaded.mapPins))
        // Picking a pin on another level moves there, keeps the filter and the marker.
        vm.selectPin("poi-pizza", Level2.L100)
        assertEquals(Level2.L100, vm.loaded.selectedLevel)
        // The sort is redone for the new level: pizza moves first, followed by level 200's two
        // pins.
        assertEquals(listOf("poi-pizza", "poi-bar", "poi-tacos"), ids((vm.loaded.content as FilterState).filterResults))
        assertEquals("poi-pizza", vm.loaded.selectedMarker!!.id)
        assertNull(vm.loaded.selectedMarker!!.reservationUrl)
    }

    @Test
    fun unreachableContentIsReportedAndActionsAreDropped() = runBlocking {
        val vm = viewModel()
        // Closed before the first load, so the content read cannot reach the server.
        server.close()
        vm.loadLevel(Level2.L100)
        // One failed load gives LoadFailed and exactly one report.
        assertEquals(LoadFailed, vm.state.value)
        assertEquals(1, reported.size)
        // Actions before a load are dropped.
        vm.searchPins("pizza", null)
        assertEquals(LoadFailed, vm.state.value)
    }
}
