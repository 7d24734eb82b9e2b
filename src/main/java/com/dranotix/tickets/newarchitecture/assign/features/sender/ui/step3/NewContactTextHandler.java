/*
 * Routes a text change to one field of the new-contact form: kind 0 updates the first name, kind 1
 * the last name, and any other value the contact value, each using the stored g1_2.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import k1.g1_2;

import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class NewContactTextHandler implements Function1 {
  public final int kind;

  public final g1_2 state;

  public NewContactTextHandler(g1_2 state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: return NewContactKt$NewContact$3.updateFirstName(state, (String) o);
      case 1: return NewContactKt$NewContact$3.updateLastName(state, (String) o);
      default: return NewContactKt$NewContact$3.updateValue(state, (String) o);
    }
  }
}
