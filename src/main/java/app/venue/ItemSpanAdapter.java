/*
 * Index-based span lookup for a grid. The item at the index is passed with the span scope to
 * spanProvider, and the returned GridItemSpan is unwrapped to its long field a.
 */
package app.venue;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import ui.lazy.GridItemSpan;
import ui.lazy.LazyGridItemSpanScope;

public final class ItemSpanAdapter extends Lambda implements Function2 {
   final Function2 spanProvider;
   final List items;

   public ItemSpanAdapter(Function2 spanProvider, List items) {
      super(2);
      this.spanProvider = spanProvider;
      this.items = items;
   }

   @Override
   public Object invoke(Object spanScope, Object index) {
      // The Object overload wraps that long in a new GridItemSpan again, because the generic
      // Function2 entry point has to return an object.
      long span = invoke___orMbw((LazyGridItemSpanScope)spanScope, ((Number)index).intValue());
      return new GridItemSpan(span);
   }

   public final long invoke___orMbw(LazyGridItemSpanScope spanScope, int index) {
      return ((GridItemSpan)this.spanProvider.invoke(spanScope, this.items.get(index))).a;
   }
}
