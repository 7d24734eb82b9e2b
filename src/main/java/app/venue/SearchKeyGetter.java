/*
 * Key function for search results: it null-checks the result and returns its id, so grid keys in
 * the Searching branch follow result ids.
 */
package app.venue;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchKeyGetter extends Lambda implements Function1 {
   public static final SearchKeyGetter INSTANCE = new SearchKeyGetter();

   public SearchKeyGetter() {
      super(1);
   }

   @Override
   public Object invoke(Object result) {
      return invoke((SearchResult)result);
   }

   public final Object invoke(SearchResult it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.id;
   }
}
