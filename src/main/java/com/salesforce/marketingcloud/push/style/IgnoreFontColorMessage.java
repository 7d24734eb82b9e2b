/*
 * Supplies, as a zero-argument function, the fixed warning text logged when a dark-mode font color
 * is skipped for failing the contrast check.
 */
package com.salesforce.marketingcloud.push.style;

import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

final class IgnoreFontColorMessage extends LambdaBase implements Function0<String> {
   /**
    * One shared instance is enough, since the function holds no state.
    */
   public static final IgnoreFontColorMessage INSTANCE = new IgnoreFontColorMessage();

   public IgnoreFontColorMessage() {
      super(0);
   }

   @Override public final String invoke() {
      return "ignore fontColor in dark mode as it fails contrast checks";
   }
}
