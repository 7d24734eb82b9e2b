/*
 * Shows a review prompt whose callbacks open the feedback URL, run the in-app review flow through
 * ReviewManager, or close the prompt through the supplied dismiss callback. The settings store is
 * told the review was asked for when the prompt enters composition.
 */
package app.review

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.UriHandler
import wy.TextComposables

class ReviewFeedbackDialog(
    private val onDismissFlow: () -> Unit,
    private val reviewManager: ReviewManager,
    private val uriHandler: UriHandler,
    private val feedbackUrl: String,
    private val activity: Activity
) {
    @Composable
    operator fun invoke() {
        // Keyed on Unit, so this runs once per entry into composition, not on each recomposition.
        LaunchedEffect(Unit) {
            reviewManager.settingsStore.hasAskedForReview(true)
        }

        val onFlowLinkClick: () -> Unit = {
            uriHandler.openUri(feedbackUrl)
        }
        val onReviewClick: suspend () -> Unit = {
            reviewManager.launchReviewFlow(activity)
        }

        TextComposables.reviewPrompt(
            onFlowLinkClick = onFlowLinkClick,
            onReviewClick = onReviewClick,
            onDismiss = { onDismissFlow() }
        )
    }
}
