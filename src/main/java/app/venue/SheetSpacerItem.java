/*
 * Draws the spacer that ends the sheet grid. It reads the density through composer.A with
 * LOCAL_DENSITY and takes the sheet's current offset and largest anchor position from sheetState,
 * passing both through density.J. It keeps the part of that height the offset does not cover, and
 * that amount plus the bottom navigation-bar inset and 16 sizes the spacer.
 */
package app.venue;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composer;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function3;

import app.feed.AnchoredDragState;
import dsl.ModuleDsl;
import gestures.SheetAnchors;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import layout.InsetsHolders;
import layout.InsetsRegistry;
import layout.Spacer;
import modifiers.ModifierCompanion;
import platform.UiLocals;
import ui.lazy.LazyGridItemScope;
import unit.Density;

public final class SheetSpacerItem extends Lambda implements Function3 {
   final AnchoredDragState sheetState;

   public SheetSpacerItem(AnchoredDragState sheetState) {
      super(3);
      this.sheetState = sheetState;
   }

   @Override
   public Object invoke(Object itemScope, Object composer, Object changed) {
      invoke((LazyGridItemScope)itemScope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(LazyGridItemScope itemScope, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(itemScope, "$this$item");
      // The body is skipped only when changed & 81 equals 16 and composer.q() is true; for example
      // changed 0 always draws.
      if ((changed & 81) == 16 && composer.q()) {
         composer.z();
      } else {
         ModifierCompanion modifier = ModifierCompanion.INSTANCE;
         AnchoredDragState dragState = this.sheetState;
         composer.startReplaceGroup(1442854877);
         Density density = (Density)composer.A(UiLocals.LOCAL_DENSITY);
         float offset = density.J(dragState.getOffset());
         float maxAnchor = ((SheetAnchors)dragState.state.getAnchors()).maxPosition();
         Float anchor = maxAnchor;
         // A NaN maximum anchor becomes null, so sheetHeight falls back to density.J of 0.
         if (Float.isNaN(maxAnchor)) {
            anchor = null;
         }

         float sheetHeight = density.J(anchor != null ? anchor.floatValue() : 0.0F);
         // coerceIn bounds the difference to 0..sheetHeight: with sheetHeight 500 and offset 200
         // the result is 300, while an offset of 600 gives a negative difference that becomes 0.
         float hiddenHeight = ModuleDsl.coerceIn(sheetHeight - offset, 0, sheetHeight);
         composer.G();
         WeakHashMap viewMap = InsetsRegistry.viewMap;
         // Room at the grid end for the sheet part below the screen plus the navigation bar.
         Spacer.place(composer, c_2.f(modifier, Spacer.insetsPadding(InsetsHolders.current(composer).navigationBars, composer).bottom() + hiddenHeight + 16));
      }
   }
}
