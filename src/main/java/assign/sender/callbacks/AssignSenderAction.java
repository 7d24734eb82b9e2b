/*
 * One Function1 class stands in for six callbacks of the assign-sender flow. The selector, fixed
 * at construction, picks which static function invoke forwards to; that call receives the stored
 * onAction and the argument cast to the type the branch expects.
 */
package assign.sender.callbacks;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.TransferSellOrderButtonsModule;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.ContactSelectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3SectionKt;

import kotlin.jvm.functions.Function1;

public final class AssignSenderAction implements Function1 {
    public final int selector;
    public final Function1 onAction;

    public AssignSenderAction(Function1 onAction, int selector) {
        this.selector = selector;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Argument types depend on the branch: selector 0 takes an Integer, 1 a String, 2 a
        // Contact and every other value an ActivityResult. A mismatch throws ClassCastException.
        switch (this.selector) {
            case 0:
                // Unboxing means a null argument throws NullPointerException here.
                int intValue = ((Integer) obj).intValue();
                return AssignSheetKt.j(this.onAction, intValue);
            case 1:
                Function1 onAction = this.onAction;
                return TransferSellOrderButtonsModule.f((String) obj, onAction);
            case 2:
                return ContactSelectionKt.b(this.onAction, (Contact) obj);
            case 3:
                return Step3SectionKt.j(this.onAction, (ActivityResult) obj);
            case 4:
                return Step3SectionKt.b(this.onAction, (ActivityResult) obj);
            // Selector 5 and any other value outside 0 to 4 end up here.
            default:
                return Step3SectionKt.l(this.onAction, (ActivityResult) obj);
        }
    }
}
