/*
 * Restart lambda that replays one of four composable calls, chosen by kind, from four captured
 * arguments and a changed mask. Kind 0 casts the arguments to a modifier, painter, alignment and
 * content scale and calls TextComposables.contentWithModifier. Kinds 1, 2 and the default pass the
 * arguments, mask, composer and int to the assign details sheet, the notification sheet and the
 * assignee selection restarts. The types the fields hold depend on kind, so a wrong pairing fails
 * with a ClassCastException in invoke.
 */
package app.layout2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.NotificationSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.AssigneeSelectionKt;

import material.SheetState;

import lang.Unit;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;

import ui.Alignment;

import composables.TextComposables;

public final class SheetLambda implements Function2 {
    public final int kind;
    /**
     * Untyped captured arguments; their real types are set by kind, as the casts in invoke show.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Changed mask from the original call. Kind 0 adjusts it before the call, and the other kinds
     * pass it to the callee as is.
     */
    public final int changed;

    public SheetLambda(Object f1, Object s2, Object t3, Object f4, int changed, int kind) {
        this.kind = kind;
        this.first = f1;
        this.second = s2;
        this.third = t3;
        this.fourth = f4;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object consumer, Object i2) {
        switch(this.kind) {
            case 0:
                Composer composer = (Composer)consumer;
                ((Number)i2).intValue();
                // Bit 0 is forced on before updateChangedFlags; in this branch the incoming int is
                // read but not passed on.
                int flagsUpdate = ComposeUtils.updateChangedFlags(this.changed | 1);
                TextComposables.contentWithModifier(
                        (Modifier)this.first,
                        (AsyncPainter)this.second,
                        (Alignment)this.third,
                        (ContentScale)this.fourth,
                        composer,
                        flagsUpdate
                );
                return Unit.INSTANCE;

            case 1:
                // Unlike kind 0, this branch passes the incoming int on, unboxing it with an
                // Integer cast rather than a Number cast, so it must be an Integer.
                return AssignDetailsSheetKt.invokeAssignDetailsSheet((AssignDetails)this.first,
                                (Function0)this.second,
                                (Function0)this.third,
                                (Function0)this.fourth,
                               this.changed,
                               (androidx.compose.runtime.Composer)consumer,
                                ((Integer) i2).intValue());

            case 2:
                return NotificationSheetKt.showNotificationSheet((SheetState)this.first,
                                (String)this.second,
                                (String)this.third,
                                (Function0)this.fourth,
                               this.changed,
                               (androidx.compose.runtime.Composer)consumer,
                                ((Integer) i2).intValue());

            default:
                return AssigneeSelectionKt.assigneeSelectionRestart((Ticket)this.first,
                                (AssignSenderState.Step3.AssigneeSelection.SelectContact)this.second,
                                (AssignSenderState.Step3.AssigneeSelection.ContactSelected)this.third,
                                (Function1)this.fourth,
                               this.changed,
                               (androidx.compose.runtime.Composer)consumer,
                               ((Integer)i2).intValue());
        }
    }
}
