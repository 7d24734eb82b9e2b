/*
 * Content-type function that returns null for any item; the sheet grid uses it for every filter
 * button shown while content is loading.
 */
package app.venue;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NullContentTypeFunction extends Lambda implements Function1 {
   public static final NullContentTypeFunction INSTANCE = new NullContentTypeFunction();

   public NullContentTypeFunction() {
      super(1);
   }

   @Override
   public final Void invoke(Object item) {
      return null;
   }
}
