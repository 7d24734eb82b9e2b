package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MapViewComposition(
    private val mapView: MapView,
    private val mapClickListeners: MapClickListeners,
    private val parentComposition: CompositionContext,
    private val mapUpdaterState: MapUpdaterState,
    private val content: @Composable () -> Unit,
) {

    /**
     * Call MapView.getMapAsync to create the [GoogleMap] and bind to this [MapView], then compose
     * [content] over the map. This doesn't return until the coroutine is cancelled.
     */
    public suspend fun run(): Unit {
        // Suspends until the map is ready, since the callback fires later; the continuation is
        // resumed once with the bound map.
        val map = suspendCoroutine<GoogleMap> { continuation ->
            mapView.getMapAsync { map -> continuation.resume(map) }
        }

        // Compose nodes emitted by the composition are applied to this map, view and click
        // listeners.
        val applier = MapApplier(map, mapView, mapClickListeners)

        val composition = Composition(
            applier = applier, parent = parentComposition
        )

        try {
            // MapUpdater comes first so map-wide state is applied before the caller's content
            // composes.
            composition.setContent {
                MapUpdater(mapUpdaterState)
                content()
            }

            // Just hang until cancelled - content() will do all the work.
            awaitCancellation()
        } finally {
            // Runs on cancellation too, so map nodes are torn down whenever run() stops waiting.
            composition.dispose()
        }
    }
}
