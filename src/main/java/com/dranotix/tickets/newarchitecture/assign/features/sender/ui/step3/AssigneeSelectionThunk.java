/*
 * Wraps a stored Function1 as a no-argument callback for step three, where kind picks one of eight
 * actions. Kinds 0 and 1 go to the assignee-selection helpers and the rest go to the step-three
 * section helpers, all given the same function.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class AssigneeSelectionThunk implements Function0 {
  public final Function1 function;

  public final int kind;

  public AssigneeSelectionThunk(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return AssigneeSelectionKt$AssigneeSelection$1.addFromMyContacts(function);
      case 1: return AssigneeSelectionKt$AssigneeSelection$1.enterContactManually(function);
      case 2: return Step3SectionKt$Step3Section$8.startTransfer(function);
      case 3: return Step3SectionKt$Step3Section$8.dismissCountrySelector(function);
      case 4: return Step3SectionKt$Step3Section$8.onNotificationSent(function);
      case 5: return Step3SectionKt$Step3Section$8.onTransferCancelledNotified(function);
      case 6: return Step3SectionKt$Step3Section$8.dismissAddFromMyContacts(function);
      // Kind 7 and any value outside 0 to 6 end here and cancel manual entry.
      default: return Step3SectionKt$Step3Section$8.cancelEnterManually(function);
    }
  }
}
