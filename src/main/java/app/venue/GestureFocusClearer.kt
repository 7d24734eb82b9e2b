package app.venue

import androidx.compose.ui.focus.FocusManager
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

// Clears focus when the camera starts moving because of a user gesture.
class GestureFocusClearer(
    private val cameraPositionState: CameraPositionState,
    private val focusManager: FocusManager,
) {
    suspend fun run(scope: CoroutineScope) {
        // Only gesture-started moves clear focus, so programmatic animations such as the camera
        // reset leave a focused search field alone.
        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            focusManager.clearFocus()
        }
    }
}
