/*
 * Key function for filter results that returns the result's id field. A null argument is rejected
 * by checkNotNullParameter before the field is read, and INSTANCE holds one shared instance.
 */
package app.venue;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemKeyGetter extends Lambda implements Function1 {
   public static final ItemKeyGetter INSTANCE = new ItemKeyGetter();

   public ItemKeyGetter() {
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
