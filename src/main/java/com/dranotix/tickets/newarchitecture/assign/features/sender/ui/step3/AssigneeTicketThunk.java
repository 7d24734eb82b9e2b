/*
 * Captures a Function1 and a Ticket so a no-argument callback can act on that one ticket; kind 0
 * cancels its selection, kind 1 unselects its contact, and any other value cancels contact
 * selection.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class AssigneeTicketThunk implements Function0 {
  public final Function1 function;

  public final int kind;

  /**
   * Passed unchanged to every branch, so each instance stays bound to the ticket given at
   * construction.
   */
  public final Ticket ticket;

  public AssigneeTicketThunk(Function1 function, Ticket ticket, int kind) {
    this.kind = kind;
    this.function = function;
    this.ticket = ticket;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return AssigneeSelectionKt$AssigneeSelection$1.cancelTicketSelection(function, ticket);
      case 1: return AssigneeSelectionKt$AssigneeSelection$1.unselectContact(function, ticket);
      default: return AssigneeSelectionKt$AssigneeSelection$1.cancelContactSelection(function, ticket);
    }
  }
}
