/*
 * Turns a stored Function1 into a no-argument callback for step one, where kind picks one of five
 * actions that each receive the same function. Kind is fixed at construction, so one instance
 * always runs the same branch.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class Step1SectionThunk implements Function0 {
  public final Function1 function;

  public final int kind;

  public Step1SectionThunk(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return Step1SectionKt$Step1Section$1.onAttendingYes(function);
      case 1: return Step1SectionKt$Step1Section$1.onAttendingNo(function);
      case 2: return Step1SectionKt$Step1Section$1.onDismissTransferDisabledWarning(function);
      case 3: return Step1SectionKt$Step1Section$1.onDismissUnableToUnassignWarning(function);
      // Any kind outside 0 to 3, including negative values, falls through to onAttendingReset.
      default: return Step1SectionKt$Step1Section$1.onAttendingReset(function);
    }
  }
}
