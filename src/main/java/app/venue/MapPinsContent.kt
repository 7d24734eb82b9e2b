/*
 * Composes one Marker per pin, then the floor-plan overlay of the selected level, then a camera
 * reset effect. Each pin's icon is loaded asynchronously into remembered state keyed by title and
 * display size, so selecting a pin, which grows it from 24 to 40 dp, starts a fresh load. A marker
 * is drawn only once its icon is loaded and a MarkerState for its id exists in markers. Overlay
 * bitmaps are cached per level in a remembered map, so each level's drawable is decoded once.
 */
package app.venue

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GroundOverlay
import com.google.maps.android.compose.GroundOverlayPosition
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.yinzcam.venues.sba.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Draws the map pins and the ground overlay of the selected level.
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun MapPinsContent(
    state: Loaded,
    markers: SnapshotStateMap<String, MarkerState>,
    coroutineScope: CoroutineScope,
    onAction: (SearchAction2) -> Unit,
    cameraPositionState: CameraPositionState,
) {
    // The cast throws ClassCastException for any pin that is not a MapPin.
    state.mapPins.map { it as MapPin }.forEach { mapPin ->
        val isSelected = state.selectedMarker?.id == mapPin.id
        // Selected pins draw larger and, through zIndex 1, above the others.
        val pinSize = if (isSelected) DpSize(40.dp, 40.dp) else DpSize(24.dp, 24.dp)
        val context = LocalContext.current
        // Converts dp to pixels; for example 40 dp at density 2.0 gives 80 by 80 px.
        val sizePx = with(LocalDensity.current) { pinSize.toSize() }
        val bitmapSize = IntSize(sizePx.width.roundToInt(), sizePx.height.roundToInt())
        // A change of title or size yields a new null state, so the marker disappears until the
        // new icon arrives.
        val bitmap = remember(mapPin.title, pinSize) {
            mutableStateOf<BitmapDescriptor?>(null)
        }
        // Uses the same keys as the remembered state, so each load writes into the state it was
        // started for.
        LaunchedEffect(mapPin.title, pinSize) {
            loadPinIcon(bitmap, mapPin.pinIcon, context, bitmapSize)
        }
        // Pins with no entry in markers are skipped.
        markers[mapPin.id]?.let { pinMarker ->
            if (bitmap.value != null) {
                Marker(
                    state = pinMarker,
                    anchor = Offset(0.5f, 0.5f),
                    icon = bitmap.value!!,
                    zIndex = if (isSelected) 1f else 0f,
                    onClick = {
                        if (isSelected) {
                            // Clicking the already selected pin recentres the camera on it instead
                            // of sending an action.
                            coroutineScope.launch {
                                cameraPositionState.animate(
                                    update = CameraUpdateFactory.newLatLng(mapPin.latLng),
                                    durationMs = Int.MAX_VALUE
                                )
                            }
                        } else {
                            // Other pins report the click; returning true marks it consumed, so
                            // the map's default marker-click handling does not run.
                            onAction(ClickOnMarker(mapPin.id))
                        }
                        true
                    },
                    tag = mapPin.pinIcon
                )
            }
        }
    }

    // Keyless remember keeps the cache across recompositions.
    val groundImages = remember { mutableStateMapOf<Level2?, BitmapDescriptor>() }
    val bounds = MapDefaults.defaultBounds
    val groundImage = groundImages[state.selectedLevel]
        ?: BitmapDescriptorFactory
            .fromResource(
                when (state.selectedLevel) {
                    Level2.L100 -> R.drawable.level100
                    Level2.L200 -> R.drawable.level200
                    Level2.L300 -> R.drawable.level300
                    Level2.EV -> R.drawable.level_ev
                    // A null level falls back to the L100 image, cached under the null key.
                    null -> R.drawable.level100
                }
            )
            .also { groundImages[state.selectedLevel] = it }
    // The overlay image is placed with its corner at the corner of defaultBounds and rotated by a
    // fixed bearing.
    GroundOverlay(
        position = GroundOverlayPosition.create(bounds),
        image = groundImage,
        anchor = Offset.Zero,
        bearing = 332.5f
    )

    // Runs again whenever the selected marker changes, resetting the camera when nothing is
    // selected.
    MapEffect(state.selectedMarker) { VenueCameraReset(state, cameraPositionState).run(this) }
}

// Moves the camera back to the default location while no marker is selected.
class VenueCameraReset(
    private val state: Loaded,
    private val cameraPositionState: CameraPositionState,
) {
    /**
     * Acts on the state captured at construction; with a marker selected the camera is left alone.
     */
    suspend fun run(scope: CoroutineScope) {
        if (state.selectedMarker == null) {
            val update = CameraUpdateFactory.newLatLng(MapDefaults.defaultLocation)
            // animate suspends until the 150 ms move ends.
            cameraPositionState.animate(update, 150)
        }
    }
}

// Loads the pin's icon image at the given pixel size into [bitmap]; an icon that does not load leaves it null.
suspend fun loadPinIcon(bitmap: MutableState<BitmapDescriptor?>, pinIcon: String?, context: Context, size: IntSize) {
    // Coil scales the image to the marker's pixel size.
    val request = ImageRequest.Builder(context).data(pinIcon).size(size.width, size.height).build()
    // The early return skips the write, so the state keeps whatever it held.
    val image = SingletonImageLoader.get(context).execute(request).image ?: return
    // Converting with explicit dimensions gives a bitmap of exactly the requested size.
    bitmap.value = BitmapDescriptorFactory.fromBitmap(image.toBitmap(size.width, size.height))
}
