/*
 * Reads the permission status on each call and writes to two Compose states: the map properties
 * and the disclaimer-dialog flag. Nothing else is returned, so callers observe the outcome only
 * through those states.
 */
package app.venue

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.maps.android.compose.MapProperties
import kotlinx.coroutines.CoroutineScope

// Enables the my-location layer once the permission is granted; otherwise shows the
// disclaimer dialog unless a rationale should be shown.
@OptIn(ExperimentalPermissionsApi::class)
class MapPermissionEffect(
    private val permissionState: PermissionState,
    private val mapProperties: MutableState<MapProperties>,
    private val showPermissionDisclaimerDialog: MutableState<Boolean>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (permissionState.status == PermissionStatus.Granted) {
            // copy keeps every other map property and only turns the location layer on.
            mapProperties.value = mapProperties.value.copy(isMyLocationEnabled = true)
        } else {
            // Denied carries shouldShowRationale; the when also lists Granted so it covers every
            // status.
            val shouldRationale = when (val status = permissionState.status) {
                PermissionStatus.Granted -> false
                is PermissionStatus.Denied -> status.shouldShowRationale
            }
            // When a rationale is due, neither state is written, so the dialog flag keeps its
            // previous value.
            if (!shouldRationale) {
                showPermissionDisclaimerDialog.value = true
            }
        }
    }
}
