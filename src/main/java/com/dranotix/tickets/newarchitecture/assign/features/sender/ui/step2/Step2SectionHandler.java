/*
 * Adapts a stored Function1 into a one-argument callback for step two, where kind decides both the
 * target method and how the incoming argument is cast: kind 0 expects a Map, kind 1 a Boolean, and
 * any other value a Ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Lambda adapter; kind selects which body is called.
public final class Step2SectionHandler implements Function1 {
  public final Function1 function;

  public final int kind;

  public Step2SectionHandler(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: return Step2SectionKt$Step2Section$2.selectedDependantTicketsChanged(function, (Map) o);
      case 1: {
          // Unboxing throws NullPointerException on a null argument and ClassCastException on an
          // argument that is not a Boolean.
          boolean booleanValue = (Boolean) o;
          return Step2SectionKt$Step2Section$2.switchTicketsVisibility(function, booleanValue);
        }
      default: return Step2SectionKt$Step2Section$2.selectTicket(function, (Ticket) o);
    }
  }
}
