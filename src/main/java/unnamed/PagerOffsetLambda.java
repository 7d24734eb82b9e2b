/*
 * Maps a Density to an IntOffset whose x grows with the pager's position and whose y is always 0.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

import cards.ComposeCards;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import textui.TextComposables;

import unit.Density;
import unit.IntOffset;

public final class PagerOffsetLambda extends Lambda implements Function1 {
   final PagerState pagerState;

   @Override
   public Object invoke(Object p1) {
      long offset = this.invoke_Bjo55l4((Density)p1);
      return new IntOffset(offset);
   }

   public final long invoke_Bjo55l4(Density $this$offset) {
      Intrinsics.checkNotNullParameter($this$offset, "$this$offset");
      float page = this.pagerState.j();
      float pageFraction = ((ParcelableSnapshotMutableFloatState)this.pagerState.c.e).k();
      // x is toPx(14) multiplied by the sum of j() and the float read from the pager's state, then
      // rounded. For instance, if toPx(14) gave 28 and the sum were 1.5, x would be 42.
      return ComposeCards.intOffset(TextComposables.roundToInt($this$offset.toPx(14) * (page + pageFraction)), 0);
   }

   public PagerOffsetLambda(PagerState pagerState) {
      super(1);
      this.pagerState = pagerState;
   }
}
