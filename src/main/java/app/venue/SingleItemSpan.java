/*
 * Span function for a single grid item. Apart from a null check it ignores the scope and returns
 * the FULL_LINE span from gridSpan; the Object overload wraps that long in a new GridItemSpan. The
 * sheet grid uses it for the trailing spacer.
 */
package app.venue;

import kotlin.jvm.functions.Function1;

import appbar.TopAppBarComposables;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.lazy.GridItemSpan;
import ui.lazy.GridItemSpanConstants;
import ui.lazy.LazyGridItemSpanScope;

public final class SingleItemSpan extends Lambda implements Function1 {
   public static final SingleItemSpan INSTANCE = new SingleItemSpan();

   public SingleItemSpan() {
      super(1);
   }

   @Override
   public Object invoke(Object spanScope) {
      long span = invoke_BHJ_flc((LazyGridItemSpanScope)spanScope);
      return new GridItemSpan(span);
   }

   public final long invoke_BHJ_flc(LazyGridItemSpanScope spanScope) {
      Intrinsics.checkNotNullParameter(spanScope, "$this$item");
      return TopAppBarComposables.gridSpan(GridItemSpanConstants.FULL_LINE);
   }
}
