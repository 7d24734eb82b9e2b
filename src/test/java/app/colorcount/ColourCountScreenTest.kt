package app.colorcount

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.api.EventFeedApi
import app.debug.DebugScreen
import app.schedule.EventRepository
import cafe.adriel.voyager.navigator.Navigator
import config.AppServers
import eventcache.EventsCache
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsViewModel
import stubs.server.AppApi
import theme.AppTheme
import testing.appApi

/** J22: the debug tools' colour-count screen, with the view model Koin registers for it (case 17). */
@RunWith(RobolectricTestRunner::class)
class ColourCountScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = AppApi.start()

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    @Test
    fun theDebugScreenOpensTheColourCountOverTheImagesOfTheFeedsEvents() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val repository = EventRepository(appApi<EventFeedApi>("https://www.venue.example/api/v2/"), EventsCache(context, NetworkInfo(context)))
        var viewModel: SettingsViewModel? = null
        startKoin {
            modules(module { viewModel { SettingsViewModel(repository).also { viewModel = it } } })
        }
        compose.setContent { AppTheme.Theme { Navigator(DebugScreen) } }

        compose.onNodeWithText("Colour count").performClick()
        compose.onNodeWithText("Number of colours: 4").assertExists()
        // The load resumes on the main looper.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel?.imageUrls?.value.orEmpty().isNotEmpty()
        }
        assertEquals((101..104).map { "https://img.venue.example/ev-$it.jpg" }, viewModel!!.imageUrls.value)

        // The slider's value is truncated toward zero.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(9.7f) }
        compose.onNodeWithText("Number of colours: 9").assertExists()
    }
}
