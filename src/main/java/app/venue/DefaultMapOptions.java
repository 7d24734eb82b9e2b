/*
 * Supplies GoogleMapOptions for the map. Each call builds a fresh instance with its map id set to
 * a fixed string, so no two callers receive the same options object.
 */
package app.venue;

import com.google.android.gms.maps.GoogleMapOptions;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DefaultMapOptions extends Lambda<GoogleMapOptions> implements Function0<GoogleMapOptions> {
    public static final DefaultMapOptions INSTANCE = new DefaultMapOptions();

    @Override // kotlin.jvm.functions.Function0
    public final GoogleMapOptions invoke() {
        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        googleMapOptions.mapId("YOUR_MAP_ID");
        return googleMapOptions;
    }

    public DefaultMapOptions() {
        super(0);
    }
}
