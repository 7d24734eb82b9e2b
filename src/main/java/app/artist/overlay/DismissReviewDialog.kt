/*
 * Callback that hides the app review dialog by setting its visibility state to false.
 */
package app.artist.overlay

import androidx.compose.runtime.MutableState

private class DismissReviewDialog(private val showAppReviewDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showAppReviewDialog.value = false
    }
}
