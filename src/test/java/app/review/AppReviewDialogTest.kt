/*
 * Shows AppReviewDialog in Compose, with Koin supplying a ReviewManager and an AnalyticsManager
 * that records event names, then clicks yes and checks the logged events, the dismiss count and
 * the stored flag. Koin is started in setUp and stopped in tearDown because startKoin fails while
 * another Koin context is running. The Koin single returns whatever reviewManager holds when it is
 * first resolved, so a test that swaps the client must do so before the dialog composes.
 */
package app.review

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.account.SettingsStore
import app.analytics.AnalyticsManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The review prompt a like opens, with Play's FakeReviewManager (the client non-PROD builds get). */
@RunWith(RobolectricTestRunner::class)
class AppReviewDialogTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val logged = mutableListOf<String>()
    /**
     * A var, so the second test can put Play's own client in; each manager gets a SettingsStore
     * over the app context.
     */
    private var reviewManager = ReviewManager(FakeReviewManager(context), SettingsStore(context))

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                // The lambda runs at the first lookup, so it picks up any reassignment made
                // earlier in the test body.
                single<ReviewManager> { reviewManager }
                single<AnalyticsManager> {
                    object : AnalyticsManager {
                        override fun logEvent(eventName: String, params: Map<String, String>) {
                            logged += eventName
                        }

                        override fun logScreen(screenName: String, params: Map<String, String>) = Unit
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePromptIsAskedOnceAndYesRunsTheReviewFlowThenCloses() {
        // Before the prompt has been shown, the code asks for it.
        assertTrue(runBlocking { reviewManager.shouldAskForReview() })
        var dismissed = 0
        // The dialog leaves the composition once onDismiss runs, so dismissed counts the closings,
        // and waitUntil expects exactly one.
        compose.setContent { if (dismissed == 0) AppReviewDialog(onDismiss = { dismissed++ }) }
        compose.onNodeWithText("Yes, rate it").performClick()
        compose.waitUntil(5_000) { dismissed == 1 }
        // Displayed is logged when the dialog appears and yes is logged on the click, in that
        // order and with nothing else.
        assertEquals(listOf("rate_app_prompt_displayed", "rate_app_prompt_yes"), logged)
        // Shown once: the stored flag keeps later likes from asking again.
        assertFalse(runBlocking { reviewManager.shouldAskForReview() })
    }

    @Test
    fun yesClosesThePromptWhenPlaysOwnClientCannotRunTheReviewFlow() {
        // The PROD client: Play's own, which finds no Play Store here, so the review flow fails.
        reviewManager = ReviewManager(ReviewManagerFactory.create(context), SettingsStore(context))
        var dismissed = 0
        compose.setContent { if (dismissed == 0) AppReviewDialog(onDismiss = { dismissed++ }) }
        compose.onNodeWithText("Yes, rate it").performClick()
        compose.waitUntil(5_000) { dismissed == 1 }
        // The same two events and a single dismissal as with the fake client: a failing review
        // flow still closes the dialog.
        assertEquals(listOf("rate_app_prompt_displayed", "rate_app_prompt_yes"), logged)
    }
}
