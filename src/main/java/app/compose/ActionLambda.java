package app.compose;

import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1.OptionsKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.NewContactKt;

import kotlin.jvm.functions.Function0;

/**
 * Wraps one no-argument callback as a Function0 and, when invoked, hands it to one of four UI
 * handlers chosen by the id fixed at construction. Ids 0, 1 and 2 map to the warning-dismiss,
 * yes-click and no-click handlers, and every other id falls through to the cancel handler; the
 * handler's result is returned unchanged.
 */
public final /* synthetic */ class ActionLambda implements Function0 {
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ int id;

    public /* synthetic */ ActionLambda(Function0 function0, int i) {
        this.id = i;
        this.action = function0;
    }

    // Runs the action handler selected by id.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return WarningSheetKt.dismissWarning(this.action);
            case 1:
                return OptionsKt.yesClickAction(this.action);
            case 2:
                return OptionsKt.noClickAction(this.action);
            default:
                return NewContactKt.cancel(this.action);
        }
    }
}
