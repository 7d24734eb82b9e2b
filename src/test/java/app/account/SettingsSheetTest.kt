package app.account

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.FakeAndroidKeyStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sheet.AnchoredBottomSheetState
import sheet.FixedSheetAnchor
import testing.emptyAuthConfig
import testing.recordingReporter
import testing.sessionViewModel
import testing.unusedAuthApi
import theme.AppTheme

/** J14: the settings sheet as the For You gear opens it: sign-in entry, the notifications page, the libraries. */
@RunWith(RobolectricTestRunner::class)
class SettingsSheetTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val settings = SettingsStore(context)

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        startKoin {
            modules(module { single { sessionViewModel(context, emptyAuthConfig(), unusedAuthApi, recordingReporter(), settings) } })
        }
        compose.setContent { AppTheme.Theme { SettingsBottomSheet(AnchoredBottomSheetState(listOf(FixedSheetAnchor("expanded", 800)))) } }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theNotificationsPageTurnsPushOnAndTheLibrariesListOpens() {
        // The stored user is read when the sheet opens: nobody is signed in.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Sign In").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Open-source libraries").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("AppAuth for Android").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Notifications").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 5 }
        // The master switch turns push and every topic on.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.waitUntil(5000) {
            compose.onAllNodes(isToggleable()).fetchSemanticsNodes()[1].config[SemanticsProperties.ToggleableState] == ToggleableState.On
        }
        runBlocking {
            assertEquals(true, settings.readPushNotificationsEnabled())
            assertEquals(true, settings.readNewsNotificationsEnabled())
        }
    }
}
