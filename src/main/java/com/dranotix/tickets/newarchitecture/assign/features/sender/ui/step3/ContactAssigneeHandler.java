/*
 * Acts as a stateless one-argument callback that casts its argument to Contact and passes it to
 * ignoreContactSelected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;

import kotlin.jvm.functions.Function1;

public final class ContactAssigneeHandler implements Function1 {
  @Override
  public final Object invoke(Object o) {
    return AssigneeSelectionKt$AssigneeSelection$1.ignoreContactSelected((Contact) o);
  }
}
