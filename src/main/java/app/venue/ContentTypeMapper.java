/*
 * Turns a per-item content-type function into an index-based one: the boxed index is unboxed, the
 * item at that position is read from items, and contentType is applied to it.
 */
package app.venue;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ContentTypeMapper extends Lambda implements Function1 {
   final Function1 contentType;
   final List items;

   public ContentTypeMapper(Function1 contentType, List items) {
      super(1);
      this.contentType = contentType;
      this.items = items;
   }

   @Override
   public Object invoke(Object index) {
      return invoke(((Number)index).intValue());
   }

   public final Object invoke(int index) {
      return this.contentType.invoke(this.items.get(index));
   }
}
