/*
 * Shows the review prompt as a Material alert dialog whose analytics go through the
 * AnalyticsManager injected by Koin.
 */
package wy

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsManager
import app.review.PromptShownLogger
import app.review.RateAppClickAction
import com.yinzcam.venues.sba.R
import org.koin.compose.koinInject

object TextComposables {
    /**
     * The review prompt: logs that it was shown; "yes" runs [onReviewClick] and then [onDismiss]
     * (RateAppClickAction), "feedback" opens the feedback link and closes the prompt.
     */
    @Composable
    fun reviewPrompt(onFlowLinkClick: () -> Unit, onReviewClick: suspend () -> Unit, onDismiss: () -> Unit) {
        val analyticsManager = koinInject<AnalyticsManager>()
        val scope = rememberCoroutineScope()
        // Keyed on Unit, so the shown event is logged once each time the prompt enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) { PromptShownLogger(analyticsManager)() }
        // Remembered without keys, so the yes action keeps the scope, onReviewClick and onDismiss
        // from the first composition even if later ones pass new lambdas.
        val onYes = remember { RateAppClickAction(scope, analyticsManager, onReviewClick, onDismiss) }
        // Tapping outside or pressing back only calls onDismiss; neither that nor the feedback
        // button goes through RateAppClickAction.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.rate_app_title)) },
            text = { Text(stringResource(R.string.rate_app_message)) },
            confirmButton = { TextButton(onClick = onYes) { Text(stringResource(R.string.rate_app_yes)) } },
            dismissButton = {
                TextButton(onClick = { onFlowLinkClick(); onDismiss() }) { Text(stringResource(R.string.rate_app_feedback)) }
            },
        )
    }
}
