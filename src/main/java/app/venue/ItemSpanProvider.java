/*
 * Span function for filter results. It ignores which result it gets and returns the span that
 * TopAppBarComposables.gridSpan builds from GridItemSpanConstants.FULL_LINE, so every filter
 * result receives the same span.
 */
package app.venue;

import kotlin.jvm.functions.Function2;

import appbar.TopAppBarComposables;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.lazy.GridItemSpan;
import ui.lazy.GridItemSpanConstants;
import ui.lazy.LazyGridItemSpanScope;

public final class ItemSpanProvider extends Lambda implements Function2 {
   public static final ItemSpanProvider INSTANCE = new ItemSpanProvider();

   public ItemSpanProvider() {
      super(2);
   }

   @Override
   public Object invoke(Object spanScope, Object result) {
      long span = invoke___orMbw((LazyGridItemSpanScope)spanScope, (SearchResult)result);
      return new GridItemSpan(span);
   }

   public final long invoke___orMbw(LazyGridItemSpanScope spanScope, SearchResult it) {
      // Both arguments are null-checked first; beyond that check neither the scope nor the result
      // is read.
      Intrinsics.checkNotNullParameter(spanScope, "$this$items");
      Intrinsics.checkNotNullParameter(it, "it");
      return TopAppBarComposables.gridSpan(GridItemSpanConstants.FULL_LINE);
   }
}
