/*
 * Fixed map configuration for the venue screen: a starting camera point, visible bounds, UI
 * settings and map properties, plus the text label for each Level2.
 */
package app.venue;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.compose.MapProperties;
import com.google.maps.android.compose.MapType;
import com.google.maps.android.compose.MapUiSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapDefaults {
    public static final MapProperties defaultMapOptions;
    // 760 marks the defaulted parameters: compass, level picker, map toolbar and zoom controls are given (off)
    public static final MapUiSettings defaultMapInsets = new MapUiSettings(false, false, false, true, true, true, true, true, false, true);
    /**
     * defaultLocation lies inside defaultBounds, and defaultBounds lies inside the wider box that
     * limits the camera in defaultMapOptions.
     */
    public static final LatLng defaultLocation = new LatLng(43.6434661d, -79.3790989d);
    public static final LatLngBounds defaultBounds = new LatLngBounds(new LatLng(43.64282d, -79.38019d), new LatLng(43.64434d, -79.3782d));
    /**
     * Static initializers run top to bottom, so defaultLocation must stay declared above this
     * line; moved below it, the field would still be null here and checkNotNull would throw. The
     * zoom of 18.3 falls within the 18 to 20 limits.
     */
    public static final CameraPosition defaultCameraPosition = new CameraPosition(Preconditions.checkNotNull(defaultLocation, "location must not be null."), 18.3f, 0.0f, 0.0f);

    static {
        // Camera target is kept inside these bounds, with zoom limited to 18..20.
        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(43.64174538188289d, -79.3808895674331d), new LatLng(43.64515588629736d, -79.3773240051189d));
        MapType mapType = MapType.NORMAL;
        defaultMapOptions = new MapProperties(false, false, false, false, latLngBounds, null, mapType, 20.0f, 18.0f);
    }

    public static final String levelLabel(Level2 level2) {
        Intrinsics.checkNotNullParameter(level2, "<this>");
        // The lookup goes through the ordinal table in EnumSwitchMaps; a constant whose entry
        // stayed 0 reaches default and throws NoWhenBranchMatchedException.
        switch (EnumSwitchMaps.$EnumSwitchMapping$1[level2.ordinal()]) {
            case 1:
                return "100 Level";
            case 2:
                return "200 Level";
            case 3:
                return "300 Level";
            case 4:
                return "Event Level";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
