/*
 * Maps a state controller to its simple class name and serves as the label function when
 * ConstraintControllers logs which controllers block a work item.
 */
package app.work.constraints;

import jvm.Intrinsics;
import jvm.LambdaBase;

import kotlin.jvm.functions.Function1;

import app.state.StateHolder;

public final class ControllerNameMapper extends LambdaBase implements Function1 {
    public static final ControllerNameMapper INSTANCE = new ControllerNameMapper();

    public ControllerNameMapper() {
        super(1);
    }

    public final CharSequence invoke(StateHolder stateHolder) {
        Intrinsics.checkNotNullParameter(stateHolder, "it");
        String simpleName = stateHolder.getClass().getSimpleName();
        return simpleName;
    }

    @Override
    public Object invoke(Object obj) {
        // This is the untyped Function1 entry point, and an argument that is not a StateHolder
        // fails with ClassCastException.
        return invoke((StateHolder) obj);
    }
}
