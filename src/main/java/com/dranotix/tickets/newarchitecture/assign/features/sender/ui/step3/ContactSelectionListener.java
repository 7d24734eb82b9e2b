/*
 * Builds one-argument callbacks for contact selection from stored values whose meaning depends on
 * kind. Kinds 0 and 1 take an x_2 argument and forward ContactDetails, the function and a
 * Function0 to addPhoneItems or addEmailItems. Kind 2 takes a List and forwards a ContactSelected
 * state and a Ticket to confirmContactSelection. The two constructors keep these layouts apart.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l0.x_2;

// Lambda adapter; kind selects which body is called and how the stored values are cast.
public final class ContactSelectionListener implements Function1 {
  /**
   * Holds a Function0 under kinds 0 and 1 and a Ticket under kind 2; invoke casts it to match.
   */
  public final Object callback;

  public final Object details;

  public final Function1 function;

  public final int kind;

  public ContactSelectionListener(Function1 function, AssignSenderState.Step3.AssigneeSelection.ContactSelected details, Ticket callback) {
    // This constructor always sets kind 2, so its stored values match the confirmContactSelection
    // branch.
    this.kind = 2;
    this.function = function;
    this.details = details;
    this.callback = callback;
  }

  public ContactSelectionListener(ContactDetails details, Function1 function, Function0 callback, int kind) {
    this.kind = kind;
    this.details = details;
    this.function = function;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: {
          x_2 dialogScope = (x_2) o;
          return ContactSelectionDialogKt$ContactSelectionDialog$2.addPhoneItems((ContactDetails) details, function, (Function0) callback, dialogScope);
        }
      case 1: {
          x_2 dialogScope = (x_2) o;
          return ContactSelectionDialogKt$ContactSelectionDialog$2.addEmailItems((ContactDetails) details, function, (Function0) callback, dialogScope);
        }
      default: {
          List list = (List) o;
          return AssigneeSelectionKt$AssigneeSelection$1.confirmContactSelection(function, (AssignSenderState.Step3.AssigneeSelection.ContactSelected) details, (Ticket) callback, list);
        }
    }
  }
}
