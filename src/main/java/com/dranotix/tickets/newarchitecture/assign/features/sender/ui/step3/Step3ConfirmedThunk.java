/*
 * Binds a Function1 to one confirmed assignee so a no-argument callback can act on it; kind 0
 * deletes that assignee and any other kind edits it, both through the step-three section helpers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class Step3ConfirmedThunk implements Function0 {
  /**
   * Each instance acts only on the assignee given at construction, and that same assignee goes to
   * both branches.
   */
  public final AssignSenderState.Step3.Confirmed.Assignee assignee;

  public final Function1 function;

  public final int kind;

  public Step3ConfirmedThunk(Function1 function, AssignSenderState.Step3.Confirmed.Assignee assignee, int kind) {
    this.kind = kind;
    this.function = function;
    this.assignee = assignee;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return Step3SectionKt$Step3Section$8.deleteAssignee(function, assignee);
      default: return Step3SectionKt$Step3Section$8.editAssignee(function, assignee);
    }
  }
}
