/*
 * Index-based key lookup: the boxed index is unboxed, the item at that index is read from items,
 * and keyFunction is applied to it to produce the key.
 */
package app.venue;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemKeyAdapterAlt extends Lambda implements Function1 {
   final Function1 keyFunction;
   final List items;

   public ItemKeyAdapterAlt(Function1 keyFunction, List items) {
      super(1);
      this.keyFunction = keyFunction;
      this.items = items;
   }

   @Override
   public Object invoke(Object index) {
      return invoke(((Number)index).intValue());
   }

   public final Object invoke(int index) {
      return this.keyFunction.invoke(this.items.get(index));
   }
}
