/*
 * Zero-argument action that writes null into the captured MutableState. The state object is shared
 * with the code that created the action, so anything reading it sees the cleared value after
 * invoke_2 runs.
 */
package app.account;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction2 extends Lambda implements Function0<Unit> {
    final /* synthetic */ MutableState $showDialog$delegate;

    public DismissDialogAction2(MutableState showDialogDelegate) {
        super(0);
        this.$showDialog$delegate = showDialogDelegate;
    }

    @Override
    public /* bridge */ /* synthetic */ Unit invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$showDialog$delegate.setValue(null);
    }
}
