/*
 * Stateless single-instance function that applies FlexLayouts.configure to a text view and returns
 * Unit. A null view fails the parameter check before anything is configured.
 */
package app.imageloader;

import androidx.appcompat.widget.AppCompatTextView;

import flex.FlexLayouts;

import kotlin.jvm.functions.Function1;

import lang.Unit;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class TextViewConfigurator extends LambdaBase implements Function1 {
   public static final TextViewConfigurator INSTANCE;

   @Override
   public Object invoke(Object o) {
     invoke((AppCompatTextView) o);
     return Unit.INSTANCE;
   }

   public final void invoke(AppCompatTextView appCompatTextView) {
     Intrinsics.checkNotNullParameter(appCompatTextView, "$this$textView");
     FlexLayouts.configure(appCompatTextView);
   }

   static {
     // INSTANCE is created in the static initializer, so it exists as soon as the class is loaded.
     TextViewConfigurator instance = new TextViewConfigurator();
     INSTANCE = instance;
   }

   public TextViewConfigurator() {
     super(1);
   }
}
