/*
 * Zero-argument callback that hands the stored navigator to AssignSheetKt.d when selector is 0,
 * and to AssignSheetKt.i for any other value.
 */
package assign.sender.callbacks;

import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheetKt;

import kotlin.jvm.functions.Function0;

public final class AssignSenderThunk implements Function0 {
    public final int selector;
    public final AssignSenderNavigator navigator;

    public AssignSenderThunk(AssignSenderNavigator assignSenderNavigator, int selector) {
        this.selector = selector;
        this.navigator = assignSenderNavigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched explicitly, so any new selector value silently runs i.
        switch (this.selector) {
            case 0:
                return AssignSheetKt.d(this.navigator);
            default:
                return AssignSheetKt.i(this.navigator);
        }
    }
}
