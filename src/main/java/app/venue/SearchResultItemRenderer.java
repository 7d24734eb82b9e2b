/*
 * Renders one cell of the search-result grid. After building change flags from the scope and
 * index, it either calls composer.z() or draws items.get(index) with VenueScreen's
 * SearchResultView accessor and the captured onAction, wrapped in a replace group.
 */
package app.venue;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import ui.lazy.LazyGridItemScope;

public final class SearchResultItemRenderer extends Lambda implements Function4 {
   final List items;
   final VenueScreen screen;
   final Function1 onAction;

   public SearchResultItemRenderer(List items, VenueScreen screen, Function1 onAction) {
      super(4);
      this.items = items;
      this.screen = screen;
      this.onAction = onAction;
   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      invoke((LazyGridItemScope)itemScope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(LazyGridItemScope itemScope, int index, Composer composer, int changed) {
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.P(itemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Worked example: with changed 0 and both probes false, dirty becomes 2, then 18. Since 18 &
      // 147 is not 146, the cell is drawn. Only a masked value of exactly 146 together with
      // composer.q() returning true leads to the composer.z() branch.
      if ((((changed & 48) == 0 ? dirty | (composer.h(index) ? 32 : 16) : dirty) & 147) == 146 && composer.q()) {
         composer.z();
      } else {
         SearchResult result = (SearchResult)this.items.get(index);
         composer.startReplaceGroup(629498963);
         VenueScreen._access$SearchResultView(this.screen, result, this.onAction, composer, 0);
         composer.G();
      }
   }
}
