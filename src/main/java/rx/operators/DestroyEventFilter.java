/*
 * Stateless predicate singleton that returns true only for the lifecycle ON_DESTROY event, usable
 * as a Kotlin Function1 filter.
 */
package rx.operators;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DestroyEventFilter extends Lambda implements Function1 {
    public static final DestroyEventFilter INSTANCE = new DestroyEventFilter();

    public DestroyEventFilter() {
        super(1);
    }

    public final Boolean invoke(Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(event, "it");
        return Boolean.valueOf(event == Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public Object invoke(Object obj) {
        // Entry point for the erased Function1 signature; an argument that is not a
        // Lifecycle.Event fails the cast.
        return invoke((Lifecycle.Event) obj);
    }
}
