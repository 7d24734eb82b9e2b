/*
 * Wraps a receiver as a no-argument Kotlin function whose call depends on the kind code.
 */
package com.dranotix.tickets.eventlist;

import kotlin.jvm.functions.Function0;

public final class EventsFunctionAdapter implements Function0 {
   public final int kind;
   public final Object receiver;

   public EventsFunctionAdapter(Object receiver, int kind) {
      this.kind = kind;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      // Kind 0 casts the receiver to EventsFragment; any other kind casts it to EventsViewModel,
      // so a mismatched receiver throws ClassCastException.
      switch (this.kind) {
         case 0:
            return EventsFragment$observePendingAssigns$1$1$1$1.sendViewClicked((EventsFragment)this.receiver);
         default:
            return EventsViewModel$displayErrorBanner$1.retryEventList((EventsViewModel)this.receiver);
      }
   }
}
