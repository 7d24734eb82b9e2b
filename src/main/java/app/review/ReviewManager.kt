/*
 * Runs the Play in-app review flow and decides whether to prompt from a flag read from
 * SettingsStore.
 */
package app.review

import android.app.Activity
import kotlinx.coroutines.tasks.await
import app.account.SettingsStore

class ReviewManager(
    val reviewManager: com.google.android.play.core.review.ReviewManager,
    val settingsStore: SettingsStore
) {
    suspend fun launchReviewFlow(
        activity: Activity
    ) {
        // Launching needs the ReviewInfo returned here; a failed task throws from await to the
        // caller.
        val reviewInfo = reviewManager.requestReviewFlow().await()
        reviewManager.launchReviewFlow(activity, reviewInfo).await()
    }

    suspend fun shouldAskForReview(): Boolean {
        return !settingsStore.readHasAskedForReview()
    }
}
