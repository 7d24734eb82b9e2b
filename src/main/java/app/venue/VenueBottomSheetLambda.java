/*
 * Captures the arguments of a VenueBottomSheet call so the sheet can be composed again later.
 * Invoking it calls VenueScreen's VenueBottomSheet accessor with the captured screen, column
 * scope, loaded state, sheet state and callback. Only the composer comes from the caller.
 */
package app.venue;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.feed.AnchoredDragState;
import composeruntime.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import layout.ColumnScope;

public final class VenueBottomSheetLambda extends Lambda implements Function2 {
   final VenueScreen screen;
   final ColumnScope columnScope;
   final Loaded state;
   final AnchoredDragState sheetState;
   final Function1<VenueAction, Unit> onAction;
   final int changed;

   public VenueBottomSheetLambda(VenueScreen screen, ColumnScope columnScope, Loaded state, AnchoredDragState sheetState, Function1<? super VenueAction, Unit> onAction, int changed) {
      super(2);
      this.screen = screen;
      this.columnScope = columnScope;
      this.state = state;
      this.sheetState = sheetState;
      this.onAction = (Function1<VenueAction, Unit>)onAction;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // The flags passed on are the captured changed value with bit 1 set, run through
      // updateChangedFlags; for a captured value of 6 the input is 7.
      VenueScreen._access$VenueBottomSheet(this.screen, this.columnScope, this.state, this.sheetState, this.onAction, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
   }
}
