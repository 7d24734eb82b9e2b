/*
 * A shared, stateless layout block that only checks that its LayoutScope receiver is non-null and
 * places nothing. The generic invoke casts its argument and returns Unit.
 */
package stack;

import kotlin.jvm.functions.Function1;

import measure.LayoutScope;

import runtime.Intrinsics;
import runtime.LambdaBase;

import core.Unit;

public final class EmptyLayoutBlock extends LambdaBase implements Function1 {

    public static final EmptyLayoutBlock INSTANCE = new EmptyLayoutBlock();

    public EmptyLayoutBlock() {
        super(1);
    }

    public final void invoke(LayoutScope $this$layout) {
        Intrinsics.checkNotNullParameter($this$layout, "$this$layout");
    }

    @Override
    public Object invoke(Object obj) {
        invoke((LayoutScope) obj);
        return Unit.INSTANCE;
    }
}
