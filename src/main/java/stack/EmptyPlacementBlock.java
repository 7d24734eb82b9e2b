/*
 * Singleton one-argument function that takes a LayoutScope, rejects a null one, does nothing else
 * and returns Unit, so it can be passed wherever a placement block is required.
 */
package stack;

import kotlin.jvm.functions.Function1;

import s2.LayoutScope;

import fy.Unit;

import uy.Intrinsics;
import uy.LambdaBase;

public final class EmptyPlacementBlock extends LambdaBase implements Function1 {
    public static final EmptyPlacementBlock INSTANCE = new EmptyPlacementBlock();

    public EmptyPlacementBlock() {
        super(1);
    }

    public final void invoke(LayoutScope layout) {
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((LayoutScope) obj);
        return Unit.INSTANCE;
    }
}
