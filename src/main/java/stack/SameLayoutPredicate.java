/*
 * Matches a FlexMeasurable whose measurable equals the captured one's, by areEqual.
 * FlexHeightMeasure passes it to removeIf so the child it measures leaves the pending
 * minimum-height set.
 */
package stack;

import kotlin.jvm.functions.Function1;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class SameLayoutPredicate extends LambdaBase implements Function1 {

    /**
     * Only the measurable field of this value is compared.
     */
    final FlexMeasurable layoutInfo;

    public SameLayoutPredicate(FlexMeasurable flexMeasurable) {
        super(1);
        this.layoutInfo = flexMeasurable;
    }

    public final Boolean invoke(FlexMeasurable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FlexMeasurable flexMeasurable = this.layoutInfo;
        return Boolean.valueOf(Intrinsics.areEqual(it.measurable, flexMeasurable.measurable));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((FlexMeasurable) obj);
    }
}
