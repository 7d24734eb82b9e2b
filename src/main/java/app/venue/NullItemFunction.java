/*
 * Returns null for any item; the sheet grid passes it as the content-type function for search
 * results.
 */
package app.venue;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NullItemFunction extends Lambda implements Function1 {
   public static final NullItemFunction INSTANCE = new NullItemFunction();

   public NullItemFunction() {
      super(1);
   }

   @Override
   public final Void invoke(Object item) {
      return null;
   }
}
