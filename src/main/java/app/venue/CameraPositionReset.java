/*
 * Resets the shared camera, taken from CameraStateHolder.get(), to
 * MapDefaults.defaultCameraPosition and returns that same state object.
 */
package app.venue;

import app.map.CameraPositionState;
import app.map.CameraStateHolder;
import camera.CameraUpdates;
import com.google.android.gms.maps.model.CameraPosition;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import mapview.MapController;

public final class CameraPositionReset implements Function0 {
    public CameraPositionReset() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CameraPositionState cameraPositionState = CameraStateHolder.get();
        CameraPosition cameraPosition = MapDefaults.defaultCameraPosition;
        Intrinsics.checkNotNullParameter(cameraPosition, "value");
        // Holding the state's lock makes the controller check and the update one step for other
        // code that locks it. With no controller attached, the position is written straight into
        // cameraPosition$delegate; otherwise the controller moves the camera.
        synchronized (cameraPositionState.lock) {
            MapController controller = cameraPositionState.getController();
            if (controller == null) {
                cameraPositionState.cameraPosition$delegate.setValue(cameraPosition);
            } else {
                controller.moveCamera(CameraUpdates.newCameraUpdate(cameraPosition));
            }
        }
        return cameraPositionState;
    }
}
