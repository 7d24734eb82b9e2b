package com.salesforce.marketingcloud.push.style;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import com.salesforce.marketingcloud.MCLogger;
import com.salesforce.marketingcloud.push.data.PushMessage;
import com.salesforce.marketingcloud.push.data.Style;

import colors.ColorMath;

/**
 * Applies styling to text.
 */
public interface TextStyler<T> {

   /**
    * Color the font color is compared against in dark mode.
    */
   String defaultColor = "#333333";

   /**
    * Minimum contrast ratio a font color needs to be applied in dark mode.
    */
   float contrastThreshold = 3.0f;

   /**
    * The {@link Companion} object for {@link TextStyler}.
    */
   Companion defaults = Companion.INSTANCE;

   /**
    * Apply the push text style.
    *
    * @param t The object containing the text and its style.
    * @return The object containing styled text.
    */
   T apply(T t);

   /**
    * The {@link Companion} object for {@link TextStyler}.
    */
   final class Companion {

      /**
       * Minimum contrast ratio a font color needs to be applied in dark mode.
       */
      public static final float contrastThreshold = 3.0f;

      /**
       * Color the font color is compared against in dark mode.
       */
      public static final String defaultColor = "#333333";

      /**
       * The single shared instance; the constructor is private, so every caller reads the tag
       * through this object.
       */
      static final Companion INSTANCE = new Companion();
      private static final String TAG = MCLogger.tag("ViewStyler");

      private Companion() {}

      /**
       * Log tag helper
       *
       * @return the log tag
       * @see #TAG
       */
      public final String getTag() {
         return TAG;
      }
   }

   /**
    * Applies styles from {@link PushMessage}'s text's {@link Style}.
    * <ul>
    *    <li>Font Size (In SP)</li>
    *    <li>Font Style (Bold/Italic)</li>
    *    <li>Font Color {@link ForegroundColorSpan}</li>
    * </ul>
    */
   final class SpannableTextStyler implements TextStyler<PushMessage> {

      private final Context context;

      @Override
      public PushMessage apply(PushMessage t) {
         // Spans go on this local copy of the text and reach the message only through applyTo
         // after the try block.
         SpannableString spannableString = new SpannableString(t.getText());
         try {

            Style.TextStyle textStyle = t.getStyle();
            if (textStyle != null) {
               String colorString = textStyle.getColor();
               if (colorString != null) {
                  // parseColor throws on an unrecognized color string. The catch below then skips
                  // the font style and size spans as well.
                  int color = Color.parseColor(colorString);
                  if (isDarkMode()) {
                     // The ratio must be strictly above 3.0, so a color at exactly 3.0 is dropped.
                     // Worked example: luminances 0.5 and 0.1 give 0.55 / 0.15 ≈ 3.67, so that
                     // color is applied.
                     if (contrastRatio(color, Color.parseColor(defaultColor)) > contrastThreshold) {
                        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), 0);
                     } else {
                        // The message is passed as a supplier, so the string is built only if the
                        // logger uses it.
                        MCLogger.logWithDefaults(MCLogger.INSTANCE, defaults.getTag(), null,
                              IgnoreFontColorMessage.INSTANCE, 2, null);
                     }
                  } else {
                     // In light mode the color is applied with no contrast check.
                     spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), 0);
                  }
               }
            }

            Style.TextStyle style = t.getStyle();
            if (style != null) {
               Style.FontStyle fontStyle = style.getFontStyle();
               if (fontStyle != null) {
                  switch (fontStyle) {
                     case B:
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                        break;
                     case I:
                        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), 0);
                        break;
                     default:
                        // no op
                  }
               }
            }

            Style.TextStyle textStyle1 = t.getStyle();
            if (textStyle1 != null) {
               Style.Size textSize = textStyle1.getSize();
               if (textSize != null) {
                  // Converts SP to pixels using density and font scale, and the cast truncates.
                  // Worked example: 16sp at density 2.0 and scale 1.0 gives 32px, which
                  // AbsoluteSizeSpan takes as pixels.
                  int size =
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toSP(), context.getResources().getDisplayMetrics());
                  spannableString.setSpan(new AbsoluteSizeSpan(size), 0, spannableString.length(), 0);
               }
            }

         } catch (Exception e) {
            // This can throw if the style is improperly configured.
            // Log the error; spans set so far are kept.
            MCLogger.INSTANCE.error(defaults.getTag(), e, StyleFailureMessage.INSTANCE);
         }
         // This runs even after an exception, so applyTo receives whatever spans were set before
         // the failure.
         Style.TextStyle textStyle1 = t.getStyle();
         if (textStyle1 != null) {
            textStyle1.applyTo(spannableString);
         }
         return t;
      }


      private boolean isDarkMode() {
         // Masks out the night bits; both UI_MODE_NIGHT_NO and undefined count as light mode.
         return (context.getResources()
                 .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
      }

      private double contrastRatio(int bgColor, int fgColor) {
         double bgHsl = ColorMath.luminance(bgColor);
         double fgHsl = ColorMath.luminance(fgColor);

         // Dividing the larger term by the smaller keeps the ratio at 1 or above whatever the
         // argument order. The 0.05 offset keeps the divisor nonzero for black.
         return bgHsl > fgHsl ? (bgHsl + 0.05) / (fgHsl + 0.05) : (fgHsl + 0.05) / (bgHsl + 0.05);
      }

      public SpannableTextStyler(Context context) {
         this.context = context;
      }
   }
}
