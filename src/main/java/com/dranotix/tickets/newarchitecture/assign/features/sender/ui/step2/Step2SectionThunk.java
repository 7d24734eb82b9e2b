/*
 * Wraps a stored Function1 as a no-argument callback for step two; kind 0 resets ticket
 * confirmation, kind 1 cancels ticket selection, and any other value dismisses the unassign-ticket
 * warning.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class Step2SectionThunk implements Function0 {
  public final Function1 function;

  public final int kind;

  public Step2SectionThunk(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return Step2SectionKt$Step2Section$2.resetTicketConfirmation(function);
      case 1: return Step2SectionKt$Step2Section$2.cancelTicketSelection(function);
      // Covers kind 2 and any value not listed above.
      default: return Step2SectionKt$Step2Section$2.dismissUnassignTicketWarning(function);
    }
  }
}
