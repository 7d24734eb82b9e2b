/*
 * Returns null whatever item it receives; the sheet grid uses it as the content type of filter
 * results.
 */
package app.venue;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NullKeyFunction extends Lambda implements Function1 {
   public static final NullKeyFunction INSTANCE = new NullKeyFunction();

   public NullKeyFunction() {
      super(1);
   }

   @Override
   public final Void invoke(Object item) {
      return null;
   }
}
