/*
 * Routes an AssignSenderEvents value, together with the stored view model, to one of four
 * AssignSheetKt functions. The function is chosen by the selector fixed at construction.
 */
package assign.sender.callbacks;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheetKt;

import kotlin.jvm.functions.Function1;

public final class AssignSenderHandler implements Function1 {
    public final int selector;
    public final AssignSenderViewModel viewModel;

    public AssignSenderHandler(AssignSenderViewModel assignSenderViewModel, int selector) {
        this.selector = selector;
        this.viewModel = assignSenderViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch casts the argument to AssignSenderEvents, and selectors outside 0 to 2 all
        // go to g.
        switch (this.selector) {
            case 0:
                return AssignSheetKt.f(this.viewModel, (AssignSenderEvents) obj);
            case 1:
                return AssignSheetKt.h(this.viewModel, (AssignSenderEvents) obj);
            case 2:
                return AssignSheetKt.e(this.viewModel, (AssignSenderEvents) obj);
            default:
                return AssignSheetKt.g(this.viewModel, (AssignSenderEvents) obj);
        }
    }
}
