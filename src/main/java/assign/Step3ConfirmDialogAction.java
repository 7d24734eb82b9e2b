/*
 * Zero-argument action for the step-three confirm-contact-edit dialog. It binds a callback, the
 * dialog state and the Step3 state, and on invoke calls one of two Step3SectionKt functions chosen
 * by selector. The same three values are passed in each case, and that function's result is
 * returned.
 */
package assign;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3SectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Step3ConfirmDialogAction implements Function0 {
    public final int selector;
    public final AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog dialog;
    public final AssignSenderState.Step3 step;
    public final Function1 callback;

    public Step3ConfirmDialogAction(Function1 callback, AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog showConfirmContactEditDialog, AssignSenderState.Step3 step, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.dialog = showConfirmContactEditDialog;
        this.step = step;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 calls i; any other value calls m.
        switch (this.selector) {
            case 0:
                return Step3SectionKt.i(this.callback, this.dialog, this.step);
            default:
                return Step3SectionKt.m(this.callback, this.dialog, this.step);
        }
    }
}
