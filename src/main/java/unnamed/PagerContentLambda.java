/*
 * A function taking a Composer and an int that calls PageHolder.pagerContent again with the
 * captured pager state, modifier and flags.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import composeutil.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import pagerui.PageHolder;

public final class PagerContentLambda extends Lambda implements Function2 {
   final PagerState pagerState;
   final Modifier modifier;
   final int changed;
   final int defaultFlags;

   @Override
   public Object invoke(Object p1, Object p2) {
      this.invoke((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer it, int $changed) {
      // The flags passed on come from the captured changed value with its lowest bit forced on
      // (for example, 6 becomes 7) before ComposeUtils.updateChangedFlags. defaultFlags passes
      // through unchanged.
      PageHolder.pagerContent(this.pagerState, this.modifier, it, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaultFlags);
   }

   public PagerContentLambda(PagerState pagerState, Modifier modifier, int changed, int defaultFlags) {
      super(2);
      this.pagerState = pagerState;
      this.modifier = modifier;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }
}
