/*
 * Packs eight composable calls of the assign-sender screens into one Function2. The selector picks
 * the branch; first, second and third hold the captured arguments; and flags is handed through
 * unchanged. When called with a Composer and a boxed Integer, each branch casts the stored objects
 * to the types its target needs. It then calls that static composable with them, the flags, the
 * composer and the unboxed integer. The casts happen only at invoke time, so an instance built
 * with objects of the wrong types for its selector fails late, when it is first invoked.
 */
package assign.sender.callbacks;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketSelectableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1.Step1SectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.ContactKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.ContactSelectionDialogKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3SectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AssignSenderComposable implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 6 select a specific target, and any other value selects the
     * Step3 section.
     */
    public final int selector;
    /**
     * The captured arguments are stored as Object, and their real types depend on selector. A
     * mismatch shows up only as ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed as-is to the target, in the slot just before the composer.
     */
    public final int flags;

    public AssignSenderComposable(Object first, Object second, Object third, int flags, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch needs obj to be a Composer and obj2 an Integer. A null obj2 throws
        // NullPointerException when unboxed.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Whole-sheet branch: it gets the view model, the events and the navigator rather
                // than an already-built state.
                return AssignSheetKt.a((AssignSenderViewModel) this.first, (AssignSenderEvents) this.second, (AssignSenderNavigator) this.third, this.flags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                AssignSenderState assignSenderState = (AssignSenderState) this.first;
                // Like case 0, but driven by a ready AssignSenderState and an event callback
                // instead of the view model.
                return AssignSheetKt.c(assignSenderState, (Function1) this.second, (AssignSenderNavigator) this.third, this.flags, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                Ticket ticket = (Ticket) this.first;
                // Here second is a String and third a Function1, unlike the branches that take a
                // navigator.
                return TicketSelectableKt.a(ticket, (String) this.second, (Function1) this.third, this.flags, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                AssignSenderState.Step1 step1 = (AssignSenderState.Step1) this.first;
                return Step1SectionKt.a(step1, (Function1) this.second, (AssignSenderNavigator) this.third, this.flags, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                AssignSenderState.Step3.Confirmed.Assignee assignee = (AssignSenderState.Step3.Confirmed.Assignee) this.first;
                // Case 4 is the only branch whose second and third are both Function0.
                return ConfirmedAssigneeKt.a(assignee, (Function0) this.second, (Function0) this.third, this.flags, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                Contact contact = (Contact) this.first;
                // Cases 5 and 6 share the same Function1-then-Function0 shape and differ only in
                // the type of first.
                return ContactKt.b(contact, (Function1) this.second, (Function0) this.third, this.flags, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                ContactDetails contactDetails = (ContactDetails) this.first;
                return ContactSelectionDialogKt.a(contactDetails, (Function1) this.second, (Function0) this.third, this.flags, composer7, intValue7);
            // Any selector outside 0 to 6 lands here, and first must then be an
            // AssignSenderState.Step3.
            default:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                AssignSenderState.Step3 step3 = (AssignSenderState.Step3) this.first;
                return Step3SectionKt.d(step3, (Function1) this.second, (AssignSenderNavigator) this.third, this.flags, composer8, intValue8);
        }
    }
}
