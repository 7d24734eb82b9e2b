/*
 * Predicate that is true when a FlexMeasurable wraps a measurable equal, by Intrinsics.areEqual,
 * to the captured one's; FlexChildMeasureLambda passes it to removeIf to drop the child it is
 * measuring from the shared set.
 */
package stack;

import kotlin.jvm.functions.Function1;

import uy.Intrinsics;
import uy.LambdaBase;

public final class FlexLayoutInfoMatcher extends LambdaBase implements Function1 {
    final FlexMeasurable $layoutInfo;

    public FlexLayoutInfoMatcher(FlexMeasurable flexMeasurable) {
        super(1);
        this.$layoutInfo = flexMeasurable;
    }

    public final Boolean invoke(FlexMeasurable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(Intrinsics.areEqual(it.measurable, this.$layoutInfo.measurable));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((FlexMeasurable) obj);
    }
}
