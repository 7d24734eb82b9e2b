/*
 * Gathers what ReviewFeedbackDialog needs from the composition: the injected ReviewManager, the
 * URI handler, the feedback link and the current Activity. It then invokes the object that
 * ReviewFeedbackDialog builds straight away.
 */
package app.review

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.yinzcam.venues.sba.R
import org.koin.compose.koinInject

/** The in-app review prompt shown after a new like; [onDismiss] closes it. */
@Composable
fun AppReviewDialog(onDismiss: () -> Unit) {
    // The cast requires the composition's context to be an Activity itself; any other context
    // throws ClassCastException.
    ReviewFeedbackDialog(
        onDismiss,
        koinInject<ReviewManager>(),
        LocalUriHandler.current,
        stringResource(R.string.link_give_feedback),
        LocalContext.current as Activity
    )()
}
