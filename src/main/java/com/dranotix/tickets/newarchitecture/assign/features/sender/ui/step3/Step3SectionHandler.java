/*
 * Acts as a one-argument callback for step three that forwards a stored Function1 plus the cast
 * argument. Kind decides the target and the cast: a Boolean for ticket visibility, a Contact for
 * entered or chosen contacts, a CountryOption, a Ticket for assigning or selecting, or a
 * Contact.Type.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;

import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class Step3SectionHandler implements Function1 {
  public final Function1 function;

  public final int kind;

  public Step3SectionHandler(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: {
          // A null argument fails here on unboxing with NullPointerException.
          boolean booleanValue = (Boolean) o;
          return AssigneeSelectionKt$AssigneeSelection$1.switchTicketsVisibility(function, booleanValue);
        }
      case 1: return Step3SectionKt$Step3Section$8.confirmEnteredContact(function, (Contact) o);
      case 2: return Step3SectionKt$Step3Section$8.selectCountryOption(function, (CountryOption) o);
      case 3: return Step3SectionKt$Step3Section$8.assignTicket(function, (Ticket) o);
      case 4: return Step3SectionKt$Step3Section$8.selectTicketForAssign(function, (Ticket) o);
      case 5: return Step3SectionKt$Step3Section$8.selectFromMyContacts(function, (Contact) o);
      // Kind 6 and any value not listed above arrive here, and the argument must be a
      // Contact.Type.
      default: return Step3SectionKt$Step3Section$8.useContactType(function, (Contact.Type) o);
    }
  }
}
