/*
 * Function object that builds an InterestPointsEntry from a CDA entry; MapConfig passes it as the
 * mapper for its "map" field.
 */
package app.contentful.model;

import com.contentful.java.cda.CDAEntry;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InterestPointsFactory extends FunctionReferenceImpl implements Function1 {
    public static final InterestPointsFactory INSTANCE = new InterestPointsFactory();

    public InterestPointsFactory() {
        // Arity 1 and the constructor signature describe this object as a reference to
        // InterestPointsEntry's one-argument constructor.
        super(1, InterestPointsEntry.class, "<init>", "<init>(Lcom/contentful/java/cda/CDAEntry;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped Function1 entry point; any argument that is not a CDAEntry fails the cast.
        return invoke((CDAEntry) o);
    }

    public final InterestPointsEntry invoke(CDAEntry entry) {
        // A null entry throws NullPointerException here, before anything is built.
        Intrinsics.checkNotNullParameter(entry, "p0");
        return new InterestPointsEntry(entry);
    }
}
