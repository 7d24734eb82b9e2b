/*
 * Wraps one stored Function0 as a no-argument callback whose body is chosen by kind: 0 routes to
 * onPrimaryAction, and any other value routes to onSecondaryAction, each receiving the stored
 * function.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1;

import kotlin.jvm.functions.Function0;

// Lambda adapter; kind selects which body is called.
public final class ConfirmedThunk implements Function0 {
  public final Function0 function;

  public final int kind;

  public ConfirmedThunk(Function0 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: return ConfirmedKt$Confirmed$1.onPrimaryAction(function);
      default: return ConfirmedKt$Confirmed$1.onSecondaryAction(function);
    }
  }
}
