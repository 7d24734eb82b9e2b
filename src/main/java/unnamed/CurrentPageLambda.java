/*
 * A no-argument function that returns pagerState.l() afresh on each call, so callers get the value
 * at the time they invoke it, not at the time the function was built.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentPageLambda extends Lambda implements Function0 {
   final PagerState pagerState;

   @Override
   public final Integer invoke() {
      return this.pagerState.l();
   }

   public CurrentPageLambda(PagerState pagerState) {
      super(0);
      this.pagerState = pagerState;
   }
}
