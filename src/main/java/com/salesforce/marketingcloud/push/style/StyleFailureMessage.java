/*
 * Supplies, as a zero-argument function, the fixed error text logged when styling a push message's
 * text throws.
 */
package com.salesforce.marketingcloud.push.style;

import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

final class StyleFailureMessage extends LambdaBase implements Function0<String> {
   /**
    * The function holds no state, so this one shared instance serves every call.
    */
   public static final StyleFailureMessage INSTANCE = new StyleFailureMessage();

   public StyleFailureMessage() {
      super(0);
   }

   @Override public final String invoke() {
      return "Failed to apply style to text.";
   }
}
