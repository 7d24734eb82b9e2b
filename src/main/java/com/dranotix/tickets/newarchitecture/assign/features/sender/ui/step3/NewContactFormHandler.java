/*
 * Captures everything needed to submit the new-contact form: a host object, the Function1, the
 * contact source and three g1_2 field states. On each call it casts the argument to d2_2 and
 * forwards all of these values to submitContact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;

import b2.i_2;

import k1.g1_2;

import kotlin.jvm.functions.Function1;

import s0.d2_2;

public final class NewContactFormHandler implements Function1 {
  public final g1_2 fieldState1;

  public final g1_2 fieldState2;

  public final g1_2 fieldState3;

  public final i_2 host;

  public final Function1 function;

  public final AssignSenderState.Step3.AssigneeSelection.SelectContact.Source source;

  public NewContactFormHandler(i_2 host, Function1 function, AssignSenderState.Step3.AssigneeSelection.SelectContact.Source source, g1_2 fieldState1, g1_2 fieldState2, g1_2 fieldState3) {
    this.host = host;
    this.function = function;
    this.source = source;
    this.fieldState1 = fieldState1;
    this.fieldState2 = fieldState2;
    this.fieldState3 = fieldState3;
  }

  @Override
  public final Object invoke(Object o) {
    d2_2 focusChange = (d2_2) o;
    // Copying two fields into locals does not change the result; all three field states reach
    // submitContact in constructor order.
    g1_2 fieldState1 = this.fieldState1;
    g1_2 fieldState2 = this.fieldState2;
    return NewContactKt$NewContact$3.submitContact(host, function, source, fieldState1, fieldState2, fieldState3, focusChange);
  }
}
