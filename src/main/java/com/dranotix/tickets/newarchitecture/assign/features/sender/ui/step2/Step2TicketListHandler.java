/*
 * Binds a step-two state and a Function1 into a two-argument callback that forwards a ticket and a
 * list, together with that state and function, to confirmTicketSelection.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Step2TicketListHandler implements Function2 {
  public final AssignSenderState.Step2 step2State;

  public final Function1 function;

  public Step2TicketListHandler(Function1 function, AssignSenderState.Step2 step2State) {
    this.step2State = step2State;
    this.function = function;
  }

  @Override
  public final Object invoke(Object o1, Object o2) {
    // The arguments arrive untyped; the first must be a Ticket and the second a List, or the casts
    // throw ClassCastException before confirmTicketSelection runs.
    Ticket ticket = (Ticket)o1;
    List list = (List)o2;
    return Step2SectionKt$Step2Section$2.confirmTicketSelection(step2State, function, ticket, list);
  }
}
