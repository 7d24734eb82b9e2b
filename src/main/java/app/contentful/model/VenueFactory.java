/*
 * Function object that builds a Venue from a CDA entry; InterestPointsEntry gives it to ListField
 * for the entries in "interestPoints".
 */
package app.contentful.model;

import com.contentful.java.cda.CDAEntry;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class VenueFactory extends FunctionReferenceImpl implements Function1 {
    public static final VenueFactory INSTANCE = new VenueFactory();

    public VenueFactory() {
        super(1, Venue.class, "<init>", "<init>(Lcom/contentful/java/cda/CDAEntry;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped Function1 entry point; any argument that is not a CDAEntry fails the cast.
        return invoke((CDAEntry) o);
    }

    public final Venue invoke(CDAEntry entry) {
        // A null entry throws NullPointerException before the Venue constructor runs.
        Intrinsics.checkNotNullParameter(entry, "p0");
        return new Venue(entry);
    }
}
