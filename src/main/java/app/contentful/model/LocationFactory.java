/*
 * Function object that builds a ContentfulLocation from a map; Venue passes it as the mapper for
 * "location".
 */
package app.contentful.model;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LocationFactory extends FunctionReferenceImpl implements Function1 {
    public static final LocationFactory INSTANCE = new LocationFactory();

    public LocationFactory() {
        super(1, ContentfulLocation.class, "<init>", "<init>(Ljava/util/Map;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped Function1 entry point; a non-Map argument fails the cast.
        return invoke((Map) o);
    }

    public final ContentfulLocation invoke(Map<String, Double> map) {
        // Rejects null with NullPointerException; a missing "lat" or "lon" key fails later, inside
        // ContentfulLocation.
        Intrinsics.checkNotNullParameter(map, "p0");
        return new ContentfulLocation(map);
    }
}
