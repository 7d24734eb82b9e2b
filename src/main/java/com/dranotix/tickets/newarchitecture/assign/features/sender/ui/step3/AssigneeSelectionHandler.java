/*
 * Wraps a stored Function1 and one extra value, arg, as a one-argument callback for step-three
 * assignee selection. Kind fixes both the target and the casts: kind 0 pairs a Ticket arg with an
 * incoming Contact, kind 1 pairs a ContactSelected arg with an incoming Map, and any other kind
 * pairs a phone source arg with an incoming CountryOption for openCountrySelector.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called and how arg is cast.
public final class AssigneeSelectionHandler implements Function1 {
  /**
   * Held as Object because its type depends on kind; the caller must pass a value that matches the
   * kind, since the cast only happens when invoke runs.
   */
  public final Object arg;

  public final Function1 function;

  public final int kind;

  public AssigneeSelectionHandler(Function1 function, Object arg, int kind) {
    this.kind = kind;
    this.function = function;
    this.arg = arg;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: {
          Contact contact = (Contact) o;
          return AssigneeSelectionKt$AssigneeSelection$1.selectRecentContact(function, (Ticket) arg, contact);
        }
      case 1: {
          Map map = (Map) o;
          return AssigneeSelectionKt$AssigneeSelection$1.onDependantTicketsChanged(function, (AssignSenderState.Step3.AssigneeSelection.ContactSelected) arg, map);
        }
      default: {
          AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone phone = (AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) arg;
          CountryOption option = (CountryOption) o;
          return Step3SectionKt$Step3Section$8.openCountrySelector(function, phone, option);
        }
    }
  }
}
