/*
 * Span function for search results. It ignores the particular result and returns
 * gridSpan(GridItemSpanConstants.FULL_LINE), so every result in the Searching branch gets the same
 * span.
 */
package app.venue;

import kotlin.jvm.functions.Function2;

import appbar.TopAppBarComposables;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.lazy.GridItemSpan;
import ui.lazy.GridItemSpanConstants;
import ui.lazy.LazyGridItemSpanScope;

public final class SearchSpanProvider extends Lambda implements Function2 {
   public static final SearchSpanProvider INSTANCE = new SearchSpanProvider();

   public SearchSpanProvider() {
      super(2);
   }

   @Override
   public Object invoke(Object spanScope, Object result) {
      long span = invoke___orMbw((LazyGridItemSpanScope)spanScope, (SearchResult)result);
      return new GridItemSpan(span);
   }

   public final long invoke___orMbw(LazyGridItemSpanScope spanScope, SearchResult it) {
      // The scope and the result are only null-checked; neither affects the returned value.
      Intrinsics.checkNotNullParameter(spanScope, "$this$items");
      Intrinsics.checkNotNullParameter(it, "it");
      return TopAppBarComposables.gridSpan(GridItemSpanConstants.FULL_LINE);
   }
}
