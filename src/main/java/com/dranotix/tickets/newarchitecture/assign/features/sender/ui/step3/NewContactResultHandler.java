/*
 * Acts as a one-argument callback that casts its argument to d2_2 and, with a stored b0_2,
 * requests focus on the last-name field when kind is 0 and on the value field for any other kind.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import b2.b0_2;

import kotlin.jvm.functions.Function1;

import s0.d2_2;

// Lambda adapter; kind selects which body is called.
public final class NewContactResultHandler implements Function1 {
  public final int kind;

  public final b0_2 state;

  public NewContactResultHandler(b0_2 state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: return NewContactKt$NewContact$3.requestLastNameFocus(state, (d2_2) o);
      default: return NewContactKt$NewContact$3.requestValueFocus(state, (d2_2) o);
    }
  }
}
