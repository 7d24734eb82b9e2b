/*
 * Click callback for a filter button. When run, it reads entry.getAction() at that moment, not at
 * construction, and passes the value to onAction. It then returns Unit to satisfy Function0.
 */
package app.venue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ResultClickAction extends Lambda implements Function0 {
   final Function1<VenueAction, Unit> onAction;
   final VenueFilterEntry entry;

   public ResultClickAction(Function1<? super VenueAction, Unit> onAction, VenueFilterEntry entry) {
      super(0);
      this.onAction = (Function1<VenueAction, Unit>)onAction;
      this.entry = entry;
   }

   @Override
   public Object invoke() {
      invoke_2();
      return Unit.INSTANCE;
   }

   public final void invoke_2() {
      this.onAction.invoke(this.entry.getAction());
   }
}
